/*
 * Tests the map address picker with EventBus as receiver: AddressForm is registered before and
 * unregistered after each test and keeps the last AddrEvent aimed at the express-address screen.
 * openMap starts the map with an ItemInfo and waits until the city label shows the located city.
 * One test goes through the search screen and picks a suggestion; the others wait for the five
 * nearby places, check each lies within 600 m of the map point under the pin's tip, and pick one
 * after a drag.
 */
package map.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Point;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.StandInPlaces;
import com.baidu.mapapi.utils.DistanceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Session;
import map.R;
import map.ui.bean.AddrItem;
import modulebase.ui.event.AddrEvent;
import modulebase.ui.model.ItemInfo;

/** Pick an address on the map (nearby places, suggestions) for the address form. */
@RunWith(RobolectricTestRunner.class)
public class AddrOptionMapActivityTest {

    /**
     * Plays the address form: receives AddrEvents posted on the default bus.
     */
    public static class AddressForm {
        AddrEvent event;

        @Subscribe
        public void onBack(AddrEvent event) {
            // Only events targeted at that screen are kept, so events for other receivers leave
            // the field as it was.
            if (event.isTarget("lorrizo.ui.activity.express.ExpressAddrCreateActivity")) {
                this.event = event;
            }
        }
    }

    /**
     * JUnit makes a new test object per test, so each test gets its own form; tearDown must
     * unregister it or the default bus keeps a stale subscriber.
     */
    private final AddressForm form = new AddressForm();

    @Before
    public void setUp() {
        MapTesting.allowLocation();
        EventBus.getDefault().register(form);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(form);
    }

    private AddrOptionMapActivity openMap() {
        ItemInfo info = new ItemInfo();
        info.index = 1;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddrOptionMapActivity.class).putExtra("bean", info);
        final AddrOptionMapActivity activity = Robolectric.buildActivity(AddrOptionMapActivity.class, intent).setup().get();
        // The city label fills in only after location resolves; nothing that depends on the city
        // is touched before it.
        Session.await(() -> "杭州市".equals(((TextView) activity.findViewById(R.id.addr_city_tv)).getText().toString()));
        return activity;
    }

    @Test
    public void aSuggestionForWhatIsTypedGoesBackToTheAddressForm() {
        openMap().findViewById(R.id.addr_search_ll).performClick();
        // The started intent is read from the application's shadow, as the map activity is not
        // kept in a variable here.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddrOptionSearchActivity.class.getName(), next.getComponent().getClassName());
        AddrOptionSearchActivity search = Robolectric.buildActivity(AddrOptionSearchActivity.class, next).setup().get();
        assertEquals("杭州市", ((TextView) search.findViewById(R.id.search_city_tv)).getText().toString());

        ((EditText) search.findViewById(R.id.search_ed)).setText("西溪");
        final ListView list = search.findViewById(R.id.lv);
        // At least four suggestions must be listed before the third, at position 2, is clicked.
        Session.await(() -> list.getAdapter().getCount() >= 4);
        shadowOf(list).performItemClick(2);

        // The expected point is looked up by name, and the event's latitude and longitude must
        // equal its values as String.valueOf renders them.
        LatLng square = StandInPlaces.locate("杭州市", "西溪广场");
        assertEquals("西溪广场", form.event.address);
        assertEquals("杭州市", form.event.city);
        assertEquals("拱墅区", form.event.district);
        assertEquals(String.valueOf(square.latitude), form.event.latitude);
        assertEquals(String.valueOf(square.longitude), form.event.longitude);
    }

    /**
     * AddrItem holds coordinates as strings; they are parsed so distances can be measured.
     */
    private static LatLng location(AddrItem item) {
        return new LatLng(Double.parseDouble(item.latitude), Double.parseDouble(item.longitude));
    }

    @Test
    public void beforeAnyTouchThePlacesListedAreThoseUnderThePin() {
        AddrOptionMapActivity activity = openMap();
        // Advances the main looper by a second of fake time before waiting on the list.
        MapTesting.wait(1000);
        final ListView list = activity.findViewById(R.id.addres_lv);
        Session.await(() -> list.getAdapter().getCount() == 5);

        View pin = activity.findViewById(R.id.map_tag_iv);
        // the top icon stays just above the pin
        assertEquals(pin.getTop(), activity.findViewById(R.id.map_tag_top_iv).getBottom());
        // The pin's tip is the bottom centre of its view, projected to map coordinates; a pin at
        // left 100, width 40, top 200, height 60 gives the point (120, 260).
        LatLng underPin = activity.baiduMap.getProjection().fromScreenLocation(
                new Point(pin.getLeft() + pin.getWidth() / 2, pin.getTop() + pin.getHeight()));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Every listed place must be within 600 m of that point.
            assertTrue(DistanceUtil.getDistance(underPin, location((AddrItem) list.getAdapter().getItem(i))) <= 600);
        }
    }

    @Test
    public void aPlaceNearThePinGoesBackToTheAddressForm() {
        AddrOptionMapActivity activity = openMap();
        MapTesting.wait(1000);
        final ListView list = activity.findViewById(R.id.addres_lv);
        Session.await(() -> list.getAdapter().getCount() == 5);

        // the user drags the map: the places listed are those around the point under the pin
        MapTesting.drag(activity.mapView, 100, 100, 200);
        // 600 ms of looper time lets the map settle before the new point under the pin is read.
        MapTesting.wait(600);
        View pin = activity.findViewById(R.id.map_tag_iv);
        final LatLng underPin = activity.baiduMap.getProjection().fromScreenLocation(
                new Point(pin.getLeft() + pin.getWidth() / 2, pin.getTop() + pin.getHeight()));
        // The list refreshes after the drag; the last item (index 4) coming within 600 m of the
        // new point shows the new results arrived.
        Session.await(() -> DistanceUtil.getDistance(underPin, location((AddrItem) list.getAdapter().getItem(4))) <= 600);
        shadowOf(list).performItemClick(0);

        assertEquals("楼(1)", form.event.address);
        assertEquals("杭州市", form.event.city);
        assertEquals("拱墅区", form.event.district);
        // Picking a place both posts the event and finishes the map.
        assertTrue(activity.isFinishing());
    }
}
