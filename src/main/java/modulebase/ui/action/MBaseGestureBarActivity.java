package modulebase.ui.action;

import android.view.GestureDetector;
import android.view.MotionEvent;

import modulebase.ui.activity.MBaseActivity;

/**
 * Base activity that goes back on a swipe to the right.
 */
public class MBaseGestureBarActivity extends MBaseActivity {
    private GestureDetector gestureDetector;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gestureDetector == null) {
            gestureDetector = new GestureDetector(this, new BackGestureListener());
        }
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    class BackGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (e1 == null || e2 == null) {
                return false;
            }
            float dx = e2.getX() - e1.getX();
            float dy = e2.getY() - e1.getY();
            // A mostly horizontal swipe to the right over a quarter of the screen.
            if (dx > getResources().getDisplayMetrics().widthPixels / 4f && dx > 2 * Math.abs(dy)) {
                onBackPressed();
                return true;
            }
            return false;
        }
    }
}
