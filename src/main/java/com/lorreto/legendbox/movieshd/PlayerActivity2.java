/*
 * Opens the page at a URL in a WebView with JavaScript on and shows the load progress on a
 * ProgressBar. launch passes the address under the "url" extra that initView reads.
 */
package com.lorreto.legendbox.movieshd;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.owen.base.frame.MvpBaseActivity;

/**
 * Web player: shows the page of the given URL, with a progress bar until it has loaded.
 */
public class PlayerActivity2 extends MvpBaseActivity {
    @BindView(R.id.player_web_view)
    public WebView mWebView;
    @BindView(R.id.player_progress_bar)
    public ProgressBar mProgressBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_player2;
    }

    @Override
    public void initView() {
        // Binding has to come first, because mWebView and mProgressBar stay null until then.
        ButterKnife.bind(this);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links and redirects inside this WebView instead of handing
        // them to another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mProgressBar.setProgress(newProgress);
                // The bar hides once progress reaches 100 and shows again when a later navigation
                // reports a lower value.
                mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, PlayerActivity2.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }
}
