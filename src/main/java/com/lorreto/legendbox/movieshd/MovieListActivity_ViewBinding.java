package com.lorreto.legendbox.movieshd;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.BindingCleanup;
import unnamed.BindingConstructor;
import unnamed.BindingUtils;

public class MovieListActivity_ViewBinding implements Unbinder {
  public MovieListActivity target;

  @BindingConstructor
  public MovieListActivity_ViewBinding(MovieListActivity target) {
    // Binds against the window's decor view, so all three ids must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @BindingConstructor
  public MovieListActivity_ViewBinding(MovieListActivity target, View source) {
    this.target = target;

    target.mToolbar = BindingUtils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSmartRefreshLayout = BindingUtils.findRequiredViewAsType(source, R.id.movie_list_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = BindingUtils.findRequiredViewAsType(source, R.id.movie_list_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @BindingCleanup
  public void unbind() {
    MovieListActivity target = this.target;
    // Unbinding is one-shot; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the activity's view fields are null, and any later use of them fails.
    target.mToolbar = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
