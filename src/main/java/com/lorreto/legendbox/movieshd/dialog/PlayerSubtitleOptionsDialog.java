/*
 * Shows a themed options dialog that lists subtitle choices, one row per DetailBean.Subtitle
 * labelled by its cnsub_cuc field, and reports the tapped row's index to a listener. The static
 * show helper stores the list and listener and displays the dialog. Then initView binds the views
 * with ButterKnife, sets the heading and attaches the adapter. A tap dismisses the dialog before
 * calling the listener, and onDestroy releases the bindings.
 */
package com.lorreto.legendbox.movieshd.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorreto.legendbox.movieshd.R;
import com.lorreto.legendbox.movieshd.bean.DetailBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import unnamed.BaseOptionsDialog;
import androidx.fragment.app.FragmentManager;

public class PlayerSubtitleOptionsDialog extends BaseOptionsDialog {

    @BindView(R.id.dialog_player_options_title)
    public TextView mTitleTv;

    @BindView(R.id.dialog_player_options_rv)
    public RecyclerView mRecyclerView;

    public Unbinder unbinder;

    /**
     * Stays unused until initView wraps it in the adapter, so setItems has to come before the view
     * is created; reported positions index into this list.
     */
    public List<DetailBean.Subtitle> subtitleItems;

    public SubtitleOptionListener optionListener;

    public interface SubtitleOptionListener {
        void onOptionSelected(int position);
    }

    public void setItems(List<DetailBean.Subtitle> items) {
        subtitleItems = items;
    }

    public void setOptionListener(SubtitleOptionListener optionListener) {
        this.optionListener = optionListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_player_options;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        mTitleTv.setText("Subtitle Options:");

        BaseQuickAdapter<DetailBean.Subtitle, BaseViewHolder> adapter = new SubtitleOptionAdapter(subtitleItems);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Closing happens first, and then the listener is told the row index; with no
                // listener set, a tap just dismisses the dialog.
                dismiss();
                if (optionListener != null) {
                    optionListener.onOptionSelected(position);
                }
            }
        });
    }

    public class SubtitleOptionAdapter extends BaseQuickAdapter<DetailBean.Subtitle, BaseViewHolder> {

        public int selectedPosition;

        public SubtitleOptionAdapter(List<DetailBean.Subtitle> data) {
            super(R.layout.item_player_option, data);
        }

        public void setSelectedPosition(int position){
            selectedPosition = position;
        }

        @Override
        public void convert(BaseViewHolder helper, DetailBean.Subtitle item) {
            // Each row shows the subtitle's cnsub_cuc text as it is, with no formatting or
            // fallback.
            helper.setText(R.id.item_player_option_title, item.cnsub_cuc);
        }
    }

    @Override
    public int getTheme() {
        return R.style.PlayerOptionsDialog;
    }

    public static void show(FragmentManager fm, List<DetailBean.Subtitle> subtitleItems, SubtitleOptionListener optionListener) {
        PlayerSubtitleOptionsDialog dialog = new PlayerSubtitleOptionsDialog();
        dialog.setItems(subtitleItems);
        dialog.setOptionListener(optionListener);
        dialog.show(fm);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if the view was never created, and this check covers that case.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
