/*
 * Signs a user in: the button reads the two text fields, rejects blank input locally with a
 * dialog, and otherwise sends the credentials to the server through an asynchronous Retrofit call.
 * On the server's success message, each field of the returned user records is copied into a string
 * field and then into its own SharedPreferences file, the session is marked logged in with the
 * user id, and the dashboard opens. A spinner that the user cannot cancel covers the request and
 * is dismissed on every outcome. Meanwhile a looping video plays over the form until its close
 * icon is tapped.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.login;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.dashboard.DashboardScreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.logindata;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.loginmodal;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBase;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.SessionManager;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.forinterface;
import com.meldavel.basigarcia.navigationdrawervideotutorial.request.logingrequest;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Loginscreen extends AppCompatActivity {
    /**
     * Bound in injectview; the username field is looked up under R.id.startdate.
     */
    EditText UsernameEt, passwordEt;
    Button LoginBtn;
    /**
     * nuser and npass hold the typed credentials, message holds the server's failure text, and the
     * rest hold the fields of the last user record processed, which the save methods persist.
     */
    String nuser, npass, musername, message, muserid, mpass, mgrouid,
            mcompany, maddress, mbilladdress, mphone,mextrakm,mvehicletype,misac,mistemp,mEVvehcile,mparentuser,mpadlock,macceslabel,misimb,market;
    /**
     * Shown on each click; because it cannot be cancelled, only userlogin and its callbacks close
     * it.
     */
    ProgressDialog progress;
    private SessionManager mSessionManager;
    VideoView videoView;
    ImageView cancelVideo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Runs before any view is bound, so the system permission dialog can appear as the screen
        // first opens.
        getPermissionToReadUserContacts();

        // injectview must run before listners, which dereferences the button, video view and close
        // icon that it looks up.
        injectview();
        listners();

        // The dialog is built after the click listener is set. No click can be delivered before
        // onCreate returns, so the listener always finds it ready.
        progress=new ProgressDialog(this);
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setTitle("Loading");
        progress.setMessage("Please wait..."); // Setting Message
        progress.setIndeterminate(true);
        // Back presses and outside touches leave it open until code dismisses it.
        progress.setCancelable(false);

        // Session Manager
        mSessionManager = new SessionManager(getApplicationContext());
        mSessionManager.isLoggedIn();
    }

    private void listners() {
        LoginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shown before validation, so the blank-input branch in userlogin has to dismiss
                // it too.
                progress.show();
                nuser=UsernameEt.getText().toString();
                npass=passwordEt.getText().toString();
                // userlogin reads the nuser and npass fields just set, not parameters.
                userlogin();

            }
        });
       videoView.setVideoPath("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/AM_NS_India___Banaunga_Main%2C_Banega_Bharat._%23BMBB(1080p).mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN");
        // VideoView begins playback once the stream is prepared; start here only requests it.
        videoView.start();
        // Loop the video
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Restarting on each completion makes the video loop indefinitely, with a toast on
                // every loop.
                videoView.start();
                Toast.makeText(Loginscreen.this, "Video Restarted",Toast.LENGTH_LONG).show();
            }
        });
        // Closing pauses the video and hides it together with the icon; nothing here shows them
        // again.
        cancelVideo.setOnClickListener(view -> {
            videoView.pause();
            videoView.setVisibility(View.GONE);
            cancelVideo.setVisibility(View.GONE);
        });
    }


    private void userlogin() {
        // These two calls only put error text on an empty field; the check below decides whether
        // the request is sent.
        isValidCname(nuser);
        isValidNperson(npass);

        // If either field is empty, a dialog is shown and no network call is made.
        if(nuser.isEmpty() || nuser.equals("") || nuser==null || npass.isEmpty() || npass.equals("") || npass ==null){
            progress.dismiss();
            openDialog("Fill username or password properly");
        }else{
            // A new service object is created on each login attempt.
            forinterface apiService =
                    ForRestBase.createService(forinterface.class);
            logingrequest createdriverobj = new logingrequest(nuser,npass);
            Call<loginmodal> logedin = apiService.login(createdriverobj);

            // enqueue returns at once; the outcome arrives later in onResponse or onFailure.
            logedin.enqueue(new Callback<loginmodal>() {
                @Override
                public void onResponse(Call<loginmodal> call, Response<loginmodal> response) {
                    // Retrofit leaves the body null for non-2xx HTTP replies, so those only close
                    // the spinner, with no message to the user.
                    if(response.body() == null) {
                        progress.dismiss();
                        return;
                    }
                    // The match is exact and case-sensitive; any other server message goes to the
                    // alert branch below.
                    if(response.body().getMessage().equals("User Loggedin successfully!")) {
                        progress.dismiss();
                        List<logindata> results = fetchResults(response);
                            // A success reply with a null or empty data list ends here with the
                            // spinner closed, no navigation and no message.
                            if (results != null && results.size() > 0) {
                                // Each record overwrites the same fields and preference files.
                                // With two records whose user ids are "7" and "9", only "9"
                                // remains stored and goes to the session.
                                for (int i = 0; i < results.size(); i++) {
                                    musername = results.get(i).getSys_username();
                                    muserid = results.get(i).getUserid();
                                    mpass = results.get(i).getSys_password();
                                    mparentuser=results.get(i).getSys_parent_user();
                                    mgrouid = results.get(i).getGroupid();
                                    mcompany = results.get(i).getCompany();
                                    maddress = results.get(i).getAddress();
                                    mbilladdress = results.get(i).getBilling_address();
                                    mphone = results.get(i).getMobile_number();
                                    mextrakm=results.get(i).getExtra();
                                    mvehicletype=results.get(i).getVehicleType();
                                    // String.valueOf turns these results into text before storing;
                                    // a null object result would be stored as the text "null".
                                    misac=String.valueOf(results.get(i).getIsAC());
                                    mistemp=String.valueOf(results.get(i).getIsTemp());
                                    mEVvehcile=String.valueOf(results.get(i).getIsEvehicle());
                                    mpadlock=String.valueOf(results.get(i).getIsPadlock());
                                    macceslabel=String.valueOf(results.get(i).getAccess_label());
                                    misimb=String.valueOf(results.get(i).getIsImb());
                                    market=String.valueOf(results.get(i).getIsMarcketvehicle());
                                    Log.v("mpadlock", "Ok" + mpadlock);
                                    // Each save writes one value under a key that matches its
                                    // preference file's name and commits it before the next call.
                                    saveuserid(muserid);
                                    savemusername(musername);
                                    savempass(mpass);
                                    savemgrouid(mgrouid);
                                    savemcompany(mcompany);
                                    savemaddress(maddress);
                                    savembilladdress(mbilladdress);
                                    savemphone(mphone);
                                    savemmEVvehcile(mEVvehcile);
                                    savemmparentuser(mparentuser);
                                    savemmextrakm(mextrakm);
                                    savemmvehicletype(mvehicletype);
                                    savemmisac(misac);
                                    savemmmistemp(mistemp);
                                    savemmmispad(mpadlock);
                                    savemacceslabel(macceslabel);
                                    savemisimb(misimb);
                                    savemarket(market);
                                }
                                // Runs once after the loop, using the user id from the last
                                // record.
                                mSessionManager.setLogin(true, muserid);
                                // This screen is not finished, so Back from the dashboard returns
                                // to it.
                                startActivity(new Intent(Loginscreen.this, DashboardScreen.class));
                            }

                    }else{
                        progress.dismiss();
                        // The server's own message text is shown in the alert as received.
                        message=response.body().getMessage();
                        popalert(message);
                    }
                }

                @Override
                public void onFailure(Call<loginmodal> call, Throwable t) {
                    // Network or conversion failures close the spinner without telling the user.
                    progress.dismiss();
                }
            });
        }

    }

    /**
     * Every save method follows this pattern. The preference file and the key share one name, here
     * "acceslabel", and a reader must use both, as BaseActivity does for "userid". commit writes
     * synchronously on the calling thread.
     */
    private void savemacceslabel(String macceslabel) {
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        preferences = getApplicationContext().getSharedPreferences("acceslabel", MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString("acceslabel", macceslabel);
        editor.commit();
    }

    private void savemisimb(String misimb) {
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        preferences = getApplicationContext().getSharedPreferences("Imb", MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString("Imb", misimb);
        editor.commit();
    }

    private void savemarket(String market) {
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        preferences = getApplicationContext().getSharedPreferences("market", MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString("market", market);
        editor.commit();
    }

    private void savemmmispad(String mpadlock) {
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        preferences = getApplicationContext().getSharedPreferences("padlockt", MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString("padlockt", mpadlock);
        editor.commit();
    }

    private void savemmEVvehcile(String mEVvehcile) {
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        preferences = getApplicationContext().getSharedPreferences("evehicle", MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString("evehicle", mEVvehcile);
        editor.commit();
    }

    private void savemmmistemp(String mistemp) {
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        preferences = getApplicationContext().getSharedPreferences("mtemp", MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString("mtemp", mistemp);
        editor.commit();
    }

    private void savemmisac(String misac) {
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        preferences = getApplicationContext().getSharedPreferences("mac", MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString("mac", misac);
        editor.commit();
    }

    private void savemmvehicletype(String mvehicletype) {
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        preferences = getApplicationContext().getSharedPreferences("vehtype", MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString("vehtype", mvehicletype);
        editor.commit();
    }

    private void savemmextrakm(String mextrakm) {
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        preferences = getApplicationContext().getSharedPreferences("mkm", MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString("mkm", mextrakm);
        editor.commit();
    }

    private void savemmparentuser(String mparentuser) {
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        preferences = getApplicationContext().getSharedPreferences("mparentuser", MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString("mparentuser", mparentuser);
        editor.commit();
    }

    /**
     * The alert cannot be cancelled by Back or outside touches; only its Ok button closes it.
     */
    private void popalert(String label) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(Loginscreen.this);
        alertDialogBuilder.setMessage(label);
        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void savemaddress(String maddress) {
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        preferences = getApplicationContext().getSharedPreferences("maddress", MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString("maddress", maddress);
        editor.commit();
    }

    /**
     * Shows the dialog_demo layout and passes the text in as the window title rather than as
     * content.
     */
    public void openDialog(String string){
        Dialog dialog=new Dialog(this);
        dialog.setContentView(R.layout.dialog_demo);
        dialog.setTitle(string);
        dialog.show();
    }
    private void savemphone(String mphone) {
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        preferences = getApplicationContext().getSharedPreferences("phone", MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString("phone", mphone);
        editor.commit();
    }

    private void savembilladdress(String mbilladdress) {
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        preferences = getApplicationContext().getSharedPreferences("billaddress", MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString("billaddress", mbilladdress);
        editor.commit();
    }

    private void savemcompany(String mcompany) {
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        preferences = getApplicationContext().getSharedPreferences("company", MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString("company", mcompany);
        editor.commit();
    }

    private void savemgrouid(String mgrouid) {
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        preferences = getApplicationContext().getSharedPreferences("grouid", MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString("grouid", mgrouid);
        editor.commit();
    }

    private void savempass(String mpass) {
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        preferences = getApplicationContext().getSharedPreferences("pass", MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString("pass", mpass);
        editor.commit();
    }

    private void savemusername(String musername) {
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        preferences = getApplicationContext().getSharedPreferences("username", MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString("username", musername);
        editor.commit();
    }

    /**
     * BaseActivity reads this value back from the "userid" file and key into mUserId.
     */
    private void saveuserid(String muserid) {
        SharedPreferences preferences;
        SharedPreferences.Editor editor;
        preferences = getApplicationContext().getSharedPreferences("userid", MODE_PRIVATE);
        editor = preferences.edit();
        editor.putString("userid", muserid);
        editor.commit();
    }


    /**
     * Called only after userlogin has checked that the body is not null; the returned list may
     * itself be null.
     */
    private List<logindata> fetchResults(Response<loginmodal> response) {
        loginmodal results = response.body();
        return  results.getData();
    }

    /**
     * Returns nothing and does not stop the login; it only marks the password field.
     */
    private void isValidNperson(String npass) {
        if(npass.isEmpty()){
            passwordEt.setError("Text feild should not be empty");
        }
    }

    private void isValidCname(String nuser) {
        if(nuser.isEmpty()){
            UsernameEt.setError("Text feild should not be empty");
        }
    }

    /**
     * All five views must exist in activity_login, or the calls in listners fail on null.
     */
    private void injectview() {
        UsernameEt=(EditText)findViewById(R.id.startdate);
        passwordEt=(EditText)findViewById(R.id.passwrd);
        LoginBtn=(Button)findViewById(R.id.login);
        videoView=(VideoView)findViewById(R.id.videoView);
        cancelVideo=(ImageView)findViewById(R.id.cancelVideo);
    }


    /**
     * Despite the name, only fine location is checked, and the request covers location, storage,
     * audio, phone call and phone state permissions.
     */
    public void getPermissionToReadUserContacts() {
        // Always check for permission (even if permission has already been granted)
        // since the user can revoke permissions at any time through Settings
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                ContextCompat.checkSelfPermission(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)
                        != PackageManager.PERMISSION_GRANTED) {
            // The permission is NOT already granted.
            shouldShowRequestPermissionRationale(
                    Manifest.permission.ACCESS_FINE_LOCATION);
            // Fire off an async request to actually get the permission
            // This will show the standard permission request dialog UI
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.RECORD_AUDIO,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.CALL_PHONE,Manifest.permission.CALL_PHONE ,Manifest.permission.READ_PHONE_STATE},
                    READ_CONTACTS_PERMISSIONS_REQUEST);
        }
    }

    /**
     * Request code that identifies this permission request in the system's reply.
     */
    private static final int READ_CONTACTS_PERMISSIONS_REQUEST = 1;
}
