/*
 * Copies the four views of SearchActivity's layout into its fields and nulls them on unbind. The
 * back and search buttons are bound as plain Views; the edit text and result list are bound with a
 * type check. The one-argument constructor searches the window's decor view, so the content view
 * must already be set.
 */
package com.lorreto.legendbox.movieshd;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class SearchActivity_ViewBinding implements Unbinder {
  public SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // findRequiredView throws, naming the field, if the id is not in the layout.
    target.mBackBtn = Utils.findRequiredView(source, R.id.title_back_iv, "field 'mBackBtn'");
    target.mSearchBtn = Utils.findRequiredView(source, R.id.title_search_iv, "field 'mSearchBtn'");
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.title_edit_text, "field 'mEditText'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_list_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    // target is nulled on the first unbind, so calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackBtn = null;
    target.mSearchBtn = null;
    target.mEditText = null;
    target.mRecyclerView = null;
  }
}
