/*
 * Holds a list of mapresult entries and a message under the JSON keys list and message, mapped
 * through Gson annotations; otherwise it only stores values.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class allmap {

    @SerializedName("list")
    @Expose
    private List<mapresult> list = new ArrayList<mapresult>();
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * The argument replaces the initial empty list and may be null.
     */
    public allmap(List<mapresult> list, String message) {
        this.list = list;
        this.message = message;
    }

    public List<mapresult> getList() {
        return list;
    }

    public void setList(List<mapresult> list) {
        this.list = list;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }



}
