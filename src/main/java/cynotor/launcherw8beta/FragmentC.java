/*
 * Shows nine image buttons, each tied to one fixed app package name, and launches that app when it
 * is installed. onActivityCreated scans the installed-application list once, copies each found
 * app's icon onto its button and sets a per-button flag. All nine buttons get the touch listener,
 * but only flagged buttons get a click listener. onTouch darkens a button on press and clearcolor
 * removes the tint on move, hover or release. onClick re-applies the tint, sends a fixed position
 * to the host's animate and starts the app 300 ms later from a Timer thread. The host activity
 * must implement Communicator and hold the buttons in its view tree before onActivityCreated runs.
 */
package cynotor.launcherw8beta;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FragmentC extends Fragment implements View.OnTouchListener,View.OnClickListener{
    ImageButton facebook;
    ImageButton twitter;
    ImageButton vine;
    ImageButton viber;
    ImageButton instagram;
    ImageButton youtube;
    ImageButton googleplus;
    ImageButton whatsapp;
    ImageButton messenger;
    boolean disableaction=false;
    /**
     * Set by casting the host activity in onActivityCreated; that cast throws ClassCastException
     * if the activity does not implement Communicator.
     */
    Communicator comm;
    /**
     * Position last sent to comm.animate; each click overwrites both values before the call.
     */
    float pX,pY;
    /**
     * Snapshot taken once in onActivityCreated, so an app installed later only lights its button
     * after the fragment's activity is created again.
     */
    List<ApplicationInfo> list;
    PackageManager pm;



    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated here, but the buttons are looked up later through the activity,
        // so they must be reachable from the activity's view tree by the time onActivityCreated
        // runs.
        return inflater.inflate(R.layout.fragment_c, container, false);
    }
    /**
     * One flag per button, set true when its package is found in the installed list. They start
     * false and nothing shown resets them; their only job is to decide which buttons receive a
     * click listener.
     */
    private boolean facebookclick,twitterclick,vineclick,viberclick,instagramclick,youtubeclick,googleplusclick,whatsappclick,messengerclick;
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Communicator is the only route from this fragment to the host, used for animate in
        // onClick.
        comm=(Communicator)getActivity();
        facebook=(ImageButton) getActivity().findViewById(R.id.facebook);
        twitter=(ImageButton) getActivity().findViewById(R.id.twitter);
        vine=(ImageButton) getActivity().findViewById(R.id.vine);
        viber=(ImageButton) getActivity().findViewById(R.id.viber);
        instagram=(ImageButton) getActivity().findViewById(R.id.instagram);
        youtube=(ImageButton) getActivity().findViewById(R.id.youtube);
        googleplus=(ImageButton) getActivity().findViewById(R.id.googleplus);
        whatsapp=(ImageButton) getActivity().findViewById(R.id.whatsapp);
        messenger=(ImageButton) getActivity().findViewById(R.id.messenger);
        pm=getActivity().getPackageManager();
        int n;
        // Flag 0 asks for no optional fields. An empty list leaves every flag false, so no button
        // becomes clickable.
        list=pm.getInstalledApplications(0);
       // Each entry is checked against all nine names, so one pass covers every button. The checks
       // use equals(), so only the exact package that onClick launches lights its button.
       for(n=0;n<list.size();n++) {
           if(list.get(n).packageName.equals("com.facebook.katana")){
                // The button shows the installed app's own icon; a button whose package is absent
                // keeps whatever image the layout gave it.
                facebook.setImageDrawable(list.get(n).loadIcon(pm));
                facebookclick=true;
            }
            if(list.get(n).packageName.equals("com.twitter.android")){
                twitter.setImageDrawable(list.get(n).loadIcon(pm));
                twitterclick =true;
            }
            if(list.get(n).packageName.equals("co.vine.android")){
                vine.setImageDrawable(list.get(n).loadIcon(pm));
                vineclick=true;
            }
            if(list.get(n).packageName.equals("com.viber.voip")){
                viber.setImageDrawable(list.get(n).loadIcon(pm));
                viberclick=true;
            }
            if(list.get(n).packageName.equals("com.instagram.android")){
                instagram.setImageDrawable(list.get(n).loadIcon(pm));
                instagramclick=true;
            }
           if(list.get(n).packageName.equals("com.google.android.youtube")){
               youtube.setImageDrawable(list.get(n).loadIcon(pm));
               youtubeclick=true;
           }
           if(list.get(n).packageName.equals("com.google.android.apps.plus"))
           {
               googleplus.setImageDrawable(list.get(n).loadIcon(pm));
               googleplusclick=true;
           }
           if(list.get(n).packageName.equals("com.whatsapp")){
               whatsapp.setImageDrawable(list.get(n).loadIcon(pm));
               whatsappclick=true;
           }
           if(list.get(n).packageName.equals("com.facebook.orca")){
               messenger.setImageDrawable(list.get(n).loadIcon(pm));
               messengerclick=true;
           }
        }

        // All nine buttons get the press tint even when their app is missing, so such a button
        // still darkens on touch but does nothing on click.
        facebook.setOnTouchListener(this);
        twitter.setOnTouchListener(this);
        vine.setOnTouchListener(this);
        viber.setOnTouchListener(this);
        instagram.setOnTouchListener(this);
        youtube.setOnTouchListener(this);
        googleplus.setOnTouchListener(this);
        whatsapp.setOnTouchListener(this);
        messenger.setOnTouchListener(this);
        // Click listeners are attached only for packages found above, so onClick only ever asks
        // for launch intents of apps that were in the list.
        if(facebookclick)
            facebook.setOnClickListener(this);
        if(twitterclick)
            twitter.setOnClickListener(this);
        if(vineclick)
            vine.setOnClickListener(this);
        if(viberclick)
            viber.setOnClickListener(this);
        if(instagramclick)
            instagram.setOnClickListener(this);
        if(youtubeclick)
            youtube.setOnClickListener(this);
        if(googleplusclick)
            googleplus.setOnClickListener(this);
        if(whatsappclick)
            whatsapp.setOnClickListener(this);
        if(messengerclick)
            messenger.setOnClickListener(this);
    }

    /**
     * Color.alpha(0) evaluates to 0, a fully transparent color. The single-argument setColorFilter
     * applies it in SRC_ATOP mode, which leaves the icon as drawn and so removes the MULTIPLY tint
     * set in onTouch or onClick.
     */
    public void clearcolor() {
        facebook.setColorFilter(Color.alpha(0));
        twitter.setColorFilter(Color.alpha(0));
        vine.setColorFilter(Color.alpha(0));
        viber.setColorFilter(Color.alpha(0));
        instagram.setColorFilter(Color.alpha(0));
        youtube.setColorFilter(Color.alpha(0));
        googleplus.setColorFilter(Color.alpha(0));
        whatsapp.setColorFilter(Color.alpha(0));
        messenger.setColorFilter(Color.alpha(0));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.facebook:
                    // MULTIPLY with a grey of 150 scales each color channel by about 150/255,
                    // roughly 59 percent, so a white pixel turns mid-grey while the finger is
                    // down.
                    facebook.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.twitter:
                    twitter.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.vine:
                    vine.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.viber:
                    viber.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.instagram:
                    instagram.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.youtube:
                    youtube.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.googleplus:
                    googleplus.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.whatsapp:
                    whatsapp.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
                case R.id.messenger:
                    messenger.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                    break;
            }
        }
        // Any move clears the tint, even one that stays inside the button, so a press that drifts
        // looks released before the finger lifts.
        if (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_HOVER_EXIT || event.getAction() == MotionEvent.ACTION_HOVER_MOVE)
            clearcolor();
        // On release the tint is cleared only while disableaction is false. A click, when one
        // follows, arrives after this and re-applies the tint in onClick.
        if (event.getAction() == MotionEvent.ACTION_UP && disableaction == false) {
            clearcolor();
        }
        // Returning false leaves the event to the button's own handling, and that handling is what
        // turns a press and release into the onClick call.
        return false;
    }

    @Override
    public void onClick(View v) {
        // A new Timer for every click; its one task runs on the Timer's background thread, not on
        // the UI thread.
        Timer mTimer=new Timer();
        switch (v.getId()){
            case R.id.facebook:
                // The tint is set again because onTouch cleared it on release. It stays until
                // onResume calls clearcolor.
                facebook.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                // Positions follow a three-by-three pattern in click-case order: x cycles 0.25,
                // 0.50, 0.75 within each group of three buttons, and y is 0.15, 0.35, then 0.50
                // for the three groups. For example, the eighth case sends (0.50, 0.50).
                pX = 0.25f;
                pY = 0.15f;
                comm.animate(pX, pY);
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // This runs 300 ms after animate was called. The package is the same one
                        // matched in onActivityCreated, which is the only reason this button has a
                        // click listener.
                        Intent open=pm.getLaunchIntentForPackage("com.facebook.katana");
                        startActivity(open);
                    }
                }, 300);
                break;
            case R.id.twitter:
                twitter.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.50f;
                pY = 0.15f;
                comm.animate(pX, pY);
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Intent open=pm.getLaunchIntentForPackage("com.twitter.android");
                        startActivity(open);
                    }
                }, 300);
                break;
            case R.id.vine:
                vine.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.75f;
                pY = 0.15f;
                comm.animate(pX, pY);
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Intent open=pm.getLaunchIntentForPackage("co.vine.android");
                        startActivity(open);
                    }
                }, 300);
                break;
            case R.id.viber:
                viber.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.25f;
                pY = 0.35f;
                comm.animate(pX, pY);
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Intent open=pm.getLaunchIntentForPackage("com.viber.voip");
                        startActivity(open);
                    }
                }, 300);
                break;
            case R.id.instagram:
                instagram.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.50f;
                pY = 0.35f;
                comm.animate(pX, pY);
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Intent open=pm.getLaunchIntentForPackage("com.instagram.android");
                        startActivity(open);
                    }
                }, 300);
                break;
            case R.id.youtube:
                youtube.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.75f;
                pY = 0.35f;
                comm.animate(pX, pY);
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Intent open=pm.getLaunchIntentForPackage("com.google.android.youtube");
                        startActivity(open);
                    }
                }, 300);
                break;
            case R.id.googleplus:
                googleplus.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.25f;
                pY = 0.50f;
                comm.animate(pX, pY);
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Intent open=pm.getLaunchIntentForPackage("com.google.android.apps.plus");
                        startActivity(open);
                    }
                }, 300);
                break;
            case R.id.whatsapp:
                whatsapp.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.50f;
                pY = 0.50f;
                comm.animate(pX, pY);
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Intent open=pm.getLaunchIntentForPackage("com.whatsapp");
                        startActivity(open);
                    }
                }, 300);
                break;
            case R.id.messenger:
                messenger.setColorFilter(Color.argb(180, 150, 150, 150), PorterDuff.Mode.MULTIPLY);
                pX = 0.75f;
                pY = 0.50f;
                comm.animate(pX, pY);
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        Intent open=pm.getLaunchIntentForPackage("com.facebook.orca");
                        startActivity(open);
                    }
                }, 300);
                break;
        }
    }

    @Override
    public void onResume() {
        // Clears the tint that onClick left on the button that launched an app, so returning to
        // this screen shows plain icons.
        super.onResume();
        clearcolor();
    }
}
