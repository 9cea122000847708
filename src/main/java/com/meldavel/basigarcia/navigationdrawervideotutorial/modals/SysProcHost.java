/*
 * Maps its single constant to a fixed string form through toValue.
 */
package com.meldavel.basigarcia.navigationdrawervideotutorial.modals;

public enum SysProcHost {

    WIN_TGUK9_FCN2_HC;

    public String toValue() {
        switch (this) {
            case WIN_TGUK9_FCN2_HC: return "WIN-TGUK9FCN2HC";
        }
        return null;
    }
}
