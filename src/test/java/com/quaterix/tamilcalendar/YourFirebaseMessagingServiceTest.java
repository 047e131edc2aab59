/*
 * Hands RemoteMessage objects built from bundles straight to
 * YourFirebaseMessagingService.onMessageReceived. Each message must start Notifyservice, but only
 * a message with a notification part posts notification 1, whose body is shown both as text and as
 * expanded big text.
 */
package com.quaterix.tamilcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5: push messages, handed in as Firebase delivers them. */
@RunWith(RobolectricTestRunner.class)
public class YourFirebaseMessagingServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Builds and creates a fresh service on each call, delivers the message, asserts that the next
     * started service is Notifyservice, and returns the notification manager for inspection.
     */
    private NotificationManager receive(Bundle bundle) {
        Robolectric.buildService(YourFirebaseMessagingService.class).create().get()
                .onMessageReceived(new RemoteMessage(bundle));
        assertEquals(Notifyservice.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        return app.getSystemService(NotificationManager.class);
    }

    @Test
    public void notificationMessageShowsItsBodyExpanded() {
        Bundle bundle = new Bundle();
        // RemoteMessage reads keys with the gcm.n. prefix as its notification part; without them
        // there would be no body to show.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.body", "Today's Rasi Palan");

        Notification notification = shadowOf(receive(bundle)).getNotification(1);

        assertEquals("Tamil Calendar", shadowOf(notification).getContentTitle());
        assertEquals("Today's Rasi Palan", shadowOf(notification).getContentText());
        assertEquals("Today's Rasi Palan", shadowOf(notification).getBigText());
        assertEquals(FullscreenActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void dataOnlyMessageShowsNoNotification() {
        Bundle bundle = new Bundle();
        // The bundle holds only a plain data key, so the message carries data but no notification
        // part.
        bundle.putString("rasi", "mesham");

        assertTrue(shadowOf(receive(bundle)).getAllNotifications().isEmpty());
    }
}
