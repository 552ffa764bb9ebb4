/*
 * Looks up the toolbar, drawer list and drawer layout in the given source and assigns them to the
 * activity's fields; unbind clears the same three fields.
 */
package com.pribetor;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.pribetor.love.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // so a renamed id breaks at bind time instead of later.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.menu_items, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.menu_items, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.navigation_drawer, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.navigation_drawer, "field 'mDrawerLayout'");
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mListView = null;
    target.mDrawerLayout = null;
  }
}
