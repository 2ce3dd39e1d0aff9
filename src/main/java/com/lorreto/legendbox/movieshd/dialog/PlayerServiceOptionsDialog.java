/*
 * Shows a themed options dialog that lists service choices, one row per DetailBean.Drecturl entry,
 * and reports the tapped row's index to a listener. The static show helper stores the list and
 * listener and displays the dialog. Then initView binds the views through ButterKnife, sets the
 * heading and attaches the adapter. Tapping a row dismisses the dialog and then calls the
 * listener, and onDestroy releases the bindings.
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

public class PlayerServiceOptionsDialog extends BaseOptionsDialog {

    @BindView(R.id.dialog_player_options_title)
    public TextView mTitleTv;

    @BindView(R.id.dialog_player_options_rv)
    public RecyclerView mRecyclerView;

    public Unbinder unbinder;

    /**
     * Kept until initView passes it to the adapter, so setItems must run before the view is
     * created; entries are shown only by their position, not their contents.
     */
    public List<DetailBean.Drecturl> serviceItems;

    public ServiceOptionListener optionListener;

    public interface ServiceOptionListener {
        void onOptionSelected(int position);
    }

    public void setItems(List<DetailBean.Drecturl> items) {
        serviceItems = items;
    }

    public void setOptionListener(ServiceOptionListener optionListener) {
        this.optionListener = optionListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_player_options;
    }

    @Override
    public void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        mTitleTv.setText("Service Options:");

        BaseQuickAdapter<DetailBean.Drecturl, BaseViewHolder> adapter = new ServiceOptionAdapter(serviceItems);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The dialog is dismissed before the listener runs; the position is the row's
                // index in serviceItems, and without a listener a tap only closes the dialog.
                dismiss();
                if (optionListener != null) {
                    optionListener.onOptionSelected(position);
                }
            }
        });
    }

    public class ServiceOptionAdapter extends BaseQuickAdapter<DetailBean.Drecturl, BaseViewHolder> {

        public int selectedPosition;

        public ServiceOptionAdapter(List<DetailBean.Drecturl> data) {
            super(R.layout.item_player_option, data);
        }

        public void setSelectedPosition(int position){
            selectedPosition = position;
        }

        @Override
        public void convert(BaseViewHolder helper, DetailBean.Drecturl item) {
            // Rows are labelled from their adapter position plus one, with no space, so the first
            // row reads Source1 and the third Source3.
            helper.setText(R.id.item_player_option_title, "Source" + (helper.getAdapterPosition() + 1));
        }
    }

    @Override
    public int getTheme() {
        return R.style.PlayerOptionsDialog;
    }

    public static void show(FragmentManager fm, List<DetailBean.Drecturl> serviceItems, ServiceOptionListener optionListener) {
        PlayerServiceOptionsDialog dialog = new PlayerServiceOptionsDialog();
        dialog.setItems(serviceItems);
        dialog.setOptionListener(optionListener);
        dialog.show(fm);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initView never ran, so nothing is unbound in that case.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
