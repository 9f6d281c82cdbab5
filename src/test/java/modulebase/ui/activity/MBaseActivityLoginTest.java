/*
 * Runs with AppContext as the application. A LoginActivity subclass counts its onLoginNew and
 * onLoginExit calls while the controller pauses and resumes after setUser or clearUser; resume is
 * where the activity notices a change. The second test attaches fresh AppContext instances to the
 * same base context to show that the user is read back from storage.
 */
package modulebase.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.widget.TextView;

import java.lang.reflect.Method;

import modulebase.net.res.pat.UserPat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The login state: kept by AppContext across restarts, followed by MBaseActivity on resume. */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class MBaseActivityLoginTest {

    /**
     * Counts each login hook, so the test can check how many times resume reported a change.
     */
    public static class LoginActivity extends MBaseActivity {
        int logins, exits;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, because a theme has to be applied before the
            // window's content is created.
            setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            setContentView(new TextView(this));
        }

        @Override
        protected void onLoginNew() {
            logins++;
        }

        @Override
        protected void onLoginExit() {
            exits++;
        }
    }

    /**
     * Builds users that differ only in loginTime, so two calls with different times stand for two
     * separate logins of the same patient.
     */
    private static UserPat user(String loginTime) {
        UserPat pat = new UserPat();
        pat.id = "p1";
        pat.loginTime = loginTime;
        pat.patIdcard = "110101199001011234";
        return pat;
    }

    @Test
    public void resumeFollowsLoginAndLogout() {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity activity = controller.get();
        assertEquals(0, activity.logins);

        app.setUser(user("2024-01-01 10:00:00"));
        controller.pause().resume();
        // One resume after setUser reports one login, and a second resume with the same user
        // reports none: logins stays at 1.
        assertEquals(1, activity.logins);
        controller.pause().resume();
        assertEquals(1, activity.logins);

        app.setUser(user("2024-01-02 09:00:00"));
        controller.pause().resume();
        // The same id with a later loginTime counts as a new login, so logins goes from 1 to 2.
        assertEquals(2, activity.logins);

        app.clearUser();
        controller.pause().resume();
        // After clearUser, the next resume reports exactly one exit.
        assertEquals(1, activity.exits);
    }

    @Test
    public void userSurvivesRestart() throws Exception {
        AppContext app = (AppContext) RuntimeEnvironment.getApplication();
        app.setUser(user("2024-01-01 10:00:00"));

        // A new AppContext stands for a restarted app. attachBaseContext is protected on
        // ContextWrapper, so it is called through reflection with the old base context, and the
        // new instance reads the same stored data.
        AppContext restarted = new AppContext();
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(restarted, app.getBaseContext());
        assertTrue(restarted.isLogin());
        assertEquals("p1", restarted.getUserPat().id);
        assertEquals("2024-01-01 10:00:00", restarted.getUserPat().loginTime);
        assertEquals("110101199001011234", restarted.getUserPat().patIdcard);

        app.clearUser();
        AppContext again = new AppContext();
        attach.invoke(again, app.getBaseContext());
        // Once the user is cleared, a fresh instance finds no login.
        assertFalse(again.isLogin());
    }
}
