/*
 * Copies PlayerActivity's video view and subtitle view from its layout into the activity's fields,
 * and nulls them on unbind. The one-argument constructor searches the window's decor view.
 */
package com.lorreto.legendbox.movieshd;

import android.view.View;

import butterknife.Unbinder;

import com.lorreto.legendbox.movieshd.views.ISubtitleView;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class PlayerActivity_ViewBinding implements Unbinder {
  public PlayerActivity target;

  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing from the layout or the view has another type.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.baseVideoView, "field 'mVideoView'", BaseVideoView.class);
    target.mISubtitleView = Utils.findRequiredViewAsType(source, R.id.iSubtitleView, "field 'mISubtitleView'", ISubtitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mISubtitleView = null;
  }
}
