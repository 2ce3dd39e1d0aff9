/*
 * Shows a full-screen splash, starts loading an app-open ad through RewardAdManager, and opens
 * MainActivity when either the ad callback or a delayed timer fires, whichever comes first. Both
 * paths end in navigateToMain. That method uses the navigated and backPressed flags so only the
 * first call starts MainActivity, and any call after a back press just finishes the splash.
 */
package com.lorreto.legendbox.movieshd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import unnamed.AdCallback;
import androidx.annotation.Nullable;
import unnamed.RewardAdManager;

public class SplashActivity extends AppCompatActivity {
    public String tag = "SplashActivity";
    @BindView(R.id.splashscreen)
    public ImageView ivSplashScreen;
    @BindView(R.id.splashlogo)
    public ImageView ivSplashLogo;

    /**
     * These are boxed flags, so they stay null until onCreate sets both to false, and
     * navigateToMain must not run before that.
     */
    public Boolean navigated, backPressed;

    public class DelayedNavigation implements Runnable {
        public final SplashActivity activity;

        public DelayedNavigation(final SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.navigateToMain();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Recorded so that a later timer or ad callback finishes the splash instead of opening
        // MainActivity.
        backPressed = true;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        navigated = backPressed = false;
        if (ivSplashLogo != null) {
            ivSplashLogo.setImageResource(R.drawable.ic_splash_logo);
        }

        // Fallback navigation to avoid indefinite waiting.
        new Handler().postDelayed(new DelayedNavigation(this), 4500);
        Log.v(tag, "start load app open");
        RewardAdManager.getInstance().loadAppOpenAd(this, new AdCallback() {
            @Override
            public void onAdFinished() {
                super.onAdFinished();
                Log.v(tag, "stop load app open");
                navigateToMain();
            }
        });
    }

    public void navigateToMain() {
        // Example: the ad finishes at 2 s and navigates; at 4.5 s the timer sees navigated true
        // and only calls finish.
        if (!backPressed && !navigated) {

            Intent home = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(home);
            finish();
            overridePendingTransition(0, 0);
            navigated = true;

        } else {
            finish();
        }

    }
}
