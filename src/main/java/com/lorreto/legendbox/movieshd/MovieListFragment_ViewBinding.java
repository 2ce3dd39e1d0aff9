/*
 * Binds the fragment's refresh layout and RecyclerView from the view it is given, and clears both
 * on unbind. It has only the view-taking constructor, since a fragment has no window of its own to
 * search.
 */
package com.lorreto.legendbox.movieshd;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class MovieListFragment_ViewBinding implements Unbinder {
  public MovieListFragment target;

  @UiThread
  public MovieListFragment_ViewBinding(MovieListFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the source view or has the wrong type.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_movie_list_srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_movie_list_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieListFragment target = this.target;
    // A second unbind fails here because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
