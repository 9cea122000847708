/*
 * Carries one alert record as seven String values: its id, type, vehicle number, service id,
 * message, time and count. The single constructor takes all seven in a fixed order, and no
 * no-argument constructor is declared, so every instance starts from explicit values. The setters
 * can replace any of them afterwards.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

public class AlertData {
    /**
     * Package-private, so classes in this package can read or write these fields directly as well
     * as through the accessors.
     */
    String alert_id,alert_type,vehicleno,sys_service_id,msg,datetime,alertcount;

    /**
     * Every argument is a String, so passing two in the wrong order still compiles and fills the
     * wrong field.
     */
    public AlertData(String alert_id, String alert_type, String vehicleno, String sys_service_id, String msg, String datetime,String alertcount) {
        this.alert_id = alert_id;
        this.alert_type = alert_type;
        this.vehicleno = vehicleno;
        this.sys_service_id = sys_service_id;
        this.msg = msg;
        this.datetime = datetime;
        this.alertcount=alertcount;
    }

    public String getAlert_id() {
        return alert_id;
    }

    public void setAlert_id(String alert_id) {
        this.alert_id = alert_id;
    }

    public String getAlert_type() {
        return alert_type;
    }

    public void setAlert_type(String alert_type) {
        this.alert_type = alert_type;
    }

    public String getVehicleno() {
        return vehicleno;
    }

    public void setVehicleno(String vehicleno) {
        this.vehicleno = vehicleno;
    }

    public String getSys_service_id() {
        return sys_service_id;
    }

    public void setSys_service_id(String sys_service_id) {
        this.sys_service_id = sys_service_id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getAlertcount() {
        return alertcount;
    }

    public void setAlertcount(String alertcount) {
        this.alertcount = alertcount;
    }
}
