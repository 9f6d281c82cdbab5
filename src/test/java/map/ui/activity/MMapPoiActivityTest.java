/*
 * Opens the places-near-the-hospital screen for one address, waits for the address to resolve,
 * taps the hotel button and inspects the markers drawn. Markers are read through
 * MapTesting.markers over the whole globe, then one is tapped at its screen position and must
 * raise a toast naming the hotel and its address.
 */
package map.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Point;

import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Session;
import map.R;
import modulebase.ui.model.ItemInfo;

/** Places of a kind near the hospital, and a place's details. */
@RunWith(RobolectricTestRunner.class)
public class MMapPoiActivityTest {

    @Before
    public void setUp() {
        MapTesting.allowLocation();
    }

    @Test
    public void hotelsNearTheHospitalAreMarkedAndTellTheirAddress() {
        ItemInfo info = new ItemInfo();
        info.index = 1;
        info.name = "杭州市上城区解放路88号";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MMapPoiActivity.class).putExtra("bean", info);
        final MMapPoiActivity activity = Robolectric.buildActivity(MMapPoiActivity.class, intent).setup().get();
        Session.await(() -> activity.tagLoction != null);

        activity.findViewById(R.id.map_poi_hotel_rl).performClick();
        // More than one marker means hotel markers have joined the hospital's; the short wait lets
        // the rest arrive before counting.
        Session.await(() -> MapTesting.markers(activity.baiduMap).size() > 1);
        MapTesting.wait(100);

        // five hotels and the hospital, each hotel within the 2 km around it
        List<Marker> markers = MapTesting.markers(activity.baiduMap);
        assertEquals(6, markers.size());
        for (Marker marker : markers) {
            // The hospital's own marker is at distance zero, so the check holds for all six.
            assertTrue(DistanceUtil.getDistance(activity.tagLoction.latLng, marker.getPosition()) <= 2000);
        }
        // The marker's map point is projected to screen pixels and tapped there, so the tap goes
        // through the map view's own hit test.
        Point hotel = activity.baiduMap.getProjection().toScreenLocation(markers.get(0).getPosition());
        MapTesting.tap(activity.mapView, hotel.x, hotel.y);
        Session.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("酒店(1): 体育场路"));
    }
}
