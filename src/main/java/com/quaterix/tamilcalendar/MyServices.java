package com.quaterix.tamilcalendar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.Date;

/**
 * Receiver that re-registers the daily notification alarms whenever it gets a broadcast.
 */
public class MyServices extends BroadcastReceiver {
    private Calendar cal;
    static Date start;
    static Date end;

    @Override
    public void onReceive(Context context, Intent i) {

        scheduleAlarms(context, cal );
    }




    /**
     * The cal argument is ignored; both alarm times come from the current clock.
     */
    static void scheduleAlarms(Context context, Calendar cal ) {

        /* morning alarm */

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Only the hour is set, so minutes and seconds stay at the current time, and an hour
        // already past today makes the first trigger lie in the past.
        calendar.set(Calendar.HOUR_OF_DAY, 6);
            /* Here you schedule the alarm manager */

        PendingIntent pendingIntent = PendingIntent.getService(context, 0, new Intent(context, Notifyservice.class), 0);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(context.ALARM_SERVICE);
        // Cancelling first keeps repeated calls from stacking duplicate alarms for this
        // PendingIntent.
        alarmManager.cancel(pendingIntent);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY,pendingIntent );



        /* Evening alarm */
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(System.currentTimeMillis());
        calendar2.set(Calendar.HOUR_OF_DAY, 18);
        PendingIntent pendingIntent2 = PendingIntent.getService(context, 1, new Intent(context, Notifyservice.class), 0);
        AlarmManager alarmManager2 = (AlarmManager)context.getSystemService(context.ALARM_SERVICE);
        alarmManager2.cancel(pendingIntent2);
        alarmManager2.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar2.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent2);

    }
}
