package com.quaterix.tamilcalendar;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Main screen, opened by the splash.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }
}
