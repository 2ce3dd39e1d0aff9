/*
 * Sets up the process when the application starts, and tracks which activity is in front. onCreate
 * brings up network monitoring and the ad SDKs, and returns early inside the Audience Network ads
 * process. It then sets up crash reporting, the shared HTTP client with a common User-Agent
 * header, the LitePal database and one registered player module. The lifecycle callbacks keep
 * activityStack, currentActivity and startedActivityCount in step, so other code can ask which
 * activity is current and whether any is visible.
 */
package com.lorreto.legendbox.movieshd;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.owen.base.frame.BaseApplication;
import com.tencent.bugly.crashreport.CrashReport;
import com.zhouyou.http.model.HttpHeaders;

import java.io.InputStream;
import java.util.ArrayList;

import org.litepal.LitePal;

import unnamed.ConnectionManager;
import unnamed.ApiConfig;
import unnamed.AppSettings;
import unnamed.HttpClient;
import unnamed.ModuleInfo;
import unnamed.ModuleInitializer;
import unnamed.ModuleRegistry;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import unnamed.PlayerInitializer;
import unnamed.SdkInitializer;

public class App extends BaseApplication implements Application.ActivityLifecycleCallbacks {

    public static int retryLimit = 3;
    /**
     * Started activities in start order. Entries are added in onActivityStarted and removed in
     * onActivityStopped, and the last entry becomes currentActivity once the front one stops.
     */
    public ArrayList<Activity> activityStack = new ArrayList<>();
    public static App instance;
    public Activity currentActivity;
    /**
     * Reset to 0 in onCreate and incremented by DetailActivity on every successful detail
     * response, even when that response cannot be parsed.
     */
    public static int requestCount;
    public int startedActivityCount;
    public static boolean isInitialized = false;

    /**
     * Returns null before onCreate reaches the assignment below, and always returns null in the
     * ads process, because onCreate returns before setting it there.
     */
    public static App getInstance() {
        return instance;
    }

    /**
     * True while at least one activity is between onStart and onStop. During a transition this can
     * briefly be 2.
     */
    public boolean isActivityVisible() {
        return startedActivityCount > 0;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
        activityStack.add(activity);
        startedActivityCount++;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // The stopped activity is removed before the last remaining entry is picked. Example: A
        // and B are started, giving [A, B]. If B stops, the count is 1 and A becomes current. If A
        // stops first, [B] remains and B stays current.
        startedActivityCount--;
        activityStack.remove(activity);

        if (startedActivityCount <= 0) {
            currentActivity = null;
        } else {
            currentActivity = activityStack.get(activityStack.size() - 1);
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    @Override
    public void onCreate() {
        super.onCreate();
        ConnectionManager.getInstance().init(this);
        ConnectionManager.getInstance().register(this);

        AudienceNetworkAds.initialize(this);
        // The Audience Network ads process needs no further setup
        if (AudienceNetworkAds.isInAdsProcess(this)) {
            // Returning here skips instance, the lifecycle callbacks, the HTTP client, LitePal and
            // module setup, so none of these exist in that process.
            return;
        }

        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));
        CrashReport.initCrashReport(this);

        // Assigned before SdkInitializer and HttpClient are initialised, because both receive
        // instance.
        instance = this;
        requestCount = 0;
        registerActivityLifecycleCallbacks(this);
        SdkInitializer.init(instance);

        AppSettings.getInstance().setTag("movie-hd");
        AppSettings.getInstance().setEnabled(false);

        HttpClient.init(instance);

        HttpHeaders headers = new HttpHeaders();
        headers.put("User-Agent", System.getProperty("http.agent"));

        // Every request from the shared client carries the platform's default http.agent string as
        // User-Agent, makes no automatic retries and takes its settings from ApiConfig.
        HttpClient.getInstance()
                .addCommonHeaders(headers)
                .setDebug("EasyHttp", false)
                .setCertificates(new InputStream[0])
                .setRetryCount(0)
                .setConfig(ApiConfig.create(this));

        // Must run before DetailActivity queries or saves FavoriteDao rows.
        LitePal.initialize(this);

        ModuleInitializer.init(this);
        PlayerInitializer.init(this);

        ModuleRegistry.setEnabled(true);
        // Registers a single module under id 1, which the next line selects as current.
        ModuleRegistry.register(new ModuleInfo(1, PlayerInitializer.class.getName(), "ExoPlayer"));

        ModuleRegistry.setCurrent(1);
    }
}
