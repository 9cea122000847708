package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the share call: status and the shared URL.
 */
public class shareurl {

    /**
     * A missing status defaults to false, so it cannot be told apart from a real false.
     */
    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("url")
    @Expose
    private String url;

    public boolean getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }
}
