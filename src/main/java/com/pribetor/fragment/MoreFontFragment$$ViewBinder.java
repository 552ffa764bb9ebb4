/*
 * Finds the more-fonts screen's loading view, no-data text and grid by id and stores them in the
 * fragment's fields, cast to each field's type. unbind sets all three back to null. A missing id
 * makes binding fail, with the quoted field name in the error.
 */
package com.pribetor.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pribetor.love.R;
import com.pribetor.view.LoadingView;

public class MoreFontFragment$$ViewBinder<T extends com.pribetor.fragment.MoreFontFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mLoadingView = finder.<LoadingView>castView(view, R.id.loading_view, "field 'mLoadingView'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'mTextNoData'");
    target.mTextNoData = finder.<TextView>castView(view, R.id.no_data, "field 'mTextNoData'");
    view = finder.findRequiredView(source, R.id.items, "field 'mGridView'");
    target.mGridView = finder.<GridView>castView(view, R.id.items, "field 'mGridView'");
  }

  @Override public void unbind(T target) {
    target.mLoadingView = null;
    target.mTextNoData = null;
    target.mGridView = null;
  }
}
