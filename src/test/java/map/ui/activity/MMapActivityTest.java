/*
 * Covers the hospital map screen; open builds an ItemInfo whose name is the address to locate. The
 * user's position is set through LocationClient's shared fix, which tearDown resets to null so
 * later tests start from the default fix. One test walks a route and follows the hand-off to
 * navigation; the others check that an empty address gives no route and that a fix with no city
 * counts as failed.
 */
package map.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.StandInPlaces;
import com.baidu.mapapi.utils.DistanceUtil;

import org.junit.After;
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

/** The hospital on the map, a route to it with distance and time, then a navigation app. */
@RunWith(RobolectricTestRunner.class)
public class MMapActivityTest {

    private static final String HOS_ADDRESS = "杭州市上城区解放路88号";

    @Before
    public void setUp() {
        MapTesting.allowLocation();
    }

    @After
    public void tearDown() {
        // The fix is shared across tests, so it must be reset or a changed fix would leak into the
        // next test.
        LocationClient.setFix(null);
    }

    private MMapActivity open(String address) {
        ItemInfo info = new ItemInfo();
        info.index = 1;
        info.name = address;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MMapActivity.class).putExtra("bean", info);
        return Robolectric.buildActivity(MMapActivity.class, intent).setup().get();
    }

    @Test
    public void walkingRouteShowsTimeAndDistanceThenHandsOffToBaiduMap() {
        // the user stands 2505 m due west of where the stand-in puts the hospital
        LatLng hospital = StandInPlaces.locate("", HOS_ADDRESS);
        LatLng me = DistanceUtil.offset(hospital, 2505, 270);
        // getFix returns the current fix; its coordinates are changed and stored back with setFix
        // so the screen locates the user there.
        BDLocation fix = LocationClient.getFix();
        fix.setLatitude(me.latitude);
        fix.setLongitude(me.longitude);
        LocationClient.setFix(fix);
        final MMapActivity activity = open(HOS_ADDRESS);
        // tagLoction is set once the address resolves, and only then does a route have both ends.
        Session.await(() -> activity.tagLoction != null);

        activity.findViewById(R.id.map_trip_walk_rl).performClick();
        // Once the message row shows, its text reads 34 minutes, 2088 s with the fraction dropped,
        // and 2.5 km.
        Session.await(() -> activity.findViewById(R.id.map_msg_rl).getVisibility() == View.VISIBLE);

        // 2505 m at walking pace (1.2 m/s) is 2088 s
        assertEquals("34分钟    2.5公里", ((TextView) activity.findViewById(R.id.map_msg_tv)).getText().toString());
        // The route leaves exactly two markers on the map.
        assertEquals(2, MapTesting.markers(activity.baiduMap).size());
        activity.findViewById(R.id.map_navigation_tv).performClick();
        Intent navigation = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, navigation.getAction());
        // The navigation URI must begin with the user's latitude as origin, so the hand-off uses
        // the fix set above.
        assertTrue(navigation.getDataString().startsWith("baidumap://map/walknavi?origin=" + me.latitude));
    }

    @Test
    public void anAddressThatIsNotFoundGivesNoRoute() {
        final MMapActivity activity = open("");
        // Waits for the user's own fix so that only the address is missing when the route is asked
        // for.
        Session.await(() -> activity.meLoction != null);
        // Runs 100 ms of pending main-looper work before the click.
        MapTesting.wait(100);

        activity.findViewById(R.id.map_trip_small_car_rl).performClick();

        // The car button refuses with the address-failed toast and the message row stays hidden.
        assertEquals("获取地址失败", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.map_msg_rl).getVisibility());
    }

    @Test
    public void aFixWithoutACityIsAFailedFix() {
        BDLocation fix = LocationClient.getFix();
        // The address keeps only the country, with the city and the rest null.
        fix.setAddress("中国", null, null, null, null);
        LocationClient.setFix(fix);

        final MMapActivity activity = open(HOS_ADDRESS);
        MapTesting.wait(100);

        assertEquals("定位失败", ShadowToast.getTextOfLatestToast());
        // A failed fix leaves meLoction null.
        assertEquals(null, activity.meLoction);
    }
}
