/*
 * Started service that posts a fixed app notification and plays a looping sound each time it is
 * started, by the scheduled alarms or by push messages. onCreate builds the first player.
 * onStartCommand posts the notification, then a short-delayed task replaces the player, starts it
 * and arms a five-minute timer that stops and releases it. stopSelf is called as soon as that task
 * is posted, which leaves playback to the handler and timer.
 */
package com.quaterix.tamilcalendar;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

public class Notifyservice extends Service {

    private Handler handler;
    private int notificationID = 100;
    protected int year = 1;
    private MediaPlayer player;

    private String name;
    private String month;
    private String date1;
    private int yint = 2018;
    Bitmap bp;
    Drawable d;
   /**
    * This has the same value as the push-message service's channel ID, so notifications from both
    * services go to one channel.
    */
   private static final String CHANNEL_ID = "Good";
    private String name21;
    private NotificationManager mNotificationManager;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("hi", "FirstService started");
        sendNotification();
        // Created here, this Handler binds to the thread running onStartCommand, the main thread,
        // so the sound task and its timer callbacks run there.
        handler = new Handler();
        Runnable soundTask = new Runnable() {
            public void run() {


                // Releases the player built in onCreate before replacing it.
                player.release();
                player = MediaPlayer.create(Notifyservice.this, R.raw.om);
                player.setLooping(true);
                player.setVolume(100, 100);
                playSound();
                // stop the sound after five minutes
                new CountDownTimer(300000, 1000) {

                    public void onTick(long millisUntilFinished) {

                    }

                    public void onFinish() {
                        player.stop();
                        player.release();

                    }

                }.start();

            }
        };
        handler.postDelayed(soundTask, 10);
        stopSelf();
        return START_REDELIVER_INTENT;
    }

    private void playSound() {

        player.start();

    }


    @Override
    public void onCreate() {

        super.onCreate();

        player = MediaPlayer.create(Notifyservice.this, R.raw.om);
        player.setLooping(true);
        player.setVolume(100, 100);

    }

    @Override
    public void onDestroy() {

        Log.d("TAG", "FirstService stoped");
        // A playing player is the sound task's; its timer stops and releases it.
        if (!player.isPlaying()) {
            player.stop();
            player.release();
        }
        super.onDestroy();

    }
    /**
     * The push-message service uses the same ID, so a later post from either service replaces the
     * earlier one.
     */
    private int notificationId = 1;
    NotificationCompat.Builder mBuilder;

    private NotificationManager notificationManager;

    private void sendNotification() {
        // The URI names the raw sound by package and resource ID; on Android O and later the
        // channel's sound is used instead of setSound.
        Uri soundUri = Uri.parse("android.resource://com.quaterix.tamilcalendar/" + R.raw.om);
             NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)

                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle("Tamil Calendar")
                        .setContentText("Rasi Palan, Ragu Ketu timing and much more")
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setSound(soundUri);

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // On Android O and later the channel must exist before notify, or the notification is not
        // shown.
        createNotificationChannel();
        Intent intent = new Intent(this, FullscreenActivity.class);
        // NEW_TASK is needed to launch an activity from a service, and CLEAR_TASK drops any
        // existing app task, so a tap always starts from the splash.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        PendingIntent pintent = PendingIntent.getActivity(this, 0, intent, 0);
        notificationBuilder.setContentIntent(pintent);
        notificationManager.notify(notificationId, notificationBuilder.build());
    }

    private void createNotificationChannel() {

            // Channels exist only from Android O, and older versions ignore the channel ID in the
            // builder. Creating a channel whose ID already exists does not add a second one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "Tamil Calendar", NotificationManager.IMPORTANCE_DEFAULT);
                channel.setDescription("Rasi Palan");
                getSystemService(NotificationManager.class).createNotificationChannel(channel);

                Log.d("channel", "created" + channel);
            }

        }
    }
