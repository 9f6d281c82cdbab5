/*
 * Builds a minimal BaseCompatBarActivity subclass with Robolectric. Tests call loadingSucceed and
 * loadingFailed, then check loadingView's visibility and how often a click on it asked for a
 * reload.
 */
package com.library.baseui.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The loading overlay over the content: its states and the retry of a failed load. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseCompatBarActivityTest {

    /**
     * doRequest only counts calls, so requests shows exactly how many reloads the overlay
     * triggered.
     */
    public static class LoadingActivity extends BaseCompatBarActivity {
        int requests;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so it is in place when the base class builds
            // its window and bar.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            // With true the content gets the loading overlay, which the first test finds visible
            // straight after setup.
            setContentView(new TextView(this), true);
        }

        @Override
        protected int[] getLoadingImg() {
            // The base class takes the overlay's images from this array.
            return new int[]{res.R.drawable.loading_fixation, res.R.drawable.loading_tailor, res.R.drawable.loading_failure};
        }

        @Override
        protected void doRequest() {
            requests++;
        }
    }

    @Test
    public void overlayShowsLoadingThenEmptyOrHides() {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        // With true as the first argument the overlay stays visible to show the empty image and
        // text. With false, as below, it is hidden.
        activity.loadingSucceed(true, res.R.drawable.loagding_empty, "nothing", true);
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        activity.loadingSucceed(false, res.R.drawable.loagding_empty, "nothing", true);
        assertEquals(View.GONE, activity.loadingView.getVisibility());
    }

    @Test
    public void tapOnFailedStateRequestsAgain() {
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        activity.loadingFailed();
        assertEquals(View.VISIBLE, activity.loadingView.getVisibility());
        // In the failed state a click calls doRequest once.
        activity.loadingView.performClick();
        assertEquals(1, activity.requests);
        activity.loadingSucceed();
        // After loadingSucceed() the click no longer reaches doRequest, so the count stays at 1.
        activity.loadingView.performClick();
        assertEquals(1, activity.requests);
    }
}
