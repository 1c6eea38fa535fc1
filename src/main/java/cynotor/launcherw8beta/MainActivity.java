/*
 * Hosts a three-page pager and acts as the pages' Communicator. The pages call back here to launch
 * apps by label, pin an app to the Start grid, run the zoom animation and register the Start
 * grid's fragment tag. getTag must be called before PassView or onBackPressed can find the Start
 * page. Back is always forwarded to that page and never finishes the activity. The zoom stays
 * applied after it ends and is cleared in onResume.
 */
package cynotor.launcherw8beta;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import java.util.List;

/**
 * The home screen: a pager of the Start grid (FragmentD), the app shortcut tiles (FragmentC) and
 * the app list (FragmentA). The pages reach each other through Communicator.
 */
public class MainActivity extends FragmentActivity implements Communicator {

    ViewPager pager;
    String fragmentDTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pager = (ViewPager) findViewById(R.id.pager);
        // All three pages stay alive, so a pin from the app list reaches the live Start grid.
        pager.setOffscreenPageLimit(2);
        // FragmentPagerAdapter calls getItem only when a page's fragment does not exist yet.
        // Position 0, the Start grid, is the first page shown.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new FragmentD();
                    case 1:
                        return new FragmentC();
                    default:
                        return new FragmentA();
                }
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        pager.clearAnimation();
    }

    @Override
    public void onBackPressed() {
        // With no tag registered, or no fragment under that tag, back does nothing.
        // super.onBackPressed is never called, so back never closes the home screen.
        FragmentD start = (FragmentD) getSupportFragmentManager().findFragmentByTag(fragmentDTag);
        if (start != null) {
            start.onBackPressed();
        }
    }

    @Override
    public void OpenApp(String appName) {
        PackageManager pm = getPackageManager();
        List<ApplicationInfo> apps = pm.getInstalledApplications(0);
        for (ApplicationInfo app : apps) {
            // Takes the first app, in the package manager's order, whose lower-cased label
            // contains appName as given, so an appName with capitals never matches. Apps without a
            // launch intent are skipped and the search goes on. For example, "camera" matches
            // "Camera", and a name that matches nothing starts nothing.
            if (app.loadLabel(pm).toString().toLowerCase().contains(appName)) {
                Intent intent = pm.getLaunchIntentForPackage(app.packageName);
                if (intent != null) {
                    startActivity(intent);
                    return;
                }
            }
        }
    }

    @Override
    public void PassView(String appname, Drawable appicon) {
        FragmentD start = (FragmentD) getSupportFragmentManager().findFragmentByTag(fragmentDTag);
        // Precondition: the Start page has registered its tag and still exists, which the
        // offscreen limit keeps true once it has been created.
        start.adddata(appname, appicon);
    }

    @Override
    public void passviewtoadapter(String appname, Drawable appicon) {
    }

    @Override
    public void animate(float selectorX, float selectorY) {
        // Scales the whole pager from 1x to 4x about a pivot given as fractions of its own size,
        // so (0.5, 0.5) grows from the centre.
        ScaleAnimation grow = new ScaleAnimation(1f, 4f, 1f, 4f,
                Animation.RELATIVE_TO_SELF, selectorX, Animation.RELATIVE_TO_SELF, selectorY);
        grow.setDuration(300);
        // fillAfter keeps the 4x state once the 300 ms run ends. Only the clearAnimation in
        // onResume undoes it.
        grow.setFillAfter(true);
        pager.startAnimation(grow);
    }

    @Override
    public void getTag(String thetag) {
        fragmentDTag = thetag;
    }
}
