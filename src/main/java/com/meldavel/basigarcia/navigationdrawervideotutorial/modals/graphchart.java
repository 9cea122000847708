/*
 * Wraps a chart response made of a message, a list of kmchart entries and a list of lasthourgraph
 * entries. Each field is tied by @SerializedName to a fixed Gson key and marked with @Expose.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class graphchart {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The constructor overwrites this empty-list default, so a null argument leaves it null.
     */
    @SerializedName("list")
    @Expose
    private List<kmchart> list = new ArrayList<>();


    /**
     * No default value, so this stays null unless the constructor or setter supplies a list.
     */
    @SerializedName("lastresulthour")
    @Expose
    private List<lasthourgraph> lastresulthour;

    public graphchart(List<kmchart> list, String message, List<lasthourgraph> lastresulthour) {
        this.list = list;
        this.message = message;
        this.lastresulthour = lastresulthour;
    }

    public List<kmchart> getList() {
        return list;
    }

    public void setList(List<kmchart> list) {
        this.list = list;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<lasthourgraph> getLastresulthour() {
        return lastresulthour;
    }

    public void setLastresulthour(List<lasthourgraph> lastresulthour) {
        this.lastresulthour = lastresulthour;
    }
}
