/*
 * Queries the latest track point for one nurse id through LocationQueryRequest and checks the
 * callback's answer. The listener stores the what code and body of each answer; after request the
 * test waits for the first one, then parses the body as QueryLocationRes.
 */
package map.net.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.common.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Session;
import map.net.res.QueryLocationRes;

/** The nurse's latest point (dranodor's order details poll it), relayed by the backend. */
@RunWith(RobolectricTestRunner.class)
public class LocationQueryRequestTest {

    @Test
    public void theNursesLatestPointComesBackAsTrackJson() {
        Session.login("13800000015", "123456");
        final List<Object[]> backs = new ArrayList<>();
        // Only what and obj are kept; msg and other are ignored.
        LocationQueryRequest request = new LocationQueryRequest((what, obj, msg, other) -> backs.add(new Object[]{what, obj}));
        request.prepareLatestPointQuery("nurse_1001");
        request.request();
        // The answer arrives asynchronously, so the list is polled until one entry exists.
        Session.await(() -> !backs.isEmpty());

        assertEquals(100, backs.get(0)[0]);
        QueryLocationRes res = (QueryLocationRes) JsonUtils.fromJson((String) backs.get(0)[1], QueryLocationRes.class);
        assertEquals("0", res.status);
        // A tolerance of 0.05 degrees of latitude is about 5.5 km, so only the area of the point
        // is fixed, not its exact position.
        assertTrue(Math.abs(res.latest_point.latitude - 30.279) < 0.05);
        assertTrue(res.latest_point.loc_time > 0);
    }
}
