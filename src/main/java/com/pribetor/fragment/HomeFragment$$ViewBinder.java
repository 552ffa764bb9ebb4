package com.pribetor.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pribetor.love.R;

/**
 * Binds HomeFragment's list. The lookup throws if the id is missing or the view has the wrong type.
 */
public class HomeFragment$$ViewBinder<T extends com.pribetor.fragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.items, "field 'mListView'");
    target.mListView = finder.<ListView>castView(view, R.id.items, "field 'mListView'");
  }

  /**
   * Clears the reference so the fragment does not hold the list after its view is unbound.
   */
  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
