/*
 * Shows a rating prompt on every fifth onCreate call until the "RATED" preference in "DLG_RATING"
 * is true. The five-star button opens the app's store page and restarts a stopwatch. The next
 * onResume stops the stopwatch and marks the app rated only if at least DISPLAY_INTERVAL elapsed.
 * onCreate must run first, because it loads mPref and the stored state.
 */
package com.pribetor.view.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;

import com.pribetor.helper.AppHelper;
import com.pribetor.helper.StopWatch;
import com.pribetor.helper.ViewHolder;
import com.pribetor.love.R;

public class RatingDialog extends BaseDialog implements View.OnClickListener {
	private View mCancelRating;
	private View mFeedbackRating;
	private View mRating;
	
	private SharedPreferences mPref;
	private boolean state = false;
	/**
	 * Compared with stopWatch.getTime(). A shorter time away leaves RATED false.
	 */
	private final int DISPLAY_INTERVAL = 5000;
	private StopWatch stopWatch = new StopWatch();
	
	public RatingDialog(Context context) {
		super(context);
	}
	
	public void onCreate() {
		mPref = getContext().getSharedPreferences("DLG_RATING", Context.MODE_PRIVATE);
		int counter = mPref.getInt("COUNTER", 0);
		state = mPref.getBoolean("RATED", false);
		counter++;
		
		mPref.edit()
		.putInt("COUNTER", counter)
		.apply();
		
		// Example: a stored counter of 4 becomes 5, so the prompt shows if the app is not yet
		// rated; counters 6 to 9 skip it.
		if (counter % 5 == 0 && !state) {
			//show dialog
			show();
		}
	}
	
	public void onResume() {
		if (!state) {
			try {
				// Any exception from the stopwatch or the save is caught and logged, leaving the
				// previous state.
				stopWatch.stop();
				if (stopWatch.getTime() < DISPLAY_INTERVAL) {
					//cancel
					setState(false);
				} else {
					setState(true);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	private void setState(boolean state) {
		this.state = state;
		// apply saves asynchronously; onCreate reads the value back on the next launch.
		mPref.edit().putBoolean("RATED", state).apply();
	}
	
	@Override
	protected View getView() {
		View layout = LayoutInflater.from(getContext())
							.inflate(R.layout.dialog_rating, null);
		
		mCancelRating = ViewHolder.getView(layout, R.id.cancel_rating);
		mFeedbackRating = ViewHolder.getView(layout, R.id.feedback_rating);
		mRating = ViewHolder.getView(layout, R.id.rating_five_stars);
		
		mCancelRating.setOnClickListener(this);
		mFeedbackRating.setOnClickListener(this);
		mRating.setOnClickListener(this);
		return layout;
	}

	@Override
	public void onClick(View v) {		
		// Whichever button is clicked, the hide call after the switch closes the dialog.
		switch (v.getId()) {
		case R.id.cancel_rating:
			hide();
			break;
		case R.id.feedback_rating:
			//send google mail
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.setClassName("com.google.android.gm","com.google.android.gm.ComposeActivityGmail");
			intent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{ getContext().getString(R.string.feedback_email) });
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, getContext().getString(R.string.feedback_subject));
			intent.putExtra(android.content.Intent.EXTRA_TEXT, "");
			Intent mailer = Intent.createChooser(intent, null);
			getContext().startActivity(mailer);
			break;
		case R.id.rating_five_stars:
			//rated!			
			AppHelper.openMarket(getContext(), getContext().getPackageName());			
			// Reset before start, so elapsed time counts from the store opening until the next
			// onResume.
			stopWatch.reset();
			stopWatch.start();	
			break;
		}	

		hide();
	}

}
