/*
 * Runs Notifyservice through one start command and checks what it posts and plays: notification 1
 * on channel Good, with its title, text, launcher icon, om sound and a tap that opens
 * FullscreenActivity, then a looping MediaPlayer for om. The player is caught through
 * Robolectric's create listener, and the main looper is advanced so the service's posted tasks
 * run. The sound must outlive the service's destruction and be released after five minutes.
 */
package com.quaterix.tamilcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Job 4: the reminder notification and the om sound. */
@RunWith(RobolectricTestRunner.class)
public class NotifyserviceTest {

    @Test
    public void postsReminderAndLoopsOmForFiveMinutes() {
        String om = "android.resource://com.quaterix.tamilcalendar/" + R.raw.om;
        // Robolectric's player decodes nothing: the host tells it the sound's length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(om), new ShadowMediaPlayer.MediaInfo(600000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Every player that gets created is collected, and the last one is taken as the om player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));

        ServiceController<Notifyservice> service = Robolectric.buildService(Notifyservice.class);
        // Create, then one start command with flags 0 and start id 1; the notification is expected
        // under id 1.
        service.create().startCommand(0, 1);

        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getNotification(1);
        assertNotNull(manager.getNotificationChannel("Good"));
        assertEquals("Good", notification.getChannelId());
        assertEquals("Tamil Calendar", shadowOf(notification).getContentTitle());
        assertEquals("Rasi Palan, Ragu Ketu timing and much more", shadowOf(notification).getContentText());
        assertEquals(R.drawable.ic_launcher, notification.getSmallIcon().getResId());
        assertEquals(Uri.parse(om), notification.sound);
        assertEquals(FullscreenActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // 10 ms of main-looper time lets tasks the service posted run before the player is
        // inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        MediaPlayer player = players.get(players.size() - 1);
        assertTrue(player.isLooping());
        assertTrue(player.isPlaying());
        // stopSelf's onDestroy, here after the sound task, leaves the sound to its timer
        service.destroy();
        assertTrue(player.isPlaying());

        // Five minutes of looper time fires the stop timer; END means the player has been
        // released.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }
}
