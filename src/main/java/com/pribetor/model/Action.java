package com.pribetor.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped action; a "REACH_CPI" target opens its request link, and any other target does
 * nothing.
 */
public class Action {

	private static final String TARGET_REACH_CPI = "REACH_CPI";
	@SerializedName("target")
	private String target;
	@SerializedName("request")
	private String request;

	public String getTarget() {
		return target;
	}

	public void setTarget(String target) {
		this.target = target;
	}

	public String getRequest() {
		return request;
	}

	public void setRequest(String request) {
		this.request = request;
	}

	/**
	 * A null intent, meaning a target other than REACH_CPI, does nothing. FLAG_ACTIVITY_NEW_TASK
	 * lets a non-Activity context start the activity.
	 */
	public void execute(Context context) {
		Intent intent = getActionIntent(context);
		if (intent != null) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * Null views are skipped. The intent is resolved on each click, so target or request changes
	 * made after binding still apply.
	 */
	public void execute(final Context context,View... views) {
		for (View view : views) {
			if (view != null) {
				view.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Action.this.execute(context);

					}
				});
			}
		}
	}

	public Intent getActionIntent(Context context) {
		if (TARGET_REACH_CPI.equals(target)) {
			return new Intent(Intent.ACTION_VIEW, Uri.parse(request));
		}
		return null;
	}
}
