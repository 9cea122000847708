package com.meldavel.basigarcia.navigationdrawervideotutorial.request;

/**
 * Request body for the login call; the JSON keys are the field names username and password.
 */
public class logingrequest {

    String username;
    String password;

    public logingrequest(String username, String password) {
        this.username = username;
        this.password = password;
    }
}
