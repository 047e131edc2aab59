/*
 * Checks the launch path on a Robolectric device: the package's launcher intent resolves to
 * FullscreenActivity, which starts MainActivity and finishes itself once the main looper has run
 * for three seconds, and not before. A second test builds MainActivity directly and checks its
 * action bar and the text its layout shows.
 */
package com.quaterix.tamilcalendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 1 and 2: the splash opens the main screen after three seconds. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherSplashOpensMainActivityAfterThreeSeconds() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.quaterix.tamilcalendar");
        assertEquals(FullscreenActivity.class.getName(), launch.getComponent().getClassName());
        FullscreenActivity splash = Robolectric.buildActivity(FullscreenActivity.class, launch).setup().get();

        // 2800 ms is just short of the delay, so nothing may have been started yet and the splash
        // must still be alive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        // 200 ms more brings the total to exactly 3000 ms, so the splash's delayed task must have
        // fired by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainScreenShowsItsLayoutUnderTheActionBar() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(main.getSupportActionBar().isShowing());
        assertEquals("Tamil Calendar", main.getSupportActionBar().getTitle());
        // The first child of the content frame is the root of the inflated layout; the cast fails
        // if that root is not a TextView.
        TextView shown = (TextView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Tamil Calendar", shown.getText().toString());
    }
}
