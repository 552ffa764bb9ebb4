/*
 * Binds the preview screen: it assigns the toolbar and ad container fields, attaches click
 * handlers that call doShareApp, doOpenGif and installFont on the activity, and gathers six text
 * views into one list. unbind clears the three fields but leaves the click listeners attached to
 * the views.
 */
package com.pribetor;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pribetor.love.R;
import com.pribetor.view.CTextView;

public class PreviewActivity$$ViewBinder<T extends PreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The toolbar and ad container must exist in the layout; a missing id stops binding with an
    // error naming the field.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.adView, "field 'mLayoutAds'");
    target.mLayoutAds = finder.castView(view, R.id.adView, "field 'mLayoutAds'");
    view = finder.findRequiredView(source, R.id.btn_share, "method 'doShareApp'");
    // The debouncing listener filters rapid repeat taps, so a quick double tap normally runs the
    // action only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doShareApp();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_support, "method 'doOpenGif'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doOpenGif();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_action, "method 'installFont'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.installFont();
      }
    });
    // The list keeps layout order, text1 to text6, and each lookup fails if its id is missing from
    // the layout.
    target.cTextViews = ButterKnife.Finder.listOf(
        finder.<CTextView>findRequiredView(source, R.id.text1, "field 'cTextViews'"), 
        finder.<CTextView>findRequiredView(source, R.id.text2, "field 'cTextViews'"), 
        finder.<CTextView>findRequiredView(source, R.id.text3, "field 'cTextViews'"), 
        finder.<CTextView>findRequiredView(source, R.id.text4, "field 'cTextViews'"), 
        finder.<CTextView>findRequiredView(source, R.id.text5, "field 'cTextViews'"), 
        finder.<CTextView>findRequiredView(source, R.id.text6, "field 'cTextViews'")
    );
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mLayoutAds = null;
    target.cTextViews = null;
  }
}
