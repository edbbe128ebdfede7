// Stand-in for the Mobile Ads SDK: ads load and play at once, on the main looper.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    final Handler handler = new Handler(Looper.getMainLooper());
    RewardedVideoAdListener listener;
    boolean loaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the unit id and request and always succeeds on the next main-looper turn, whereas
     * the SDK loads over the network and may report a failure.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        handler.post(new Runnable() {
            @Override public void run() {
                loaded = true;
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    /**
     * Plays the whole ad in one posted task that fires open, start, reward and close back to back,
     * whereas the SDK fires these as the user watches.
     */
    public void show() {
        if (!loaded) return;
        loaded = false;
        handler.post(new Runnable() {
            @Override public void run() {
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                listener.onRewarded(new RewardItem() { });
                listener.onRewardedVideoAdClosed();
            }
        });
    }

    /**
     * Empty, so pausing and resuming have no effect here, whereas the SDK pauses and resumes the
     * ad.
     */
    public void resume(Context context) { }

    public void pause(Context context) { }

    public void destroy(Context context) {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
