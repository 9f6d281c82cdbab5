/*
 * Robolectric tests for MainActivity, a pager of four pages switched by tabs. open calls
 * Session.backend() before the activity is built and passes its arguments as extras "arg0", "arg1"
 * and so on. The value of "arg0" chooses an action at start: "1" logs the user out and shows page
 * 0, "2" logs out and shows "arg1" in a dialog whose right button starts the login screen, and "3"
 * shows page 3.
 */
package com.app.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.library.baseui.view.page.ViewPagerNotSlide;
import com.zsyy.networkhos.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Session;
import maccount.ui.activity.account.MAccountLoginActivity;
import modulebase.net.config.NetConfig;
import modulebase.ui.activity.AppContext;
import modulebase.ui.adapter.MBasePageAdapter;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Extras are numbered from zero in argument order, e.g. open("2", "msg") gives arg0 "2" and
     * arg1 "msg".
     */
    private MainActivity open(String... args) {
        Session.backend();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        for (int i = 0; i < args.length; i++) {
            intent.putExtra("arg" + i, args[i]);
        }
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    private static ViewPagerNotSlide pager(MainActivity activity) {
        return activity.findViewById(R.id.main_vp);
    }

    private static AppContext app() {
        return (AppContext) RuntimeEnvironment.getApplication();
    }

    @Test
    public void eachTabOpensItsPage() {
        MainActivity activity = open();
        int[] tabs = {R.id.main_tab_information_tv, R.id.main_tab_doc_tv, R.id.main_tab_mine_tv, R.id.main_tab_home_tv};
        // Parallel to tabs: information opens page 1, doctor 2, mine 3 and home 0.
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            ViewPagerNotSlide vp = pager(activity);
            assertEquals(pages[i], vp.getCurrentItem());
            // The page's view must have the pager as its parent, showing that the adapter added
            // that page to the pager.
            assertSame(vp, ((MBasePageAdapter) vp.getAdapter()).pagers.get(pages[i]).getView().getParent());
            assertTrue(activity.findViewById(tabs[i]).isSelected());
        }
        // The doctor tab is clicked again after the loop to check that it sets the bar title to
        // "我的医生".
        activity.findViewById(R.id.main_tab_doc_tv).performClick();
        assertEquals("我的医生", ((TextView) activity.findViewById(R.id.bar_title_tv)).getText().toString());
    }

    @Test
    public void afterLogoutTheUserIsGoneAndHomeShows() {
        // A user is logged in first so that "1" has a session to remove; afterwards isLogin is
        // false and the token is null.
        Session.login("13855550001", "x");
        MainActivity activity = open("1");

        assertFalse(app().isLogin());
        assertNull(NetConfig.getToken());
        assertEquals(0, pager(activity).getCurrentItem());
    }

    @Test
    public void aLogoutPushShowsItsMessageAndOffersTheLogin() {
        Session.login("13855550002", "x");
        open("2", "您的账号已在其他设备登录");

        assertFalse(app().isLogin());
        TextView msg = ShadowDialog.getLatestDialog().findViewById(res.R.id.hint_msg_tv);
        assertEquals("您的账号已在其他设备登录", msg.getText().toString());
        // The dialog's right button starts MAccountLoginActivity, which is recorded on the
        // application rather than the activity.
        ShadowDialog.getLatestDialog().findViewById(res.R.id.hint_right_tv).performClick();
        assertEquals(MAccountLoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void threeOpensTheMineTab() {
        assertEquals(3, pager(open("3")).getCurrentItem());
    }
}
