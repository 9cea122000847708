/*
 * Wraps a list of SearchResultdata items and a message, with @SerializedName binding them to the
 * JSON keys list and message; forinterface.searchvehicle parses its response into this type.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class searchList {

    @Expose
    @SerializedName("list")
    private List<SearchResultdata> list;
    @Expose
    @SerializedName("message")
    private String message;

    public searchList(List<SearchResultdata> list, String message) {
        this.list = new ArrayList<>();
        // The field ends up holding the caller's own list reference, so a null argument stays null
        // and later changes to the caller's list show through getList.
        this.list = list;
        this.message = message;
    }

    public List<SearchResultdata> getList() {
        return list;
    }

    public void setList(List<SearchResultdata> list) {
        this.list = list;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
