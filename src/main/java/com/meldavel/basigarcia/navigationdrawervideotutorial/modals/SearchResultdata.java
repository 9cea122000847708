/*
 * Pairs a long id with a vehicle registration string; the only constructor sets both, and setters
 * can replace them.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

public class SearchResultdata {
    long id;
    String veh_reg;

    public SearchResultdata(long id, String veh_reg) {
        this.id = id;
        this.veh_reg = veh_reg;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getVeh_reg() {
        return veh_reg;
    }

    public void setVeh_reg(String veh_reg) {
        this.veh_reg = veh_reg;
    }
}
