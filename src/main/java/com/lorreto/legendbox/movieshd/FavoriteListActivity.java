/*
 * Shows every stored FavoriteDao row in the shared grid layout. The query runs in onResume, so
 * favourites added or removed on other screens appear when the user comes back.
 */
package com.lorreto.legendbox.movieshd;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreto.legendbox.movieshd.adapter.FavoriteListAdapter;
import com.lorreto.legendbox.movieshd.bean.dao.FavoriteDao;
import com.owen.base.frame.MvpBaseActivity;

import org.litepal.LitePal;

/**
 * The saved favourites, read again each time the screen comes to the front.
 */
public class FavoriteListActivity extends MvpBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_grid_list;
    }

    @Override
    public void initView() {
    }

    @Override
    public void onResume() {
        super.onResume();
        RecyclerView recyclerView = findViewById(R.id.grid_list_rv);
        // findAll reads the whole table, and each resume sets a fresh adapter in place of the old
        // one.
        recyclerView.setAdapter(new FavoriteListAdapter(LitePal.findAll(FavoriteDao.class)));
    }
}
