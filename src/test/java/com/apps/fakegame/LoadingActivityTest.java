/*
 * Drives LoadingActivity under Robolectric, where the stub RewardedVideoAd loads and plays ads as
 * tasks posted to the main looper, so running that looper stands in for time passing. The first
 * test reaches LoadingActivity through MainActivity's play button and runs the looper past
 * MILLIS_IN_FUTURE. It then expects a progress of 2 with the message shown, and that OK returns to
 * MainActivity. The second test pauses right after setup and checks that back leaves the activity
 * open at progress 1 until resume lets the second ad play.
 */
package com.apps.fakegame;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LoadingActivityTest {

    @Test
    public void playTwoAdsThenOkGoesBack() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.buttonPlay).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), play.getComponent().getClassName());
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class, play).setup().get();
        // Runs every task due within MILLIS_IN_FUTURE, including the stub ad's posted load and
        // play tasks.
        idleMainLooper(LoadingActivity.MILLIS_IN_FUTURE, MILLISECONDS);
        assertShows(loading, 2, View.VISIBLE);
        loading.findViewById(R.id.buttonOk).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
        assertTrue(loading.isFinishing());
    }

    @Test
    public void adLoadedWhilePausedPlaysOnResume() {
        // Pausing before the looper runs makes the stub's load callback arrive while the activity
        // is paused.
        ActivityController<LoadingActivity> controller =
                Robolectric.buildActivity(LoadingActivity.class).setup().pause();
        LoadingActivity loading = controller.get();
        idleMainLooper(LoadingActivity.MILLIS_IN_FUTURE, MILLISECONDS);
        loading.onBackPressed();
        assertShows(loading, 1, View.GONE);
        assertFalse(loading.isFinishing());
        controller.resume();
        // Runs the tasks posted since resume, such as a stub show task, without moving the clock.
        idleMainLooper();
        loading.onBackPressed();
        assertShows(loading, 2, View.VISIBLE);
        assertTrue(loading.isFinishing());
    }

    private static void assertShows(Activity loading, int progress, int msgVisibility) {
        assertEquals(progress, ((ProgressBar) loading.findViewById(R.id.progressBar)).getProgress());
        assertEquals(msgVisibility, loading.findViewById(R.id.msg).getVisibility());
    }

    // Robolectric lacks navigateUpTo: go up as Android does.
    @Implements(Activity.class)
    public static class ShadowNavigateUp extends ShadowActivity {
        @RealObject Activity activity;

        @Implementation
        protected boolean navigateUpTo(Intent upIntent) {
            // Starting the intent before finishing lets a test read it with getNextStartedActivity
            // and then see isFinishing return true.
            activity.startActivity(upIntent);
            activity.finish();
            return true;
        }
    }
}
