/*
 * Inline status view with three states: a progress bar while loading, an error text with a retry
 * button, and a plain notice with no retry. initView inflates layout_loading and attaches it to
 * fill this layout. The load and notice methods then switch the visibility of the whole view and
 * of its three children. Callers attach the retry action through setBtnRetryListener.
 */
package com.pribetor.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pribetor.helper.ViewHolder;
import com.pribetor.love.R;

public class LoadingView extends LinearLayout{
	
	private View mProgressBar;
	private TextView mLoadingError;
	private Button mBtnRetry;
	
	
	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public LoadingView(Context context) {
		super(context);
		initView();
	}

	private void initView(){
		// In the layout editor nothing is inflated, so the child fields stay null.
		if(isInEditMode()) return;
		
		View v = inflate(getContext(), R.layout.layout_loading, null);
		mProgressBar = ViewHolder.getView(v, R.id.progress_bar);
		mLoadingError = ViewHolder.getView(v, R.id.loadingerror);
		mBtnRetry=ViewHolder.getView(v, R.id.btn_retry);
		addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	/**
	 * Resets the error text and the button label to their defaults, so a message set by
	 * loadError(String) does not carry into the next error.
	 */
	public void loadBegin(){
		setVisibility(View.VISIBLE);
		mLoadingError.setText(getContext().getString(R.string.loading_text_error));
		mBtnRetry.setText(getContext().getString(R.string.text_retry));
		mLoadingError.setVisibility(View.GONE);
		mBtnRetry.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Hides the whole view along with its children.
	 */
	public void loadFinish(){
		setVisibility(View.GONE);
		mProgressBar.setVisibility(View.GONE);
		mLoadingError.setVisibility(View.GONE);
		mBtnRetry.setVisibility(View.GONE);
	}
	
	/**
	 * Shows whatever error text was last set, which after loadBegin is the default error string.
	 */
	public void loadError(){
		setVisibility(View.VISIBLE);
		mProgressBar.setVisibility(View.GONE);
		mLoadingError.setVisibility(View.VISIBLE);
		mBtnRetry.setVisibility(View.VISIBLE);
	}
	
	public void loadError(String mess){
		setVisibility(View.VISIBLE);
		mProgressBar.setVisibility(View.GONE);
		mLoadingError.setVisibility(View.VISIBLE);
		mBtnRetry.setVisibility(View.VISIBLE);
		// A null or empty message keeps the current text. Otherwise the message is rendered as
		// HTML, so "<b>x</b>" shows x in bold.
		if (!TextUtils.isEmpty(mess)) {
			mLoadingError.setText(Html.fromHtml(mess));
		}
	}
	
	/**
	 * The content is set as plain text, with no HTML parsing.
	 */
	public void notice(String content){
		setVisibility(View.VISIBLE);
		mProgressBar.setVisibility(View.GONE);
		mBtnRetry.setVisibility(View.GONE);
		mLoadingError.setVisibility(View.VISIBLE);
		mLoadingError.setText(content);
	}
	
	/**
	 * A null listener is ignored, and any listener set earlier stays attached.
	 */
	public void setBtnRetryListener(View.OnClickListener listener){
		if(listener != null){
			mBtnRetry.setOnClickListener(listener);
		}
	}
}
