/*
 * Helpers shared by the map tests, all static on a class that cannot be instantiated. They grant
 * the location permissions, advance the main looper by fake time, list every marker on a map, and
 * send synthetic touch sequences to a view.
 */
package map.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.time.Duration;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** What the map tests share: location allowed, time passing, the markers on a map, a tap. */
final class MapTesting {

    private MapTesting() {
    }

    static void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Runs main-looper tasks due within the given span of Robolectric's fake clock; no real time
     * passes.
     */
    static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Bounds from (-90, -180) to (90, 180) cover every coordinate, so each marker on the map is
     * returned.
     */
    static List<Marker> markers(BaiduMap map) {
        return map.getMarkersInBounds(new LatLngBounds.Builder()
                .include(new LatLng(-90, -180)).include(new LatLng(90, 180)).build());
    }

    /**
     * Sends one down, ten moves and one up at a fixed x; move i sits at y + dy*i/10 and at now +
     * 20i ms, so with y 100 and dy 200 the moves reach 120, 140 up to 300, and the up comes at 300
     * after 300 ms.
     */
    static void drag(View view, float x, float y, float dy) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /**
     * Down and up at one point 50 ms apart, well inside the long-press timeout, so it reads as a
     * tap.
     */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
