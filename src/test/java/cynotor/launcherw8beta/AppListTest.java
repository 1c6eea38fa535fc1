/*
 * Checks the app list page against a known set of installed apps: which apps are listed, that a
 * tap launches the tapped app, and that a long press offers to pin the app to Start. Each test
 * installs apps through TestApps before it starts the home activity.
 */
package cynotor.launcherw8beta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppListTest {

    /**
     * Collects every adapter item in order, so the whole list can be compared at once or searched
     * by label.
     */
    private static List<Object> names(ListAdapter adapter) {
        List<Object> names = new ArrayList<Object>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getItem(i));
        }
        return names;
    }

    /**
     * Installs one app with a plain label, one whose label equals its package name, and one system
     * app.
     */
    private static MainActivity startWithApps() throws Exception {
        TestApps.install("Notes", "com.example.notes", false);
        TestApps.install("com.example.hidden", "com.example.hidden", false);
        TestApps.install("System UI", "com.android.systemui", true);
        return TestApps.startHome();
    }

    @Test
    public void listsUserAppsAndLaunchesTheTappedOne() throws Exception {
        MainActivity activity = startWithApps();
        ListView list = (ListView) activity.findViewById(R.id.list);
        List<Object> names = names(list.getAdapter());
        // Exactly two rows, in this order. The system app and the app labelled with its own
        // package name must not appear.
        assertEquals("[Launcher W8 Beta, Notes]", names.toString());
        TextView row = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.row_name);
        assertEquals("Notes", row.getText().toString());

        // Row 1 is Notes, so the tap must start that package.
        list.performItemClick(null, 1, 1);
        assertEquals("com.example.notes",
                shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void aTapOpensTheAppWithThatExactLabelAndAnUninstalledOneBlocksNoLaterTap() throws Exception {
        TestApps.install("Gmail", "com.google.android.gm", false);
        TestApps.install("Mail", "com.example.mail", false);
        MainActivity activity = startWithApps();
        ListView list = (ListView) activity.findViewById(R.id.list);
        List<Object> names = names(list.getAdapter());

        // Positions come from the list itself, so the test does not rely on sort order. Tapping
        // "Mail" must open that app, not another whose label only contains "mail".
        list.performItemClick(null, names.indexOf("Mail"), 0);
        assertEquals("com.example.mail",
                shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

        // Removing the package after the list was built leaves a row for it. Tapping that row must
        // start nothing and must not stop the next tap from working.
        shadowOf(activity.getPackageManager()).removePackage("com.example.notes");
        list.performItemClick(null, names.indexOf("Notes"), 0);
        assertNull(shadowOf(activity).getNextStartedActivity());
        list.performItemClick(null, names.indexOf("Gmail"), 0);
        assertEquals("com.google.android.gm",
                shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void pinAddsTheAppAsTheLastStartTileAndCancelAddsNone() throws Exception {
        MainActivity activity = startWithApps();
        ListView list = (ListView) activity.findViewById(R.id.list);
        GridView grid = (GridView) activity.findViewById(R.id.dynamic_grid);

        // A real long press: down, one second of idle time so the long-press timeout passes, then
        // up. Only the pin dialog may result, with no activity started.
        TestApps.touch(list, MotionEvent.ACTION_DOWN, list.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestApps.touch(list, MotionEvent.ACTION_UP, list.getChildAt(1));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Do you want to pin this app to Start?", shadowOf(dialog).getMessage().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // 15 is the number of built-in Start tiles. Cancel must leave that count unchanged and
        // close the dialog.
        assertEquals(15, grid.getAdapter().getCount());
        assertFalse(dialog.isShowing());

        // The second attempt calls the long-click listener directly. Confirming must append Notes
        // as the 16th tile, index 15, and show the toast.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(16, grid.getAdapter().getCount());
        assertEquals("Notes", grid.getAdapter().getItem(15));
        assertEquals("App is Pinned!", ShadowToast.getTextOfLatestToast());
    }
}
