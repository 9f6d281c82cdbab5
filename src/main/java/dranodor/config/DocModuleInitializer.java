package dranodor.config;

import java.util.ArrayList;
import java.util.List;

import modulebase.net.res.doc.DocRes;
import modulebase.ui.event.PageEvent;
import modulebase.utils.other.DataCache;

import brirolin.net.res.docs.FollowDocpat;
import dranodor.net.res.chat.FollowMessage;
import dranodor.net.res.chat.FollowMessageVo;
import dranodor.ui.pages.list.FollowListPage;

import org.greenrobot.eventbus.EventBus;

/**
 * The doctor module's start and its cache of followed doctors' chats (last message and unread
 * count of each), kept across restarts; FollowListPage is told to redraw when it changes.
 */
public class DocModuleInitializer {

    private static final String FOLLOW_LIST_KEY = "mdoc_follow_list";

    private static ArrayList<FollowMessageVo> follows;

    /** Called by the application at start. */
    public static void initialize() {
        follows = null;
        getFollowList();
    }

    public static synchronized List<FollowMessageVo> getFollowList() {
        if (follows == null) {
            follows = DataCache.get(FOLLOW_LIST_KEY);
            if (follows == null) {
                follows = new ArrayList<>();
            }
        }
        return new ArrayList<>(follows);
    }

    public static synchronized void saveFollowList(List<FollowMessageVo> list) {
        follows = new ArrayList<>(list);
        DataCache.put(FOLLOW_LIST_KEY, follows);
    }

    /** All unread follow messages. */
    public static synchronized int getUnReadCount() {
        int count = 0;
        for (FollowMessageVo vo : getFollowList()) {
            count += vo.noReadCount;
        }
        return count;
    }

    /** The unread messages of one chat, which count as read from now on (the chat is open). */
    public static synchronized int getUnreadCount(String followId) {
        FollowMessageVo vo = find(followId);
        if (vo == null) {
            return 0;
        }
        int count = vo.noReadCount;
        vo.noReadCount = 0;
        save();
        return count;
    }

    /** A pushed message of a followed doctor's chat that is not open. */
    public static synchronized void onFollowMessage(String followId, String text) {
        FollowMessageVo vo = find(followId);
        if (vo == null) {
            return;
        }
        vo.noReadCount++;
        FollowMessage msg = new FollowMessage();
        msg.followDocpatId = followId;
        msg.msgContent = text;
        vo.followMessage = msg;
        save();
    }

    /** The chat's last message when it is left. */
    public static synchronized void saveLastMessage(List<FollowMessage> messages, DocRes doc, FollowDocpat followDocpat) {
        if (followDocpat == null || messages == null || messages.size() == 0) {
            return;
        }
        FollowMessageVo vo = find(followDocpat.id);
        if (vo == null) {
            vo = new FollowMessageVo();
            vo.followDocpat = followDocpat;
            vo.userDocVO = doc;
            getFollowList();
            follows.add(0, vo);
        }
        vo.followMessage = messages.get(messages.size() - 1);
        vo.noReadCount = 0;
        save();
    }

    /** The doctor is no longer followed: its chat leaves the list. */
    public static synchronized void onDocUnfollowed(String docId) {
        getFollowList();
        for (int i = follows.size() - 1; i >= 0; i--) {
            FollowMessageVo vo = follows.get(i);
            if (vo.followDocpat != null && docId != null && docId.equals(vo.followDocpat.docId)) {
                follows.remove(i);
            }
        }
        save();
    }

    private static FollowMessageVo find(String followId) {
        getFollowList();
        for (FollowMessageVo vo : follows) {
            if (vo.followDocpat != null && followId != null && followId.equals(vo.followDocpat.id)) {
                return vo;
            }
        }
        return null;
    }

    private static void save() {
        DataCache.put(FOLLOW_LIST_KEY, follows);
        PageEvent event = new PageEvent();
        event.type = 1;
        event.setTargets(FollowListPage.class);
        EventBus.getDefault().post(event);
    }
}
