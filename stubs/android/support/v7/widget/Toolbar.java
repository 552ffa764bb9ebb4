/*
 * Stand-in for AppCompat's Toolbar (AppCompat is not on Maven Central): the framework Toolbar under
 * that name.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {

    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
