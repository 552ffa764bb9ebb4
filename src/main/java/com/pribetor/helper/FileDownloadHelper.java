/*
 * Wraps the system DownloadManager so a caller can download a link to a named file and get the
 * local path back when it finishes. downloadFile enqueues the request on a new thread and stores
 * the returned id in enqueue. The receiver, once registerDownloader has attached it, looks up that
 * id on each completion broadcast and passes the path to the listener if the download succeeded.
 * Call setOutputDir before downloadFile to change the destination, and call unregisterDownloader
 * when done.
 */
package com.pribetor.helper;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public final class FileDownloadHelper {
	/**
	 * Listens only for completion broadcasts, and only while registered through
	 * registerDownloader.
	 */
	private BroadcastReceiver receiver;
	private Context context;
	private DownloadManager downloadManager;
	private File outputDir;
	/**
	 * Id of the last enqueued download. It is written by the worker thread and read by the
	 * receiver.
	 */
	private long enqueue;
	private OnDownloadListener listener;

	public FileDownloadHelper(Context context) {
		this.context = context;
		this.downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
		this.receiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
					long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
					// Only the most recently enqueued download is looked up
					DownloadManager.Query query = new DownloadManager.Query();
					query.setFilterById(enqueue);
					Cursor c = downloadManager.query(query);
					// An empty cursor, such as when no download has been enqueued yet, leaves the
					// listener uncalled.
					if (c.moveToFirst()) {
						int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
						if (DownloadManager.STATUS_SUCCESSFUL == c.getInt(columnIndex)) {
							String filePath;
							// On API 11 and later the local filename column is read; older devices
							// report the file URI instead.
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
								filePath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
							} else {
								filePath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_URI));
							}
							if (listener != null) {
								listener.onFileDownloaded(filePath);
							}
						}
					}
					c.close();
				}
			}
		};
	}

	public void registerDownloader() {
		context.registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}

	public void unregisterDownloader() {
		context.unregisterReceiver(receiver);
	}

	public void downloadFile(final String link, final String filename) {
		// DownloadManager.enqueue runs off the calling thread. Any exception, such as a malformed
		// link, is swallowed, so no completion ever reaches the listener.
		new Thread() {
			public void run() {
				try {
					Uri uri = Uri.parse(link);
					DownloadManager.Request request = new DownloadManager.Request(uri);
					request.setAllowedOverRoaming(true);
					request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
					// With no outputDir set, this is the public Downloads directory.
					File downloadedDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
					if (outputDir != null) {
						downloadedDir = outputDir;
					}
					// The target is downloadedDir/filename, for example Downloads/a.apk.
					request.setDestinationUri(Uri.fromFile(new File(downloadedDir, filename)));
					enqueue = downloadManager.enqueue(request);
				} catch (Exception e) {
				}
			}
		}.start();
	}

	public interface OnDownloadListener {
		void onFileDownloaded(String filePath);
	}

	public void setListener(OnDownloadListener listener) {
		this.listener = listener;
	}

	public void removeCallback() {
		this.listener = null;
		System.gc();
	}

	/**
	 * Creates the directory and any missing parents; the result of mkdirs is not checked.
	 */
	public void setOutputDir(File outputDir) {
		this.outputDir = outputDir;
		if (!this.outputDir.exists()) {
			this.outputDir.mkdirs();
		}
	}

	public Context getContext() {
		return this.context;
	}
}
