/*
 * Routes a FrameLayout's lifecycle, measuring and layout-param callbacks to an attachable
 * delegate, and lets that delegate call back into plain FrameLayout behaviour. Until
 * attachAdComponentViewApi stores a delegate, which it skips in fallback mode, each override runs
 * the FrameLayout version itself. Once a delegate is stored, the overrides hand control to it. The
 * delegate reaches the original implementations through mAdComponentViewParentApi, which calls
 * super directly and so never loops back into the overrides.
 */
package com.facebook.ads.internal.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Keep;

import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.UiThread;

@Keep
@UiThread
public abstract class AdComponentView extends FrameLayout {
    /**
     * Null until a successful attach, and null for the view's whole life in fallback mode; every
     * override tests it to choose between the delegate and FrameLayout.
     */
    @Nullable
    public AdComponentViewApi mAdComponentViewApi;
    /**
     * Each method calls AdComponentView.super, skipping this class's overrides; calling the plain
     * methods here would send the delegate's own call back to itself. addView and
     * setMeasuredDimension have no override in this class, so they reach the FrameLayout and View
     * versions.
     */
    public final AdComponentViewParentApi mAdComponentViewParentApi = new AdComponentViewParentApi() {
        @Override
        public void addView(View child, int index, ViewGroup.LayoutParams params) {
            AdComponentView.super.addView(child, index, params);
        }

        @Override
        public void onAttachedToWindow() {
            AdComponentView.super.onAttachedToWindow();
        }

        @Override
        public void onDetachedFromWindow() {
            AdComponentView.super.onDetachedFromWindow();
        }

        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            AdComponentView.super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

        @Override
        public void onVisibilityChanged(View changedView, int visibility) {
            AdComponentView.super.onVisibilityChanged(changedView, visibility);
        }

        @Override
        public void onWindowFocusChanged(boolean hasWindowFocus) {
            AdComponentView.super.onWindowFocusChanged(hasWindowFocus);
        }

        @Override
        public void setLayoutParams(ViewGroup.LayoutParams params) {
            AdComponentView.super.setLayoutParams(params);
        }

        @Override
        public void setMeasuredDimension(int measuredWidth, int measuredHeight) {
            AdComponentView.super.setMeasuredDimension(measuredWidth, measuredHeight);
        }
    };

    public AdComponentView(Context context) {
        super(context);
    }

    public AdComponentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AdComponentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AdComponentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The provider is asked for its delegate twice, once to notify it and once to store it. The
     * delegate's onAttachedToView runs before the field is set, so any callback it triggers during
     * that call still goes to FrameLayout. A second attach outside fallback mode throws
     * IllegalStateException.
     */
    public void attachAdComponentViewApi(AdComponentViewApiProvider adComponentViewApiProvider) {
        if (!DynamicLoaderFactory.isFallbackMode()) {
            if (this.mAdComponentViewApi != null) {
                throw new IllegalStateException("AdComponentViewApi can't be attached more then once.");
            }
            adComponentViewApiProvider.getAdComponentViewApi().onAttachedToView(this, this.mAdComponentViewParentApi);
            this.mAdComponentViewApi = adComponentViewApiProvider.getAdComponentViewApi();
        }
    }

    /**
     * With a delegate present, super is not called here; the delegate must reach it through the
     * parent API, which is why the missing-super-call lint is suppressed.
     */
    @Override
    @SuppressLint({"MissingSuperCall"})
    public void onAttachedToWindow() {
        if (this.mAdComponentViewApi != null) {
            this.mAdComponentViewApi.onAttachedToWindow();
        } else {
            super.onAttachedToWindow();
        }
    }

    @Override
    @SuppressLint({"MissingSuperCall"})
    public void onDetachedFromWindow() {
        if (this.mAdComponentViewApi != null) {
            this.mAdComponentViewApi.onDetachedFromWindow();
        } else {
            super.onDetachedFromWindow();
        }
    }

    /**
     * A delegate that takes over measuring must record a size itself, for example through
     * setMeasuredDimension on the parent API, because the View framework throws
     * IllegalStateException when onMeasure ends without one.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (this.mAdComponentViewApi != null) {
            this.mAdComponentViewApi.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (this.mAdComponentViewApi != null) {
            this.mAdComponentViewApi.onVisibilityChanged(changedView, visibility);
        } else {
            super.onVisibilityChanged(changedView, visibility);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (this.mAdComponentViewApi != null) {
            this.mAdComponentViewApi.onWindowFocusChanged(hasWindowFocus);
        } else {
            super.onWindowFocusChanged(hasWindowFocus);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        if (this.mAdComponentViewApi != null) {
            this.mAdComponentViewApi.setLayoutParams(params);
        } else {
            super.setLayoutParams(params);
        }
    }
}
