/*
 * Runs a phone-number login with a one-time code. The number typed on the first panel is sent to
 * the server through a Retrofit call. When the reply carries the expected success message, the
 * returned code and the user's profile values are stored, and the screen swaps to four digit
 * boxes. The sign-up button then checks the typed digits against that stored code and, on a match,
 * marks the session as logged in and opens DashboardScreen. The fields otp and muserid carry state
 * from the network callback to the click handler, so a code can only match after a successful
 * reply.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.login;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.dashboard.DashboardScreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.login.Loginscreen;
import com.meldavel.basigarcia.navigationdrawervideotutorial.R;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.Otpmodal;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.logindata;
import com.meldavel.basigarcia.navigationdrawervideotutorial.modals.otprequest;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.ForRestBase;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.SessionManager;
import com.meldavel.basigarcia.navigationdrawervideotutorial.network.forinterface;
import com.irozon.sneaker.Sneaker;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OTPActivity extends AppCompatActivity {
    EditText et_phone;
    /**
     * Set only from the server reply in callapi and null until then; equals(null) returns false,
     * so any four digits are rejected before a successful reply.
     */
    String otp;
    String phone;
    private SessionManager mSessionManager;
    Button btn_signup, btn_next;
    /**
     * Filled from each entry of the reply's data list in turn, so after the loop they hold the
     * values of the last entry; muserid is later passed to SessionManager.
     */
    String musername, muserid, mpass, mparentuser, mgrouid, mcompany, maddress, mbilladdress, mphone, mistemp, misac, mvehicletype, mextrakm, mpadlock, evehicle, macceslabel,
            mmembersince, misimb, market;
    ImageView mic_back, mic_back2;
    LinearLayout otplayout, phonenum;
    /**
     * Progress dialog shown when btn_next is tapped; every exit path of callapi and its callbacks
     * dismisses it.
     */
    Dialog dialog;
    /**
     * Error view shown for an empty or overlong number, an empty response body and a network
     * failure; tapping it hides it again.
     */
    View loginError;
    EditText et_digit1, et_digit2, et_digit3, et_digit4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otpactivity);
        // Must run before setupOtpInputs and listner, because both use the views bound here and
        // the click handler uses mSessionManager.
        injectview();
        setupOtpInputs();
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_progress);
        // Cancelable, so the user can dismiss the spinner while the request is still in flight;
        // the callback still runs and dismisses it again.
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        listner();
    }


    private void listner() {
        btn_next.setOnClickListener((v) -> {
            dialog.show();
            // The trimmed number is kept in the phone field because callapi reads it from there
            // rather than taking a parameter.
            phone = et_phone.getText().toString().trim();
            callapi();
        });

        loginError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // INVISIBLE hides the view but keeps its space in the layout, so the form does not
                // shift.
                loginError.setVisibility(View.INVISIBLE);
            }
        });
        mic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both back icons open Loginscreen in the same way; this activity is not finished
                // here.
                Intent intent = new Intent(OTPActivity.this, Loginscreen.class);
                startActivity(intent);
            }
        });

        mic_back2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(OTPActivity.this, Loginscreen.class);
                startActivity(intent);
            }
        });

        btn_signup.setOnClickListener((v) -> {
            // Re-applies the code-entry panel state, which callapi already set after a successful
            // reply.
            btn_next.setVisibility(View.GONE);
            btn_signup.setVisibility(View.VISIBLE);
            otplayout.setVisibility(View.VISIBLE);
            phonenum.setVisibility(View.GONE);

            // Joins the four trimmed boxes in order; with "1", "2", empty and "4" the result is
            // "124", length 3, which hits the prompt below.
            String enteredOTP = et_digit1.getText().toString().trim() +
                    et_digit2.getText().toString().trim() +
                    et_digit3.getText().toString().trim() +
                    et_digit4.getText().toString().trim();

            String correctOTP = otp;

            // The length check runs first, so an incomplete entry never reaches the comparison and
            // gives a prompt rather than an invalid-code message.
            if (enteredOTP.length() != 4) {
                Toast.makeText(OTPActivity.this, "Please enter all 4 digits", Toast.LENGTH_SHORT).show();
            } else if (enteredOTP.equals(correctOTP)) {
                Toast.makeText(OTPActivity.this, "OTP Verified!", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(OTPActivity.this, DashboardScreen.class);
                // The session is marked logged in with the user id from the last reply before the
                // dashboard starts.
                mSessionManager.setLogin(true, muserid);
                startActivity(intent);
            } else {
                Toast.makeText(OTPActivity.this, "Invalid OTP. Please try again.", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void setupOtpInputs() {
        // Chains focus 1 to 2 to 3 to 4; the last box gets null, so typing there does not move
        // focus.
        et_digit1.addTextChangedListener(new GenericTextWatcher(et_digit1, et_digit2));
        et_digit2.addTextChangedListener(new GenericTextWatcher(et_digit2, et_digit3));
        et_digit3.addTextChangedListener(new GenericTextWatcher(et_digit3, et_digit4));
        et_digit4.addTextChangedListener(new GenericTextWatcher(et_digit4, null));
    }

    private void callapi() {
        // An empty number never reaches the network; the dialog is dismissed and the error view
        // shown.
        if (phone.isEmpty() || phone.equals("") || phone==null) {
            dialog.dismiss();
            loginError.setVisibility(View.VISIBLE);
            return;
        }
        // Numbers of 13 characters or more are rejected without a request; "1234567890" has 10
        // characters and is sent.
        if (phone.length() >= 13) {
            dialog.dismiss();
            loginError.setVisibility(View.VISIBLE);
        } else {
            // enqueue runs the request off the main thread, and Retrofit on Android delivers
            // onResponse and onFailure on the main thread, so the views can be changed there
            // directly.
            forinterface ss = ForRestBase.createService(forinterface.class);
            ss.sendsms(new otprequest(phone)).enqueue(new Callback<Otpmodal>() {
                @Override
                public void onResponse(Call<Otpmodal> call, Response<Otpmodal> response) {
                    // Retrofit leaves body() null for a non-success HTTP status or an empty body,
                    // and that case is shown with the same error view as a network failure.
                    if (response.body() == null) {
                        dialog.dismiss();
                        loginError.setVisibility(View.VISIBLE);
                        return;
                    }
                    // The branch depends on an exact, case-sensitive match of the server's message
                    // text.
                    if (response.body().getMessage().equals("User Loggedin successfully!")) {
                        dialog.dismiss();
                        // The code is stored before the data list is checked, but the panel swap
                        // happens inside the loop, so an empty or missing list leaves the number
                        // panel showing.
                        otp = response.body().getOtp();
                        List<logindata> logindata = response.body().getData();
                        if (logindata != null && logindata.size() > 0)
                            for (int i = 0; i < logindata.size(); i++) {
                                musername = logindata.get(i).getSys_username();
                                muserid = logindata.get(i).getUserid();
                                mpass = logindata.get(i).getSys_password();
                                mparentuser = logindata.get(i).getSys_parent_user();
                                mgrouid = logindata.get(i).getGroupid();
                                mcompany = logindata.get(i).getCompany();
                                maddress = logindata.get(i).getAddress();
                                mbilladdress = logindata.get(i).getBilling_address();
                                mphone = logindata.get(i).getMobile_number();
                                mextrakm = logindata.get(i).getExtra();
                                // String.valueOf turns these values into text so each can be
                                // written with putString.
                                evehicle = String.valueOf(logindata.get(i).getIsEvehicle());
                                mvehicletype = logindata.get(i).getVehicleType();
                                misac = String.valueOf(logindata.get(i).getIsAC());
                                mistemp = String.valueOf(logindata.get(i).getIsTemp());
                                misimb = String.valueOf(logindata.get(i).getIsImb());
                                market = String.valueOf(logindata.get(i).getIsMarcketvehicle());
                                mpadlock = String.valueOf(logindata.get(i).getIsPadlock());
                                macceslabel = String.valueOf(logindata.get(i).getAccess_label());
                                mmembersince = logindata.get(i).getMemberSince();
                                // Each save writes a separate SharedPreferences file with commit,
                                // which blocks until it is written to disk, and this runs on the
                                // main thread once per list entry.
                                saveumarket(market);
                                saveaccess(macceslabel);
                                saveummembersince(mmembersince);
                                saveumisimb(misimb);
                                saveuserid(muserid);
                                savemusername(musername);
                                savempass(mpass);
                                savemgrouid(mgrouid);
                                savemcompany(mcompany);
                                savemaddress(maddress);
                                savembilladdress(mbilladdress);
                                savemphone(mphone);
                                savemmevehicle(evehicle);
                                savemmmpadlock(mpadlock);
                                savemmparentuser(mparentuser);
                                savemmextrakm(mextrakm);
                                savemmvehicletype(mvehicletype);
                                savemmisac(misac);
                                savemmmistemp(mistemp);
                                // Hides the number panel and Next button and shows the digit boxes
                                // and the sign-up button that runs the check.
                                btn_next.setVisibility(View.GONE);
                                btn_signup.setVisibility(View.VISIBLE);
                                otplayout.setVisibility(View.VISIBLE);
                                phonenum.setVisibility(View.GONE);

                            }
                    } else if (response.body().getMessage().equals("NO user found")) {
                        dialog.dismiss();
                        // Shown for the server's not-registered message, with the server's own
                        // text as the body; autoHide removes it after 60000 ms.
                        Sneaker.with(OTPActivity.this)
                                .setTitle("Mobile num is not registred with us", R.color.white)
                                .setMessage(response.body().getMessage(), R.color.white)
                                .setDuration(60000)
                                .autoHide(true)
                                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                                .sneak(R.color.red);

                    } else {
                        // Any other message is shown as a generic error with the server's text.
                        dialog.dismiss();
                        Sneaker.with(OTPActivity.this)
                                .setTitle("Error", R.color.white)
                                .setMessage(response.body().getMessage(), R.color.white)
                                .setDuration(60000)
                                .autoHide(true)
                                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                                .sneak(R.color.red);
                    }
                }

                @Override
                public void onFailure(Call<Otpmodal> call, Throwable t) {
                    // Called for transport errors and for responses that could not be converted to
                    // Otpmodal.
                    dialog.dismiss();
                    loginError.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    /**
     * Each save helper uses the same pattern: a private prefs file (mode 0) whose file name equals
     * its key, so readers must open the file by that name, not just look up the key; commit's
     * boolean result is ignored.
     */
    private void savemaddress(String ward) {
        SharedPreferences prefs;
        Context context = getApplicationContext();
        prefs = context.getSharedPreferences("maddress", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("maddress", ward);
        editor.commit();

    }

    private void savemphone(String ward) {
        SharedPreferences prefs;
        Context context = getApplicationContext();
        // The mobile number from the reply is stored in file and key "phone", not under the field
        // name.
        prefs = context.getSharedPreferences("phone", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("phone", ward);
        editor.commit();

    }

    private void savembilladdress(String ward) {
        SharedPreferences prefs;
        Context context = getApplicationContext();
        prefs = context.getSharedPreferences("billaddress", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("billaddress", ward);
        editor.commit();

    }

    private void savemcompany(String ward) {
        SharedPreferences prefs;
        Context context = getApplicationContext();
        prefs = context.getSharedPreferences("company", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("company", ward);
        editor.commit();

    }

    private void savemgrouid(String ward) {
        SharedPreferences prefs;
        Context context = getApplicationContext();
        // Stored as "grouid" exactly as spelled, holding the group id.
        prefs = context.getSharedPreferences("grouid", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("grouid", ward);
        editor.commit();

    }

    private void savempass(String ward) {
        SharedPreferences prefs;
        Context context = getApplicationContext();
        // Writes the mpass value from the reply as plain text under "pass".
        prefs = context.getSharedPreferences("pass", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("pass", ward);
        editor.commit();

    }

    private void savemusername(String ward) {
        SharedPreferences prefs;
        Context context = getApplicationContext();
        prefs = context.getSharedPreferences("username", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("username", ward);
        editor.commit();

    }

    private void saveuserid(String ward) {
        SharedPreferences prefs;
        Context context = getApplicationContext();
        prefs = context.getSharedPreferences("userid", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("userid", ward);
        editor.commit();

    }

    private void savemmmistemp(String ward) {
        SharedPreferences prefs;
        Context context = getApplicationContext();
        // Holds the mistemp flag text.
        prefs = context.getSharedPreferences("mtemp", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mtemp", ward);
        editor.commit();
    }

    private void savemmisac(String ward) {
        SharedPreferences prefs;
        Context context = getApplicationContext();
        // Holds the misac flag text.
        prefs = context.getSharedPreferences("mac", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mac", ward);
        editor.commit();
    }

    private void savemmvehicletype(String ward) {
        SharedPreferences prefs;
        Context context = getApplicationContext();
        // Holds mvehicletype.
        prefs = context.getSharedPreferences("vehtype", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("vehtype", ward);
        editor.commit();
    }

    private void savemmparentuser(String ward) {
        SharedPreferences prefs;
        Context context = getApplicationContext();
        prefs = context.getSharedPreferences("mparentuser", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mparentuser", ward);
        editor.commit();
    }

    private void savemmextrakm(String ward) {
        SharedPreferences prefs;
        Context context = getApplicationContext();
        // Holds mextrakm under the short name "mkm".
        prefs = context.getSharedPreferences("mkm", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mkm", ward);
        editor.commit();
    }

    private void saveaccess(String ward) {
        SharedPreferences prefs;
        Context context = getApplicationContext();
        // Holds the access label text, stored as "acceslabel".
        prefs = context.getSharedPreferences("acceslabel", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("acceslabel", ward);
        editor.commit();
    }

    private void savemmmpadlock(String ward) {
        SharedPreferences prefs;
        Context context = getApplicationContext();
        // Holds the padlock flag text under "padlockt", with the trailing t as written.
        prefs = context.getSharedPreferences("padlockt", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("padlockt", ward);
        editor.commit();
    }

    private void savemmevehicle(String ward) {
        SharedPreferences prefs;
        Context context = getApplicationContext();
        prefs = context.getSharedPreferences("evehicle", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("evehicle", ward);
        editor.commit();
    }

    private void saveummembersince(String ward) {
        SharedPreferences prefs;
        Context context = getApplicationContext();
        prefs = context.getSharedPreferences("mmembersince", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("mmembersince", ward);
        editor.commit();
    }

    private void saveumisimb(String ward) {
        SharedPreferences prefs;
        Context context = getApplicationContext();
        // Holds misimb under "Imb", which starts with a capital letter; key lookups are
        // case-sensitive.
        prefs = context.getSharedPreferences("Imb", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Imb", ward);
        editor.commit();
    }

    private void saveumarket(String ward) {
        SharedPreferences prefs;
        Context context = getApplicationContext();
        // Holds the market vehicle flag text.
        prefs = context.getSharedPreferences("market", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("market", ward);
        editor.commit();
    }

    private void injectview() {
        // Built with the application context; used when the code matches, to record the login and
        // user id.
        mSessionManager = new SessionManager(getApplicationContext());
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_digit1 = (EditText) findViewById(R.id.et_digit1);
        et_digit2 = (EditText) findViewById(R.id.et_digit2);
        et_digit3 = (EditText) findViewById(R.id.et_digit3);
        et_digit4 = (EditText) findViewById(R.id.et_digit4);
        btn_signup = (Button) findViewById(R.id.btn_signup);
        // btn_next is bound to R.id.btn_otp, so the field name and the layout id differ.
        btn_next = (Button) findViewById(R.id.btn_otp);
        mic_back = (ImageView) findViewById(R.id.ic_back);
        // mic_back2 is bound to the layout id btn_back.
        mic_back2 = (ImageView) findViewById(R.id.btn_back);
        otplayout = (LinearLayout) findViewById(R.id.otplayout);
        phonenum = (LinearLayout) findViewById(R.id.phonenum);
        // The layout id is spelled loginErrorr.
        loginError = findViewById(R.id.loginErrorr);
    }

    @Override
    public void onBackPressed() {
        // The default back handling finishes this activity, and Loginscreen is then started as a
        // new activity.
        super.onBackPressed();
        startActivity(new Intent(OTPActivity.this, Loginscreen.class));
    }

    // Moves the focus on to the next digit box once a digit has been typed into this one.
    public class GenericTextWatcher implements TextWatcher {
        /**
         * Null for the last digit box, so focus stays there.
         */
        private final View next;

        public GenericTextWatcher(View current, View next) {
            this.next = next;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Focus moves only when the box holds exactly one character; clearing a box does not
            // move focus back, and text of length two does not advance it.
            if (editable.length() == 1 && next != null) {
                next.requestFocus();
            }
        }
    }
}
