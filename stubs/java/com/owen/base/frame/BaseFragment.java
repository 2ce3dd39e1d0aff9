package com.owen.base.frame;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.lang.reflect.ParameterizedType;

/**
 * Stand-in for the MVP framework's fragment base (not served by any registry). It creates the
 * presenter named by its first type argument and attaches itself to it, inflates the layout, then
 * sets up the views and the refresh, and calls onLazyLoad when first shown.
 */
public abstract class BaseFragment<P extends MvpBaseFragmentPresenter<V>, V> extends Fragment {
    public P presenter;
    public boolean loaded;

    public abstract int getLayoutId();

    public abstract void initView(@NonNull View view);

    public void initRefresh() {
    }

    public void onLazyLoad() {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Class<P> type = (Class<P>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
            presenter = type.newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create the presenter", e);
        }
        presenter.view = (V) this;
        presenter.onCreate();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        initRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!loaded) {
            loaded = true;
            onLazyLoad();
        }
    }
}
