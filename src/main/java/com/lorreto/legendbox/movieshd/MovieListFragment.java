/*
 * Shows one page of movies in a three-column grid, with optional native ads placed through the
 * adapter. newInstance puts the page position in the arguments and hands the movie list over
 * directly as a field. initView binds the views, reads the position, builds the adapter over those
 * movies and sets the span rules. A pull-to-refresh asks the presenter to load movies for this
 * position. showMovies ends the refresh and either appends the rows or marks the list as complete,
 * and updateNativeAds swaps in a new ad list, which also changes the grid layout.
 */
package com.lorreto.legendbox.movieshd;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorreto.legendbox.movieshd.bean.MovieBean;
import com.lorreto.legendbox.movieshd.presenter.MovieListPresenter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import com.owen.base.frame.BaseFragment;
import unnamed.ListUtils;
import unnamed.MovieAdapter;
import androidx.annotation.NonNull;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class MovieListFragment extends BaseFragment<MovieListPresenter, MovieListFragment> implements OnRefreshListener {

    @BindView(R.id.fragment_movie_list_srl)
    public SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.fragment_movie_list_rv)
    public RecyclerView mRecyclerView;

    public Unbinder unbinder;
    public int position;
    public MovieAdapter movieAdapter;
    public List<MovieBean> movies;
    /**
     * Starts empty, so the span lookup gives every cell one column until updateNativeAds replaces
     * it.
     */
    public ArrayList<Object> nativeAds = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_movie_list;
    }

    @Override
    public void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    public void initRefresh() {
        mSmartRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder stays null if initView never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * 初始化fragment，并传递参数
     */
    public static MovieListFragment newInstance(int position, List<MovieBean> movies) {

        Bundle args = new Bundle();
        args.putInt("position", position);

        MovieListFragment fragment = new MovieListFragment();
        fragment.setArguments(args);
        // Only position travels in the Bundle; the movie list is kept as a plain field.
        fragment.movies = movies;
        return fragment;
    }

    @Override
    public void initView(@NonNull View view) {
        unbinder = ButterKnife.bind(this, view);
        // Without arguments, position keeps its default of 0.
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
        movieAdapter = new MovieAdapter(getContext(), movies);
        mRecyclerView.setAdapter(movieAdapter);
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // The interval between full-width rows, not the grid's column count, which is 3.
            public int spanCount = 10;
            @Override
            public int getSpanSize(int position) {
                // 有原生广告时，每隔 spanCount 个条目占满整行（3个单位），其余条目占1个单位
                if (nativeAds.size() > 0){
                    // With ads present, position 9 gives (9+1)%10 = 0 and fills all 3 columns;
                    // positions 0 to 8 take one column each, so every tenth cell spans the row.
                    position = (position + 1) % spanCount;
                    if (position == 0) {
                        return 3;
                    }
                }

                return 1;
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The load runs only while a presenter is attached.
        if (presenter != null) {
            presenter.loadMovies(position);
        }
    }

    public void showMovies(List<MovieBean> movies) {
        // The refresh is ended on every call, whether or not rows arrived.
        mSmartRefreshLayout.finishRefresh();
        if (ListUtils.isNotEmpty(movies)) {
            movieAdapter.addData(movies);
        } else {
            // 0条数据，说明没有更多数据了
            mSmartRefreshLayout.setNoMoreData(true);
        }
    }

    public void updateNativeAds(ArrayList<Object> ads, String item) {
        if (ads == null) return;
        // Only a change in count triggers an update, so a new list of the same size is ignored.
        // When the update happens, the fragment keeps the caller's list object itself.
        if (nativeAds.size() != ads.size()){
            nativeAds = ads;
            movieAdapter.setNativeAds(nativeAds, item);
            Log.i(MovieListFragment.class.getName(), "updateNativeAds:" + nativeAds.size());
        }
    }
}
