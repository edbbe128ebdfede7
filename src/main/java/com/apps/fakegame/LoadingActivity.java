/*
 * Runs a screen that loads and shows rewarded video ads one after another, moving a progress bar
 * one step each time an ad is closed. Once MAX_PROGRESS ads have been closed, it reveals a message
 * whose OK button navigates up. A failed load, or a close before the target, schedules a new load
 * after a 1.5 second countdown. The adStarted flag is shared with onBackPressed to block leaving
 * the screen, and isPaused holds back showing until onResume.
 */
package com.apps.fakegame;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class LoadingActivity extends AppCompatActivity implements RewardedVideoAdListener {
    public static final int MAX_PROGRESS = 2; //how many ads have to be closed before the message shows
    public static final int MILLIS_IN_FUTURE = 1500;
    private RewardedVideoAd rewardedVideoAd;
    /**
     * True from the moment an ad finishes loading until it is closed, so back presses are blocked
     * even before the ad is shown.
     */
    private boolean adStarted = false;
    private int progress = 0;
    private boolean isPaused = false;


    /**
     * Nulled in onDestroy, so later ad callbacks cannot restart it.
     */
    private CountDownTimer countDownTimer;

    private ProgressBar progressBar;

    private RelativeLayout msg;
    private Button btnOk;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        progressBar = findViewById(R.id.progressBar);
        msg = findViewById(R.id.msg);
        btnOk = findViewById(R.id.buttonOk);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavUtils.navigateUpFromSameTask(LoadingActivity.this);
            }
        });

        // Used only as a one-shot delay: onTick does nothing and onFinish starts a new ad load 1.5
        // seconds after start.
        countDownTimer = new CountDownTimer(MILLIS_IN_FUTURE, 1000) {
            @Override public void onTick(long millisUntilFinished) {

            }
            @Override public void onFinish() {
                runOnUiThread(new Runnable() {
                    @Override public void run() {
                        loadRewardedAd();
                    }
                });
            }
        };

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);

        loadRewardedAd();


    }

    /**
     * The bar's maximum comes from the layout, not from MAX_PROGRESS, so the bar and the close
     * count are not tied together.
     */
    private void setProgress() {
        progress++;
        progressBar.setProgress(progress);
        Log.v("ProgressBar", "progress = " + progressBar.getProgress() + " / " + progressBar.getMax() );
    }

    /**
     * Sends an ad request to load a rewarded video ad.
     */
    private void loadRewardedAd() {
        rewardedVideoAd.loadAd(getString(R.string.admob_rewerded_id),
                new AdRequest.Builder().build());

    }

    /**
     * Back presses are consumed while an ad is loaded or showing.
     */
    @Override
    public void onBackPressed() {
        Log.v("onBack", "is ad showing = " + adStarted);
        if (!adStarted) {
            super.onBackPressed();
        }
    }


    // RewardedVideoAd listener

    @Override
    public void onRewardedVideoAdLoaded() {
        adStarted = true;
        Log.v("Loading activity", "showing ads");
        // An ad that finishes loading while paused is shown in onResume.
        if (!isPaused) {
            rewardedVideoAd.show();
        }
    }


    @Override
    public void onRewardedVideoAdOpened() {
        adStarted = true;
    }

    @Override
    public void onRewardedVideoStarted() {
        adStarted = true;
    }

    @Override
    public void onRewardedVideoAdClosed() {
        adStarted = false;
        setProgress();
        // With MAX_PROGRESS of 2, the first close gives progress 1, which schedules another ad;
        // the second close gives 2, which shows the message instead.
        if (progress != MAX_PROGRESS) {
            loadAdWithCountDown();
        } else {
            msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // Every failure schedules another attempt after the delay, so retries continue until a
        // load succeeds or the timer is nulled.
        loadAdWithCountDown();
    }


    @Override
    protected void onResume() {
        rewardedVideoAd.resume(this);
        isPaused = false;
        // Shows an ad that finished loading while the activity was paused.
        rewardedVideoAd.show();
        super.onResume();
    }

    @Override
    protected void onPause() {
        rewardedVideoAd.pause(this);
        isPaused = true;
        Log.v("Loading activity", "paused");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        rewardedVideoAd.destroy(this);
        countDownTimer.cancel();
        // With the timer null, loadAdWithCountDown does nothing for any callback that arrives
        // after destruction.
        countDownTimer = null;
        progress = MAX_PROGRESS + 3;
        rewardedVideoAd = null;
        Log.v("Loading activity", "destroyed");
        super.onDestroy();
    }

    private void loadAdWithCountDown() {
        // Calling start on a running timer restarts it, so overlapping retry requests give only
        // one load.
        if (countDownTimer != null) {
            countDownTimer.start();
        }
    }

}
