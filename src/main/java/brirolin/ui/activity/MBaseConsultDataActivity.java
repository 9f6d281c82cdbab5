/*
 * Base activity for a consultation chat screen: it loads consult details and message pages, sends
 * text, image and audio replies, runs consult actions such as accept or finish, and starts video
 * calls. Each request object reports back through OnBack, which switches on the result code and
 * forwards the data to empty protected hooks that subclasses fill in. initRequestManager must run
 * before any request, since most request objects are created there, while the phone lookup and
 * video objects are created on first use. Keyboard, adapter, scroll and list-loading events reach
 * the same hooks through the inner listener classes.
 */
package brirolin.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.AbsListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import brirolin.R;
import brirolin.net.consult.ConsultBusinessTask;
import brirolin.net.consult.ConsultDetailsTask;
import brirolin.net.consult.ConsultMessageListTask;
import brirolin.net.consult.ConsultReplyTask;
import brirolin.net.res.ConsultInfo;
import brirolin.net.res.ConsultInfoDTO;
import brirolin.net.res.ConsultMessage;
import brirolin.net.res.ConsultReplyRes;
import brirolin.ui.action.MConsultdetailBar;
import brirolin.ui.adapter.ConsultChatAdapter;
import brirolin.ui.view.VideoChatKeyboardLayout;

import modulebase.utils.other.ActivityNavigator;
import modulebase.util.common.LogUtil;
import modulebase.utils.other.ToastUtil;
import modulebase.util.photo.ImagePreviewManager;
import modulebase.net.captcha.SysCommentRequest;
import modulebase.net.res.loading.AttaRes;
import modulebase.net.upload.FileUploadRequest;
import modulebase.ui.view.dialog.HintDialog;
import modulebase.ui.view.key.ChatKeyboardLayout;

import mvideo.net.res.video.VideoInfo;
import mvideo.net.video.EnterVideoCall;
import mvideo.ui.t3video.VideoLauncher;
import mvideo.ui.t3video.manager.VideoRoomLauncher;

import com.images.config.entity.ImageItem;
import com.list.library.view.listener.OnLoadingListener;

public class MBaseConsultDataActivity extends MConsultdetailBar {
    private HintDialog dialogHint;
    private ChatKeyboardLayout chatKeyBoardLayout;
    private ConsultDetailsTask detailsManager;
    private ImagePreviewManager photoManager;
    //处理咨询之类的请求管理类
    private ConsultBusinessTask obtainManager;
    private ConsultReplyTask replyManager;
    private FileUploadRequest uploadingManager;
    private ConsultMessageListTask chatManager;
    private SysCommentRequest systemManager;
    private EnterVideoCall enterVideoManager;
    private ConsultInfoDTO consultInfoDTO;
    /***是否是选中咨询***/
    private boolean isChoice;
    /***只是咨询信息***/
    private boolean isOnlyDetails;
    /**
     * Customer service number: null until fetched, "nothing" when the lookup returned none,
     * otherwise the number shown and dialled.
     */
    private String phone;
    /***
     * 对话框类型
     */
    protected int showType;

    /**
     * Must run before doRequest and the other senders; systemManager and enterVideoManager are not
     * made here.
     */
    protected void initRequestManager() {
        detailsManager = new ConsultDetailsTask(this);
        replyManager = new ConsultReplyTask(this);
        uploadingManager = new FileUploadRequest(this);
        photoManager = new ImagePreviewManager(this);
        obtainManager = new ConsultBusinessTask(this);
        chatManager = new ConsultMessageListTask(this);

    }

    @Override
    public void OnBack(int what, Object object, String error, String status) {
        // The loading dialog is dismissed for every result code before dispatch.
        dialogDismiss();
        switch (what) {
            case 300:
                consultInfoDTO = (ConsultInfoDTO) object;
                // Details-only mode, set by doRequestDetails(), skips all chat setup and just
                // reports the data.
                if (isOnlyDetails) {
                    onConsultDetailsComplete(consultInfoDTO);
                    loadingSucceed();
                } else {
                    onConsultDetails(consultInfoDTO);
                    ConsultInfo info = consultInfoDTO.consultInfo;
                    // Reply and list requests are aimed at this consult from here on.
                    replyManager.setReplyTarget(info.id, info.consultType);
                    chatManager.setMessageListParams(consultInfoDTO.getConsultId(), isChoice);
                    // Messages are fetched only when the consult has reply history or a refusal
                    // reason; otherwise an empty list is delivered at once and loading ends.
                    if (consultInfoDTO.isReplyHistory() || !TextUtils.isEmpty(info.refuseReason)) {
                        chatManager.resetPage();
                        chatManager.request();
                    } else {
                        onChatMsg(new ArrayList<ConsultReplyRes>(), true, false, true);
                        loadingSucceed();
                    }
                }
                break;
            case 705:
                // Page state is read from chatManager after its reply, so the hook learns whether
                // this was the first page and whether more pages remain.
                onChatMsg((List<ConsultReplyRes>) object, chatManager.isFirstPage(), chatManager.hasNextPage(), true);
                loadingSucceed();
                break;
            case 706:
                loadingFailed();
                // A failed page reaches the hook with a null list and false flags.
                onChatMsg(null, false, false, false);
                break;
            case 6200:
                phone = (String) object;
                // An empty number is stored as "nothing", so onCallService shows a toast instead
                // of starting another lookup.
                if (TextUtils.isEmpty(phone)) {
                    phone = "nothing";
                }
                onCallService();
                break;
            case 301:
                loadingFailed();
                break;
            case 800:
                onUploadingImage((AttaRes) object, status, true);
                break;
            case 801:
                onUploadingImage(null, status, false);
                break;
            case 703:
                onChatReplyState((ConsultMessage) object, status, true);
                break;
            case 704:
                onChatReplyState(null, status, false);
                break;
            case 600:
                // status is compared with the strings "1" to "6", the same values
                // doRequestBusiness passes to request: 1 and 2 both report as 1, 4 also shows a
                // toast, and any other status notifies nothing.
                if (status.equals("1") || status.equals("2")) {
                    onBusinessSucceed(1, null);
                    break;
                }
                if (status.equals("3")) {
                    onBusinessSucceed(3, null);
                    break;
                }
                if (status.equals("4")) {
                    ToastUtil.show("点赞成功");
                    onBusinessSucceed(4, null);
                    break;
                }
                if (status.equals("5")) {
                    onBusinessSucceed(5, null);
                    break;
                }
                if (status.equals("6")) {
                    onBusinessSucceed(6, null);
                    break;
                }

                break;
            case 54564:
                // A null room info ends handling; otherwise the room number and status go to
                // VideoRoomLauncher.
                VideoInfo info = (VideoInfo) object;
                if (info == null) {
                    break;
                }
                VideoRoomLauncher.getInstance(getApplicationContext()).launch(this,
                        info.room.roomNo, status);
                break;
        }
        // The parent always receives an empty status, whatever status arrived.
        super.OnBack(what, object, error, "");
    }

    @Override
    protected void doRequest() {
        detailsManager.request();
    }

    /***
     * 图文问诊详情，聊天记录展示
     */
    protected void doRequestDetails(String consultId, boolean isChoose) {
        // Stores the params on detailsManager and clears details-only mode, so the 300 result also
        // sets up the chat.
        detailsManager.setConsultDetailsParams(consultId, isChoose);
        isChoice = isChoose;
        isOnlyDetails = false;
        doRequest();
    }

    /***
     * 咨询业务请求
     * @param consultState   1.接受，2.拒绝，3.完成，4.好评，5.取消,6.推荐
     */
    protected void doRequestBusiness(int consultState, String consultId) {
        // States 1 and 2 pass through, 3 sends cancel info with code 4, 4 becomes business type 3,
        // 5 sends cancel info with code 5, and 6 passes through. Any other value returns before
        // request; each request carries the original state as a string.
        dialogShow();
        switch (consultState) {
            case 1:
            case 2:
                obtainManager.setBusinessType(consultState, consultId);
                break;
            case 3:
                /***
                 * 完成时，无推荐界面，这里填空
                 */
                obtainManager.setCancelInfo(4, consultId, "");
                break;
            case 4:
                obtainManager.setBusinessType(3, consultId);
                break;
            case 5:
                /***
                 * 取消时，无取消原因，这里填空
                 */
                obtainManager.setCancelInfo(5, consultId, "");
                break;
            case 6:
                obtainManager.setBusinessType(6, consultId);
                break;
            default:
                return;

        }
        obtainManager.request(String.valueOf(consultState));
    }

    /***
     * 请求咨询消息记录
     */
    protected void doRequestChat() {
        // Starts again from the first page, unlike LoadingListener, which calls request without
        // resetting.
        chatManager.resetPage();
        chatManager.request();
    }

    /***
     * 只需要咨询信息
     */
    protected void doRequestDetails() {
        // Reuses whatever consult params detailsManager already holds; the 300 result then goes
        // only to onConsultDetailsComplete.
        isOnlyDetails = true;
        doRequest();
    }

    protected void onBusinessSucceed(int requestObj, ConsultInfo object) {

    }

    /***
     * 初始化聊天键盘
     */
    protected void initkeyBoardLayout(ChatKeyboardLayout pageManager) {
        chatKeyBoardLayout = pageManager;
        pageManager.init(this, findViewById(R.id.chat_popup_in));
        pageManager.setOnKeyboardListener(new ChatKeyboardListener());
    }

    protected void onConsultDetailsComplete(ConsultInfoDTO object) {

    }

    /***
     * 咨询信息
     */
    protected void onConsultDetails(ConsultInfoDTO consultInfoDTO) {

    }

    /***
     * 处理咨询后，给界面做出响应
     * bottom 底部，
     */
    protected void onChatMsg(List<ConsultReplyRes> list, boolean hasMore, boolean isFirst,
                             boolean bottom) {

    }

    protected void onChatReplyState(ConsultMessage message, String error, boolean isSuccess) {

    }

    /***
     * 语音 图文问诊交互，只需实现对应的type值即可。
     * 这里需注意下，语音，图片在本地成功即可调用
     *
     * @param type     1.文本 2.图片3.语音4.检查5.检验
     * @param pathFile 语音/图片为path,文本为内容
     */
    protected void onChatPrepare(int type, String pathFile) {

    }

    /***
     * 监听当前ListView的顶部位置
     */
    protected void onChatTopIndex(int firstIndex) {

    }

    /**
     * The dialog is built and styled once and reused; showType is stored first so subclasses can
     * read which prompt is open when this activity receives the dialog callback.
     */
    protected void onDialogHint(int showType) {
        this.showType = showType;
        if (dialogHint == null) {
            dialogHint = new HintDialog(this);
            dialogHint.setOnDialogBackListener(this);
            dialogHint.setMsgGravity(Gravity.CENTER);
            dialogHint.setMsgColor(0xff666666);
            dialogHint.setBtnsColor(0xff999999, 0xffff4859);
        }
        switch (showType) {
            case 0:
                dialogHint.setContent("提示", "是否取消咨询并退款？");
                dialogHint.setBtnsText("取消", "确定");
                break;
            case 1:
                dialogHint.setContent("提示", "是否取消咨询？");
                dialogHint.setBtnsText("取消", "确定");
                break;
            case 2:
                dialogHint.setContent("提示", "若您的问题已解决，可以结束咨询");
                dialogHint.setBtnsText("取消", "确定");
                break;
            case 3:
                // Case 3 shows the current phone value under a call prompt; any other showType
                // keeps the previous content.
                dialogHint.setMsg("拨打客服电话" + "\n\n" + phone);
                dialogHint.setBtnsText("取消", "拨打");
                break;
        }
        dialogHint.show();
    }

    /***
     * 拨打电话
     */
    protected void onCallService() {
        // Three outcomes: "nothing" shows a toast, a known number opens the call prompt, and a
        // null or empty one starts a lookup whose 6200 result stores phone and calls this method
        // again.
        if (systemManager == null) {
            systemManager = new SysCommentRequest(this);
        }
        if ("nothing".equals(phone)) {
            ToastUtil.show("抱歉，暂未开通");
        } else if (!TextUtils.isEmpty(phone)) {
            onDialogHint(3);
        } else {
            dialogShow();
            systemManager.setHosTelNumKey();
            systemManager.request();
        }
    }

    protected void onCallPhone() {
        ActivityNavigator.callPhone(phone);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picked file that exists goes to onChatPrepare as type 2 (image); missing paths are
        // logged and skipped, and a null or empty result ends here.
        List<ImageItem> imgPathList = photoManager.onActivityResult(requestCode, resultCode, data);//获取相册选择的图片
        if (imgPathList == null || imgPathList.size() == 0) {
            return;
        }
        for (int i = 0; i < imgPathList.size(); i++) {
            String file = imgPathList.get(i).path;
            if (!new File(file).exists()) {
                LogUtil.log("照片不存在", "" + file);
                continue;
            }
            onChatPrepare(2, file);
        }
    }

    public void onSendMsgReq(ConsultMessage consult) {
        String type = consult.replyContentType;
        // Pictures and audio flagged is7NError are uploaded again from their local path; every
        // other message, pictures and audio without the flag included, is sent as reply content.
        // Each request carries the message's sendId.
        if ("PIC".equals(type) && consult.is7NError) {
            File file = new File(consult.localityPath);
            uploadingManager.setFile(file);
            uploadingManager.setConsultInfoImage();
            uploadingManager.request(consult.sendId);
        } else if ("AUDIO".equals(type) && consult.is7NError) {
            File file = new File(consult.localityPath);
            uploadingManager.setFile(file);
            uploadingManager.setConsultInfoAudio();
            uploadingManager.request(consult.sendId);
        } else {
            replyManager.setReplyContent(consult.replyContent, consult.clientStr, type);
            replyManager.request(consult.sendId);
        }
    }

    protected void onUploadingImage(AttaRes object, String error, boolean video) {

    }

    /***
     * 是否显示键盘 打开关闭，其中的键盘布局
     */
    protected void showKeyboard(boolean show) {

    }

    /***
     * 问诊进入视频后数据的返回
     *
     * @param repeat     是否重复建立连接
     * @param consultSrc 音视频建立所需的必要数据源
     */
    protected void onVideo(boolean repeat, String consultSrc) {
        // A first entry just opens the video activity; a repeat entry requests the call for
        // consultSrc and shows the loading dialog.
        if (!repeat) {
            VideoLauncher.startVideoActivity();
            return;
        }
        if (enterVideoManager == null) {
            // getInstance is called with the application context before the first EnterVideoCall
            // is built; its return value is not kept.
            VideoRoomLauncher.getInstance(getApplicationContext());
            enterVideoManager = new EnterVideoCall(this);
        }
        enterVideoManager.setConsultId(consultSrc);
        enterVideoManager.startRequest(consultSrc);
        dialogShow();
    }

    class LoadingListener implements OnLoadingListener {
        @Override
        public void onLoading(boolean refresh) {
            // Calls request without resetPage, so the page state already held by chatManager is
            // used.
            chatManager.request();
        }
    }

    class VideoKeyboardListener implements VideoChatKeyboardLayout.OnActionListener {

        @Override
        public void onAction(int position, String oldInfoStr) {
            // Positions 0, 3 and 4 map to prepare types 1, 4 and 5; position 1 picks one image and
            // 2 opens the camera.
            switch (position) {
                case 0://文本
                    onChatPrepare(1, oldInfoStr);
                    break;
                case 1:
                    photoManager.pick(1, null);
                    break;
                case 2:
                    photoManager.takePhoto();
                    break;
                case 3://检查
                    onChatPrepare(4, "");
                    break;
                case 4://检验
                    onChatPrepare(5, "");
                    break;
            }
        }
    }

    /***
     * 关于编辑输入框键盘的处理
     */
    class ChatKeyboardListener implements ChatKeyboardLayout.OnKeyboardListener {

        @Override
        public void onKeyboardShow(boolean isShown, int height) {
            showKeyboard(isShown);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void onFunctionClick(int type) {
            // Type 1 picks one image, type 2 takes a photo; other types are ignored.
            switch (type) {
                case 1:
                    photoManager.pick(1, null);
                    break;
                case 2:
                    photoManager.takePhoto();
                    break;
            }
        }

        @Override
        public void onTextSend(String text) {
            onChatPrepare(1, text);
        }

        @Override
        public void onVoiceSend(String audioUrl, int duration) {
            // The duration is not passed on; only the audio path reaches onChatPrepare as type 3.
            onChatPrepare(3, audioUrl);
        }
    }

    /***
     * 图文问诊
     * 点击到大图所需要的列表的点击事件
     */
    class ChatAdapterListener implements ConsultChatAdapter.OnChatListener {

        @Override
        public void onPhotosSelected(ArrayList<String> imgList) {
            // The preview opens at index 0.
            photoManager.previewImages(imgList, 0);
        }

        @Override
        public void onMessageSend(ConsultMessage consult) {
            onSendMsgReq(consult);
        }
    }

    class ScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Forwards the first visible row index so subclasses can track the list top.
            onChatTopIndex(firstVisibleItem);
        }
    }
}
