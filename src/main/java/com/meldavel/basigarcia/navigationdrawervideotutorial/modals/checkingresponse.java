package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One element of the immobilize state reply array; status 1 means imbstatus holds the state.
 */
public class checkingresponse {

    /**
     * An absent status reads as 0, which looks the same as any other reply that is not 1.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("imbstatus")
    @Expose
    private String imbstatus;

    public int getStatus() {
        return status;
    }

    public String getImbstatus() {
        return imbstatus;
    }
}
