/*
 * Base for dialogs whose content view comes from a subclass. The constructor fills an
 * AlertDialog.Builder with that view, and show and hide post their work to the UI thread of the
 * hosting Activity.
 */
package com.pribetor.view.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

public abstract class BaseDialog {
	private Context context;
	private AlertDialog mDialog;
	private AlertDialog.Builder mDialogBuilder;
	
	/**
	 * getView and isCancelable run here, before the subclass's field initializers and constructor
	 * body. Any field getView sets must therefore have no initializer, or the initializer will
	 * overwrite it.
	 */
	public BaseDialog(Context context) {
		this.context = context;
		
		mDialogBuilder = new AlertDialog.Builder(context);
		mDialogBuilder.setCancelable(isCancelable());
		mDialogBuilder.setView(getView());
	}
	
	protected boolean isCancelable() {
		return true;
	}
	
	public void show() {
		((Activity) getContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The dialog is built on the first show and reused on later calls.
				if (mDialog == null) {
					mDialog = mDialogBuilder.create();
					mDialog.setCancelable(isCancelable());
					mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					// A transparent window background leaves only the inflated layout visible.
					mDialog.getWindow().setBackgroundDrawable(
							new ColorDrawable(Color.TRANSPARENT));					
				}
				mDialog.show();
			}
		});
	}
	
	public void hide() {
		((Activity) getContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// hide before any show does nothing, because no dialog exists yet.
				if (mDialog != null) {
					mDialog.dismiss();
				}
			}
		});
	}
	
	protected abstract View getView();
	
	public Context getContext() {
		return context;
	}
}
