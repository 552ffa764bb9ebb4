package com.pribetor;

import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pribetor.love.R;
import com.pribetor.model.Navigation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import service.FontService;

/**
 * The start (README): runs the app from its launcher under Robolectric and prints what the main
 * screen shows. Not a test; surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The server has to answer before the app starts; if the port is already bound, the
        // running server is used.
        FontService.start();
        MainActivity main = AppTestCase.startApp(RuntimeEnvironment.getApplication());
        System.out.println("Toolbar: " + main.mToolbar.getTitle());
        ListAdapter menu = main.mListView.getAdapter();
        for (int i = 1; i < menu.getCount(); i++) {
            System.out.println("Drawer: " + ((Navigation) menu.getItem(i)).getTitle());
        }
        ListView home = main.findViewById(R.id.items);
        for (int i = 0; i < home.getCount(); i++) {
            // Rows come from the adapter, so each item prints even where the list laid out only
            // some.
            TextView name = home.getAdapter().getView(i, null, home).findViewById(R.id.text);
            System.out.println("Home: " + name.getText());
        }
    }
}
