/*
 * Lays out a WheelView with 5 visible rows over a 10 item price adapter. Synthetic touch events
 * drag the wheel up by two row heights. The test checks that the changed listener fires once, from
 * 0 to 2, and that the current item ends at 2.
 */
package modulebase.ui.view.wheelview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import modulebase.ui.view.wheelview.adapter.TextWheelAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WheelViewTest {

    @Test
    public void draggingUpTwoRowsReportsTheNewItem() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        WheelView wheel = new WheelView(activity);
        wheel.setVisibleItems(5);
        wheel.setViewAdapter(new PriceAdapter(activity));
        root.addView(wheel, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        final List<String> changes = new ArrayList<>();
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView w, int oldValue, int newValue) {
                changes.add(oldValue + "->" + newValue);
            }
        });
        // Running the looper lets the layout pass happen; without it getHeight is 0 and so is the
        // row height.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);

        // With 5 visible rows, one row is a fifth of the height; for example a height of 500 gives
        // a row of 100.
        int row = wheel.getHeight() / 5;
        long down = SystemClock.uptimeMillis();
        float y = wheel.getHeight() / 2f;
        // All events share the same down time and are 50 ms apart. The finger starts mid-wheel and
        // moves up by one row, then by two, and lifts at the second position.
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 50, y - row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_MOVE, 50, y - 2 * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(down, down + 150, MotionEvent.ACTION_UP, 50, y - 2 * row, 0));

        // Only one change is reported for the whole drag, 0->2, not two steps of one row each.
        assertEquals("[0->2]", changes.toString());
        assertEquals(2, wheel.getCurrentItem());
    }

    /**
     * Ten items whose text is the index times ten plus 元; for example index 2 shows 20元.
     */
    static class PriceAdapter extends TextWheelAdapter {
        PriceAdapter(Context context) {
            super(context, 0, 0, 0, 16, 14);
        }

        @Override
        public int getItemCount() {
            return 10;
        }

        @Override
        protected CharSequence getItemText(int index) {
            return (index * 10) + "元";
        }
    }
}
