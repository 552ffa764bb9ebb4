/*
 * A TextView subclass that adds no behaviour; one constructor serves creation from code and the
 * other serves layout inflation.
 */
package com.pribetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's text view.
 */
public class AppTextView extends TextView {

    public AppTextView(Context context) {
        super(context);
    }

    public AppTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
