package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the OTP request: message, the code sent and the user's rows.
 */
public class Otpmodal {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("otp")
    @Expose
    private String otp;
    /**
     * Gson leaves data null when the key is absent, so check it before reading the user's rows.
     */
    @SerializedName("data")
    @Expose
    private List<logindata> data;

    public String getMessage() {
        return message;
    }

    public String getOtp() {
        return otp;
    }

    public List<logindata> getData() {
        return data;
    }
}
