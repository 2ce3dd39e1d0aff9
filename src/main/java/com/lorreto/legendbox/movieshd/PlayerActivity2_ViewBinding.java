/*
 * Binds PlayerActivity2's WebView and ProgressBar from its layout into the activity's fields, and
 * clears them on unbind. The one-argument constructor looks the views up in the window's decor
 * view.
 */
package com.lorreto.legendbox.movieshd;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class PlayerActivity2_ViewBinding implements Unbinder {
  public PlayerActivity2 target;

  @UiThread
  public PlayerActivity2_ViewBinding(PlayerActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerActivity2_ViewBinding(PlayerActivity2 target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.player_web_view, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.player_progress_bar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerActivity2 target = this.target;
    // target is set to null on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
  }
}
