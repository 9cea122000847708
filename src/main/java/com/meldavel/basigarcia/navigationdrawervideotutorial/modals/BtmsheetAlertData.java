package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the vehicle alert call; list is public because callers read it directly.
 */
public class BtmsheetAlertData {

    /**
     * Gson fills these from the keys "message" and "list". If a key is absent, the field stays
     * null.
     */
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("list")
    @Expose
    public List<ListElement> list;

    public String getMessage() {
        return message;
    }

    public List<ListElement> getList() {
        return list;
    }
}
