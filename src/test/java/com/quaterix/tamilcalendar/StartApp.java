/*
 * Walks through the app's launch the way the launcher would and prints each screen instead of
 * asserting. The splash is opened from the launch intent, the main looper runs for three seconds,
 * and then the activity the splash started is opened in turn. Each screen's name and every text in
 * its view tree is printed, then whether the splash finished and the main screen's action bar
 * title.
 */
package com.quaterix.tamilcalendar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the phone's launcher would, with Robolectric as the phone, and prints each
 * screen: run with {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quaterix.tamilcalendar");
        Activity splash = open(launch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity main = open(shadowOf(splash).getNextStartedActivity());
        System.out.println("splash finished: " + splash.isFinishing());
        System.out.println("action bar title: "
                + ((AppCompatActivity) main).getSupportActionBar().getTitle());
    }

    private static Activity open(Intent intent) throws Exception {
        // The class comes from the intent's component by reflection, so any activity the intent
        // names can be built; asSubclass throws if it is not an Activity.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("screen: " + type.getSimpleName());
        print(activity.findViewById(android.R.id.content));
        return activity;
    }

    /**
     * The walk is depth-first: a TextView, including subclasses such as buttons, prints its text;
     * a ViewGroup recurses into its children in order; other views print nothing.
     */
    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println("  shows: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
