/*
 * Stand-in for the support library's GravityCompat (support-v4 r7 lacks it).
 */
package android.support.v4.view;

import android.view.Gravity;

public class GravityCompat {
    public static final int START = Gravity.START;
}
