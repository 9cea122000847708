/*
 * Pairs a random-number string with a control id; the constructor sets both, and getters and
 * setters expose them.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

public class elockrequest {

    String randomNum;
    String ControlID;

    public elockrequest(String randomNum, String controlID) {
        this.randomNum = randomNum;
        // The field is capitalised and the parameter is not, so it is assigned without this.
        ControlID = controlID;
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
        ControlID = controlID;
    }
}
