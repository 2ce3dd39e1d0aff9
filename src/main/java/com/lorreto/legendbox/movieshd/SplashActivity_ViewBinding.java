/*
 * Binds SplashActivity's two splash ImageView fields by view id and clears them again in unbind;
 * each instance holds its target until unbind, and a second unbind throws.
 */
package com.lorreto.legendbox.movieshd;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
    public SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // Uses the window's decor view as the root when searching for the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // Throws if the view is missing or is not an ImageView; the quoted field name appears in
        // that error.
        target.ivSplashScreen = Utils.findRequiredViewAsType(source, R.id.splashscreen, "field 'ivSplashScreen'", ImageView.class);
        target.ivSplashLogo = Utils.findRequiredViewAsType(source, R.id.splashlogo, "field 'ivSplashLogo'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSplashScreen = null;
        target.ivSplashLogo = null;
    }
}
