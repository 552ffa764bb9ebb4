/*
 * Static GET and POST helpers over one shared AsyncHttpClient. Results reach the caller only
 * through the caller's response handler.
 */
package com.brarenex;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public final class RequestHelper {
	/**
	 * One client serves all requests, so any setting changed on it applies to every later call.
	 */
	private static AsyncHttpClient asyncHttpClient = new AsyncHttpClient();

	/**
	 * Any exception thrown while starting the request is handed to the handler as a failure.
	 */
	public static void doGet(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		try {
			asyncHttpClient.get(url, params, responseHandler);
		} catch (Exception ex) {
			// Status 0 with null headers and body marks a request that never produced a response.
			responseHandler.sendFailureMessage(0, null, null, ex);
		}
	}
	
	/**
	 * Same pattern as doGet, for POST.
	 */
	public static void doPost(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
		try {
			asyncHttpClient.post(url, params, responseHandler);
		} catch (Exception ex) {
			responseHandler.sendFailureMessage(0, null, null, ex);
		}		
	}
}
