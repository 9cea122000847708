package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the vehicle search call: message and the found vehicles.
 */
public class elockserach {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The key is list, not data as in the login reply. It reads as null when missing.
     */
    @SerializedName("list")
    @Expose
    private List<elocksearchdata> list;

    public String getMessage() {
        return message;
    }

    public List<elocksearchdata> getList() {
        return list;
    }
}
