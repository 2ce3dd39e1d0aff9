/*
 * Shows each DetailBean.Cate as a row in the item_actor layout with its name and image. Tapping
 * the row opens MovieListActivity for that entry's name and cid.
 */
package com.lorreto.legendbox.movieshd.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lorreto.legendbox.movieshd.MovieListActivity;
import com.lorreto.legendbox.movieshd.R;
import com.lorreto.legendbox.movieshd.bean.DetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.bumptech.glide.Glide;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DetailActorAdapter extends BaseQuickAdapter<DetailBean.Cate, BaseViewHolder> {
    public DetailActorAdapter(@Nullable List<DetailBean.Cate> data) {
        super(R.layout.item_actor, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DetailBean.Cate item) {
        // setText returns the holder, so the chain can fetch the image view in the same statement.
        ImageView imageView = helper.setText(R.id.item_name, item.name)
                .getView(R.id.item_img);
        Glide.with(imageView).load(item.imgs).into(imageView);
        // Set again on every bind, replacing the listener a recycled row had for its previous
        // item.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MovieListActivity.start(v.getContext(), item.name, item.cid);
            }
        });
    }
}
