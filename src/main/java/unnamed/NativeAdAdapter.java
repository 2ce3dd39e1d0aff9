/*
 * Shows no rows until setData supplies a view, and one row after that. Each bind moves that single
 * view into the row's FrameLayout.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * One row holding the native ad view that the ad service made.
 */
public class NativeAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public View adView;

    public NativeAdAdapter(Context context) {
        this.context = context;
    }

    public void setData(View ad, String config) {
        adView = ad;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new FrameLayout(context)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FrameLayout row = (FrameLayout) holder.itemView;
        row.removeAllViews();
        // A view can have only one parent, so it is removed from any earlier row first. Otherwise
        // addView throws IllegalStateException.
        if (adView.getParent() != null) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        row.addView(adView);
    }

    @Override
    public int getItemCount() {
        // While adView is null the count is 0, so onBindViewHolder is not called then.
        return adView == null ? 0 : 1;
    }
}
