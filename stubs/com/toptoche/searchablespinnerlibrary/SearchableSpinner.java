// Stand-in for SearchableSpinner (com.toptoche.searchablespinnerlibrary), which no package
// registry here serves. DashSearchFragment only declares a field of this type; this is a plain
// Spinner that keeps the title and positive-button text of its (not shown) search dialog.
package com.toptoche.searchablespinnerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

public class SearchableSpinner extends Spinner {

    private String title;
    private String positiveButton;

    public SearchableSpinner(Context context) {
        super(context);
    }

    public SearchableSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setPositiveButton(String positiveButton) {
        this.positiveButton = positiveButton;
    }

    public String getPositiveButton() {
        return positiveButton;
    }
}
