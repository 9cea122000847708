package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the save calls (POI, mapped vehicle, route, driver): message and data.
 */
public class addDriver {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * data is a plain string here, unlike the list-typed data of the login and OTP replies.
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
