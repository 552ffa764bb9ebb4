package com.pribetor.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import java.io.File;

/**
 * Text view that draws its text in a font file.
 */
public class CTextView extends AppTextView {

    public CTextView(Context context) {
        super(context);
    }

    public CTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFont(File font) {
        // Each call reads the file and builds a new Typeface; nothing is shared between views.
        setTypeface(Typeface.createFromFile(font));
    }
}
