/*
 * Checks how the home activity sets up its pages and how it launches apps by label through the
 * Communicator method.
 */
package cynotor.launcherw8beta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeScreenCreatesTheThreePages() {
        MainActivity activity = TestApps.startHome();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        // All three fragments exist right after start because the pager keeps two pages off
        // screen. Page 0, the Start grid, is shown first.
        assertEquals(3, pages.size());
        assertTrue(pages.get(0) instanceof FragmentD);
        assertTrue(pages.get(1) instanceof FragmentC);
        assertTrue(pages.get(2) instanceof FragmentA);
        assertEquals(0, activity.pager.getCurrentItem());
    }

    @Test
    public void openAppLaunchesTheAppWhoseLabelMatches() throws Exception {
        TestApps.install("Camera", "com.example.camera", false);
        MainActivity activity = TestApps.startHome();

        // No installed label contains "calculator", so nothing starts. "camera" matches the label
        // "Camera" once it is lower-cased.
        activity.OpenApp("calculator");
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity.OpenApp("camera");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.example.camera", started.getComponent().getPackageName());
    }
}
