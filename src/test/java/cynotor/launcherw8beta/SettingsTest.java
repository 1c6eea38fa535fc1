/*
 * Follows a setting from the screen to the tiles. It opens Settings from the Start grid's last
 * tile, changes colour and padding, then checks both the stored preferences and a newly built
 * tile.
 */
package cynotor.launcherw8beta;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void chosenColourAndPaddingAreSavedAndUsedByTheTiles() {
        MainActivity home = TestApps.startHome();
        GridView grid = (GridView) home.findViewById(R.id.dynamic_grid);
        // Position 14 is the last built-in tile, and tapping it starts Settings. That intent is
        // then reused to build the activity.
        grid.performItemClick(null, 14, 14);
        Intent launcherSettings = shadowOf(home).getNextStartedActivity();

        Settings settings = Robolectric.buildActivity(Settings.class, launcherSettings).setup().get();
        // Blue is checked when no colour has been stored.
        assertEquals(true, ((RadioButton) settings.findViewById(R.id.color_blue)).isChecked());
        settings.findViewById(R.id.color_red).performClick();
        settings.findViewById(R.id.padding_8).performClick();

        // Reads the same file Settings writes; apply has already updated it in memory.
        SharedPreferences prefs = home.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
        assertEquals("red", prefs.getString("mycolor", null));
        assertEquals(8, prefs.getInt("mypadding", -1));

        // getView with no view to reuse builds a new tile, so it reflects the preferences as they
        // are now. A stored 8 is expected as 8 dp in pixels, for example 16 px at density 2.
        View tile = grid.getAdapter().getView(0, null, grid);
        int eightDp = (int) (8 * home.getResources().getDisplayMetrics().density);
        assertEquals(eightDp, tile.findViewById(R.id.itemgridlayout).getPaddingLeft());
        assertEquals(Color.RED, ((ColorDrawable) tile.findViewById(R.id.item_img).getBackground()).getColor());
    }
}
