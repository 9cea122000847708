/*
 * Gson fills both fields from the reply's keys. A missing key leaves that field null, so check
 * getList() before iterating.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the vehicle count call: one countdata per mode.
 */
public class countdashboard {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("list")
    @Expose
    private List<countdata> list;

    public String getMessage() {
        return message;
    }

    /**
     * Can return null. Nothing here checks the order of the list or which modes it holds.
     */
    public List<countdata> getList() {
        return list;
    }
}
