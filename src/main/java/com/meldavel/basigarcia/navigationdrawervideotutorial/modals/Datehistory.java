/*
 * Models a route-history reply for a time range: a message, the from and to times, the total
 * distance as text, and the list of todayHistoryResult points. Gson maps each field from the JSON
 * key named in its SerializedName annotation. Expose marks the field for Gson's exposed-only mode.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Datehistory {
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("fromTime")
    @Expose
    private String fromTime;
    @SerializedName("toTime")
    @Expose
    private String toTime;
    @SerializedName("totalDistance")
    @Expose
    private String totalDistance;
    /**
     * The empty-list default is overwritten by the only constructor, which assigns whatever list
     * it is given, null included.
     */
    @SerializedName("patharry")
    @Expose
    private List<todayHistoryResult> patharry =new ArrayList<>();

    public Datehistory(String message, String fromTime, String toTime, String totalDistance, List<todayHistoryResult> patharry) {
        this.message = message;
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.totalDistance = totalDistance;
        this.patharry = patharry;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public List<todayHistoryResult> getPatharry() {
        return patharry;
    }

    /**
     * Replaces only the reference held here. The list previously held is left unchanged.
     */
    public void setPatharry(List<todayHistoryResult> patharry) {
        this.patharry = patharry;
    }
}
