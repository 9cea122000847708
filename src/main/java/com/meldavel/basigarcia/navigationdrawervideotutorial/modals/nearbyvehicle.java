/*
 * Wraps a message and a list of nearbylist entries. Each field is bound by @SerializedName to a
 * fixed Gson key and marked @Expose.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class nearbyvehicle {

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("list")
    @Expose
    private List<nearbylist> list = new ArrayList<>();

    /**
     * Replaces the empty-list default with the argument, so passing null leaves getList()
     * returning null.
     */
    public nearbyvehicle(List<nearbylist> list, String message) {
        this.list = list;
        this.message = message;
    }

    public List<nearbylist> getList() {
        return list;
    }

    public void setList(List<nearbylist> list) {
        this.list = list;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
