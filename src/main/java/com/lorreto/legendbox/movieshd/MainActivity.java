/*
 * Fetches the encrypted home catalogue once, decrypts it and parses it into a HomeBean, then turns
 * its section list into ViewPager tabs, one MovieListFragment per section. initView must run
 * before initData because the reply's callback fills the pager that initView found and linked to
 * the TabLayout. The options menu opens the search screen and the favourites list.
 */
package com.lorreto.legendbox.movieshd;

import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.google.android.material.tabs.TabLayout;
import com.lorreto.legendbox.movieshd.bean.HomeBean;
import com.owen.base.frame.MvpBaseActivity;

import unnamed.ApiException;
import unnamed.DeviceInfo;
import unnamed.HttpClient;
import unnamed.Logger;
import unnamed.RequestCallback;
import unnamed.ResponseCrypto;

/**
 * Home: one tab per catalogue section, each a MovieListFragment on that section's first page.
 */
public class MainActivity extends MvpBaseActivity {
    public ViewPager mViewPager;
    public TabLayout mTabLayout;
    /**
     * Holds the last parsed reply, or null when decrypting or parsing failed.
     */
    public HomeBean homeBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initView() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mViewPager = findViewById(R.id.main_pager);
        mTabLayout = findViewById(R.id.main_tabs);
        // Because the tabs are linked to the pager here, titles appear by themselves through
        // getPageTitle once showTabs sets the adapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void initData() {
        // The device id is added to the query on every request. A failed request only shows a
        // toast and leaves the pager empty.
        HttpClient.get("https://movies.example/api/home.php?javemu=false&cz02=com.example.app&javac=" + DeviceInfo.getDeviceId())
                .execute(new RequestCallback<String>() {
                    @Override
                    public void onError(ApiException exception) {
                        Logger.show("load error");
                    }

                    @Override
                    public void onSuccess(String response) {
                        // decrypt returns null when the body does not decrypt with this key.
                        // Parsing is skipped in that case so the check below catches it.
                        String json = ResponseCrypto.decrypt(response, "kalbe");
                        homeBean = json == null ? null : JSON.parseObject(json, HomeBean.class);
                        // Without a section list there is nothing to page, so the screen stays
                        // empty and a toast is shown.
                        if (homeBean == null || homeBean.kalbe == null || homeBean.kalbe.nmtithme == null) {
                            Logger.show("load error");
                            return;
                        }
                        showTabs(homeBean.kalbe);
                    }
                });
    }

    private void showTabs(final HomeBean.Kalbe kalbe) {
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // getItem, getCount and getPageTitle all index the same section list, so page n
                // shows section n's movies under section n's title.
                return MovieListFragment.newInstance(position, kalbe.getMovies(position));
            }

            @Override
            public int getCount() {
                return kalbe.nmtithme.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return kalbe.nmtithme.get(position).nmes;
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.manuutamo, menu);
        // The Favourites item is added in code rather than from the menu resource, so the id
        // R.id.favorites has to exist among the app's ids.
        menu.add(Menu.NONE, R.id.favorites, Menu.NONE, "Favourites");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.ibalpunsamo) {
            startActivity(new Intent(this, SearchActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.favorites) {
            startActivity(new Intent(this, FavoriteListActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
