/*
 * Drives PushIntentService directly with a client id or a transmitted payload, then checks the
 * effect on the backend account, the notification manager or the activity the application starts.
 * Each test logs in through Session first so the service has an account and a user id to work
 * with. Notifications are found through NotifyDb by the payload's id. AppContext.showPageFor turns
 * such a notification id back into the screen it opens.
 */
package com.app.ui.getui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.TextView;

import com.app.ui.activity.MainActivity;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;

import backend.Session;
import mmine.ui.activity.plus.MMInePlusDetailActivity;
import modulebase.db.notify.NotifyDb;
import modulebase.net.res.pat.UserPat;
import modulebase.ui.activity.AppContext;

@RunWith(RobolectricTestRunner.class)
public class PushIntentServiceTest {

    /**
     * The Robolectric application is cast to AppContext, so the test run must use that application
     * class or every helper here fails with ClassCastException.
     */
    private static AppContext app() {
        return (AppContext) RuntimeEnvironment.getApplication();
    }

    private static void push(String json) {
        new PushIntentService().onReceiveMessageData(app(), new GTTransmitMessage(json.getBytes(StandardCharsets.UTF_8)));
        // Idling the main looper runs whatever onReceiveMessageData posted to the main thread, so
        // notifications and started activities exist before the assertions run.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theClientIdGoesToTheLoggedInAccount() {
        Session.login("13866661001", "x");
        // The account node is fetched once and watched below, because the client id lands in its
        // deviceId field.
        ObjectNode account = Session.backend().state().accounts.get("13866661001");

        new PushIntentService().onReceiveClientId(app(), "cid-start-1");

        // Session.await polls the condition instead of asserting it once, so the id may reach the
        // account after onReceiveClientId has returned.
        Session.await(() -> "cid-start-1".equals(account.path("deviceId").asText(null)));
    }

    @Test
    public void aMessageIsNotifiedAndOpensItsScreen() {
        UserPat user = Session.login("13866661002", "x");
        ObjectNode plus = new ObjectMapper().createObjectNode();
        plus.put("id", "plus-push-1");
        plus.put("patId", user.id);
        plus.put("docName", "张明");
        plus.put("compatName", "张三");
        plus.put("compatIdcard", "330106199003071236");
        plus.put("description", "反复头痛两周，想复诊调整用药");
        plus.put("numStatus", "APPLYING");
        // The record is stored under the same id the payload carries, so the detail screen opened
        // from the notification has something to load.
        Session.backend().state().table("mmine.plus").put("plus-push-1", plus);

        // NotifyDb keys the notification by the payload's id, and alertTitle becomes the
        // notification title checked below.
        push("{\"type\":\"\",\"userId\":\"" + user.id + "\",\"id\":\"plus-push-1\","
                + "\"alertTitle\":\"加号通知\",\"alertBody\":\"张明医生已同意您的加号\"}");

        int notifyId = NotifyDb.findNotifyBean("plus-push-1").notifyId;
        NotificationManager manager = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("加号通知", shadowOf(manager).getNotification(notifyId).extras.getString(NotificationCompat.EXTRA_TITLE));
        // showPageFor starts the screen on the application, which is why the started intent is
        // read from the application's shadow.
        app().showPageFor(app(), notifyId);
        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(MMInePlusDetailActivity.class.getName(), opened.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(MMInePlusDetailActivity.class, opened).setup().get();
        // The screen loads the record asynchronously; the doctor name appearing shows it fetched
        // plus-push-1.
        Session.await(() -> "张明".equals(((TextView) screen.findViewById(mmine.R.id.doc_name_tv)).getText().toString()));
    }

    @Test
    public void aLogoutMessageOpensTheMainScreenWithIt() {
        UserPat user = Session.login("13866661003", "x");

        // A USER_LOGOUT payload is expected to start MainActivity with arg0 "2" and the alert body
        // as arg1.
        push("{\"type\":\"USER_LOGOUT\",\"userId\":\"" + user.id + "\",\"alertBody\":\"您的账号已在其他设备登录\"}");

        Intent opened = shadowOf(app()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("2", opened.getStringExtra("arg0"));
        assertEquals("您的账号已在其他设备登录", opened.getStringExtra("arg1"));
    }
}
