/*
 * Turns latitude and longitude strings into one readable address using the device Geocoder. It
 * asks for at most one match and joins up to that match's first four address lines with spaces.
 * When the lookup throws an IOException or finds no address, the preset message is returned
 * instead.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.Home2.Live;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class getlocation { static public String getLocate(String lattitude, String longitude, Activity activity){
    String parsedLocation="Found slow internet connection, Please check the lattitude and longitude on Google Maps";
    Log.i("qazxsw","onclick");
    Geocoder geocoder;
    List<Address>  addresses;
    geocoder = new Geocoder(activity, Locale.getDefault());

    try {
        // Non-numeric input makes parseDouble throw NumberFormatException, which is not caught
        // here and reaches the caller.
        addresses = geocoder.getFromLocation(Double.parseDouble(lattitude), Double.parseDouble(longitude), 1);
        if (addresses!=null&&addresses.size()!=0&&addresses.get(0)!=null) {
            String address = addresses.get(0).getAddressLine(0) != null ? addresses.get(0).getAddressLine(0) : null;
            String address2 = addresses.get(0).getAddressLine(1) != null ? addresses.get(0).getAddressLine(1) : null;
            String address3 = addresses.get(0).getAddressLine(2) != null ? addresses.get(0).getAddressLine(2) : null;
            String address4 = addresses.get(0).getAddressLine(3) != null ? addresses.get(0).getAddressLine(3) : null;
            // A null line concatenates as the text null, which replace then strips, leaving only
            // the spaces between parts.
            parsedLocation = (address+" "+address2+" "+address3+" "+address4).replace("null","");
            Log.i("calling",parsedLocation);
        }
    } catch (IOException e) {
        e.printStackTrace();
    }
    return parsedLocation;
}
}
