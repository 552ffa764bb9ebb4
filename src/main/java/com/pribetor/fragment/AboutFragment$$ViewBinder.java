/*
 * Wires the about screen's four views, found by id, to the fragment's policy, terms, FAQ and rate
 * handlers, each through a debouncing click listener. findRequiredView makes binding fail when an
 * id is missing from the layout, naming the quoted method in the error.
 */
package com.pribetor.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pribetor.love.R;

public class AboutFragment$$ViewBinder<T extends com.pribetor.fragment.AboutFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.policy, "method 'gotoPolicy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.gotoPolicy();
      }
    });
    view = finder.findRequiredView(source, R.id.term_service, "method 'gotoTerm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.gotoTerm();
      }
    });
    view = finder.findRequiredView(source, R.id.faq, "method 'gotoFaq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.gotoFaq();
      }
    });
    view = finder.findRequiredView(source, R.id.rate, "method 'doRate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.doRate();
      }
    });
  }

  /**
   * Nothing to clear, since bind stores no views on the target; the listeners stay on the views.
   */
  @Override public void unbind(T target) {
  }
}
