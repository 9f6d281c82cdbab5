/*
 * Shows one chat conversation: ChatListLoader fetches message pages, and ChatSendLoader posts
 * text, picture and audio messages. Local picture and audio files are first uploaded through
 * FileUploadRequest, and the returned URL is then posted. All loader results arrive in OnBack,
 * keyed by an action code, and messages are matched by their sendId. The static followId names the
 * open conversation and survives repeated onNewIntent calls. EventBus IndexTextParam events for
 * that same id either reload the first page or close the screen.
 */
package dranodor.ui.activity.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.images.config.entity.ImageItem;
import com.list.library.view.listener.OnLoadingListener;
import com.list.library.view.refresh.head.RefreshCustomList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import modulebase.util.photo.ImagePreviewManager;
import modulebase.utils.other.ActivityNavigator;
import modulebase.util.common.GenderUtil;
import modulebase.util.common.LogUtil;
import modulebase.utils.other.ToastUtil;
import modulebase.db.newmsg.NewMsgDb;
import modulebase.db.notify.NotifyDb;
import modulebase.net.upload.FileUploadRequest;
import modulebase.net.res.doc.DocRes;
import modulebase.net.res.loading.AttaRes;
import modulebase.net.res.pat.UserPat;
import modulebase.ui.view.key.ChatKeyboardLayout;

import dranodor.R;
import dranodor.config.DocModuleInitializer;
import dranodor.net.chat.ChatListLoader;
import dranodor.net.chat.ChatSendLoader;
import dranodor.net.res.chat.ChatOtherRes;
import dranodor.net.res.chat.ChatRes;
import dranodor.net.res.chat.FollowMessage;
import brirolin.net.res.docs.FollowDocpat;
import dranodor.ui.action.MDocTagActionBar;
import dranodor.ui.activity.card.MDocCardActivity;
import dranodor.ui.adapter.chat.ChatAdapter;
import dranodor.ui.param.IndexTextParam;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatActivity extends MDocTagActionBar {

    /**
     * Static, so it is shared by every instance. It is set only when a non-empty id arrives and
     * cleared in onDestroy. onNewIntent compares against it to tell a repeat of the open chat from
     * a new one, and OnBack and the EventBus handler read it.
     */
    public static String followId;

    private TextView tagTv;
    private RefreshCustomList chatLv;

    private ChatAdapter adapter;
    private ChatListLoader chatListManager;
    private ChatSendLoader chatSendManager;
    private FileUploadRequest uploadingManager;

    private ChatKeyboardLayout chatKeyLayout;//键盘弹层

    private ImagePreviewManager photoManager;

    private DocRes doc;
    /**
     * Filled from the first-page response in setDoc. Its VIP status decides whether the keyboard
     * is shown, and onBackPressed saves it with the last message.
     */
    FollowDocpat followDocpat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_pat_chat, true);
        setBarColor();
        setBarBack();
        chatKeyLayout = findViewById(R.id.chat_key_board_layout);//弹出键盘

        tagTv = findViewById(R.id.tag_tv);
        chatLv = findViewById(R.id.list_lv);
        // Transparent 100-pixel footer that leaves blank space below the last message.
        TextView emptyView = new TextView(this);
        emptyView.setHeight(100);
        emptyView.setBackgroundColor(0);
        chatLv.addFooterView(emptyView);

        photoManager = new ImagePreviewManager(this);
        adapter = new ChatAdapter(this, photoManager);
        chatLv.setAdapter(adapter);
        chatLv.setHeadType(2);
        chatLv.setOnLoadingListener(new ChatLoadingListener());

        // The keyboard starts hidden; setDoc shows it only for a VIP follow relation.
        chatKeyLayout.init(this, findViewById(R.id.chat_popup_in));
        chatKeyLayout.setOnKeyboardListener(new ChatKeyboardListener());
        chatKeyLayout.setVisibility(View.GONE);//默认设置隐藏


        tagTv.setOnClickListener(this);

        // The launch intent goes through the same path as later intents. That path creates the
        // loaders and issues the first request before EventBus registration.
        onNewIntent(getIntent());
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Emptying the shared id makes the next chat screen treat any incoming id as a new
        // conversation.
        followId = "";
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshIntent(intent);


        // The loaders are built once and reused by every later intent.
        if (chatListManager == null) {//初始化聊天
            chatListManager = new ChatListLoader(this);
            chatSendManager = new ChatSendLoader(this);
            uploadingManager = new FileUploadRequest(this);
        }

        // When the "followId" extra is empty, the id of the "bean" is used instead.
        FollowDocpat fDocpat=((FollowDocpat) getObjectExtra("bean"));

        // This local variable shadows the static field; the static field is assigned from it
        // below.
        String followId = getStringExtra("followId");
        if (TextUtils.isEmpty(followId) && fDocpat != null) followId = fDocpat.id;

        // Same chat: only the page is reset, so the request reloads page one without clearing the
        // screen. New non-empty id: it is stored and the old messages and titles are cleared.
        // Empty id: the previous static id stays and is passed to both loaders again.
        if (!TextUtils.isEmpty(followId) && followId.equals(ChatActivity.followId)) {//相同聊天
            chatListManager.resetPage();
        } else {//不同的聊天
            if (!TextUtils.isEmpty(followId)) {
                ChatActivity.followId = followId;
                onDataRest();
            }
            chatListManager.setFollowId(ChatActivity.followId);
            chatSendManager.setFollowId(ChatActivity.followId);

        }


        doRequest();
    }

    @Override
    protected void onClick(int id) {
        if (id == R.id.tag_tv) {
            option();
        }
    }

    @Override
    protected void option() {

        if (doc == null) return;
        ActivityNavigator.startActivity(MDocCardActivity.class, doc.id);
    }

    private void onDataRest() {
        loadingRest();

        // Clears the previous conversation's messages and both bar titles before the new chat
        // loads.
        adapter.setItems(new ArrayList<FollowMessage>());

        setBarTvText(1, "");
        setBarTvText(2, "");
    }

    @Override
    protected void doRequest() {
        chatListManager.request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns the images the user picked or shot, if any.
        List<ImageItem> images = photoManager.onActivityResult(requestCode, resultCode, data);

        if (images == null || images.size() == 0) return;
        for (int i = 0; i < images.size(); i++) {
            String filePath = images.get(i).path;
            File file = new File(filePath);
            if (!file.exists()) {
                LogUtil.log("照片不存在", filePath + "");
                continue;
            }

            // Each image that still exists becomes a PIC message flagged is7NError, so sedMsg
            // uploads the file first. Missing files are logged and skipped.
            FollowMessage message = adapter.createMessage("PIC", filePath, 0);
            adapter.addItem(message);
            message.is7NError = true;
            sedMsg(message);
        }

        setSelectLast();
    }

    /**
     * Fills the title bar, the action tag and avatars from the first page's extra data. A missing
     * userDocVO toasts and closes the screen. The person counts as a nurse only when docType is
     * DOC and subDocType is NURSE.
     */
    private void setDoc(ChatOtherRes doc) {
        followDocpat = doc.followDocpat;

        this.doc = doc.userDocVO;
        if (this.doc == null) {
            finish();
            ToastUtil.show("数据发生错误");
            return;
        }
        String docType = this.doc.docType;
        String subDocType = this.doc.subDocType;
        boolean isNurse = "DOC".equals(docType) && "NURSE".equals(subDocType);
        UserPat pat = doc.userPat;

        setBarTvText(1, this.doc.docName);
        setBarTvText(2, isNurse ? "护士名片" : "医生名片");
        tagTv.setText(isNurse ? "申请护理" : "咨询医生");

        if (followDocpat.getVipStatus()) {
            tagTv.setVisibility(View.GONE);
            chatKeyLayout.setVisibility(View.VISIBLE);
        } else {
            tagTv.setVisibility(View.VISIBLE);
            chatKeyLayout.setVisibility(View.GONE);
        }
        int defaultHead = GenderUtil.getDefaultHead(pat.patGender);
        adapter.setDocInfo(pat.patAvatar, defaultHead, this.doc.docAvatar, this.doc.getDefaultDocIcon());
        adapter.setDocId(this.doc.id);
    }

    @Override
    public void OnBack(int action, Object result, String id, String msg) {
        // Action codes: 100 history page loaded, 101 load failed, 103 and 104 progress updates for
        // the sendId in msg, 800 upload finished, 801 upload failed.
        switch (action) {
            case 100: {
                ChatRes res = (ChatRes) result;
                List<FollowMessage> list = res.list;
                // The first page replaces the list, marks this chat's notifications opened and
                // subtracts its unread count from the global count. Later pages hold older
                // messages and are inserted at index 0.
                if (chatListManager.isFirstPage()) {
                    ChatOtherRes doc = res.obj;
                    setDoc(doc);

                    NotifyDb.openNotify(this, followId);
                    NewMsgDb.addUnReadCount(-DocModuleInitializer.getUnreadCount(followId));
                    adapter.setItems(list);
                } else {
                    adapter.addItems(0, list);
                }
                // Older messages load from the top, so pull-to-refresh stays enabled while more
                // pages exist. Selecting list.size() keeps the view on the row that was first
                // before insertion: after 20 older rows are prepended it lands on row 20.
                chatLv.setRefreshEnabled(chatListManager.hasNextPage());
                chatLv.postSetSelection(list.size());
                loadingSucceed();
            }
            break;

            case 101: {
                loadingFailed();
            }
            break;

            case 103: {
                adapter.updateProgress(msg, 0);
            }
            break;

            case 104: {
                adapter.updateProgress(msg, 2);
            }
            break;

            case 800: {
                // msg carries the sendId of the uploaded message. Its content becomes the uploaded
                // URL and the flag is cleared, so sedMsg now posts it through the send loader. If
                // no message matches, the early return also skips stopping the refresh and the
                // base-class callback.
                AttaRes res = (AttaRes) result;
                FollowMessage message = adapter.findMessage(msg);
                if (message == null) {
                    ToastUtil.show("上传失败");
                    return;
                }
                message.msgContent = res.getUrl();
                message.is7NError = false;
                adapter.notifyDataSetChanged();

                sedMsg(message);
            }
            break;

            case 801: {
                adapter.markFailed(msg);
            }
            break;

            default:
                break;
        }
        // Runs for every action that reaches this point. It ends the refresh indicator and
        // forwards the result to the base class with an empty msg.
        chatLv.onRenovationComplete();
        super.OnBack(action, result, id, "");
    }

    private void setSelectLast() {
        // A selection at the item count scrolls to the newest message.
        chatLv.setSelection(adapter.getCount());
    }

    class ChatLoadingListener implements OnLoadingListener {
        @Override
        public void onLoading(boolean isReload) {
            doRequest();
        }
    }

    class ChatKeyboardListener implements ChatKeyboardLayout.OnKeyboardListener {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Action 1 picks one image from the gallery and action 2 opens the camera. Both results
         * come back through onActivityResult.
         */
        @Override
        public void onFunctionClick(int action) {
            switch (action) {
                case 1:
                    photoManager.pick(1, null);
                    break;
                case 2:
                    photoManager.takePhoto();
                    break;
                default:
                    break;
            }
        }

        /**
         * Empty text only shows a toast; otherwise the message is shown at once and then sent.
         */
        @Override
        public void onTextSend(String path) {
            if (TextUtils.isEmpty(path)) {
                ToastUtil.show("发送信息不能为空");
                return;
            }

            FollowMessage message = adapter.createMessage("TEXT", path, 0);
            adapter.addItem(message);
            setSelectLast();
            sedMsg(message);
        }

        @Override
        public void onKeyboardShow(boolean isExpend, int height) {
            if (!isExpend) return;

            setSelectLast();
        }

        /**
         * An audio message is uploaded straight away under its sendId. After action 800 it goes
         * through sedMsg, which posts the URL with the duration.
         */
        @Override
        public void onVoiceSend(String path, int validTime) {
            if (TextUtils.isEmpty(path)) return;
            File file = new File(path);
            if (!file.exists()) return;

            //上传音频
            FollowMessage message = adapter.createMessage("AUDIO", path, validTime);
            adapter.addItem(message);
            uploadingManager.setFile(file);
            uploadingManager.setConsultInfoAudio();
            uploadingManager.request(message.sendId);
        }
    }

    /**
     * Acts only on events aimed at this screen, after the doctor data has loaded, and only when
     * the event text equals the open chat's id. Index 1 reloads from page one; index 3 closes the
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(IndexTextParam param) {
        if (!param.isTarget(this)) return;
        if (doc == null) return;
        if (!param.text.equals(followId)) return;
        switch (param.index) {
            case 1:
                chatListManager.resetPage();
                doRequest();
                break;

            case 3:
                finish();
                break;
        }
    }

    /**
     * The keyboard layer gets the back press first. Otherwise the last message is saved. If this
     * screen is the task root, the main activity is opened before finishing so the app does not
     * simply exit.
     */
    @Override
    public void onBackPressed() {
        //键盘弹层处理
        if (chatKeyLayout.handleBack()) {
            return;
        }
        DocModuleInitializer.saveLastMessage(adapter.getItems(), doc, followDocpat);
        if (isTaskRoot()) {
            ActivityNavigator.startActivity(application.getActivityClass("MainActivity"));
            finish();
        } else {
            finish();
        }
    }

    /**
     * Routes a message by type. PIC or AUDIO with is7NError set means a local file, which is
     * uploaded under its sendId. Text and already uploaded media go to the send loader, and audio
     * also passes its duration as a string.
     */
    public void sedMsg(FollowMessage message) {
        String msgType = message.getMsgType();
        if ("PIC".equals(msgType) && message.is7NError) {//本地图片
            File file = new File(message.localityPath);
            uploadingManager.setFile(file);
            uploadingManager.setConsultInfoImage();
            uploadingManager.request(message.sendId);
        } else if ("TEXT".equals(msgType)) {
            chatSendManager.sendMessage(msgType, message.msgContent, message.sendId, null);
        } else if ("PIC".equals(msgType)) {
            chatSendManager.sendMessage(msgType, message.msgContent, message.sendId, null);
        } else if ("AUDIO".equals(msgType) && message.is7NError) {
            File file = new File(message.localityPath);
            uploadingManager.setFile(file);
            uploadingManager.setConsultInfoAudio();
            uploadingManager.request(message.sendId);
        } else if ("AUDIO".equals(msgType)) {
            chatSendManager.sendMessage(msgType, message.msgContent, message.sendId, String.valueOf(message.duration));
        }
    }
}
