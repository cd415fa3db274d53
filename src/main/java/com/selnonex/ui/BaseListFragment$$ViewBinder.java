/*
 * Binds the pull-to-refresh header and the ListView of a BaseListFragment from its layout, and
 * nulls both fields again on unbind.
 */
package com.selnonex.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selnonex.R;
import com.selnonex.widget.pull_refresh.PtrClassicFrameLayout;

public class BaseListFragment$$ViewBinder<T extends BaseListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name in its message when the id is absent, so
    // the layout must hold both views.
    view = finder.findRequiredView(source, R.id.listview_header, "field 'refreshHeader'");
    target.refreshHeader = (PtrClassicFrameLayout) finder.castView(view, R.id.listview_header, "field 'refreshHeader'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.listview, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.refreshHeader = null;
    target.listView = null;
  }
}
