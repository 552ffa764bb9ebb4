/*
 * Builds Universal Image Loader display options for two kinds of image. Every option set shares a
 * 500 ms fade-in, EXIF orientation handling and no view reset before loading. Each type then adds
 * its own placeholder and caching policy. displayImage forwards a load to the library's shared
 * loader.
 */
package com.pribetor.helper;

import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.ImageView;

import com.pribetor.love.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public final class NostraImageOptionFactory {

	public enum DisplayType {
		COVER,
		APP_ICON
	}

	public static DisplayImageOptions createOption(DisplayType displayType) {

		// new Handler() binds to the calling thread's Looper, so the caller's thread must have
		// one, as the main thread does.
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.handler(new Handler())
				.displayer(new FadeInBitmapDisplayer(500))
				.considerExifParams(true)
				.resetViewBeforeLoading(false);

		switch (displayType) {
			case COVER:
				// Covers use one placeholder for loading, empty URI and failure, and are cached on
				// disk only.
				builder.showImageOnLoading(R.drawable.place_holder)
						.showImageForEmptyUri(R.drawable.place_holder)
						.showImageOnFail(R.drawable.place_holder)
						.cacheInMemory(false)
						.cacheOnDisk(true)
						.imageScaleType(ImageScaleType.EXACTLY)
						.bitmapConfig(Bitmap.Config.ARGB_8888);

				break;

			case APP_ICON:
				// App icons are cached in memory only and use the gift placeholder.
				builder.showImageOnLoading(R.drawable.ic_gift_placeholder)
						.showImageForEmptyUri(R.drawable.ic_gift_placeholder)
						.showImageOnFail(R.drawable.ic_gift_placeholder)
						.cacheInMemory(true)
						.cacheOnDisk(false)
						.imageScaleType(ImageScaleType.EXACTLY)
						.bitmapConfig(Bitmap.Config.ARGB_8888);
				break;
			// Unreachable for the two declared types; it would return only the shared base
			// options.
			default:
				break;
		}

		return builder.build();
	}

	/**
	 * Relies on ImageLoader having been configured before the first call.
	 */
	public static void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
		ImageLoader.getInstance().displayImage(uri, imageView, options);
	}

}
