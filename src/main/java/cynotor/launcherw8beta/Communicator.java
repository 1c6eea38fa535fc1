/*
 * Callbacks to the host activity: FragmentA casts its activity to this type to pass on a pinned
 * app's label and icon.
 */
package cynotor.launcherw8beta;

import android.graphics.drawable.Drawable;

public interface Communicator {
    public void OpenApp(String appName);
    public void PassView(String appname, Drawable appicon);
    public void passviewtoadapter(String appname, Drawable appicon);
    public void animate(float selectorX, float selectorY);
    public void getTag(String thetag);
}
