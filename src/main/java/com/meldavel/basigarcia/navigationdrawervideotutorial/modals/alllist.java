/*
 * Holds one page of vehicle records as read through Gson: a list of RunResultnew entries plus
 * message, page, totalcount and todapages. Each @SerializedName fixes the JSON key, so the field
 * can be renamed without changing the key. @Expose keeps the field in when Gson is set to skip
 * unmarked fields.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class alllist {
    @SerializedName("list")
    @Expose
    private List<RunResultnew> list = new ArrayList<RunResultnew>();
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * page is a String, while totalcount and todapages are boxed Integers that stay null when
     * their keys are absent.
     */
    @SerializedName("page")
    @Expose
    private String page;
    @SerializedName("totalcount")
    @Expose
    private Integer totalcount;
    @SerializedName("todapages")
    @Expose
    private Integer todapages;

    /**
     * The argument replaces the initial empty list and may be null.
     */
    public alllist(List<RunResultnew> list, String message, String page, Integer totalcount, Integer todapages) {
        this.list = list;
        this.message = message;
        this.page = page;
        this.totalcount = totalcount;
        this.todapages = todapages;
    }

    public List<RunResultnew> getList() {
        return list;
    }

    public void setList(List<RunResultnew> list) {
        this.list = list;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public Integer getTotalcount() {
        return totalcount;
    }

    public void setTotalcount(Integer totalcount) {
        this.totalcount = totalcount;
    }

    public Integer getTodapages() {
        return todapages;
    }

    public void setTodapages(Integer todapages) {
        this.todapages = todapages;
    }

}
