/*
 * Called by ButterKnife when the activity binds: bind looks up each id in the source and casts it
 * into the target's field, and unbind sets both fields to null so the activity's views are not
 * held after it is gone.
 */
package com.pribetor;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pribetor.love.R;

/**
 * Binds the toolbar and the page text; any missing one throws.
 */
public class PolicyActivity$$ViewBinder<T extends PolicyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.content, "field 'mContent'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mContent = null;
  }
}
