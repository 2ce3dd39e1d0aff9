/*
 * Shows a title's full "more like this" list in a grid. start puts the list into the intent as a
 * Serializable under "list", and initView reads it back under the same key.
 */
package com.lorreto.legendbox.movieshd;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.lorreto.legendbox.movieshd.adapter.MorelikeListAdapter;
import com.lorreto.legendbox.movieshd.bean.DetailBean;
import com.owen.base.frame.MvpBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The whole "more like this" list of a title.
 */
public class MorelikeListActivity extends MvpBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_grid_list;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.grid_list_rv);
        recyclerView.setAdapter(new MorelikeListAdapter((List<DetailBean.Morelike>) getIntent().getSerializableExtra("list")));
    }

    public static void start(Context context, List<DetailBean.Morelike> list) {
        Intent intent = new Intent(context, MorelikeListActivity.class);
        // A null list becomes an empty ArrayList, so initView never casts null. Copying into an
        // ArrayList makes the extra Serializable whatever kind of List the caller passed.
        intent.putExtra("list", list == null ? new ArrayList<DetailBean.Morelike>() : new ArrayList<>(list));
        context.startActivity(intent);
    }
}
