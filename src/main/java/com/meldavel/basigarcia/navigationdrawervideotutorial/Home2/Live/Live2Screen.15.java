package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live;
import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.login.Loginscreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.smoothlist.HomeSmoothScreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.elocksearchdata;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.elockserach;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.logindata;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.loginmodal;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.shareurl;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.todayHistoryResult;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBase;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.SessionManager;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.Ssmuser;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.forinterface;
import com.meldavel.basigarcia.navigationdrawervideotutorial.request.logingrequest;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.File;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Live2Screen extends AppCompatActivity implements OnMapReadyCallback, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {


    String lat_previous,lng_previous;
    List<LatLng> containy;


    String musernamet;
    int mlivestatus=1;
    int mappyt=0;
    int redit=0;
    SessionManager mSessionManager;
    String muserid,mgroupid,mpass;



    double livelat,livelng;
    String maccesslabel,mhpadlock;
    ImageView mimmbolizer;
    ImageView melock;
    String Dnum,nommm;



    GoogleApiClient mGoogleApiClient;
    GoogleMap mMap;


    String lati,longi,mhistoyline;
    List<todayHistoryResult> loccy1;


    ImageView mtraffic,map_selectt;

    Dialog dialog;


    ProgressDialog progress;


    CountDownTimer nnnn_timer;
    CountDownTimer nnnn_timer_check;


    private boolean isAppInForeground = true;
    private boolean wasInBackground = false;

    @Override
    public void onConnectionSuspended(int i) { }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) { }

    /**
     * Moves the camera back to the last known point only when that point has left the visible map
     * region; it does nothing until the map, the point list and both previous coordinates are set.
     */
    private void CheckVisibility()
    {
        Log.i("sab","-1");

        if(mMap!=null)
        {
            Log.i("sab","0");
            LatLngBounds bounds = mMap.getProjection().getVisibleRegion().latLngBounds;

            Log.i("sab",String.valueOf(containy != null ? containy.size() : 0));

            if(containy!=null && lng_previous!=null && lat_previous!=null)
            {
                Log.i("sab","1");

                // The previous coordinates are stored as strings, so they are parsed here; a value
                // that is not a number throws NumberFormatException.
                LatLng pointToCheck = new LatLng(Double.parseDouble(lat_previous), Double.parseDouble(lng_previous));


                boolean isContains = bounds.contains(pointToCheck);

                if(isContains)
                {
                    Log.i("sab","inside");
                }
                else
                {
                    Log.i("sab","2");
                    if(lng_previous!=null && lat_previous!=null){
                        // Recentres over 1000 ms without changing the zoom, so the user's chosen
                        // zoom level is kept.
                        mMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(Double.parseDouble(lat_previous), Double.parseDouble(lng_previous))), 1000, new GoogleMap.CancelableCallback() {
                            @Override
                            public void onFinish() {}
                            @Override
                            public void onCancel() {}
                        });
                    }

                    Log.i("sab","5");
                }
            }
            else
            {
                Log.i("sab","4");

            }
        }
    }


    String Vehid;


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * The client connects at once, but the timer decisions wait any_delay_in_ms so that the map
     * and timers set up elsewhere have time to exist first.
     */
    @Override
    public void onResume() {

        super.onResume();

        Log.v("resume","on resume");
        mGoogleApiClient.connect();


        new Handler().postDelayed(() -> {
            // Nothing is decided until the live timer has been created; before that, the delayed
            // task does nothing.
            if(nnnn_timer!=null) {
                // While in history mode (Historystatus 1), both timers stay stopped whatever
                // mlivestatus is.
                if (Historystatus == 1 && mlivestatus == 0) {
                    nnnn_timer.cancel();
                    nnnn_timer_check.cancel();

                }
                else if(Historystatus == 1 && mlivestatus == 1){
                    nnnn_timer.cancel();
                    nnnn_timer_check.cancel();

                }
                else if (daterange!=null && daterange.equals("Today")) {

                    // Coming back from the background, the map is cleared and the track is drawn
                    // again from scratch. Simply staying in the foreground restarts the existing
                    // timers instead.
                    if (wasInBackground) {
                        Log.v("cycle","Comes in foreground from background");
                        mMap.clear();


                        make_aniamtion1(Vehid);


                        wasInBackground = false;
                    } else {
                        Log.v("cycle","Still in foreground");
                        nnnn_timer.start();
                        nnnn_timer_check.start();

                    }
                    isAppInForeground=true;


                }
            }
        }, any_delay_in_ms);

    }


    Handler handler;

    /**
     * Both timers are stopped whenever the screen is no longer visible. The try block also absorbs
     * the NullPointerException raised if the timers were never created.
     */
    @Override
    public void onStop() {
        super.onStop();


            try{
                nnnn_timer.cancel();
                nnnn_timer_check.cancel();
            } catch (Exception e){
                e.printStackTrace();
            }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        Log.v("current","onMapReady");

        // The map reference is kept before anything else, because the click listeners and the
        // delayed resume task all read mMap.
        mMap=googleMap;

        handler=new Handler();



        mMap.getUiSettings().setMapToolbarEnabled(true);
        mMap.getUiSettings().setZoomControlsEnabled(true);

        mMap.getUiSettings().setRotateGesturesEnabled(true);
        mMap.getUiSettings().setScrollGesturesEnabled(true);
        mMap.getUiSettings().setTiltGesturesEnabled(true);


        // Traffic starts on, while redit starts at 0.
        mMap.setTrafficEnabled(true);

        mtraffic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips redit between 0 and 1. The traffic layer and the icon follow the
                // branch that is taken.
                if(redit==0){
                    mMap.setTrafficEnabled(true);
                    mtraffic.setBackgroundResource(R.drawable.trafficlight);
                    redit=1;

                }
                else if(redit==1){
                    mMap.setTrafficEnabled(false);
                    mtraffic.setBackgroundResource(R.drawable.nontraffic);

                    redit=0;
                }
            }
        });

        map_selectt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mappyt alternates between hybrid (1) and normal (0). The icon shows the type the
                // next tap will switch to.
                if(mappyt==0){
                    mMap.setMapType(GoogleMap. MAP_TYPE_HYBRID);
                    map_selectt.setBackgroundResource(R.drawable.mapnew);
                    mappyt=1;

                }
                else if(mappyt==1){
                    mMap.setMapType(GoogleMap. MAP_TYPE_NORMAL);
                    map_selectt.setBackgroundResource(R.drawable.earth);
                    mappyt=0;
                }
            }
        });

        Log.v("current","resumecalled"+lati+longi);
        Log.v("current","resumecalled"+Vehid);
        // mhistoyline picks the starting zoom: "0" gives 15 (street level), while "1", null or ""
        // give 7 (regional). Any other value skips the camera move, so nothing is drawn from here.
        if(mhistoyline!=null &&mhistoyline.equals("0")){
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(livelat, livelng), 15f), 2000, new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    // Drawing starts only after the 2000 ms camera move finishes; a cancelled move
                    // leaves the dialog hidden and nothing drawn.
                    try {
                        dialog.show();
                        make_aniamtion1(Vehid);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
        else if(mhistoyline!=null &&mhistoyline.equals("1")){
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(livelat, livelng), 7f), 2000, new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    try {
                        dialog.show();
                        make_aniamtion1(Vehid);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
        else if(mhistoyline==null || mhistoyline.equals("")){
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(livelat, livelng), 7f), 2000, new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    try {
                        dialog.show();
                        make_aniamtion1(Vehid);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onCancel() {
                }
            });
        }
    }



    /**
     * Vector drawables cannot be used as marker icons directly, so this one is drawn onto an
     * ARGB_8888 bitmap at its intrinsic size. For example, a 48x48 drawable gives a 48x48 bitmap,
     * which is then wrapped as a BitmapDescriptor.
     */
    BitmapDescriptor bitmapDescriptor(Context context, int vectordrawableid) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context,vectordrawableid);
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap( vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }


    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = getCurrentFocus();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    CountDownTimer timer_for_history_replay;

    /**
     * If a history replay is running, its points and timers are dropped and the home list is
     * opened again. With no replay, only the default back handling runs.
     */
    @Override
    public void onBackPressed() {

        Log.v("cycle","on onBackPressed");
        super.onBackPressed();

        final FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
        } else {
            super.onBackPressed();

        }




        if(timer_for_history_replay!=null ){

            // The replay list is emptied before its timer is cancelled and set to null. Setting it
            // to null lets a later back press or onDestroy see that there is no replay left to
            // stop.
            if(loccy1!=null) {
                loccy1.clear();
            }

            timer_for_history_replay.cancel();
            timer_for_history_replay=null;

            if(nnnn_timer!=null )
            {
                nnnn_timer.cancel();
                nnnn_timer_check.cancel();

            }

            Intent intent = new Intent(Live2Screen.this, HomeSmoothScreen.class);
            startActivity(intent);

        }


    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.v("cycle","on back onDestroy");

        // This is the same replay teardown as on back press. The dialog is also cancelled so it
        // does not outlive the activity's window.
        if(timer_for_history_replay!=null ){

            if(loccy1!=null) {
                loccy1.clear();
            }

            timer_for_history_replay.cancel();
            timer_for_history_replay=null;
            if(nnnn_timer!=null ) {
                nnnn_timer.cancel();
                nnnn_timer_check.cancel();
            }

            if(dialog!=null) {
                if (dialog.isShowing()){
                    dialog.cancel();
                }
            }

        }
    }







    /**
     * Deletes depth first, children before their parent, because a directory can only be removed
     * once it is empty. It stops and returns false at the first child that cannot be deleted.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }




    /**
     * "no" marks a missing number. Numbers shorter than 9 characters are treated as missing too,
     * so both cases show the same centred toast instead of a call.
     */
    public void pass_all_intent(String num) {

        try {
            if (!num.equals("no")) {
                if(num.length()>=9) {
                    Intent mIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + num));

                    // A direct call needs CALL_PHONE. Without it the method returns quietly, and
                    // the permission request goes through getPermissionToReadUserContacts.
                    if (ActivityCompat.checkSelfPermission(Live2Screen.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Without the call permission nothing is done here
                        return;
                    }
                    startActivity(mIntent);
                }
                else {
                    LayoutInflater li = LayoutInflater.from(Live2Screen.this);
                    View toastLayout = li.inflate(R.layout. toast_layout,
                            (ViewGroup) findViewById(R.id.toast_layout));

                    Toast toast2 = new Toast(Live2Screen.this);
                    TextView textView = (TextView) toastLayout.findViewById(R.id.textmessage);
                    textView.setText("No Phone Number.. !!");

                    Toast toast = new Toast(getApplicationContext());

                    toast.setGravity(Gravity.CENTER_HORIZONTAL, 1, -4);
                    toast.setDuration(Toast.LENGTH_LONG);
                    toast.setView(toastLayout);

                    toast.show();

                }
            }
            else {

                LayoutInflater li = LayoutInflater.from(Live2Screen.this);
                View toastLayout = li.inflate(R.layout. toast_layout,
                        (ViewGroup) findViewById(R.id.toast_layout));

                Toast toast2 = new Toast(Live2Screen.this);
                TextView textView = (TextView) toastLayout.findViewById(R.id.textmessage);
                textView.setText("No Phone Number.. !!");

                Toast toast = new Toast(getApplicationContext());

                toast.setGravity(Gravity.CENTER_HORIZONTAL, 1, -4);
                toast.setDuration(Toast.LENGTH_LONG);
                toast.setView(toastLayout);

                toast.show();
            }

        }
        catch (Exception e){

            e.printStackTrace();
        }
    }






    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 is the CALL_PHONE request made in getPermissionToReadUserContacts. Any
        // other code is passed on to the superclass.
        if (requestCode == 1) {
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                // Dnum may hold the literal text "null" as well as being empty; both mean there is
                // no number, and nommm is set to "no".
                if (!Dnum.equals("null") && !Dnum.isEmpty()) {
                    pass_all_intent(Dnum);
                } else {
                    nommm = "no";
                }
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }



    public void getPermissionToReadUserContacts() {
        // Before Android M, permissions are granted at install time, so the call goes ahead
        // without asking at runtime.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!(ContextCompat.checkSelfPermission(Live2Screen.this,
                    Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED)) {
                // The permission is not granted yet, so it is requested
                shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION);
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 1);
            } else {
                if (!Dnum.equals("null") && !Dnum.isEmpty()) {
                    pass_all_intent(Dnum);
                }
                else {
                    nommm="no";
                }
            }
        }
        else {
            if (!Dnum.equals("null") && !Dnum.isEmpty()) {
                pass_all_intent(Dnum);
            }
            else {
                nommm="no";
            }
        }
    }




    /**
     * This logs in again with the stored credentials to check whether the session is still valid.
     * Either an empty data list or "NO user found" logs the user out, wipes local data and opens
     * the login screen.
     */
    private void checkstatus_forlogout() {
        ForRestBase.createService(forinterface.class).login(new logingrequest(musernamet,mpass)).enqueue(new Callback<loginmodal>() {
            @Override
            public void onResponse(Call<loginmodal> call, Response<loginmodal> response) {

                // Matching is done on the exact server message text, so any change in wording on
                // the server means neither branch runs. A failed request changes nothing.
                if(response.body().getMessage().equals("User Loggedin successfully!")){

                    List<logindata> list1 =response.body().getData();
                    if(list1!=null&&list1.size()>0){
                        for (int i=0;i<list1.size();i++){
                        }
                    }
                    else {
                        mSessionManager.setLogin(false, muserid);
                        clearApplicationData();
                        Intent mainIntent = new Intent(Live2Screen.this, Loginscreen.class);
                        startActivity(mainIntent);
                    }

                }
                else if(response.body().getMessage().equals("NO user found")){
                    mSessionManager.setLogin(false, muserid);
                    clearApplicationData();
                    Intent mainIntent = new Intent(Live2Screen.this, Loginscreen.class);
                    startActivity(mainIntent);
                }

            }

            @Override
            public void onFailure(Call<loginmodal> call, Throwable t) {

            }
        });
    }


    /**
     * The cache directory's parent is the app's own data directory. Everything in it is deleted
     * except "lib", which holds the native libraries.
     */
    public void clearApplicationData() {
        File cache = getCacheDir();
        File appDir = new File(cache.getParent());
        if(appDir.exists()){
            String[] children = appDir.list();
            for(String s : children){
                if(!s.equals("lib")){
                    deleteDir(new File(appDir, s));
                    Log.i("EEEEEERRRRRROOOOOOORRRR", "**************** File /data/data/APP_PACKAGE/" + s +" DELETED *******************");
                }
            }
        }
    }




    /**
     * The wait, in milliseconds, before onResume decides whether to restart or stop the timers.
     */
    int any_delay_in_ms=6000;

    /**
     * "Today" is the only range for which onResume restarts live tracking.
     */
    String daterange="Today";
    int Historystatus=0;



    private void callapiforlivetracking(String mlat,String mlng,String mVehicle,String mSelectedEmailId
            ,String mMessage,String mEffectDate,String mTimeslot1,String mTimeslot2,String mRadio){

        // The coordinates are sent to the server as one value joined by "~", so lat "12.5" and lng
        // "77.6" become "12.5~77.6".
        String join =  mlat + "~" + mlng;

                // Both coordinates must be present and non-empty before sharing; otherwise only a
                // toast is shown.
                if(mlat!=null && !mlat.isEmpty() && mlng!=null && !mlng.isEmpty()) {

                    Ssmuser.createService(forinterface.class).shareurlerror(
                            muserid,
                            musernamet,
                            mVehicle,
                            mSelectedEmailId,
                            join
                            , mgroupid
                            , mRadio,
                            "Shareurldatasave", mTimeslot1,mTimeslot2).enqueue(new Callback<shareurl>() {
                        @Override
                        public void onResponse(Call<shareurl> call, Response<shareurl> response) {
                            // The progress dialog is dismissed as soon as any response arrives,
                            // before its status is checked.
                            progress.dismiss();

                            // Only a successful status opens the share chooser, with the returned
                            // link placed first in the message text.
                            if(response.body().getStatus()){

                                String shareurl=response.body().getUrl();

                                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                shareIntent.setType("text/plain");
                                String shareBody = musernamet + " has shared the realtime tracking details with you.Please click the following link to track the vehicle"+mVehicle;
                                String shareSub = shareBody;
                                shareIntent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                                shareIntent.putExtra(Intent.EXTRA_TEXT, shareurl+"\n"+shareBody);
                                startActivity(Intent.createChooser(shareIntent, "Share via"));
                            }
                        }

                        @Override
                        public void onFailure(Call<shareurl> call, Throwable t) {
                        }
                    });
            }
            else {
                    Toast.makeText(getApplicationContext(),"Please fill Date and Time",Toast.LENGTH_SHORT).show();
            }
    }

    /**
     * Looks up one vehicle and sets the lock icons from its AC state, where "On" shows the locked
     * icon.
     */
    private void getSingleCardData(String vn) {
        Call<elockserach> responseCall=ForRestBase.createService(forinterface.class).
                getsearchdata(mgroupid,vn,muserid);
        responseCall.enqueue(new Callback<elockserach>() {
            @Override
            public void onResponse(Call<elockserach> call, Response<elockserach> response) {



                if(response.body().getMessage().equals("Ok"))
                {
                    Log.v("resume","resumecalled"+response.body().getMessage());
                    List<elocksearchdata> list1 = response.body().getList();
                    if (list1 != null && list1.size() > 0) {
                        for (int i = 0; i < list1.size(); i++) {

                            // the lock icons are shown only for access label "6"

                            if (maccesslabel.equals("6")) {
                                if (list1.get(i).getGpsDtl().getAcState() != null) {
                                    // When mhpadlock is "1", the immobiliser icon is shown next to
                                    // the lock; otherwise its visibility is left unchanged.
                                    if (mhpadlock.equals("1")) {
                                        if (list1.get(i).getGpsDtl().getAcState().equals("On")) {
                                            melock.setImageResource(R.drawable.lockmap);
                                            melock.setVisibility(View.VISIBLE);
                                            mimmbolizer.setVisibility(View.VISIBLE);
                                        }
                                        else {
                                            melock.setVisibility(View.VISIBLE);
                                            mimmbolizer.setVisibility(View.VISIBLE);
                                            melock.setImageResource(R.drawable.unlockmap);
                                        }
                                    } else {
                                        if (list1.get(i).getGpsDtl().getAcState().equals("On")) {
                                            melock.setImageResource(R.drawable.lockmap);
                                            melock.setVisibility(View.VISIBLE);
                                        } else {
                                            melock.setVisibility(View.VISIBLE);
                                            melock.setImageResource(R.drawable.unlockmap);
                                        }
                                    }

                                }



                            }

                            else {
                                melock.setVisibility(View.GONE);
                            }

                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<elockserach> call, Throwable t) {

            }
        });
    }


}
