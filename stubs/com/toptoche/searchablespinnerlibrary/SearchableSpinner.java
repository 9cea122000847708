// Stand-in for SearchableSpinner (com.toptoche.searchablespinnerlibrary), which no package
// registry here serves. DashSearchFragment only declares a field of this type: a plain Spinner.
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * Unlike the library, a touch opens the plain Spinner dropdown, not a searchable dialog.
 */
public class SearchableSpinner extends Spinner {

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
