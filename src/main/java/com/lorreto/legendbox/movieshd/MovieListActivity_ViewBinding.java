/*
 * Fills the activity's three view fields from its layout and clears them again on unbind, in the
 * form ButterKnife's generated bindings take. The one-argument constructor searches the window's
 * decor view, so the content view must already be set.
 */
package com.lorreto.legendbox.movieshd;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class MovieListActivity_ViewBinding implements Unbinder {
  public MovieListActivity target;

  @UiThread
  public MovieListActivity_ViewBinding(MovieListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MovieListActivity_ViewBinding(MovieListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the field.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.movie_list_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.movie_list_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieListActivity target = this.target;
    // Clearing target first makes a second unbind fail with an exception instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
