/*
 * Gives every item the same right and bottom gap and no left or top gap. Builder collects both
 * gaps, which default to 0.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Puts the given gaps between the items of a list.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int verticalSpacing;
    public final int horizontalSpacing;

    public SpacingDecoration(int verticalSpacing, int horizontalSpacing) {
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // outRect.set takes left, top, right, bottom. With vertical 8 and horizontal 12, each item
        // gets 12 on its right and 8 below, and that includes the last column and the last row.
        outRect.set(0, 0, horizontalSpacing, verticalSpacing);
    }

    public static class Builder {
        public int verticalSpacing;
        public int horizontalSpacing;

        /**
         * The spacings are raw pixel values, so convert dp first, for example with
         * DensityUtils.dpToPx.
         */
        public Builder(Context context) {
        }

        public Builder setVerticalSpacing(int spacing) {
            verticalSpacing = spacing;
            return this;
        }

        public Builder setHorizontalSpacing(int spacing) {
            horizontalSpacing = spacing;
            return this;
        }

        public SpacingDecoration build() {
            return new SpacingDecoration(verticalSpacing, horizontalSpacing);
        }
    }
}
