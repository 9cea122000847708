package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One element of the SMS command reply array; status 200 means sent.
 */
public class rest_imbelock {

    /**
     * This status is an int, unlike the boolean of rest_imb. An absent status reads as 0, never
     * 200.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
