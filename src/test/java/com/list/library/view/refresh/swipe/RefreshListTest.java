/*
 * Places a RefreshList with 50 rows in a real activity layout so it can measure and scroll, and
 * records each onLoading call. One test checks that reaching the end asks once for the next page
 * until onRenovationComplete. The other drags down on the SwipeRefreshLayout that setOpenRefresh
 * wraps the list in. The main looper is idled after every step so layout, scroll callbacks and
 * posted work have run.
 */
package com.list.library.view.refresh.swipe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.list.library.view.listener.OnLoadingListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RefreshListTest {
    private RefreshList list;
    /**
     * The isRefresh flags in call order: false for a load-more, true for a pull-down refresh.
     */
    private final List<Boolean> loadings = new ArrayList<>();

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        list = new RefreshList(activity);
        root.addView(list, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 50; i++) {
            rows.add("row " + i);
        }
        // Fifty rows keep the end off screen at first, which the zero-loadings check below relies
        // on.
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, rows));
        list.setOnLoadingListener(new OnLoadingListener() {
            @Override
            public void onLoading(boolean isRefresh) {
                loadings.add(isRefresh);
            }
        });
        idle();
    }

    private static void idle() {
        // Advances the main looper clock by 100 ms and runs the tasks that fall due.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageOnceUntilComplete() {
        // Enabling load-more alone must not load while the end is out of view.
        list.setLoadMore(true);
        idle();
        assertEquals(0, loadings.size());

        // Selecting the second-to-last row brings the end into view and triggers one load-more.
        list.setSelection(list.getCount() - 2);
        idle();
        assertEquals(1, loadings.size());
        assertEquals(false, loadings.get(0));

        // still loading: the end does not ask again until onRenovationComplete
        list.setSelection(0);
        idle();
        list.setSelection(list.getCount() - 2);
        idle();
        assertEquals(1, loadings.size());

        // onRenovationComplete ends the loading state. The list must still leave the end and
        // return for the end to count as reached again.
        list.onRenovationComplete();
        list.setSelection(0);
        idle();
        list.setSelection(list.getCount() - 2);
        idle();
        assertEquals(2, loadings.size());
    }

    @Test
    public void pullingDownRefreshes() {
        list.setOpenRefresh();
        SwipeRefreshLayout swipe = list.getSwipeLayout();
        // setOpenRefresh moves the list into a SwipeRefreshLayout, so that layout is now the
        // list's parent.
        assertSame(swipe, list.getParent());
        idle();

        long down = SystemClock.uptimeMillis();
        // Down at y 20, then moves in 40 px steps to 600, well past the pull distance, then up at
        // 600.
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 40; y <= 600; y += 40) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + 700, MotionEvent.ACTION_UP, 100, 600, 0));
        idle();
        // the spinner then slides to its place (a view animation, which Robolectric does not draw)
        assertEquals(true, swipe.isRefreshing());
        // The spinner is whichever child is not the list. Calling its onAnimationEnd by reflection
        // completes the slide, after which one onLoading(true) is expected.
        View spinner = swipe.getChildAt(swipe.indexOfChild(list) == 0 ? 1 : 0);
        ReflectionHelpers.callInstanceMethod(spinner, "onAnimationEnd");

        assertEquals(1, loadings.size());
        assertEquals(true, loadings.get(0));
        // onRenovationComplete also stops the swipe spinner.
        list.onRenovationComplete();
        assertEquals(false, swipe.isRefreshing());
    }
}
