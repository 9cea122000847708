/*
 * Maps its single BUFFER constant to its display string through toValue.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

public enum Type {
    BUFFER;

    public String toValue() {
        switch (this) {
            case BUFFER: return "Buffer";
        }
        return null;
    }
}
