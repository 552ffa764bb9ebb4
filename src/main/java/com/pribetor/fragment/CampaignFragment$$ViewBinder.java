/*
 * Finds the campaign screen's list, loading view and no-data text by id and stores them in the
 * fragment's fields, cast to each field's type. unbind sets all three back to null. A missing id
 * makes binding fail, with the quoted field name in the error.
 */
package com.pribetor.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.pribetor.love.R;
import com.pribetor.view.LoadingView;

public class CampaignFragment$$ViewBinder<T extends com.pribetor.fragment.CampaignFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_item, "field 'mListView'");
    target.mListView = finder.<ListView>castView(view, R.id.list_item, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
    target.mLoadingView = finder.<LoadingView>castView(view, R.id.loading_view, "field 'mLoadingView'");
    view = finder.findRequiredView(source, R.id.no_data, "field 'mTextNoData'");
    target.mTextNoData = finder.<TextView>castView(view, R.id.no_data, "field 'mTextNoData'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mLoadingView = null;
    target.mTextNoData = null;
  }
}
