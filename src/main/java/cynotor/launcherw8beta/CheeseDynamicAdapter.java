/*
 * Supplies grid tiles for installed apps: getView inflates or reuses an item view, attaches a
 * CheeseViewHolder and binds the title and icon at that position. Creating a holder loads the
 * label and icon of every installed app through the shared PackageManager into the adapter's
 * lists. build() then styles the tile from the "mysettings" preferences and may replace the icon
 * with a bundled drawable for a known title or with a matching installed app's icon. Two static
 * helpers compute a power-of-two sample size and decode a resource bitmap downsampled toward a
 * requested size.
 */
package cynotor.launcherw8beta;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class CheeseDynamicAdapter extends BaseDynamicGridAdapter {

    /**
     * Icons read by grid position; the constructor points it at the allimages list, and getView
     * reads it at the same position it passes to getItem.
     */
    List<Drawable> icons1 = new ArrayList<Drawable>();
    /**
     * Installed apps from the most recent holder constructor's query; build's fallback scans it,
     * and it is null until the first holder is created.
     */
    List<ApplicationInfo> list;
    /**
     * Labels appended in the same order as list by each holder constructor; build compares a title
     * with titles1.get(y) and takes the icon from list.get(y).
     */
    List<String> titles1 = new ArrayList<String>();
    PackageManager pm;
    Context mycontext;

    public CheeseDynamicAdapter(MainActivity context, List<String> titles, List<Drawable> allimages, int columnCount) {

        super(context, titles, allimages, columnCount);
        icons1 = allimages;
        pm = context.getPackageManager();
        mycontext = context;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheeseViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_grid, null);
            holder = new CheeseViewHolder(convertView);
            // Storing the holder as the view's tag lets a recycled convertView reuse its already
            // found child views instead of searching for them again.
            convertView.setTag(holder);
        } else {
            holder = (CheeseViewHolder) convertView.getTag();
        }

        // The title is getItem's toString at this position, and the icon must sit at the same
        // index in icons1.
        holder.build(getItem(position).toString(), icons1.get(position));

        return convertView;
    }

    /**
     * Doubles the sample size while both halved raw dimensions, divided by it, still exceed the
     * target. Example: raw 1000x800 with target 100x100 gives halves 500x400; 500>100 and 400>100
     * give 2, 250 and 200 give 4, then 100>100 fails, so it returns 4.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight){

        //Raw Height and Width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // Only an image larger than the target in at least one dimension is downsampled; otherwise
        // 1 means full size.
        if(height > reqHeight || width > reqWidth){

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Each doubling happens only while both halves still exceed the target, so the decoded
            // size stays above the target in both dimensions.
            while((halfHeight /inSampleSize)> reqHeight && (halfWidth / inSampleSize)>reqWidth ){
                inSampleSize *= 2;
            }
        }

        return inSampleSize;

    }

    /**
     * Decodes in two passes: the first pass only fills outWidth and outHeight without allocating
     * pixels, and the second decodes the pixels at the computed sample size.
     */
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight){

        //First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;

        BitmapFactory.decodeResource(res, resId, options);

        //Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        //Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);

    }

    /**
     * Holds the child views of one grid tile and applies its title, icon, background color and
     * padding; of its Communicator callbacks, only passviewtoadapter does anything, and it just
     * stores the name and icon.
     */
    public class CheeseViewHolder implements Communicator{
        Drawable appicon1;
        String appname1;
        TextView titleText;
        ImageView image;
        RelativeLayout rl;

        private CheeseViewHolder(View view) {

            // Each holder creation queries the installed apps again, replaces list with the result
            // and appends every label and icon to the adapter-wide titles1 and icons1.
            list = pm.getInstalledApplications(0);

            for (int y = 0; y < list.size(); y++) {
                titles1.add(list.get(y).loadLabel(pm).toString());
                icons1.add(list.get(y).loadIcon(pm));
            }

            titleText = (TextView) view.findViewById(R.id.item_title);
            image = (ImageView) view.findViewById(R.id.item_img);
            rl = (RelativeLayout) view.findViewById(R.id.itemgridlayout);
        }

        void build(String title, Drawable icon) {
            titleText.setText(title);
            image.setImageDrawable(icon);

            // Settings are read on every bind, so a changed color or padding shows the next time a
            // tile is bound; the defaults are blue and 2.
            SharedPreferences settingspref = mycontext.getSharedPreferences("mysettings", Context.MODE_PRIVATE);
            String mycolor = settingspref.getString("mycolor", "blue");
            int mypadding = settingspref.getInt("mypadding", 2);


            // Only blue, cyan or red (in any case) sets a background; any other value leaves the
            // view's existing background, which on a recycled view is whatever it last had.
            if (mycolor.equalsIgnoreCase("blue")) {
                image.setBackgroundColor(Color.BLUE);
            }

            if (mycolor.equalsIgnoreCase("cyan")) {
                image.setBackgroundColor(Color.CYAN);
            }

            if (mycolor.equalsIgnoreCase("red")) {
                image.setBackgroundColor(Color.RED);
            }

            // Padding values other than 0, 2 and 8 leave the current padding unchanged.
            if(mypadding == 0){
                rl.setPadding(0,0,0,0);
            }

            if(mypadding == 2){
                // Converts dips to pixels for the screen density; at density 1.5 this gives 3 px,
                // and at 2.0 it gives 4 px.
                int padding_2 = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        2,
                        mycontext.getResources().getDisplayMetrics()
                );

                rl.setPadding(padding_2, padding_2, padding_2, padding_2);
            }

            if(mypadding == 8){
                int padding_8 = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8,
                        mycontext.getResources().getDisplayMetrics()
                );

                rl.setPadding(padding_8, padding_8, padding_8, padding_8);
            }


            // A title equal to one of these names, ignoring case, replaces the passed icon with a
            // bundled drawable; the chain stops at the first match.
            if (title.equalsIgnoreCase("phone")) {
                image.setImageResource(R.drawable.phone);
            }

            else if (title.equalsIgnoreCase("messages")) {
                image.setImageResource(R.drawable.messages);
            }

            else if (title.equalsIgnoreCase("mail")) {
                image.setImageResource(R.drawable.mail);
            }

            else if (title.equalsIgnoreCase("browser")) {
                image.setImageResource(R.drawable.browser);
            }

            else if (title.equalsIgnoreCase("calendar")) {
                image.setImageResource(R.drawable.calendar);
            }

            else if (title.equalsIgnoreCase("calculator")) {
                image.setImageResource(R.drawable.calculator);
            }

            else if (title.equalsIgnoreCase("clock")) {
                image.setImageResource(R.drawable.clock);
            }

            else if (title.equalsIgnoreCase("camera")) {
                image.setImageResource(R.drawable.camera);
            }

            else if (title.equalsIgnoreCase("gallery")) {
                image.setImageResource(R.drawable.gallery);
            }


            else if (title.equalsIgnoreCase("people")) {
                image.setImageResource(R.drawable.people);
            }

            else if (title.equalsIgnoreCase("files")) {
                image.setImageResource(R.drawable.files);
            }


            else if (title.equalsIgnoreCase("tasks")) {
                image.setImageResource(R.drawable.tasks);
            }

            else if (title.equalsIgnoreCase("play store")) {
                image.setImageResource(R.drawable.store);
            }


            else if (title.equalsIgnoreCase("music")) {
                image.setImageResource(R.drawable.music);
            }

            else if (title.equalsIgnoreCase("settings")) {
                image.setImageResource(R.drawable.settings);
            }

            else if (title.equalsIgnoreCase("launcher")) {
                image.setImageResource(R.drawable.launchersettings);
            }


            else{ //No themed icon for this title

                // Each label equal to the title, ignoring case, sets that app's icon, so the last
                // match wins; with no match the icon passed to build stays.
                for (int y = 0; y < list.size(); y++) {

                    //if the title matches an installed app's label, use that app's icon

                    if(title.equalsIgnoreCase(titles1.get(y)))
                    {
                        image.setImageDrawable(list.get(y).loadIcon(pm));
                    }

                }

        }

        }

        @Override
        public void OpenApp(String appName) {

        }

        @Override
        public void passviewtoadapter(String appname, Drawable appicon){

            appname1 = appname;
            appicon1 = appicon;
        }

        @Override
        public void animate(float pX, float pY) {

        }

        @Override
        public void PassView(String appname, Drawable appicon) {

        }

        @Override
        public void getTag(String thetag) {

        }

    }
}
