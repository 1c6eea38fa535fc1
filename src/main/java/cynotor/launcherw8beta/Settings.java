/*
 * Shows two radio groups and writes each choice to the "mysettings" preferences as soon as it
 * changes, with no save step. Colour is stored as "red", "cyan" or "blue", and padding as 0, 2 or
 * 8. Any stored or checked value outside these falls back to blue or 2, which are also the
 * defaults when nothing is stored yet.
 */
package cynotor.launcherw8beta;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.RadioGroup;

/**
 * The launcher's own settings: the tiles' colour and padding, kept in the "mysettings"
 * preferences that CheeseDynamicAdapter reads.
 */
public class Settings extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings);
        final SharedPreferences settingspref = getSharedPreferences("mysettings", Context.MODE_PRIVATE);

        RadioGroup color = (RadioGroup) findViewById(R.id.color);
        String mycolor = settingspref.getString("mycolor", "blue");
        // Checking a button here happens before the listener is set, so showing the stored value
        // writes nothing.
        color.check(mycolor.equals("red") ? R.id.color_red : mycolor.equals("cyan") ? R.id.color_cyan : R.id.color_blue);
        color.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String chosen = checkedId == R.id.color_red ? "red" : checkedId == R.id.color_cyan ? "cyan" : "blue";
                // apply writes to disk in the background but updates the in-memory preferences at
                // once, so a reader in the same process sees the choice right away.
                settingspref.edit().putString("mycolor", chosen).apply();
            }
        });

        RadioGroup padding = (RadioGroup) findViewById(R.id.padding);
        int mypadding = settingspref.getInt("mypadding", 2);
        padding.check(mypadding == 0 ? R.id.padding_0 : mypadding == 8 ? R.id.padding_8 : R.id.padding_2);
        padding.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int chosen = checkedId == R.id.padding_0 ? 0 : checkedId == R.id.padding_8 ? 8 : 2;
                settingspref.edit().putInt("mypadding", chosen).apply();
            }
        });
    }
}
