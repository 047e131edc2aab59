/*
 * On each broadcast, sets two daily repeating alarms, at 06:00 and 18:00 local time, that start
 * the notification service. Each slot cancels its old alarm before setting the new one, so
 * receiving the broadcast again reschedules the alarms rather than adding more.
 */
package com.quaterix.tamilcalendar;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Calendar;
import java.util.Date;

public class MyServices extends BroadcastReceiver {
    private Calendar cal;
    static Date start;
    static Date end;

    @Override
    public void onReceive(Context context, Intent i) {

        scheduleAlarms(context, cal );
    }




    static void scheduleAlarms(Context context, Calendar cal ) {

        /* morning alarm */

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // On the hour, and tomorrow once the hour is past today, so the first trigger is ahead.
        calendar.set(Calendar.HOUR_OF_DAY, 6);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        // Example: at 07:30 the 06:00 time has already passed, so the first morning trigger moves
        // to 06:00 tomorrow, while the evening one stays at 18:00 today.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) calendar.add(Calendar.DAY_OF_MONTH, 1);
            /* Here you schedule the alarm manager */

        PendingIntent pendingIntent = PendingIntent.getService(context, 0, new Intent(context, Notifyservice.class), 0);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        // An inexact repeating alarm lets the system batch the wakeup, so delivery may drift from
        // the exact hour; RTC_WAKEUP wakes the device if it is asleep.
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY,pendingIntent );



        /* Evening alarm */
        Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(System.currentTimeMillis());
        calendar2.set(Calendar.HOUR_OF_DAY, 18);
        calendar2.set(Calendar.MINUTE, 0);
        calendar2.set(Calendar.SECOND, 0);
        if (calendar2.getTimeInMillis() < System.currentTimeMillis()) calendar2.add(Calendar.DAY_OF_MONTH, 1);
        // Request code 1 differs from the morning's 0, so the two PendingIntents for the same
        // service Intent stay distinct and neither cancel touches the other alarm.
        PendingIntent pendingIntent2 = PendingIntent.getService(context, 1, new Intent(context, Notifyservice.class), 0);
        alarmManager.cancel(pendingIntent2);
        alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar2.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent2);

    }
}
