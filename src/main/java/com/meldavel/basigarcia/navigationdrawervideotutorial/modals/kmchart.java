/*
 * Pairs a double km with a dateof String, and graphchart holds these in its list. The date text is
 * neither parsed nor checked here.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

public class kmchart {

    double km;
   String dateof;

    public kmchart(double km, String dateof) {
        this.km = km;
        this.dateof = dateof;
    }

    public double getKm() {
        return km;
    }

    public void setKm(double km) {
        this.km = km;
    }

    public String getDateof() {
        return dateof;
    }

    public void setDateof(String dateof) {
        this.dateof = dateof;
    }
}
