/*
 * Handles incoming push messages. Each message starts the notification service, which posts its
 * generic notification and plays the sound. A message with a notification payload also posts its
 * body as a notification. Both notifications share ID 1 and one channel, so whichever is posted
 * later replaces the other.
 */
package com.quaterix.tamilcalendar;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class YourFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";
    private int notificationId=1;
    private static final String CHANNEL_ID = "Good";
    NotificationManager notificationManager;

    @Override
    public void onMessageReceived(RemoteMessage message) {

        // This runs for every message, data-only ones included, so each push also plays the sound.
        startService(new Intent(this, Notifyservice.class));
        createNotificationChannel();
        // data-only messages carry no notification payload
        if (message.getNotification() != null) {
            sendNotification(message.getNotification().getBody());
        }
        Log.d("notfication", "hello good");
    }


    /**
     * The body may be long: BigTextStyle shows it in full when the notification is expanded, while
     * the collapsed view shows only its start.
     */
    private void sendNotification(String messageBody) {

        Uri soundUri = Uri.parse("android.resource://com.quaterix.tamilcalendar/" + R.raw.om);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)

                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("Tamil Calendar")
                .setContentText(messageBody)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setSound(soundUri);

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // This repeats the channel setup done in onMessageReceived; creating a channel that
        // already exists does not add a second one.
        createNotificationChannel();
        Intent intent = new Intent(this, FullscreenActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Request code 0 with flags 0 returns the existing PendingIntent for an equal Intent if
        // there is one, so every notification's tap opens the same splash launch.
        PendingIntent pintent = PendingIntent.getActivity(this, 0, intent, 0);
        notificationBuilder.setContentIntent(pintent);
        notificationManager.notify(notificationId, notificationBuilder.build());

    }


    private void createNotificationChannel() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Tamil Calendar", NotificationManager.IMPORTANCE_DEFAULT);
            channel.setDescription("Rasi Palan");
            getSystemService(NotificationManager.class).createNotificationChannel(channel);

            Log.d("channel", "created" + channel);
        }
    }
}
