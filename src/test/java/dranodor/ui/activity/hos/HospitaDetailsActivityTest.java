/*
 * Drives the hospital details screen after Session.backend() has been called. The first test waits
 * for the introduction to load into the WebView, then clicks the map row and the title bar's right
 * text, and checks which map screen each click starts and that each carries the hospital's address
 * as the ItemInfo "bean" extra. The second test opens an id with no hospital and checks that the
 * right-bar click then starts nothing. MapApp is set as the test application so that AppContext's
 * lookup by activity name finds the two map screens.
 */
package dranodor.ui.activity.hos;

import static dranodor.HosTesting.next;
import static dranodor.HosTesting.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import backend.Session;
import dranodor.AppRes;
import map.ui.activity.MMapActivity;
import map.ui.activity.MMapPoiActivity;
import modulebase.R;
import modulebase.ui.activity.AppContext;
import modulebase.ui.model.ItemInfo;

/** The hospital's introduction, then the hospital on the map and the places around it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HospitaDetailsActivityTest.MapApp.class)
public class HospitaDetailsActivityTest {

    /**
     * Resolves the two map screens by name and returns null for any other name, for example
     * "MMapPoiActivity" gives MMapPoiActivity.class and "Other" gives null.
     */
    public static class MapApp extends AppContext {
        @Override
        public Class<?> getActivityClass(String activityName) {
            if ("MMapActivity".equals(activityName)) {
                return MMapActivity.class;
            }
            return "MMapPoiActivity".equals(activityName) ? MMapPoiActivity.class : null;
        }
    }

    @Test
    public void readsTheIntroductionAndOpensTheMap() {
        Session.backend();
        HospitaDetailsActivity activity = start(HospitaDetailsActivity.class, "1");
        ShadowWebView web = shadowOf((WebView) activity.findViewById(AppRes.Id.webview));
        // The introduction is set once the request returns, so the test waits until
        // loadDataWithBaseURL has been called before it reads the loaded data.
        Session.await(() -> web.getLastLoadDataWithBaseURL() != null);
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("三级甲等综合性医院"));

        activity.findViewById(AppRes.Id.hos_map_rl).performClick();
        Intent map = next(activity);
        assertEquals(MMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("人民路1号", ((ItemInfo) map.getSerializableExtra("bean")).name);

        // This is the same hospital address as the map click, so both map screens get the hospital
        // that was loaded.
        activity.findViewById(R.id.bar_right_tv).performClick();
        Intent poi = shadowOf(activity).getNextStartedActivity();
        assertEquals(MMapPoiActivity.class.getName(), poi.getComponent().getClassName());
        assertEquals("人民路1号", ((ItemInfo) poi.getSerializableExtra("bean")).name);
        // Each click started exactly one activity, and nothing else is queued after them.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theNearbyServicesWaitForTheHospital() {
        Session.backend();
        HospitaDetailsActivity activity = start(HospitaDetailsActivity.class, "999");
        // The backend has no hospital under "999", so the screen reports the not-found toast
        // instead of loading one.
        Session.await(() -> "医院不存在".equals(ShadowToast.getTextOfLatestToast()));

        activity.findViewById(R.id.bar_right_tv).performClick();
        // With no hospital loaded, the nearby-services button starts no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
