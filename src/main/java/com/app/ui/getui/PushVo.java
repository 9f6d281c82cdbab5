/*
 * Push payload mapped from JSON that also decides where a push leads. getRefreshClass chooses a
 * builder by type, and for the four consult types also by whether consultType is VIDEO. Each
 * builder returns a RefreshTarget holding the screen the notification opens and the events to
 * post. Some builders also reload messages, raise unread counts in NewMsgDb, or overwrite
 * consultId or followId. PushIntentService reads those fields only after getRefreshClass, when it
 * fills the Intent and picks the notification key, so those overwrites change both. Unrecognised
 * types return null, and the caller then drops the push.
 */
package com.app.ui.getui;

import android.text.TextUtils;

import com.app.net.msg.MsgLoader;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import brirolin.ui.activity.BriroLinDetailsActivity;
import brirolin.ui.activity.BriroLinDetailsVideoActivity;

import mhos.ui.activity.HospitaliPatQueryActivity;
import mhos.ui.activity.queue.HosQueuesActivity;
import mhos.ui.model2.StatusInfo;

import mmine.ui.event.RecordTypeInfo;
import mmine.ui.activity.plus.MMInePlusDetailActivity;

import modulebase.db.newmsg.NewMsgDb;
import modulebase.ui.event.BackClassEvent;
import modulebase.ui.event.RoomEvent;

import dranodor.config.DocModuleInitializer;
import dranodor.ui.param.IndexTextParam;
import dranodor.ui.activity.chat.ChatActivity;
import dranodor.ui.pages.query.ConsultQueryPage;

import mroom.ui.activity.order.MRoomTee3VideoActivity;

import mvideo.ui.activity.video.T3RoomPortraitActivity;
import mvideo.ui.event.VideoEvent;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PushVo implements Serializable {
    /**
     * Badge count as text; PushIntentService parses it with 0 as the fallback.
     */
    public String cornerMark;//角标数
    public String alertTitle;
    public String alertBody;
    public String consultId;
    /**
     * Also copied into followId for video invites, and into consultId by defaultRefresh when
     * consultId is empty.
     */
    public String id;//订单id
    public String consultType;
    public String followId;//随访id
    /**
     * Chooses the builder in getRefreshClass; USER_LOGOUT is checked separately through
     * isLoginOut.
     */
    public String type;
    /**
     * Compared with the signed-in user's id, and a mismatch drops the push.
     */
    public String userId;
    public String userType;

    /**
     * Department and doctor names passed to the video-invite dialog and put into the RoomEvent.
     */
    public String bookDeptName;
    public String bookDocName;

    /**
     * onReceiveMessageData checks this before handlePush, so on that path a logout push never
     * reaches a builder.
     */
    public boolean isLoginOut() {
        return "USER_LOGOUT".equals(type);
    }

    /**
     * For reply, complete, cancel and auto-cancel, a consultType of exactly "VIDEO" picks the
     * video builder, and any other value, including null, picks the normal one. Builders run on
     * every call, so calling this twice repeats their side effects.
     */
    public RefreshTarget getRefreshClass() {
        if ("CONSULT_REPLY".equals(type)) {
            if ("VIDEO".equals(consultType)) {
                return replyVideoRefresh();
            }
            return replyNormalRefresh();
        }
        if ("CONSULT_COMPLETE".equals(type)) {
            if ("VIDEO".equals(consultType)) {
                return completeVideoRefresh();
            }
            return completeNormalRefresh();
        }
        if ("CONSULT_CANCEL".equals(type)) {
            if ("VIDEO".equals(consultType)) {
                return cancelVideoRefresh();
            }
            return cancelNormalRefresh();
        }
        if ("CONSULT_AUTO_CANCEL".equals(type)) {
            if ("VIDEO".equals(consultType)) {
                return autoCancelVideoRefresh();
            }
            return autoCancelNormalRefresh();
        }
        if ("FOLLOW_MESSAGE".equals(type)) {
            return followMessageRefresh();
        }
        if ("QUEUE_NUM_REMIND".equals(type)) {
            return queueNumRefresh();
        }
        if ("".equals(type) || "".equals(type)) {
            return defaultRefresh();
        }
        if ("ONLINEPATIENT_VIDEO_INVITE".equals(type)) {
            return videoInviteRefresh();
        }
        if ("CONSULT_VIDEO".equals(type)) {
            return consultVideoRefresh();
        }
        return null;
    }

    /**
     * Sends event type 1 to both the details screen and the consult list, and asks MsgLoader to
     * reload messages.
     */
    private RefreshTarget replyNormalRefresh() {
        RefreshTarget refreshTarget = new RefreshTarget();
        refreshTarget.activityClass = BriroLinDetailsActivity.class;
        BackClassEvent event = new BackClassEvent();
        event.type = 1;
        event.consultId = consultId;
        event.consultType = consultType;
        event.targetClass = BriroLinDetailsActivity.class;
        refreshTarget.refreshEvents.add(event);
        //列表刷新
        BackClassEvent queryEvent = new BackClassEvent();
        queryEvent.type = 1;
        queryEvent.consultId = consultId;
        queryEvent.consultType = consultType;
        queryEvent.targetClass = ConsultQueryPage.class;
        refreshTarget.refreshEvents.add(queryEvent);
        MsgLoader.getInstance().request();
        return refreshTarget;
    }

    /**
     * The video details screen gets type 14 with the alert text as content, while the list still
     * gets type 1, as for a normal reply. Messages are reloaded here too.
     */
    private RefreshTarget replyVideoRefresh() {
        RefreshTarget refreshTarget = new RefreshTarget();
        refreshTarget.activityClass = BriroLinDetailsVideoActivity.class;
        BackClassEvent event = new BackClassEvent();
        event.type = 14;
        event.consultId = consultId;
        event.consultType = consultType;
        event.targetClass = BriroLinDetailsVideoActivity.class;
        event.content = alertBody;
        refreshTarget.refreshEvents.add(event);
        //列表刷新
        BackClassEvent queryEvent = new BackClassEvent();
        queryEvent.type = 1;
        queryEvent.consultId = consultId;
        queryEvent.consultType = consultType;
        queryEvent.targetClass = ConsultQueryPage.class;
        refreshTarget.refreshEvents.add(queryEvent);
        MsgLoader.getInstance().request();
        return refreshTarget;
    }

    /**
     * The complete, cancel and auto-cancel builders follow one pattern: normal consults send the
     * same code to details and list. Video consults send their own code to the video details and
     * the normal code to the list. The codes are 2/13 for complete, 9/12 for cancel and 10/11 for
     * auto-cancel, and none of these builders reload messages.
     */
    private RefreshTarget completeNormalRefresh() {
        RefreshTarget refreshTarget = new RefreshTarget();
        refreshTarget.activityClass = BriroLinDetailsActivity.class;
        BackClassEvent event = new BackClassEvent();
        event.type = 2;
        event.consultId = consultId;
        event.consultType = consultType;
        event.targetClass = BriroLinDetailsActivity.class;
        refreshTarget.refreshEvents.add(event);
        //列表刷新
        BackClassEvent queryEvent = new BackClassEvent();
        queryEvent.type = 2;
        queryEvent.consultId = consultId;
        queryEvent.consultType = consultType;
        queryEvent.targetClass = ConsultQueryPage.class;
        refreshTarget.refreshEvents.add(queryEvent);
        return refreshTarget;
    }

    /**
     * Video complete: type 13 to the video details screen, type 2 to the list.
     */
    private RefreshTarget completeVideoRefresh() {
        RefreshTarget refreshTarget = new RefreshTarget();
        refreshTarget.activityClass = BriroLinDetailsVideoActivity.class;
        BackClassEvent event = new BackClassEvent();
        event.type = 13;
        event.consultId = consultId;
        event.consultType = consultType;
        event.targetClass = BriroLinDetailsVideoActivity.class;
        refreshTarget.refreshEvents.add(event);
        //列表刷新
        BackClassEvent queryEvent = new BackClassEvent();
        queryEvent.type = 2;
        queryEvent.consultId = consultId;
        queryEvent.consultType = consultType;
        queryEvent.targetClass = ConsultQueryPage.class;
        refreshTarget.refreshEvents.add(queryEvent);
        return refreshTarget;
    }

    /**
     * Cancel: type 9 to both the details screen and the list.
     */
    private RefreshTarget cancelNormalRefresh() {
        RefreshTarget refreshTarget = new RefreshTarget();
        refreshTarget.activityClass = BriroLinDetailsActivity.class;
        BackClassEvent event = new BackClassEvent();
        event.type = 9;
        event.consultId = consultId;
        event.consultType = consultType;
        event.targetClass = BriroLinDetailsActivity.class;
        refreshTarget.refreshEvents.add(event);
        //列表刷新
        BackClassEvent queryEvent = new BackClassEvent();
        queryEvent.type = 9;
        queryEvent.consultId = consultId;
        queryEvent.consultType = consultType;
        queryEvent.targetClass = ConsultQueryPage.class;
        refreshTarget.refreshEvents.add(queryEvent);
        return refreshTarget;
    }


    /**
     * Video cancel: type 12 to the video details screen, type 9 to the list.
     */
    private RefreshTarget cancelVideoRefresh() {
        RefreshTarget refreshTarget = new RefreshTarget();
        refreshTarget.activityClass = BriroLinDetailsVideoActivity.class;
        BackClassEvent event = new BackClassEvent();
        event.type = 12;
        event.consultId = consultId;
        event.consultType = consultType;
        event.targetClass = BriroLinDetailsVideoActivity.class;
        refreshTarget.refreshEvents.add(event);
        //列表刷新
        BackClassEvent queryEvent = new BackClassEvent();
        queryEvent.type = 9;
        queryEvent.consultId = consultId;
        queryEvent.consultType = consultType;
        queryEvent.targetClass = ConsultQueryPage.class;
        refreshTarget.refreshEvents.add(queryEvent);
        return refreshTarget;
    }


    /**
     * Auto-cancel: type 10 to both the details screen and the list.
     */
    private RefreshTarget autoCancelNormalRefresh() {
        RefreshTarget refreshTarget = new RefreshTarget();
        refreshTarget.activityClass = BriroLinDetailsActivity.class;
        BackClassEvent event = new BackClassEvent();
        event.type = 10;
        event.consultId = consultId;
        event.consultType = consultType;
        event.targetClass = BriroLinDetailsActivity.class;
        refreshTarget.refreshEvents.add(event);
        //列表刷新
        BackClassEvent queryEvent = new BackClassEvent();
        queryEvent.type = 10;
        queryEvent.consultId = consultId;
        queryEvent.consultType = consultType;
        queryEvent.targetClass = ConsultQueryPage.class;
        refreshTarget.refreshEvents.add(queryEvent);
        return refreshTarget;
    }

    /**
     * Video auto-cancel: type 11 to the video details screen, type 10 to the list.
     */
    private RefreshTarget autoCancelVideoRefresh() {
        RefreshTarget refreshTarget = new RefreshTarget();
        refreshTarget.activityClass = BriroLinDetailsVideoActivity.class;
        BackClassEvent event = new BackClassEvent();
        event.type = 11;
        event.consultId = consultId;
        event.consultType = consultType;
        event.targetClass = BriroLinDetailsVideoActivity.class;
        refreshTarget.refreshEvents.add(event);
        //列表刷新
        BackClassEvent queryEvent = new BackClassEvent();
        queryEvent.type = 10;
        queryEvent.consultId = consultId;
        queryEvent.consultType = consultType;
        queryEvent.targetClass = ConsultQueryPage.class;
        refreshTarget.refreshEvents.add(queryEvent);
        return refreshTarget;
    }

    /**
     * If the static ChatActivity.followId matches, the open chat gets an IndexTextParam with index
     * 1 and this followId. Otherwise the unread count rises by one and the doctor module is told
     * about the message. Either way the notification opens ChatActivity.
     */
    private RefreshTarget followMessageRefresh() {
        RefreshTarget refreshTarget = new RefreshTarget();
        refreshTarget.activityClass = ChatActivity.class;
        if (followId.equals(ChatActivity.followId)) {
            IndexTextParam param = new IndexTextParam();
            param.index = 1;
            param.text = followId;
            param.targetClass = ChatActivity.class;
            refreshTarget.refreshEvents.add(param);
        } else {
            NewMsgDb.addUnReadCount(1);
            DocModuleInitializer.onFollowMessage(followId, alertBody);
        }
        return refreshTarget;
    }

    /**
     * Overwrites consultId with the fixed string QUEUE_NUM_REMIND, which becomes both the
     * consultId extra and the notification key. All queue reminders therefore share one stored
     * notification id. HosQueuesActivity gets a StatusInfo with type 1.
     */
    private RefreshTarget queueNumRefresh() {
        RefreshTarget refreshTarget = new RefreshTarget();
        refreshTarget.activityClass = HospitaliPatQueryActivity.class;
        consultId = "QUEUE_NUM_REMIND";
        StatusInfo paramInfo = new StatusInfo();
        paramInfo.targetClass = HosQueuesActivity.class;
        paramInfo.type = 1;
        refreshTarget.refreshEvents.add(paramInfo);
        return refreshTarget;
    }

    /**
     * Copies id into followId, so when consultId is empty the order id becomes the notification
     * key. The RoomEvent is aimed at the screen named MBaseActivity and carries the order id and
     * names.
     */
    private RefreshTarget videoInviteRefresh() {
        RefreshTarget refreshTarget = new RefreshTarget();
        refreshTarget.activityClass = MRoomTee3VideoActivity.class;
        followId = id;
        RoomEvent roomEvent = new RoomEvent();
        roomEvent.orderId = id;
        roomEvent.deptName = bookDeptName;
        roomEvent.docName = bookDocName;
        roomEvent.setTargets(new String[]{"MBaseActivity"});
        refreshTarget.refreshEvents.add(roomEvent);
        return refreshTarget;
    }
    /**
     * Sends consultId as the videoId to T3RoomPortraitActivity, while the notification opens the
     * video details screen.
     */
    private RefreshTarget consultVideoRefresh(){
        RefreshTarget refreshTarget = new RefreshTarget();
        refreshTarget.activityClass = BriroLinDetailsVideoActivity.class;
        VideoEvent videoEvent = new VideoEvent();
        videoEvent.setTargets(new Class[]{T3RoomPortraitActivity.class});
        videoEvent.videoId=consultId;
        refreshTarget.refreshEvents.add(videoEvent);
        return refreshTarget;
    }


    /**
     * Counts one outpatient message before anything else. An empty consultId is filled from id, so
     * the RecordTypeInfo label and the notification key both become the order id. The event is
     * aimed by name at two screens with position 2.
     */
    private RefreshTarget defaultRefresh() {
        NewMsgDb.addOutpatientCount(1);
        RefreshTarget refreshTarget = new RefreshTarget();
        refreshTarget.activityClass = MMInePlusDetailActivity.class;
        if (TextUtils.isEmpty(consultId)) {
            consultId = id;
        }
        RecordTypeInfo recordTypeInfo = new RecordTypeInfo();
        recordTypeInfo.setTargets("MMInePlusDetailActivity", "MMinePlusActivity");
        recordTypeInfo.position = 2;
        recordTypeInfo.label = consultId;
        refreshTarget.refreshEvents.add(recordTypeInfo);
        return refreshTarget;
    }
}
