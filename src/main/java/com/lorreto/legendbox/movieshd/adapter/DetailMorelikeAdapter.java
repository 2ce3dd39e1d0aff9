/*
 * Shows up to ten DetailBean.Morelike entries in item_movie2 rows, with cname_el as the title and
 * cntumb_el as the image. Tapping a row opens DetailActivity for that entry's sisi_el.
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

public class DetailMorelikeAdapter extends BaseQuickAdapter<DetailBean.Morelike, BaseViewHolder> {

    public DetailMorelikeAdapter(@Nullable List<DetailBean.Morelike> data) {
        super(R.layout.item_movie2, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, DetailBean.Morelike item) {
        ImageView iv = helper.setText(R.id.item_movie_name, item.cname_el)
                .getView(R.id.item_movie_img);
        Glide.with(iv).load(item.cntumb_el).into(iv);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only sisi_el is handed to DetailActivity.launch; the other fields serve display
                // only.
                DetailActivity.launch(v.getContext(), item.sisi_el);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Caps the rows shown without trimming the data: a 25-item list displays 10 rows, and a
        // 4-item list displays 4.
        return Math.min(10, super.getItemCount());
    }
}
