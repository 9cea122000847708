/*
 * setLogin writes both keys in one edit, so the flag and the user id are replaced together.
 * isLoggedIn returns false until something has been saved. No method here reads the stored id
 * back.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.network;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the login state and the logged-in user's id in the SharedPreferences file "session".
 */
public class SessionManager {

    private static final String PREF_NAME = "session";
    private static final String KEY_IS_LOGGED_IN = "isLoggedIn";
    private static final String KEY_USER_ID = "userid";

    SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setLogin(boolean isLoggedIn, String userId) {
        // apply() makes the new values visible to this preferences object at once and writes the
        // file in the background.
        pref.edit()
                .putBoolean(KEY_IS_LOGGED_IN, isLoggedIn)
                .putString(KEY_USER_ID, userId)
                .apply();
    }

    public boolean isLoggedIn() {
        return pref.getBoolean(KEY_IS_LOGGED_IN, false);
    }
}
