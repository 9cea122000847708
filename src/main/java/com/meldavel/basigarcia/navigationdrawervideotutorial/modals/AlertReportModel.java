/*
 * Gson fills message and list from the JSON keys named in @SerializedName and leaves either one
 * null when its key is missing from the response.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the category-wise alert call.
 */
public class AlertReportModel {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("list")
    @Expose
    private List<AlertListElement> list;

    public String getMessage() {
        return message;
    }

    public List<AlertListElement> getList() {
        return list;
    }
}
