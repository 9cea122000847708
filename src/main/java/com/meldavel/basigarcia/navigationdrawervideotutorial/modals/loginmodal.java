package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the login call: message and the logged-in user's rows.
 */
public class loginmodal {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * This is a list even for one user, and it is null when data is absent, so check before
     * indexing.
     */
    @SerializedName("data")
    @Expose
    private List<logindata> data;

    public String getMessage() {
        return message;
    }

    public List<logindata> getData() {
        return data;
    }
}
