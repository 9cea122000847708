/*
 * Pairs a vehicle id with its registration string; the only constructor needs both, and the
 * setters can replace either later.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

public class Liveresult {
    String vehid;
    String veh_reg;

    public Liveresult(String vehid, String veh_reg) {
        this.vehid = vehid;
        this.veh_reg = veh_reg;
    }

    public String getVehid() {
        return vehid;
    }

    public void setVehid(String vehid) {
        this.vehid = vehid;
    }

    public String getVeh_reg() {
        return veh_reg;
    }

    public void setVeh_reg(String veh_reg) {
        this.veh_reg = veh_reg;
    }


}
