/*
 * Pairs a randomNum with a ControlID as public String fields that the constructor sets together.
 * The getters and setters give a second way to reach the same two fields.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

public class FeedbackRequest {
    public String randomNum;
    public String ControlID;

    public FeedbackRequest(String randomNum, String controlID) {
        this.randomNum = randomNum;
        this.ControlID = controlID;
    }

    public String getRandomNum() {
        return randomNum;
    }

    public void setRandomNum(String randomNum) {
        this.randomNum = randomNum;
    }

    public String getControlID() {
        return ControlID;
    }

    public void setControlID(String controlID) {
        this.ControlID = controlID;
    }
}
