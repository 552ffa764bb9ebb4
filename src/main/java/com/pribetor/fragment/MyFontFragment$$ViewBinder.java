/*
 * Finds the my-fonts screen's list and no-data text by id, casts them to their field types and
 * stores them in the fragment. unbind sets both fields back to null. A missing id makes binding
 * fail, naming the quoted field.
 */
package com.pribetor.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pribetor.love.R;

public class MyFontFragment$$ViewBinder<T extends com.pribetor.fragment.MyFontFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.items, "field 'mListView'");
    target.mListView = finder.<ListView>castView(view, R.id.items, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'mTextNoData'");
    target.mTextNoData = finder.<TextView>castView(view, R.id.no_data, "field 'mTextNoData'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mTextNoData = null;
  }
}
