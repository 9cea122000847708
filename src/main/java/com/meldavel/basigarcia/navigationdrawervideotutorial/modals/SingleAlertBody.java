/*
 * Carries one alert's trip segment between Android components as a Parcelable: start and end
 * coordinates, locations and times, distance, halt and duration text, speed and the alert type.
 * The only constructor reads from a Parcel, and CREATOR calls it to rebuild an instance that
 * writeToParcel flattened. Those two methods must list the fields in the same order and with the
 * same types. Apart from speed, which is a long, every field is a String.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

import android.os.Parcel;
import android.os.Parcelable;

public class SingleAlertBody  implements Parcelable {

    private String startlat;
    private String KM;
    private String endlocation;
    private String vehicleNo;
    private String endtime;
    private String starttime;
    private long speed;
    private String startLong;
    private String halting;
    private String duration;
    private String endlat;
    private String exceptionType;
    private String endLong;
    private String startlocation;

    /**
     * Reads fields in exactly the order writeToParcel writes them. Moving one read, or reading
     * speed with anything but readLong, shifts every later field onto the wrong value.
     */
    protected SingleAlertBody(Parcel in) {
        startlat = in.readString();
        KM = in.readString();
        endlocation = in.readString();
        vehicleNo = in.readString();
        endtime = in.readString();
        starttime = in.readString();
        speed = in.readLong();
        startLong = in.readString();
        halting = in.readString();
        duration = in.readString();
        endlat = in.readString();
        exceptionType = in.readString();
        endLong = in.readString();
        startlocation = in.readString();
    }

    /**
     * Android looks up this static field by name to unparcel the class, so it must stay public
     * static final and named CREATOR.
     */
    public static final Creator<SingleAlertBody> CREATOR = new Creator<SingleAlertBody>() {
        @Override
        public SingleAlertBody createFromParcel(Parcel in) {
            return new SingleAlertBody(in);
        }

        @Override
        public SingleAlertBody[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new SingleAlertBody[size];
        }
    };


    public String getStartlat() {
        return startlat;
    }

    public void setStartlat(String startlat) {
        this.startlat = startlat;
    }

    /**
     * Reads the KM field; the accessor names are lower-case while the field is not.
     */
    public String getkm() {
        return KM;
    }

    public void setkm(String km) {
        this.KM = km;
    }

    public String getEndlocation() {
        return endlocation;
    }

    public void setEndlocation(String endlocation) {
        this.endlocation = endlocation;
    }

    public String getVehicleNo() {
        return vehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.vehicleNo = vehicleNo;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    public String getStartLong() {
        return startLong;
    }

    public void setStartLong(String startLong) {
        this.startLong = startLong;
    }

    public String getHalting() {
        return halting;
    }

    public void setHalting(String halting) {
        this.halting = halting;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getEndlat() {
        return endlat;
    }

    public void setEndlat(String endlat) {
        this.endlat = endlat;
    }

    public String getExceptionType() {
        return exceptionType;
    }

    public void setExceptionType(String exceptionType) {
        this.exceptionType = exceptionType;
    }

    public String getEndLong() {
        return endLong;
    }

    public void setEndLong(String endLong) {
        this.endLong = endLong;
    }

    public String getStartlocation() {
        return startlocation;
    }

    public void setStartlocation(String startlocation) {
        this.startlocation = startlocation;
    }

    @Override
    public int describeContents() {
        // 0 means the flattened form holds no file descriptors, which fits because only Strings
        // and a long are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout, and the constructor reads it back in the same sequence.
        // A new field must be added at the same position in both places.
        dest.writeString(startlat);
        dest.writeString(KM);
        dest.writeString(endlocation);
        dest.writeString(vehicleNo);
        dest.writeString(endtime);
        dest.writeString(starttime);
        // speed is the only non-String value; it is written as a long and read back with readLong.
        dest.writeLong(speed);
        dest.writeString(startLong);
        dest.writeString(halting);
        dest.writeString(duration);
        dest.writeString(endlat);
        dest.writeString(exceptionType);
        dest.writeString(endLong);
        dest.writeString(startlocation);
    }
}
