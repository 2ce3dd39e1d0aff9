package com.owen.base.frame;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Stand-in for the MVP framework's activity base (not served by any registry): window set-up,
 * the layout, then the views, then the data.
 */
public abstract class MvpBaseActivity extends AppCompatActivity {

    public abstract int getLayoutId();

    public abstract void initView();

    public void initWindow() {
    }

    public void initData() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        setContentView(getLayoutId());
        initView();
        initData();
    }
}
