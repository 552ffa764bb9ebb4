/*
 * Wires the two settings rows to the fragment: bind looks up each required view in source and
 * attaches a click listener that calls the matching target method. unbind does nothing because no
 * view fields are kept.
 */
package com.pribetor.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pribetor.love.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.font_size_settings, "method 'setFontSize'");
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setFontSize();
      }
    });
    view = finder.findRequiredView(source, R.id.font_recovery_settings, "method 'setDefaultFont'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDefaultFont();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
