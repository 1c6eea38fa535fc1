/*
 * Checks the app shortcut buttons. A tap on the button of an installed app tints the button,
 * starts the zoom on the pager and launches the app once the zoom has run. A tap on a button whose
 * exact package is absent leaves no zoom and no launch.
 */
package cynotor.launcherw8beta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ShortcutTilesTest {

    @Test
    public void installedShortcutLaunchesAfterTheAnimationAndMissingOneDoesNothing() throws Exception {
        TestApps.install("WhatsApp", "com.whatsapp", false);
        // Built with a controller rather than TestApps.startHome so the test can pause and resume
        // the activity later.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)).setup();
        MainActivity activity = home.get();
        ImageButton whatsapp = (ImageButton) activity.findViewById(R.id.whatsapp);
        ImageButton facebook = (ImageButton) activity.findViewById(R.id.facebook);

        // No app for this button is installed, so this tap must leave no launch behind.
        facebook.performClick();
        whatsapp.performClick();
        // The pressed button is dimmed by a multiply tint of alpha 180 and grey 150.
        assertEquals(new PorterDuffColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY),
                whatsapp.getColorFilter());
        assertNotNull(activity.pager.getAnimation());
        // Nothing starts at once, because the launch waits for the animation.
        assertNull(shadowOf(activity).getNextStartedActivity());

        Intent started = null;
        // Polls up to 50 times, each with a 100 ms sleep and 100 ms of looper time, so about five
        // seconds in all, and stops at the first started activity.
        for (int tries = 0; tries < 50 && started == null; tries++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("com.whatsapp", started.getComponent().getPackageName());
        // Exactly one launch, so the earlier tap on the other button queued nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Coming back to the home screen must reset the tint and remove the zoom that was left on
        // the pager.
        home.pause().resume();
        assertEquals(new PorterDuffColorFilter(0, PorterDuff.Mode.SRC_ATOP), whatsapp.getColorFilter());
        assertNull(activity.pager.getAnimation());
    }

    @Test
    public void aVariantPackageLeavesTheButtonWithoutALaunch() throws Exception {
        // Only a package whose name extends the expected one is installed. The button must not
        // count it as a match, so no zoom starts.
        TestApps.install("WhatsApp Business", "com.whatsapp.w4b", false);
        MainActivity activity = TestApps.startHome();
        ImageButton whatsapp = (ImageButton) activity.findViewById(R.id.whatsapp);

        whatsapp.performClick();
        assertNull(activity.pager.getAnimation());
    }
}
