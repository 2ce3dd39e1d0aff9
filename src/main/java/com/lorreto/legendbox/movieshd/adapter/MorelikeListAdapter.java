/*
 * Lists every DetailBean.Morelike entry in item_movie rows, binding cname_el as the title and
 * cntumb_el as the image, and opens DetailActivity with sisi_el on tap. Unlike
 * DetailMorelikeAdapter, it uses a different layout and does not limit the row count.
 */
package com.lorreto.legendbox.movieshd.adapter;

import android.view.View;
import android.widget.ImageView;

import com.lorreto.legendbox.movieshd.DetailActivity;
import com.lorreto.legendbox.movieshd.R;
import com.lorreto.legendbox.movieshd.bean.DetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import com.bumptech.glide.Glide;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class MorelikeListAdapter extends BaseQuickAdapter<DetailBean.Morelike, BaseViewHolder> {

    public MorelikeListAdapter(@Nullable List<DetailBean.Morelike> data) {
        super(R.layout.item_movie, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DetailBean.Morelike item) {
        // These are the same fields DetailMorelikeAdapter displays, so changes to Morelike affect
        // both adapters.
        ImageView iv = helper.setText(R.id.item_movie_name, item.cname_el)
                .getView(R.id.item_movie_img);
        Glide.with(iv).load(item.cntumb_el).into(iv);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailActivity.launch(v.getContext(), item.sisi_el);
            }
        });
    }
}
