/*
 * Lists installed non-system apps and lets the user launch or pin them. onActivityCreated builds
 * parallel lists of labels, package names and icons and hands the labels and icons to
 * MyCustomAdapter. A tap stores the lowercase label and calls OpenApp. A long press opens a
 * confirmation dialog that passes the app's label and icon to the host activity through
 * Communicator. OpenApp finds the app again by label and starts its launch intent, and the
 * launching flag blocks further taps until it returns.
 */
package cynotor.launcherw8beta;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class FragmentA extends Fragment {

    /**
     * The host activity; the cast in onActivityCreated throws ClassCastException if the activity
     * does not implement Communicator.
     */
    Communicator comm;
    ListView list;
    private Drawable[] icons;
    /**
     * Lowercase label of the tapped app, set just before OpenApp runs; OpenApp reads it here
     * because it takes no parameter.
     */
    private String appName;
    private boolean launching = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_a, container, false);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        list = (ListView) getActivity().findViewById(R.id.list);
        comm = (Communicator) getActivity();

        final List<String> appnames = new ArrayList<String>();
        final List<String> packageNames = new ArrayList<String>();

        final List<Drawable> icons = new ArrayList<Drawable>();
        final PackageManager pm = getActivity().getPackageManager();
        List<ApplicationInfo> installedApps = pm.getInstalledApplications(0);


        for (int n = 0; n < installedApps.size(); n++) {

            // flags is a bit set, so masking with FLAG_SYSTEM tests only the system bit.
            int flags = installedApps.get(n).flags;

            // appnames, packageNames and icons are added together, so one index refers to the
            // same app in all three.
            if (((flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) ||
                    installedApps.get(n).loadLabel(pm).toString().toLowerCase().contains("com.")) {
                // Skip system apps and apps whose label looks like a package name
            } else {


                appnames.add(installedApps.get(n).loadLabel(pm).toString());
                packageNames.add(installedApps.get(n).packageName);

                icons.add(installedApps.get(n).loadIcon(pm));

            }

        }

        // Set Custom Adapter
        list.setAdapter(new MyCustomAdapter(getActivity(), appnames, icons));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Later taps are ignored until OpenApp clears the flag when it returns.
                if(!launching){
                    launching = true;
                    // Lowercased so that OpenApp can compare it with lowercased labels.
                    appName = appnames.get(position).toLowerCase();
                    OpenApp();
                }

            }

        });

        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {

                // The dialog is not cancelable, so back press or an outside touch does not close
                // it; only Pin or Cancel does.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

                builder.setTitle("Pin Item");
                builder.setMessage("Do you want to pin this app to Start?")
                        .setCancelable(false)
                        .setPositiveButton("Pin", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                // position is captured from the long press, so Pin reads the same
                                // index in appnames and icons.
                                comm.PassView(appnames.get(position), icons.get(position));
                                comm.passviewtoadapter(appnames.get(position), icons.get(position));

                            }
                        })
                        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {

                                dialog.cancel();

                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();

                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }
        });


    }

    // Launches the first installed app whose lowercase label is appName
    public void OpenApp() {
        // Queries installed apps afresh, system apps included, and compares labels in query order.
        PackageManager pm = getActivity().getPackageManager();
        List<ApplicationInfo> list = pm.getInstalledApplications(0);
        List<String> allapps = new ArrayList<String>();


        try {
            for (int n = 0; n < list.size(); n++) {

                allapps.add(list.get(n).loadLabel(pm).toString());

                // The label at this index must equal appName, so "mail" does not match "Gmail".
                if (allapps.get(n).toLowerCase().equals(appName)) {

                    Intent intent = pm.getLaunchIntentForPackage(list.get(n).packageName);
                    // Cleared before startActivity so the list accepts taps again when the user
                    // comes back.
                    launching = false;
                    startActivity(intent);
                    return;
                }
            }
        } catch (Exception e) {

            // A failure while loading labels or launching is only logged, and the flag is still
            // cleared below.
            e.printStackTrace();
        }
        // Reached when no label matches or an exception was caught, so a failed tap does not block
        // later taps.
        launching = false;

    }


}
