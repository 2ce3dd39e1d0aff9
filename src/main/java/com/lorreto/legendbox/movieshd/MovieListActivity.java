/*
 * Shows a paged movie list for one category, whose title and id arrive as Intent extras that
 * start() fills. initView binds the views, sets up a toolbar whose back arrow finishes the
 * activity, and attaches an empty adapter; initData then requests page 0. loadMovies reads
 * categoryId and movieAdapter, so initView must have run before the first load. Each
 * pull-to-refresh moves to the next page and appends its rows, so the gesture loads more rather
 * than reloading. Each response is decrypted, parsed as a JSON array of MovieBean and appended,
 * and an empty response marks the list as complete.
 */
package com.lorreto.legendbox.movieshd;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorreto.legendbox.movieshd.bean.MovieBean;
import com.owen.base.frame.MvpBaseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;

import unnamed.ApiException;
import unnamed.HttpClient;
import com.alibaba.fastjson.JSON;
import unnamed.MovieAdapter;
import androidx.annotation.NonNull;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import unnamed.RequestCallback;
import androidx.core.content.ContextCompat;
import unnamed.ResponseCrypto;
import unnamed.DeviceInfo;

/**
 * 电影列表的Activity
 */
public class MovieListActivity extends MvpBaseActivity implements OnRefreshListener {

    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.movie_list_srl)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.movie_list_rv)
    public RecyclerView mRecyclerView;

    /**
     * Zero-based page number sent as "p". onRefresh raises it and a failed request for a page
     * above 0 lowers it again, so it always names the last page asked for without error.
     */
    public int pageIndex = 0;
    public String categoryId;
    public MovieAdapter movieAdapter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_movie_list;
    }

    @Override
    public void initData() {
        loadMovies();
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);

        String title = getIntent().getStringExtra("title");
        categoryId = getIntent().getStringExtra("cid");
        mToolbar.setNavigationIcon(R.drawable.ic_arr_left);
        mToolbar.setTitle(title);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(this);
        // Starts with no context and no rows; rows arrive only through addData in loadMovies.
        movieAdapter = new MovieAdapter(null, null);
        mRecyclerView.setAdapter(movieAdapter);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.manuutamo, menu);
        MenuItem searchItem = menu.findItem(R.id.ibalpunsamo);
        // The search icon is tinted with the stand_nav colour; if the drawable cannot be loaded,
        // the menu keeps its inflated icon.
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.ic_searc);
        if (icon != null) {
            icon.setColorFilter(ContextCompat.getColor(this, R.color.stand_nav), PorterDuff.Mode.SRC_ATOP);
            searchItem.setIcon(icon);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.ibalpunsamo) {
            Intent intent=new Intent(this.getApplicationContext(), SearchActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void loadMovies() {
        // The query carries the category id, the current page and the device id from DeviceInfo.
        String url = "https://movies.example/api/list.php?javemu=false&cz02=com.example.app&yourid="
                + categoryId + "&p=" + pageIndex + "&javac=" + DeviceInfo.getDeviceId();
        HttpClient.get(url).execute(new RequestCallback<String>() {
            @Override
            public void onError(ApiException exception) {
                // Page 0 is loaded by initData, not by a pull, so only later pages have a refresh
                // animation to end. Rolling back lets the next pull ask for the same page again: a
                // pull moves 0 to 1, p=1 fails, pageIndex returns to 0, and the next pull requests
                // 1 again.
                if (pageIndex > 0) {
                    pageIndex--;
                    mSmartRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void onSuccess(String result) {
                // The refresh is ended before the result is checked, so it also stops when the
                // page turns out to be empty.
                if (pageIndex > 0) {
                    mSmartRefreshLayout.finishRefresh();
                }
                if (!TextUtils.isEmpty(result)) {

                    String data = ResponseCrypto.decrypt(result, "DECRYPT_KEY_PLACEHOLDER");
                    // A null parse result adds nothing and leaves the no-more-data flag unchanged.
                    List<MovieBean> movieList = JSON.parseArray(data, MovieBean.class);
                    if (movieList != null) {
                        movieAdapter.addData(movieList);
                    }
                } else {
                    // 0条数据，说明没有更多数据了
                    mSmartRefreshLayout.setNoMoreData(true);
                }
            }
        });
    }

    /**
     * Puts the two extras that initView reads under the keys "title" and "cid".
     */
    public static void start(Context context, String title, String categoryId) {
        Intent intent = new Intent(context, MovieListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("cid", categoryId);
        context.startActivity(intent);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        pageIndex++;
        loadMovies();
    }
}
