/*
 * Opens order 7003, whose nurse is on the way, and waits for the Baidu MapView to be added to the
 * order screen with a marker on it. The test taps the map, which starts the location screen with
 * the nurse's latitude in arg0. It then checks that the location screen's map is centred on the
 * same point.
 */
package dranodor.ui.activity.nurse.order;

import static dranodor.HosTesting.PATIENT;
import static dranodor.HosTesting.login;
import static dranodor.HosTesting.next;
import static dranodor.HosTesting.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Session;
import dranodor.R;

/** The nurse on the way is shown on the order's map, and in full on the location screen. */
@RunWith(RobolectricTestRunner.class)
public class OrderLocationActivityTest {

    @Test
    public void followsTheNurse() {
        login(PATIENT);
        NursingOrderDetailsActivity details = start(NursingOrderDetailsActivity.class, "PICC导管维护", "7003");
        LinearLayout mapLl = details.findViewById(R.id.service_map_ll);
        // The map view is added after the order loads, and the marker after that. The bounds from
        // (-90, -180) to (90, 180) cover the whole globe, so any marker counts.
        Session.await(() -> mapLl.getChildCount() > 0 && !((MapView) mapLl.getChildAt(0)).getMap()
                .getMarkersInBounds(new LatLngBounds.Builder().include(new LatLng(-90, -180)).include(new LatLng(90, 180)).build()).isEmpty());
        MapView map = (MapView) mapLl.getChildAt(0);
        // Once the marker is placed, the map centre is at the nurse's position, and later steps
        // compare against this point.
        LatLng nurse = map.getMap().getMapStatus().target;
        assertNotEquals(30.279, nurse.latitude, 1e-6);

        long now = SystemClock.uptimeMillis();
        // A down and an up event at the same spot 50 ms apart act as a tap on the map, which opens
        // the location screen.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent intent = next(details);
        // The latitude is passed as its String.valueOf text, so it compares equal only when it is
        // exactly the same double.
        assertEquals(String.valueOf(nurse.latitude), intent.getStringExtra("arg0"));

        OrderLocationActivity location = start(OrderLocationActivity.class, intent);
        LatLng shown = ((MapView) location.findViewById(R.id.mapView)).getMap().getMapStatus().target;
        // A tolerance of 1e-9 checks that the point passed through the intent is kept, not only
        // roughly the same.
        assertEquals(nurse.latitude, shown.latitude, 1e-9);
        assertEquals(nurse.longitude, shown.longitude, 1e-9);
    }
}
