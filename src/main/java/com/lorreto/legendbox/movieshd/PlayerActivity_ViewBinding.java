package com.lorreto.legendbox.movieshd;

import android.view.View;

import butterknife.Unbinder;

import com.lorreto.legendbox.movieshd.views.ISubtitleView;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import unnamed.BindingCleanup;
import unnamed.BindingConstructor;
import unnamed.BindingUtils;

/**
 * Assigns PlayerActivity's video and subtitle views from the layout by id, and nulls them again on
 * unbind.
 */
public class PlayerActivity_ViewBinding implements Unbinder {
  public PlayerActivity target;

  @BindingConstructor
  public PlayerActivity_ViewBinding(PlayerActivity target) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @BindingConstructor
  public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
    this.target = target;

    target.mVideoView = BindingUtils.findRequiredViewAsType(source, R.id.baseVideoView, "field 'mVideoView'", BaseVideoView.class);
    target.mISubtitleView = BindingUtils.findRequiredViewAsType(source, R.id.iSubtitleView, "field 'mISubtitleView'", ISubtitleView.class);
  }

  @Override
  @BindingCleanup
  public void unbind() {
    PlayerActivity target = this.target;
    // Unbinding twice throws. target is cleared before the fields, so they are reset only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mISubtitleView = null;
  }
}
