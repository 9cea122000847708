/*
 * Gson reads the two keys from the reply. If the status key is missing, the boolean stays false,
 * which looks the same as a reply that reports failure.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the immobilize calls (imb.php, imbelock.php).
 */
public class rest_imb {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("message")
    @Expose
    private String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
