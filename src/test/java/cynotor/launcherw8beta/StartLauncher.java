/*
 * Makes no assertions. Its output is the printed tile and app names and the saved image, for
 * looking at the launcher by eye.
 */
package cynotor.launcherw8beta;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the launcher the way Android starts a home screen, with a few sample apps installed,
 * prints its pages and saves a picture of the screen to target/launcher.png.
 * Run: mvn -B -q test -Dtest=StartLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartLauncher {

    @Test
    public void start() throws Exception {
        TestApps.install("Camera", "com.example.camera", false);
        TestApps.install("Notes", "com.example.notes", false);
        TestApps.install("WhatsApp", "com.whatsapp", false);
        // Includes a system app so the printout shows whether the app list leaves it out.
        TestApps.install("System UI", "com.android.systemui", true);
        MainActivity activity = TestApps.startHome();

        GridView grid = (GridView) activity.findViewById(R.id.dynamic_grid);
        System.out.println("Start grid:");
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            System.out.println("  " + grid.getAdapter().getItem(i));
        }
        ListView list = (ListView) activity.findViewById(R.id.list);
        System.out.println("App list:");
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            System.out.println("  " + list.getAdapter().getItem(i));
        }

        View screen = activity.getWindow().getDecorView();
        // Sized to the whole window, so every page on screen is drawn.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode makes this draw real pixels into the bitmap.
        screen.draw(new Canvas(picture));
        // FileOutputStream does not create directories, so target must already exist under the
        // working directory.
        FileOutputStream out = new FileOutputStream("target/launcher.png");
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screen saved to target/launcher.png");
    }
}
