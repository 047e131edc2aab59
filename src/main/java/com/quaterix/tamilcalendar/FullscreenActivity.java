/*
 * Shows the splash layout, then opens the main screen after a delay. The Runnable is posted to the
 * main looper, so it runs on the UI thread.
 */
package com.quaterix.tamilcalendar;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

public class FullscreenActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);

        new Handler(getMainLooper()).postDelayed(new Runnable() {

            @Override
            public void run() {
                // Back during the delay has finished the splash: the user left, so open nothing.
                if (isFinishing()) return;
                System.out.println("thread running ");
                Intent intent = new Intent(FullscreenActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing removes the splash from the back stack, so Back from the main screen
                // does not return here.
                FullscreenActivity.this.finish();
            }
        }, 3000);

    }
}
