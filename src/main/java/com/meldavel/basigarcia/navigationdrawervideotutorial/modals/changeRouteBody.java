/*
 * Bundles a route name with group and service ids, which only the constructor sets.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

public class changeRouteBody {

    String routename;
    String group_id;
    String sys_service_id;

    public changeRouteBody(String routename, String group_id, String sys_service_id) {
        this.routename = routename;
        this.group_id = group_id;
        this.sys_service_id = sys_service_id;
    }
}
