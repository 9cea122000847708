package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

/**
 * Request body for the OTP call; the JSON key is the field name phone.
 */
public class otprequest {

    /**
     * The field name is the JSON key, so renaming it changes the request body.
     */
    String phone;

    public otprequest(String phone) {
        this.phone = phone;
    }
}
