package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the e-lock OTP call: message and the code text in data.
 */
public class elockmoal {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The code stays text, so leading zeros survive. Turning it into a number would drop them.
     */
    @SerializedName("data")
    @Expose
    private String data;

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
