package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the consolidated km call: one KmReportModel per vehicle and day.
 */
public class KMReport {

    /**
     * Gson fills these from the keys "message" and "list". If a key is absent, the field stays
     * null.
     */
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("list")
    @Expose
    private List<KmReportModel> list;

    public String getMessage() {
        return message;
    }

    public List<KmReportModel> getList() {
        return list;
    }
}
