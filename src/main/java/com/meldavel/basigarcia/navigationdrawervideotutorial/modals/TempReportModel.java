/*
 * Wraps a report response: a success flag, fromTime and toTime strings, a message and a list of
 * Rawdatum entries. It only stores values; success reads false and the rest null until set.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

import java.util.List;

public class TempReportModel {

    private boolean success;
    private String fromTime;
    private List<Rawdatum> rawdata;
    private String message;
    private String toTime;

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getFromTime() {
        return fromTime;
    }

    public void setFromTime(String fromTime) {
        this.fromTime = fromTime;
    }

    public List<Rawdatum> getRawdata() {
        return rawdata;
    }

    public void setRawdata(List<Rawdatum> rawdata) {
        this.rawdata = rawdata;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getToTime() {
        return toTime;
    }

    public void setToTime(String toTime) {
        this.toTime = toTime;
    }


}
