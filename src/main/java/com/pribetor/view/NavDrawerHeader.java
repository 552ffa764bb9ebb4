/*
 * Navigation drawer header that inflates layout_header_navi directly into itself. Every
 * constructor funnels into the three-argument one, passing -1 as defStyle when none is given.
 */
package com.pribetor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.pribetor.love.R;

public class NavDrawerHeader extends FrameLayout {
	private LayoutInflater mLayoutInflater;

	public NavDrawerHeader(Context context) {
		this(context, null, -1);
	}

	public NavDrawerHeader(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}

	public NavDrawerHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout();
	}

	private void initLayout() {
		mLayoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Passing this as the root attaches the inflated views as children of this FrameLayout.
		mLayoutInflater.inflate(R.layout.layout_header_navi, this);
	}

}
