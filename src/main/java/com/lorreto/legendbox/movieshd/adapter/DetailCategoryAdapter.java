/*
 * Lists DetailBean.Cate entries as text-only rows in item_category; tapping one opens
 * MovieListActivity with that entry's name and cid, like DetailActorAdapter but without an image.
 */
package com.lorreto.legendbox.movieshd.adapter;

import android.view.View;

import com.lorreto.legendbox.movieshd.MovieListActivity;
import com.lorreto.legendbox.movieshd.R;
import com.lorreto.legendbox.movieshd.bean.DetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DetailCategoryAdapter extends BaseQuickAdapter<DetailBean.Cate, BaseViewHolder> {
    public DetailCategoryAdapter(@Nullable List<DetailBean.Cate> data) {
        super(R.layout.item_category, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DetailBean.Cate item) {
        // Only name is shown; cid is used just for navigation.
        helper.setText(R.id.item_category_tv, item.name);
        // Rebinding a recycled row replaces its listener, so each tap uses the item currently
        // shown.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MovieListActivity.start(v.getContext(), item.name, item.cid);
            }
        });
    }
}
