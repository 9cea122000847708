/*
 * Bundles a driver name and number with group, service and route strings. It has no getters or
 * setters, so the constructor is the only place this class fills its five fields.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

public class addDriverBody {

    String drivername;
    String drivernumber;
    String group_id;
    String sys_service_id;
    String routename;

    public addDriverBody(String drivername, String drivernumber, String group_id, String sys_service_id, String routename) {
        this.drivername = drivername;
        this.drivernumber = drivernumber;
        this.group_id = group_id;
        this.sys_service_id = sys_service_id;
        this.routename = routename;
    }
}
