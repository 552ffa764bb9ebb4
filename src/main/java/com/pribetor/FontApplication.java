package com.pribetor;

import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pribetor.db.FontStore;

/**
 * Opens the font store and sets up the image loader before any screen uses them.
 */
public class FontApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        // Application.onCreate runs before any activity starts, so screens can take the store and
        // the image loader as ready.
        FontStore.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }
}
