/*
 * Fetches pages of movies from a remote list endpoint and hands the parsed list to the fragment
 * view. loadMovies builds the query from a page counter and one of the button parameters. The
 * asynchronous callback rolls the counter back when the request fails.
 */
package com.lorreto.legendbox.movieshd.presenter;

import android.text.TextUtils;

import com.lorreto.legendbox.movieshd.MovieListFragment;
import com.lorreto.legendbox.movieshd.bean.MovieBean;
import com.owen.base.frame.MvpBaseFragmentPresenter;

import java.util.List;

import unnamed.ApiException;
import unnamed.DeviceInfo;
import unnamed.HttpClient;
import com.alibaba.fastjson.JSON;
import unnamed.Logger;
import unnamed.RequestCallback;
import unnamed.ResponseCrypto;

public class MovieListPresenter extends MvpBaseFragmentPresenter<MovieListFragment> {

    public String[] buttonParams = {"butsat=xxxxx","butdu=xxxxx","buttig=xxxxx","butpat=xxxxx","butnam=xxxxx","butjuh=xxxxx",
            "butpan=xxxxx","butlan=xxxxx","butluh=xxxxx","butlim=xxxxx"};

    /**
     * Incremented before each request, so starting at 1 the first loadMovies call asks for p=2.
     */
    public int page=1;

    @Override
    public void onCreate() {

    }

    /**
     * num indexes buttonParams, so it must be 0 to 9; any other value throws
     * ArrayIndexOutOfBoundsException before a request is made.
     */
    public void loadMovies(int num) {
        ++page;
        String url = "https://movies.example/api/list.php?javemu=false&cz02=com.movielite.cinemaonlinefree" + "&p=" + page + "&javac="
                + DeviceInfo.getDeviceId() + "&"+buttonParams[num];

        HttpClient.get(url).execute(new RequestCallback<String>() {
            @Override
            public void onError(ApiException exception) {
                // the page was not loaded, so step back
                --page;
                Logger.log(exception.getMessage());
            }

            @Override
            public void onSuccess(String response) {
                // An empty body shows null, while a body that decrypts and parses to null leaves
                // the view untouched.
                if (!TextUtils.isEmpty(response)) {
                    List<MovieBean> movies = JSON.parseArray(ResponseCrypto.decrypt(response, "kalbe"), MovieBean.class);
                    if (movies != null) {
                        view.showMovies(movies);
                    }
                }else {
                    view.showMovies(null);
                }
            }
        });
    }
}
