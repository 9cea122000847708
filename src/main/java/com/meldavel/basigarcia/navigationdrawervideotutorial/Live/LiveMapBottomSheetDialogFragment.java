package com.meldavel.basigarcia.navigationdrawervideotutorial.Live;

/**
 * Bottom sheet of the live map. Only its item click callback is used, by DashSearchFragment.
 */
public class LiveMapBottomSheetDialogFragment {

    public interface ItemClickListener {
        /**
         * Receives the string of the item that was clicked.
         */
        void onItemClick(String item);
    }
}
