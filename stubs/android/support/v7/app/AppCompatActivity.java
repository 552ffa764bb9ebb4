/*
 * Stand-in for AppCompat's AppCompatActivity (AppCompat is not on Maven Central): a support-v4
 * FragmentActivity whose support action bar is the framework's own, set from the toolbar.
 */
package android.support.v7.app;

import android.app.ActionBar;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;

public class AppCompatActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /**
     * Framework ActionBar, not AppCompat's own.
     */
    public ActionBar getSupportActionBar() {
        return getActionBar();
    }
}
