/*
 * Receives push-service callbacks and turns transparent payloads into notifications.
 * onReceiveMessageData decodes the payload bytes into a PushVo and keeps only pushes for the
 * signed-in user. A logout push is handled on the spot; every other push goes to handlePush, and a
 * video invite also opens a dialog first. handlePush gets a RefreshTarget from the PushVo, updates
 * the badge and builds an Intent for the target screen. It then reuses or allocates a notification
 * id in NotifyDb, shows the notification and posts the target's events on the EventBus. A new
 * client id is uploaded through the application only while a user is logged in.
 */
package com.app.ui.getui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.app.ui.activity.MainActivity;
import com.app.ui.activity.MainApplication;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.library.baseui.util.number.NumberParser;
import com.common.json.JsonUtils;

import modulebase.utils.other.ActivityNavigator;
import modulebase.common.util.AppConfig;
import modulebase.util.common.LogUtil;
import modulebase.db.notify.ConsultRecord;
import modulebase.db.notify.NotifyDb;
import modulebase.net.res.pat.UserPat;
import modulebase.ui.activity.AppContext;
import modulebase.ui.notify.NotificationBuilder;
import modulebase.ui.notify.NotificationHelper;

import mroom.ui.activity.order.MRoomDialogVideoActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 */
public class PushIntentService extends GTIntentService {

    /**
     * Lets other code run a PushVo through the same handling without a system callback; handlePush
     * reads no instance state, so a fresh instance is enough.
     */
    public static void dispatch(Context context, PushVo pushVo) {
        new PushIntentService().handlePush(context, pushVo);
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    /**
     * 此方法用于接收服务器向个推推送的透传消息
     */
    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {

        LogUtil.log("PushService", "");
        if (msg == null) {
            return;
        }
        byte[] payload = msg.getPayload();
        if (payload == null || payload.length == 0) {
            return;
        }
        // 透传消息的处理
        String json = new String(payload);
        LogUtil.log("", "" + json);
        // A null parse result drops the message; unknown JSON fields are ignored by PushVo's
        // annotation.
        PushVo pushVo = (PushVo) JsonUtils.fromJson(json, PushVo.class);
        if (pushVo == null) {
            return;
        }
        AppContext appCt = (AppContext) context.getApplicationContext();
        UserPat pat = appCt.getUserPat();
        if (pat == null) {
            LogUtil.log("", "");
            return;
        }
        // Only a push whose userId matches the signed-in user's id goes further.
        if (!pat.id.equals(pushVo.userId)) {
            LogUtil.log("", "推送透传数据(非本用户的推送)");
            return;
        }
        // A logout push opens MainActivity with "2" and the alert text, clears all notifications
        // and returns, so no notification is built for it.
        if (pushVo.isLoginOut()) {
            ActivityNavigator.startActivity(MainActivity.class, "2", pushVo.alertBody);
            NotificationHelper.clearAll();
            return;
        }
        // A video invite opens the dialog at once and still falls through to handlePush, so a
        // notification and a RoomEvent are also produced.
        if ("ONLINEPATIENT_VIDEO_INVITE".equals(pushVo.type)) {
            ActivityNavigator.startActivity(MRoomDialogVideoActivity.class, new String[]{pushVo.id, pushVo.bookDeptName, pushVo.bookDocName});
        }
        handlePush(context, pushVo);
    }

    /**
     * 接收 cid
     */
    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtil.log("PushService", "" + clientid);
        MainApplication appCt = (MainApplication) context.getApplicationContext();
        // The client id is only forwarded while logged in; otherwise it is just logged.
        boolean loggedIn = appCt.isLogin();
        if (!loggedIn) {
            LogUtil.log("PushService", "未登录不上传-----------");
            return;
        }
        appCt.sendNetMessage(clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }

    private void handlePush(Context context, PushVo pushVo) {
        if (pushVo == null) {
            LogUtil.log("", "");
            return;
        }
        // Must run before the Intent extras are read, because some builders rewrite consultId or
        // followId. A null result means an unhandled type and nothing is shown.
        RefreshTarget refreshClass = pushVo.getRefreshClass();
        if (refreshClass == null) {
            LogUtil.log("", "");
            return;
        }
        // cornerMark is parsed with 0 as the fallback, and the badge is shown only for a logged-in
        // user.
        int badge = NumberParser.parseInt(pushVo.cornerMark, 0);
        if (((AppContext) context.getApplicationContext()).isLogin()) {
            NotificationHelper.showBadge(AppContext.channelId, badge, true);
        }
        // The extras tell the target screen which consult, follow-up or order it concerns; orderId
        // carries pushVo.id.
        Intent intent = new Intent(context, refreshClass.activityClass);
        intent.putExtra("push", "true");     //数据来自于通知栏
        intent.putExtra("consultId", pushVo.consultId);
        intent.putExtra("followId", pushVo.followId);
        intent.putExtra("consultType", pushVo.consultType);
        intent.putExtra("orderId", pushVo.id);

        // The notification key is consultId, falling back to followId when consultId is empty. For
        // example, a follow-up message with no consultId is keyed by its followId.
        String payLoadId = pushVo.consultId;
        if (TextUtils.isEmpty(payLoadId)) {
            payLoadId = pushVo.followId;
        }
        ConsultRecord consultRecord = NotifyDb.findNotifyBean(payLoadId);
        // The first push for a key gets the current maximum id plus one, so a maximum of 4 gives
        // 5. Later pushes with the same key reuse the stored id.
        if (consultRecord == null) {
            int notifyId = NotifyDb.getMaxNotifyId();
            consultRecord = new ConsultRecord();
            consultRecord.payloadId = payLoadId;
            consultRecord.notifyId = notifyId + 1;
            NotifyDb.saveNotify(consultRecord);
        }
        NotificationBuilder builder = NotificationBuilder.getInstance(context);
        builder.show(pushVo.alertTitle, pushVo.alertBody, "示例健康中心", intent, true);
        builder.setNotifyId(consultRecord.notifyId);

        // Events are posted in list order, after the notification is shown.
        for (int k = 0; k < refreshClass.refreshEvents.size(); k++) {
            EventBus.getDefault().post(refreshClass.refreshEvents.get(k));
        }


    }


}
