/*
 * Builds a draggable grid of fifteen built-in shortcuts, kept as two index-aligned lists of
 * display names and icons, and starts a system action when an item is tapped. onActivityCreated
 * fills the lists, wraps them in a CheeseDynamicAdapter on the DynamicGridView and wires the
 * listeners. Long-press starts edit mode, a drop stops it, and a tap runs a chain of
 * case-insensitive name checks. Names without a fixed branch are lowercased and passed to the
 * host's OpenApp. adddata appends a pinned entry to both lists and rebuilds the adapter. The host
 * must be a MainActivity that implements Communicator.
 */
package cynotor.launcherw8beta;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import com.animoto.android.views.DraggableGridView;

import java.util.ArrayList;
import java.util.List;

public class FragmentD extends Fragment {
    /**
     * Log tag for the drag callbacks below, taken from MainActivity's class name.
     */
    private static final String TAG = MainActivity.class.getName();
    String FRAGMENTD_TAG;
    CheeseDynamicAdapter cheeseAdapter;
    List<String> appnames;
    List<Drawable> icons;
    DraggableGridView dgv;
    float scale;
    private DynamicGridView gridView;
    Communicator comm;
    int dx,dy;
    boolean startDrag=false;
    ImageView im1,im2,im3,im4;
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_d, container, false);
        // The fragment tag is read during view creation and handed to the host through comm.getTag
        // in onActivityCreated.
        FRAGMENTD_TAG=getTag();
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // appnames and icons are parallel: index i of one pairs with index i of the other, so
        // every add below comes as a name-then-icon pair.
        appnames=new ArrayList<String>();
        icons=new ArrayList<Drawable>();
        appnames.add("Phone");
        icons.add(getResources().getDrawable(R.drawable.phone));
        appnames.add("Messages");
        icons.add(getResources().getDrawable(R.drawable.messages));
        appnames.add("Mail");
        icons.add(getResources().getDrawable(R.drawable.mail));
        appnames.add("Browser");
        icons.add(getResources().getDrawable(R.drawable.browser));
        appnames.add("Calendar");
        icons.add(getResources().getDrawable(R.drawable.calendar));
        appnames.add("Calculator");
        icons.add(getResources().getDrawable(R.drawable.calculator));
        appnames.add("Clock");
        icons.add(getResources().getDrawable(R.drawable.clock));
        appnames.add("Camera");
        icons.add(getResources().getDrawable(R.drawable.camera));
        appnames.add("Gallery");
        icons.add(getResources().getDrawable(R.drawable.gallery));
        appnames.add("People");
        icons.add(getResources().getDrawable(R.drawable.people));
        appnames.add("Files");
        icons.add(getResources().getDrawable(R.drawable.files));
        appnames.add("Play Store");
        icons.add(getResources().getDrawable(R.drawable.store));
        appnames.add("Music");
        icons.add(getResources().getDrawable(R.drawable.music));
        appnames.add("Settings");
        icons.add(getResources().getDrawable(R.drawable.settings));
        appnames.add("Launcher");
        icons.add(getResources().getDrawable(R.drawable.launchersettings));

        // Looked up through the activity, so the fragment's layout must already be attached when
        // this runs.
        gridView = (DynamicGridView)getActivity().findViewById(R.id.dynamic_grid);
        // The activity is cast to MainActivity here and to Communicator below; either cast throws
        // if the host is another type.
        cheeseAdapter=new CheeseDynamicAdapter((MainActivity)getActivity(),appnames,icons,3);
        gridView.setAdapter(cheeseAdapter);
        scale = getResources().getDisplayMetrics().density;
        comm=(Communicator)getActivity();
        comm.getTag(FRAGMENTD_TAG);
        gridView.setOnDropListener(new DynamicGridView.OnDropListener() {
            @Override
            public void onActionDrop() {
                // A drop leaves edit mode at once, so each long-press allows one drag.
                gridView.stopEditMode();
            }
        });
        gridView.setOnDragListener(new DynamicGridView.OnDragListener() {
            @Override
            public void onDragStarted(int position) {
                Log.d(TAG, "drag started at position " + position);
            }

            @Override
            public void onDragPositionsChanged(int oldPosition, int newPosition) {
                Log.d(TAG, String.format("drag item position changed from %d to %d", oldPosition, newPosition));
            }
        });
        gridView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Returning true consumes the long-press, so no tap is delivered for the same
                // touch.
                gridView.startEditMode(position);
                return true;
            }


        });

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Each branch compares the item's toString() with case ignored, so "Phone" and
                // "phone" both match, and the first matching branch wins.
                if (parent.getAdapter().getItem(position).toString().equalsIgnoreCase("phone")) {
                    Intent dial = new Intent(Intent.ACTION_DIAL);
                    startActivity(dial);
                } else if (parent.getAdapter().getItem(position).toString().equalsIgnoreCase("messages")) {
                    Intent message = new Intent(Intent.ACTION_VIEW);
                    message.setData(Uri.parse("sms:"));
                    startActivity(message);
                } else if (parent.getAdapter().getItem(position).toString().equalsIgnoreCase("mail")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Subject and body are both empty, so the mail app opens a blank message.
                    Uri data = Uri.parse("mailto:?subject=" + "&body=");
                    intent.setData(data);
                    startActivity(intent);
                } else if (parent.getAdapter().getItem(position).toString().equalsIgnoreCase("browser")) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://"));
                    startActivity(browserIntent);
                } else if (parent.getAdapter().getItem(position).toString().equalsIgnoreCase("calculator")) {
                    // Calculator, clock and camera are not started here; their lowercase names go
                    // to the host's OpenApp instead.
                    comm.OpenApp("calculator");
                } else if (parent.getAdapter().getItem(position).toString().equalsIgnoreCase("clock")) {
                    comm.OpenApp("clock");
                } else if (parent.getAdapter().getItem(position).toString().equalsIgnoreCase("camera")) {
                    comm.OpenApp("camera");
                } else if (parent.getAdapter().getItem(position).toString().equalsIgnoreCase("gallery")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivity(intent);
                } else if (parent.getAdapter().getItem(position).toString().equalsIgnoreCase("people")) {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    // Request code 1 keeps a contact pick apart from the Settings launch below,
                    // which uses 0.
                    startActivityForResult(intent, 1);
                } else if (parent.getAdapter().getItem(position).toString().equalsIgnoreCase("files")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.setType("*/*");
                    startActivity(intent);
                } else if (parent.getAdapter().getItem(position).toString().equalsIgnoreCase("tasks")) {
                    comm.OpenApp("tasks");
                } else if (parent.getAdapter().getItem(position).toString().equalsIgnoreCase("play store")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Opens the store page for one fixed package id rather than the store's home
                    // screen.
                    intent.setData(Uri.parse("market://details?id=cynotor.launcher6plusbeta"));
                    startActivity(intent);
                } else if (parent.getAdapter().getItem(position).toString().equalsIgnoreCase("music")) {
                    Intent intent = new Intent(MediaStore.INTENT_ACTION_MUSIC_PLAYER);
                    startActivity(intent);
                } else if (parent.getAdapter().getItem(position).toString().equalsIgnoreCase("settings")) {
                    Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
                    startActivityForResult(intent, 0);
                }else if (parent.getAdapter().getItem(position).toString().equalsIgnoreCase("launcher")){
                    Intent settings = new Intent(getActivity(),Settings.class);
                    startActivity(settings);
                }
                else{
                    // Fallback for every other name, including Calendar, which has no branch of
                    // its own: "Calendar" becomes OpenApp("calendar"). Pinned entries from adddata
                    // also end here unless their name matches an earlier branch.
                    comm.OpenApp(parent.getAdapter().getItem(position).toString().toLowerCase());

                }



            }
        });
    }



    /**
     * Not a Fragment callback, so it runs only when called directly. Outside edit mode it does
     * nothing.
     */
    public void onBackPressed() {
        if(gridView.isEditMode()){
            gridView.stopEditMode();
        }
    }

    /**
     * Adds to both lists together so they stay aligned, then builds a new adapter over the full
     * lists and sets it on the grid. Nothing checks for duplicates, so a name pinned twice shows
     * twice and both copies take the same tap branch.
     */
    public void adddata(String appname,Drawable appicon) {
        appnames.add(appname);
        icons.add(appicon);
        cheeseAdapter=new CheeseDynamicAdapter((MainActivity)getActivity(),appnames,icons,3);
        gridView.setAdapter(cheeseAdapter);
        // The toast shows after every call, whatever name was added.
        Toast.makeText(getActivity(), "App is Pinned!", Toast.LENGTH_SHORT).show();

    }
}
