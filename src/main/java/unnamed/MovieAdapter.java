/*
 * Binds MovieBean items to the item_movie cell: the name as text, the poster loaded by Glide, and
 * a click that opens DetailActivity for the item's id. It also stores native ads and ad positions,
 * and redraws every row whenever either is set.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorreto.legendbox.movieshd.DetailActivity;
import com.lorreto.legendbox.movieshd.R;
import com.lorreto.legendbox.movieshd.bean.MovieBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The movie grid's cells: poster and name; a tap opens the title's detail.
 */
public class MovieAdapter extends BaseQuickAdapter<MovieBean, BaseViewHolder> {
    public ArrayList<Object> nativeAds = new ArrayList<>();
    public String nativeAdItem;
    public int adStart;
    public int adStep;

    public MovieAdapter(@Nullable Context context, @Nullable List<MovieBean> data) {
        super(R.layout.item_movie, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, MovieBean item) {
        // setText returns the holder, so the image view is fetched in the same chain.
        ImageView iv = helper.setText(R.id.item_movie_name, item.unmee)
                .getView(R.id.item_movie_img);
        // Glide.with(iv) ties the load to the view, so a recycled cell's earlier load is replaced
        // by the new one.
        Glide.with(iv).load(item.unthum).into(iv);
        // A new listener on each bind captures the current item, so a recycled cell opens the
        // movie it now shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DetailActivity.launch(v.getContext(), item.unid);
            }
        });
    }

    public void setNativeAds(ArrayList<Object> ads, String item) {
        nativeAds = ads;
        nativeAdItem = item;
        notifyDataSetChanged();
    }

    public void setAdPositions(int start, int step) {
        adStart = start;
        adStep = step;
        notifyDataSetChanged();
    }
}
