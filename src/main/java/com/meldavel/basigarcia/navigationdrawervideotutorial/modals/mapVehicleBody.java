/*
 * Bundles five Strings, including both lorry_no and oldlorry_no, that only the constructor sets.
 * There are no getters or setters, so the values are reachable only from this package or by
 * reflection.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

public class mapVehicleBody {

    String group_id;
    String lorry_no;
    String oldlorry_no;
    String sys_service_id;
    String username;

    public mapVehicleBody(String group_id, String lorry_no, String oldlorry_no, String sys_service_id, String username) {
        this.group_id = group_id;
        this.lorry_no = lorry_no;
        this.oldlorry_no = oldlorry_no;
        this.sys_service_id = sys_service_id;
        this.username = username;
    }
}
