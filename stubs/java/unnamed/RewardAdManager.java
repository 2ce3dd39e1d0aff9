/*
 * One shared instance with fixed answers: the grid count, start and step are zero, there is no
 * config, it is never ready, and showAd does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad service (ads are not rebuilt): the app-open ad finishes at once, the reward
 * dialog's positive button counts as a watched ad, and there are no native or grid ads.
 */
public class RewardAdManager {
    private static final RewardAdManager instance = new RewardAdManager();
    public final List<View> nativeAds = new ArrayList<>();

    public static RewardAdManager getInstance() {
        return instance;
    }

    /** The stand-in app-open ad finishes as soon as the caller's start is done. */
    public void loadAppOpenAd(Activity activity, final AdCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFinished();
            }
        });
    }

    /** Asks with the given title and message; the positive button plays the ad and rewards. */
    public void showRewardDialog(Activity activity, final AdCallback callback, String title, String message,
                                 String positiveText, String negativeText) {
        // The negative button has no listener, so cancelling never calls the callback.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(positiveText == null ? "Watch" : positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showAd();
                        callback.onRewarded();
                        callback.onAdFinished();
                    }
                })
                .setNegativeButton(negativeText == null ? "Cancel" : negativeText, null)
                .show();
    }

    /** Ads in the grids: none. */
    public int getCount() {
        return 0;
    }

    public int getAdStart() {
        return 0;
    }

    public int getAdStep() {
        return 0;
    }

    public int getNativeAdCount() {
        return nativeAds.size();
    }

    public List<View> getNativeAds() {
        return nativeAds;
    }

    public String getAdConfig() {
        return null;
    }

    public boolean isAdReady() {
        return false;
    }

    /** The stand-in ad shows nothing. */
    public void showAd() {
    }
}
