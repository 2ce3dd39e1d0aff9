/*
 * Lists FavoriteDao records in item_movie rows, showing getUnname as the title and loading
 * getUnimg with Glide. Tapping a row opens DetailActivity with getUnid.
 */
package com.lorreto.legendbox.movieshd.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lorreto.legendbox.movieshd.DetailActivity;
import com.lorreto.legendbox.movieshd.R;
import com.lorreto.legendbox.movieshd.bean.dao.FavoriteDao;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.bumptech.glide.Glide;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FavoriteListAdapter extends BaseQuickAdapter<FavoriteDao, BaseViewHolder> {

    public FavoriteListAdapter(@Nullable List<FavoriteDao> data) {
        super(R.layout.item_movie, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FavoriteDao item) {
        ImageView iv = helper.setText(R.id.item_movie_name, item.getUnname())
                .getView(R.id.item_movie_img);
        // Glide.with(iv) ties the request to the view, so this load replaces any earlier load on a
        // recycled row.
        Glide.with(iv).load(item.getUnimg()).into(iv);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is captured on each bind, so the tap launches the record currently
                // bound to this row.
                DetailActivity.launch(v.getContext(), item.getUnid());
            }
        });
    }
}
