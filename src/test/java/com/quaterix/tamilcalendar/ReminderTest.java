/*
 * Checks that both entry points, a boot-completed broadcast and opening MainActivity, leave
 * exactly two repeating wake-up alarms aimed at Notifyservice: one at 6:00 and one at 18:00, on
 * the hour and in the future. The shared helper reads the scheduled alarms from Robolectric's
 * AlarmManager shadow.
 */
package com.quaterix.tamilcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** Job 3: the daily reminders at 6:00 and 18:00. */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void bootBroadcastSetsBothDailyAlarmsOnce() {
        // The broadcast is sent twice and checked after each round. The second round must replace
        // the alarms rather than add two more, since the helper requires exactly the hours 6 and
        // 18.
        for (int i = 0; i < 2; i++) {
            app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            shadowOf(Looper.getMainLooper()).idle();
            assertDailyAlarmsAt6And18();
        }
    }

    @Test
    public void mainActivitySetsBothDailyAlarms() {
        Robolectric.buildActivity(MainActivity.class).setup();
        assertDailyAlarmsAt6And18();
    }

    private void assertDailyAlarmsAt6And18() {
        List<Integer> hours = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
            assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
            assertEquals(Notifyservice.class.getName(),
                    shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(alarm.getTriggerAtMs());
            // on the hour, and still ahead, not already past today
            assertEquals(0, at.get(Calendar.MINUTE) * 60 + at.get(Calendar.SECOND));
            assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
            hours.add(at.get(Calendar.HOUR_OF_DAY));
        }
        // Sorting makes the check independent of the order in which the alarms were set.
        hours.sort(null);
        assertEquals(List.of(6, 18), hours);
    }
}
