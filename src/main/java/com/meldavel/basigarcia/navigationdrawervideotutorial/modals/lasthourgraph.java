/*
 * Stores an Hour String and a dateof String for one entry of graphchart's lastresulthour list.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

public class lasthourgraph {


    String Hour;
    String dateof;

    /**
     * The parameter hour differs in case from the field Hour, which lets the assignment skip the
     * this prefix.
     */
    public lasthourgraph(String hour, String dateof) {
        Hour = hour;
        this.dateof = dateof;
    }

    public String getHour() {
        return Hour;
    }

    public void setHour(String hour) {
        Hour = hour;
    }

    public String getDateof() {
        return dateof;
    }

    public void setDateof(String dateof) {
        this.dateof = dateof;
    }
}
