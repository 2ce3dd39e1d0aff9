/*
 * Binds the service dialog's title TextView and RecyclerView to its fields and nulls them on
 * unbind; the dialog receives an instance of this class from ButterKnife.bind.
 */
package com.lorreto.legendbox.movieshd.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.lorreto.legendbox.movieshd.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class PlayerServiceOptionsDialog_ViewBinding implements Unbinder {
  public PlayerServiceOptionsDialog target;

  @UiThread
  public PlayerServiceOptionsDialog_ViewBinding(PlayerServiceOptionsDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the layout lacks the id or the view has another type, and
    // it puts the quoted field name in the message.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.dialog_player_options_title, "field 'mTitleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_player_options_rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerServiceOptionsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mRecyclerView = null;
  }
}
