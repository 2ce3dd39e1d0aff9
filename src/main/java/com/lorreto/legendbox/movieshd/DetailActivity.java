/*
 * Shows one title, chosen by the "id" intent extra, and gates its download and play actions behind
 * a rewarded ad. initView binds views, styles the lists, shows one native ad if any is loaded, and
 * then calls handleIntent. handleIntent reads the favourite row from LitePal and calls loadDetail,
 * which fetches the item, decrypts and parses it, and passes the first entry to bindDetail.
 * onViewClick handles every button and reads the detailBean and adWatched state set by the other
 * methods. onNewIntent reuses the same instance for a new id.
 */
package com.lorreto.legendbox.movieshd;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorreto.legendbox.movieshd.adapter.DetailActorAdapter;
import com.lorreto.legendbox.movieshd.adapter.DetailCategoryAdapter;
import com.lorreto.legendbox.movieshd.adapter.DetailMorelikeAdapter;
import com.lorreto.legendbox.movieshd.bean.DetailBean;
import com.lorreto.legendbox.movieshd.bean.dao.FavoriteDao;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.owen.base.frame.MvpBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

import unnamed.AdCallback;
import unnamed.ApiException;
import unnamed.ConnectionManager;
import unnamed.DensityUtils;
import unnamed.DeviceInfo;
import unnamed.HttpClient;
import com.bumptech.glide.Glide;
import com.alibaba.fastjson.JSON;
import unnamed.Logger;
import unnamed.NativeAdAdapter;
import androidx.annotation.NonNull;
import unnamed.RequestCallback;
import androidx.core.content.ContextCompat;
import unnamed.ResponseCrypto;
import unnamed.RewardAdManager;
import unnamed.SpacingDecoration;

public class DetailActivity extends MvpBaseActivity {
    /**
     * Null when the current id has no saved favourite row, otherwise the saved row. Both the icon
     * and the favourite toggle depend on this.
     */
    public FavoriteDao favorite;

    @BindView(R.id.cat_mov)
    public RecyclerView mCate1Rv;
    @BindView(R.id.cat_mov2)
    public RecyclerView mCate2Rv;
    @BindView(R.id.lyt_may_you_rv)
    public RecyclerView mMorelikeRv;
    @BindView(R.id.btnfav)
    public ImageView mFavoriteIv;
    @BindView(R.id.app_bar_layout)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.detail_ad_ll)
    public LinearLayout mAdLineraLayout;
    @BindView(R.id.detail_ad_rl)
    public RecyclerView mAdRecyclerView;
    @BindView(R.id.scroll_view)
    public NestedScrollView mNestedScrollView;


    @BindView(R.id.collapsing_toolbar)
    public CollapsingToolbarLayout mCollapsingToolbarLayout;

    @BindView(R.id.img_channel1)
    public ViewGroup mChanelLayout;
    @BindView(R.id.img_channel)
    public ImageView mImgChannel;
    @BindView(R.id.txt_channel_detail)
    public TextView mChannelText;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.rldown)
    public RelativeLayout downRL;
    @BindView(R.id.image)
    public ImageView mImageView;
    @BindView(R.id.tvDescription)
    public TextView mTvDescription;
    @BindView(R.id.txt_rate)
    public TextView mTvRate;
    @BindView(R.id.txt_view)
    public TextView mTvView;
    @BindView(R.id.txt_year)
    public TextView mTvYear;
    /**
     * Stays null until the first successful load, so click handlers that need item data return
     * early before then.
     */
    public DetailBean detailBean;
    /**
     * Created in initView, shown by loadDetail, and cancelled when a response arrives or in
     * onDestroy.
     */
    public ProgressDialog loadingDialog;
    public String logTag = "DetailActivity";

    /**
     * Moves the collapsing app bar by the negative of mChanelLayout's y position, then scrolls the
     * content to the top. For example, if the layout sits at y = 240 px, the offset becomes -240.
     * This only applies when the app bar uses AppBarLayout.Behavior.
     */
    private void resetScrollPosition() {
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = lp.getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;

            int topAndBottomOffset = (int) -mChanelLayout.getY();
            appBarLayoutBehavior.setTopAndBottomOffset(topAndBottomOffset);
        }
        mNestedScrollView.scrollTo(0, 0);
    }

    private void updateFavoriteIcon() {
        mFavoriteIv.setImageResource(favorite == null
                ? R.drawable.ic_favoritez : R.drawable.ic_favorite_fav);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.manuutamo, menu);
        MenuItem searchItem = menu.findItem(R.id.ibalpunsamo);
        // If the search drawable cannot be loaded, the menu keeps its inflated icon without the
        // stand_nav tint.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_searc);
        if (drawable != null) {
            drawable.setColorFilter(ContextCompat.getColor(this, R.color.stand_nav), PorterDuff.Mode.SRC_ATOP);
            searchItem.setIcon(drawable);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog so it does not outlive the activity window.
        loadingDialog.cancel();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The existing instance returns to the top before loading the new id. adWatched is not
        // reset, so an ad watched for an earlier item also unlocks this one.
        resetScrollPosition();
        handleIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.ibalpunsamo) {
            startActivity(new Intent(getApplicationContext(), SearchActivity.class));
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @OnClick(value = {R.id.viewall, R.id.btndown, R.id.btnfav, R.id.btnshare, R.id.img_channel,
            R.id.tvDescription})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btndown:
                // Does nothing before detail has loaded or while ConnectionManager is disabled. In
                // that case initView has also hidden the download row.
                if (detailBean
                        == null || !ConnectionManager.getInstance()
                        .isEnabled()) return;
                // A rewarded ad has to be watched once before the link is opened
                if (adWatched) {

                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(detailBean.trailurl));
                    // If no app can open trailurl, the click ends silently. The toast appears only
                    // when handlers exist but resolveActivity still returns null.
                    final List<ResolveInfo> handlers = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (handlers.size() == 0) {
                        break;
                    }
                    if (intent.resolveActivity(getPackageManager()) != null) {
                        startActivity(intent);
                    } else {
                        Toast.makeText(DetailActivity.this, "Download failed!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    String positiveTitle = getResources().getString(R.string.ads_watch_video_for_download_title);
                    String positiveMessage = getString(R.string.ads_watch_video_for_download);
                    // After the reward, adWatched skips this dialog on later taps. The link is
                    // then opened using detailBean as it is at reward time, which may already
                    // belong to a newer load.
                    RewardAdManager.getInstance().showRewardDialog(this, new AdCallback() {
                        @Override
                        public void onRewarded() {
                            super.onRewarded();
                            adWatched = true;


                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(detailBean.trailurl));
                            final List<ResolveInfo> handlers = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                            if (handlers.size() == 0) {
                                return;
                            }
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivity(intent);
                            } else {
                                Toast.makeText(DetailActivity.this, "Download failed!", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, positiveTitle, positiveMessage, null, null);
                }
                break;
            case R.id.img_channel:
                // The local copy is used for the null checks. The reward callback below reads the
                // field, which may have changed by the time it runs.
                DetailBean bean = detailBean;
                if (bean != null && bean.drecturl != null) {
                    if (!ConnectionManager.getInstance().isEnabled()) return;
                    if (adWatched) {
                        // The casts require drecturl and cnsubtitle to be ArrayList instances at
                        // runtime.
                        PlayerActivity.launch(this, bean.unmee, (ArrayList) bean.drecturl, (ArrayList) bean.cnsubtitle);
                    } else {
                        String positiveTitle = getResources().getString(R.string.ads_watch_video_for_play_title);
                        String positiveMessage = getString(R.string.ads_watch_video_for_play);
                        RewardAdManager.getInstance().showRewardDialog(this, new AdCallback() {
                            @Override
                            public void onRewarded() {
                                super.onRewarded();
                                adWatched = true;
                                PlayerActivity.launch(
                                        DetailActivity.this,
                                        detailBean.unmee,
                                        (ArrayList) detailBean.drecturl,
                                        (ArrayList) detailBean.cnsubtitle
                                );
                            }
                        }, positiveTitle, positiveMessage, null, null);
                    }
                }
                break;

            case R.id.btnfav:
                if (detailBean == null) {
                    return;
                }
                // Toggles the favourite: saves a new row with id, name and thumbnail, or deletes
                // the existing row and clears the field.
                if (favorite == null) {
                    favorite = new FavoriteDao();
                    favorite.setUnid(detailBean.unid);
                    favorite.setUnname(detailBean.unmee);
                    favorite.setUnimg(detailBean.unthum);
                    favorite.save();
                } else {
                    favorite.delete();
                    favorite = null;
                }
                updateFavoriteIcon();
                break;
            case R.id.btnshare:
                DeviceInfo.shareApp(this);
                break;
            case R.id.tvDescription:
                // Switches between 10 and 100 visible lines. Any other value, such as one set in
                // the layout, goes to 10 on the first tap.
                if (mTvDescription.getMaxLines() == 10){
                    mTvDescription.setMaxLines(100);
                }else{
                    mTvDescription.setMaxLines(10);
                }
                break;
            case R.id.viewall:
                if (detailBean != null) {
                    MorelikeListActivity.start(this, detailBean.morelike);
                }
                break;
        }
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        if (!ConnectionManager.getInstance().isEnabled()) {
            downRL.setVisibility(View.GONE);
        }
        // Not cancelable, so the user cannot dismiss it while a request is running.
        loadingDialog = new ProgressDialog(this,

                R.style.CustomDialog);
        loadingDialog.setMessage("Loading...");
        loadingDialog.setCancelable(false);
        setSupportActionBar(mToolbar);
        // All three lists get 5 dp of spacing in both directions.
        mCate1Rv.addItemDecoration(new SpacingDecoration.Builder(getApplication())
                .setVerticalSpacing(DensityUtils.dpToPx(5.0F))
                .setHorizontalSpacing(DensityUtils.dpToPx(5.0F))
                .build());
        mCate2Rv.addItemDecoration(new SpacingDecoration.Builder(getApplication())
                .setVerticalSpacing(DensityUtils.dpToPx(5.0F))
                .setHorizontalSpacing(DensityUtils.dpToPx(5.0F))
                .build());
        mMorelikeRv.addItemDecoration(new SpacingDecoration.Builder(getApplication())
                .setVerticalSpacing(DensityUtils.dpToPx(5.0F))
                .setHorizontalSpacing(DensityUtils.dpToPx(5.0F))
                .build());
        // Only the first loaded native ad is shown, with the manager's ad config. With no ads, the
        // container keeps its layout visibility.
        if (RewardAdManager.getInstance().getNativeAdCount() > 0 && mAdLineraLayout != null && mAdRecyclerView != null) {
            mAdLineraLayout.setVisibility(View.VISIBLE);
            NativeAdAdapter adAdapter = new NativeAdAdapter(this);
            adAdapter.setData(RewardAdManager.getInstance().getNativeAds().get(0), RewardAdManager.getInstance().getAdConfig());
            mAdRecyclerView.setAdapter(adAdapter);

        }
        // Called last, because loadDetail shows loadingDialog, which must already exist.
        handleIntent(getIntent());

    }

    @Override
    public void initWindow() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Without an "id" extra nothing loads and the screen stays empty. The favourite is looked up
     * before the request, so the icon is right straight away.
     */
    private void handleIntent(Intent intent) {
        String id = intent.getStringExtra("id");
        if (id != null) {
            favorite = LitePal.where("unid = ?", id).findFirst(FavoriteDao.class);
            updateFavoriteIcon();
            loadDetail(id);
        }
    }

    /**
     * Set by a rewarded-ad callback and never cleared, so one watched ad unlocks both download and
     * play for the life of this instance.
     */
    public boolean adWatched = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    /**
     * Puts the id under the "id" key that handleIntent reads.
     */
    public static void launch(Context context, String id) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    private void loadDetail(String id) {
        loadingDialog.show();
       // The item id and this device's id travel as query parameters.
       HttpClient.get("https://content.example/api/detail.php?javemu=false&cz02=com.example.app&gotyou="
                + id + "&javac=" + DeviceInfo.getDeviceId())
                                .execute(new RequestCallback<String>() {
                                     @Override
                                     public void onError(ApiException e) {
                                        // The dialog is closed only if the activity is still
                                        // alive. Errors are only logged, with no retry and no
                                        // message to the user.
                                        if (!isFinishing() && !isDestroyed()) {
                                            loadingDialog.cancel();
                                        }
                                        Logger.log("error");
                                    }

                                     @Override
                                     public void onSuccess(String t) {
                                        if (!isFinishing() && !isDestroyed()) {
                                            loadingDialog.cancel();
                                        }
                                        // Counted before the body is checked, so empty or
                                        // undecodable responses still increase the count.
                                        App.requestCount++;
                                        if (isFinishing()) {
                                            return;
                                        }
                                        if (TextUtils.isEmpty(t)) {
                                            Logger.log("error");
                                            return;
                                        }
                                        // Decrypts with a fixed key string. A null result means
                                        // decryption failed and is only logged.
                                        String json = ResponseCrypto.decrypt(t, "kalbe");
                                        if (json != null) {
                                            try {
                                                // The payload is a JSON array. Only its first
                                                // element is shown, and an empty array leaves the
                                                // screen unchanged.
                                                List<DetailBean> data = JSON.parseArray(json, DetailBean.class);
                                                if (data != null && !data.isEmpty()) {
                                                    showDetail(DetailActivity.this, data.get(0));
                                                }
                                            } catch (Exception e) {
                                                Log.e(logTag, "wqq onSuccess json:" + json + ",error:" + e.toString());
                                                Logger.log("error");
                                            }

                                        } else {
                                            Logger.log("error");
                                        }
                                        return;
                                    }
                                });
    }

    /**
     * Stores the bean first so the click handlers can use it, then fills the header, text and
     * lists. All three list adapters are replaced on each load.
     */
    private void bindDetail(DetailBean bean) {
        detailBean = bean;
        Glide.with(this)
                        .load(bean.unthum)
                        .into(mImgChannel);

        // The same thumbnail URL is loaded into both the channel image and the header image.
        Glide.with(this).load(bean.unthum).into(mImageView);
        mChannelText.setText(bean.detum);


        mCollapsingToolbarLayout.setTitle(bean.unmee);
        mCollapsingToolbarLayout.setCollapsedTitleTextColor(getResources().getColor(R.color.stand_nav));


        mToolbar.setNavigationIcon(R.drawable.ic_arr_left);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The description is rendered as HTML, so tags in descun become styled text.
        mTvDescription.setText(Html.fromHtml(bean.descun));
        // Appends "/10" to the rating, so "7.5" displays as "7.5/10".
        mTvRate.setText(bean.ratun + "/10");
        mTvView.setText(bean.contun);
        mTvYear.setText(bean.yago);

        mCate1Rv.setAdapter(new DetailActorAdapter(bean.cates));
        mCate2Rv.setAdapter(new DetailCategoryAdapter(bean.cates2));
        mMorelikeRv.setAdapter(new DetailMorelikeAdapter(bean.morelike));
    }

    /**
     * Static entry point used by the response callback to fill the given activity.
     */
    public static void showDetail(DetailActivity activity, DetailBean bean) {
        activity.bindDetail(bean);
    }
}
