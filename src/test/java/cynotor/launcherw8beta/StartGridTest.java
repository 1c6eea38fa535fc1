/*
 * Checks the Start grid page: its fixed tiles and how they look, where a tap on each kind of tile
 * leads, the long-press drag that reorders tiles, and the bitmap sampling helpers.
 */
package cynotor.launcherw8beta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartGridTest {

    /**
     * The fixed tiles in grid order. The tests tap index 5 Calculator, 8 Gallery, 10 Files and 14,
     * the last tile.
     */
    private static final String[] BUILT_IN = {"Phone", "Messages", "Mail", "Browser", "Calendar",
            "Calculator", "Clock", "Camera", "Gallery", "People", "Files", "Play Store", "Music",
            "Settings", "Launcher"};

    private static DynamicGridView grid(MainActivity activity) {
        return (DynamicGridView) activity.findViewById(R.id.dynamic_grid);
    }

    /**
     * One second of looper time, longer than the long-press timeout.
     */
    private static void waitASecond() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void showsTheBuiltInTilesInOrderWithThemedIcons() {
        DynamicGridView grid = grid(TestApps.startHome());
        // The three columns come from the adapter's getColumnCount through
        // DynamicGridView.setAdapter.
        assertEquals(3, grid.getNumColumns());
        assertEquals(BUILT_IN.length, grid.getAdapter().getCount());
        for (int i = 0; i < BUILT_IN.length; i++) {
            assertEquals(BUILT_IN[i], grid.getAdapter().getItem(i));
        }
        ImageView icon = (ImageView) grid.getChildAt(0).findViewById(R.id.item_img);
        assertEquals(R.drawable.phone, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Blue is the tile colour when no colour is stored.
        assertEquals(Color.BLUE, ((ColorDrawable) icon.getBackground()).getColor());
    }

    @Test
    public void tapsOpenTheTilesTargets() throws Exception {
        TestApps.install("Calculator", "com.example.calculator", false);
        MainActivity activity = TestApps.startHome();
        DynamicGridView grid = grid(activity);

        // Tile 0 must dial, tile 5 must open the installed app labelled Calculator, tile 14 must
        // open Settings, and tile 8 must view external images.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());

        grid.performItemClick(null, 5, 5);
        assertEquals("com.example.calculator",
                shadowOf(activity).getNextStartedActivity().getComponent().getPackageName());

        grid.performItemClick(null, 14, 14);
        assertEquals(Settings.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        grid.performItemClick(null, 8, 8);
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                shadowOf(activity).getNextStartedActivity().getData());

        // A device whose only picker is a gallery that offers images
        ComponentName picker = new ComponentName("com.example.gallery", "com.example.gallery.Pick");
        IntentFilter images = new IntentFilter(Intent.ACTION_GET_CONTENT, "image/*");
        images.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(picker);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(picker, images);
        // With activity checking on, starting an intent that no activity handles throws. So the
        // Files tap passes only because the picker above accepts image content.
        shadowOf(activity.getApplication()).checkActivities(true);
        grid.performItemClick(null, 10, 10);
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void longPressDragAndLiftReorderTheTiles() {
        MainActivity activity = TestApps.startHome();
        DynamicGridView grid = grid(activity);
        FragmentD start = (FragmentD) activity.getSupportFragmentManager().findFragmentByTag(activity.fragmentDTag);
        Drawable phoneIcon = start.icons.get(0);
        View first = grid.getChildAt(0);
        View third = grid.getChildAt(2);

        // Down on tile 0, then a second for the long press to switch the grid to edit mode.
        TestApps.touch(grid, MotionEvent.ACTION_DOWN, first);
        waitASecond();
        assertTrue(grid.isEditMode());
        // Moving to the centre of tile 2 carries Phone from 0 to 2, so [Phone, Messages, Mail,
        // Browser] becomes [Messages, Mail, Phone, Browser]. The lift must end edit mode.
        TestApps.touch(grid, MotionEvent.ACTION_MOVE, third);
        TestApps.touch(grid, MotionEvent.ACTION_UP, third);

        assertFalse(grid.isEditMode());
        assertEquals(Arrays.asList("Messages", "Mail", "Phone", "Browser"), start.appnames.subList(0, 4));
        assertEquals("Phone", grid.getAdapter().getItem(2));
        // The very same Drawable must now sit at index 2, so icons move with their names and are
        // not rebuilt.
        assertSame(phoneIcon, start.icons.get(2));

        waitASecond();
        // Enters edit mode again to check that back leaves it without finishing the activity.
        TestApps.touch(grid, MotionEvent.ACTION_DOWN, first);
        waitASecond();
        assertTrue(grid.isEditMode());
        activity.onBackPressed();
        assertFalse(grid.isEditMode());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void sampleSizeHalvesWhileBothSidesStayAboveTheRequest() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 1000;
        options.outHeight = 2000;
        // Expected 8: at 1/8 the 1000x2000 sides are 125x250, both still at least 100, while 1/16
        // would give 62x125. A request equal to the full size needs no reduction, so the result is
        // 1.
        assertEquals(8, CheeseDynamicAdapter.calculateInSampleSize(options, 100, 100));
        assertEquals(1, CheeseDynamicAdapter.calculateInSampleSize(options, 1000, 2000));

        Bitmap icon = CheeseDynamicAdapter.decodeSampledBitmapFromResource(
                RuntimeEnvironment.getApplication().getResources(), R.drawable.phone, 10, 10);
        // The result is only divided by the sample factor, so its width of 12 need not equal the
        // 10 that was requested.
        assertEquals(12, icon.getWidth());
    }
}
