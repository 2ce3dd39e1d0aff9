/*
 * Binds DetailActivity's view fields and click handlers, following ButterKnife's convention of a
 * generated <Target>_ViewBinding class. The constructor finds each view by id under a root view,
 * stores it in the activity's fields and keeps six click targets in its own fields. Each click
 * target gets a debouncing listener that forwards to DetailActivity.onViewClick. unbind reverses
 * all of this and may run only once per binding.
 */
package com.lorreto.legendbox.movieshd;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class DetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value here is how a second unbind call is detected.
     */
    public DetailActivity target;

    /**
     * The six click-target views are kept here so unbind can detach their listeners.
     */
    public View imgChannelView;

    public View descriptionView;

    public View favoriteView;

    public View viewAllView;

    public View downloadView;

    public View shareView;

    @UiThread
    public DetailActivity_ViewBinding(DetailActivity detailActivity) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(detailActivity, detailActivity.getWindow().getDecorView());
    }

    @UiThread
    public DetailActivity_ViewBinding(final DetailActivity detailActivity, View view) {
        this.target = detailActivity;
        // Throws if the id is missing or the view has the wrong type. The description string is
        // used only in that error message.
        detailActivity.mAppBarLayout = Utils.findRequiredViewAsType(view, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
        detailActivity.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(view, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
        detailActivity.mChanelLayout = Utils.findRequiredViewAsType(view, R.id.img_channel1, "field 'mChanelLayout'", ViewGroup.class);
        // Views that are both a field and a click target are found as a plain View first, so the
        // same object can be cast for the field and kept for its listener.
        View channelView = Utils.findRequiredView(view, R.id.img_channel, "field 'mImgChannel' and method 'onViewClick'");
        detailActivity.mImgChannel = Utils.castView(channelView, R.id.img_channel, "field 'mImgChannel'", ImageView.class);
        this.imgChannelView = channelView;
        // ButterKnife's debouncing listener ignores rapid repeat clicks, so a quick double tap
        // reaches onViewClick only once.
        channelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                detailActivity.onViewClick(view);
            }
        });
        detailActivity.mChannelText = Utils.findRequiredViewAsType(view, R.id.txt_channel_detail, "field 'mChannelText'", TextView.class);
        detailActivity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        detailActivity.mNestedScrollView = Utils.findRequiredViewAsType(view, R.id.scroll_view, "field 'mNestedScrollView'", NestedScrollView.class);
        detailActivity.mImageView = Utils.findRequiredViewAsType(view, R.id.image, "field 'mImageView'", ImageView.class);
        View descView = Utils.findRequiredView(view, R.id.tvDescription, "field 'mTvDescription' and method 'onViewClick'");
        detailActivity.mTvDescription = Utils.castView(descView, R.id.tvDescription, "field 'mTvDescription'", TextView.class);
        this.descriptionView = descView;
        descView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                detailActivity.onViewClick(view);
            }
        });
        detailActivity.mTvRate = Utils.findRequiredViewAsType(view, R.id.txt_rate, "field 'mTvRate'", TextView.class);
        detailActivity.mTvView = Utils.findRequiredViewAsType(view, R.id.txt_view, "field 'mTvView'", TextView.class);
        detailActivity.mTvYear = Utils.findRequiredViewAsType(view, R.id.txt_year, "field 'mTvYear'", TextView.class);
        detailActivity.mCate1Rv = Utils.findRequiredViewAsType(view, R.id.cat_mov, "field 'mCate1Rv'", RecyclerView.class);
        detailActivity.mCate2Rv = Utils.findRequiredViewAsType(view, R.id.cat_mov2, "field 'mCate2Rv'", RecyclerView.class);
        detailActivity.mMorelikeRv = Utils.findRequiredViewAsType(view, R.id.lyt_may_you_rv, "field 'mMorelikeRv'", RecyclerView.class);
        View favView = Utils.findRequiredView(view, R.id.btnfav, "field 'mFavoriteIv' and method 'onViewClick'");
        detailActivity.mFavoriteIv = Utils.castView(favView, R.id.btnfav, "field 'mFavoriteIv'", ImageView.class);
        this.favoriteView = favView;
        favView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                detailActivity.onViewClick(view);
            }
        });
        detailActivity.mAdLineraLayout = Utils.findRequiredViewAsType(view, R.id.detail_ad_ll, "field 'mAdLineraLayout'", LinearLayout.class);
        detailActivity.mAdRecyclerView = Utils.findRequiredViewAsType(view, R.id.detail_ad_rl, "field 'mAdRecyclerView'", RecyclerView.class);
        detailActivity.downRL = Utils.findRequiredViewAsType(view, R.id.rldown, "field 'downRL'", RelativeLayout.class);
        // viewall, btndown and btnshare have no field in the activity and are bound only as click
        // targets.
        View allView = Utils.findRequiredView(view, R.id.viewall, "method 'onViewClick'");
        this.viewAllView = allView;
        allView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                detailActivity.onViewClick(view);
            }
        });
        View downView = Utils.findRequiredView(view, R.id.btndown, "method 'onViewClick'");
        this.downloadView = downView;
        downView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                detailActivity.onViewClick(view);
            }
        });
        View shareBtnView = Utils.findRequiredView(view, R.id.btnshare, "method 'onViewClick'");
        this.shareView = shareBtnView;
        shareBtnView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                detailActivity.onViewClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clears every bound field so the activity no longer holds its views, then removes the
        // listeners through this binding's own references.
        DetailActivity detailActivity = this.target;
        if (detailActivity != null) {
            this.target = null;
            detailActivity.mAppBarLayout = null;
            detailActivity.mCollapsingToolbarLayout = null;
            detailActivity.mChanelLayout = null;
            detailActivity.mImgChannel = null;
            detailActivity.mChannelText = null;
            detailActivity.mToolbar = null;
            detailActivity.mNestedScrollView = null;
            detailActivity.mImageView = null;
            detailActivity.mTvDescription = null;
            detailActivity.mTvRate = null;
            detailActivity.mTvView = null;
            detailActivity.mTvYear = null;
            detailActivity.mCate1Rv = null;
            detailActivity.mCate2Rv = null;
            detailActivity.mMorelikeRv = null;
            detailActivity.mFavoriteIv = null;
            detailActivity.mAdLineraLayout = null;
            detailActivity.mAdRecyclerView = null;
            detailActivity.downRL = null;
            // Listeners are removed through this binding's own view references, since the activity
            // fields were already nulled above.
            this.imgChannelView.setOnClickListener(null);
            this.imgChannelView = null;
            this.descriptionView.setOnClickListener(null);
            this.descriptionView = null;
            this.favoriteView.setOnClickListener(null);
            this.favoriteView = null;
            this.viewAllView.setOnClickListener(null);
            this.viewAllView = null;
            this.downloadView.setOnClickListener(null);
            this.downloadView = null;
            this.shareView.setOnClickListener(null);
            this.shareView = null;
            return;
        }
        // Reached when unbind is called a second time, after target has already been cleared.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
