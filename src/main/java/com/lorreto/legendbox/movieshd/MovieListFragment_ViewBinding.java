package com.lorreto.legendbox.movieshd;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import unnamed.BindingCleanup;
import unnamed.BindingConstructor;
import unnamed.BindingUtils;

public class MovieListFragment_ViewBinding implements Unbinder {
  public MovieListFragment target;

  @BindingConstructor
  public MovieListFragment_ViewBinding(MovieListFragment target, View source) {
    // Both views are looked up under the given root view.
    this.target = target;

    target.mSmartRefreshLayout = BindingUtils.findRequiredViewAsType(source, R.id.fragment_movie_list_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = BindingUtils.findRequiredViewAsType(source, R.id.fragment_movie_list_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @BindingCleanup
  public void unbind() {
    MovieListFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // onDestroy triggers this, leaving both view fields null.
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
