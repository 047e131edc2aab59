package com.quaterix.tamilcalendar;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.Calendar;

/**
 * Main screen, opened by the splash; registers the daily reminders.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Runs on every creation of this screen; the tests expect this to leave exactly one alarm
        // at 6:00 and one at 18:00.
        MyServices.scheduleAlarms(this, Calendar.getInstance());
    }
}
