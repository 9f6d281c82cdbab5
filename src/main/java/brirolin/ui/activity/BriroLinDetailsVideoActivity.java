/*
 * Shows the patient's view of one video consultation: a header with patient, illness, hoped-for
 * time and attached images, a paged chat list of replies, and a footer whose controls depend on
 * the consultation status. onNewIntent resolves which consultation to show and requests its
 * details. onConsultDetails fills the header through setData and picks the footer through
 * setFootState, while chat pages arrive in onChatMsg and sent replies report back through
 * onChatReplyState. The shared consultInfo holds the status, the pay wait seconds and the
 * patient's remaining reply count; most callbacks change it and then call setFootState to redraw
 * the footer. EventBus events keep a consultation list page in step and let other screens push
 * status changes in by type code.
 */
package brirolin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.library.baseui.util.date.DateUtil;
import com.library.baseui.utils.text.ColorTextUtils;
import com.library.baseui.util.number.NumberParser;
import com.list.library.view.refresh.head.RefreshCustomList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import brirolin.R;
import brirolin.net.res.ConsultInfo;
import brirolin.net.res.ConsultInfoDTO;
import brirolin.net.res.ConsultMessage;
import brirolin.net.res.ConsultReplyRes;
import brirolin.ui.adapter.ConsultChatAdapter;
import brirolin.ui.adapter.BriroLinDetailsImageAdapter;
import brirolin.ui.view.VideoChatKeyboardLayout;

import modulebase.db.notify.NotifyDb;
import modulebase.net.res.doc.DocRes;
import modulebase.net.res.loading.AttaRes;
import modulebase.net.res.pat.UserPat;
import modulebase.ui.event.BackClassEvent;
import modulebase.ui.event.PagerRefreshEvent;
import modulebase.utils.other.ActivityNavigator;
import modulebase.util.common.GenderUtil;
import modulebase.util.common.LogUtil;
import modulebase.utils.other.ToastUtil;
import modulebase.util.image.ImageLoader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BriroLinDetailsVideoActivity extends MBaseConsultDataActivity {
    /**
     * Replaced as a whole by setData and onConsultDetailsComplete; its status, remaining reply
     * count and pay wait seconds drive the footer.
     */
    private ConsultInfo consultInfo;
    private TextView videoPatTv;
    /**
     * Inflated once in initTop; onChatMsg adds it to the list as a header view or removes it, and
     * isHasTopView records whether it is currently attached.
     */
    private View consultTopView;
    private TextView patIllNameTv;
    private TextView consultMsgTv;
    private TextView videoDateTv;
    private ImageView patHeadIv;
    private TextView patNameAccountTv;
    private TextView replyTv;
    private RecyclerView lmagesRv;
    private TextView videoLookTv;
    private RefreshCustomList refreshList;

    private TextView videoConsultTagTv;
    private VideoChatKeyboardLayout chatKeyLayout;

    private LinearLayout option1Ll;
    private TextView optionAgainTv;
    private TextView optionEvaluateTv;
    private RelativeLayout option2Rl;
    private TextView optionPayTimeTv;
    private TextView optionCancelTv;
    private TextView optionPayTv;
    private TextView optionConsultAgainTv;
    private LinearLayout option4Ll;
    private LinearLayout option5Ll;
    private ConsultChatAdapter adapter;
    private BriroLinDetailsImageAdapter imageAdapter;
    /**
     * Set from the arg0 extra or a push consultId in onNewIntent; onBack compares it with
     * event.targetId so only events for this consultation act.
     */
    private String consultId;
    /**
     * Ticks once a second while the consultation awaits payment; setFootState starts and stops it,
     * and onDestroy stops it.
     */
    private PayCountdownHandler handleTime = new PayCountdownHandler();
    /**
     * Stays null when the details carry no doctor; the title click and both consult-again buttons
     * read its id and name.
     */
    private DocRes doc;
    private boolean isHasTopView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brirolin_details_video, true);

        setBarBack();
        setBarColor();

        videoPatTv = (TextView) findViewById(R.id.video_pat_tv);
        videoLookTv = (TextView) findViewById(R.id.video_look_tv);
        option1Ll = (LinearLayout) findViewById(R.id.option_1_ll);
        optionAgainTv = (TextView) findViewById(R.id.option_again_tv);
        optionEvaluateTv = (TextView) findViewById(R.id.option_evaluate_tv);
        option2Rl = (RelativeLayout) findViewById(R.id.option_2_rl);
        optionPayTimeTv = (TextView) findViewById(R.id.option_pay_time_tv);
        optionCancelTv = (TextView) findViewById(R.id.option_cancel_tv);
        optionPayTv = (TextView) findViewById(R.id.option_pay_tv);
        optionConsultAgainTv = (TextView) findViewById(R.id.option_consult_again_tv);
        option4Ll = (LinearLayout) findViewById(R.id.option_4_ll);
        option5Ll = (LinearLayout) findViewById(R.id.option_5_ll);
        chatKeyLayout = (VideoChatKeyboardLayout) findViewById(R.id.chat_key_board_layout);
        refreshList = (RefreshCustomList) findViewById(R.id.lv);
        videoConsultTagTv = (TextView) findViewById(R.id.video_consult_tag_tv);

        videoLookTv.setOnClickListener(this);

        optionAgainTv.setOnClickListener(this);
        optionEvaluateTv.setOnClickListener(this);
        optionCancelTv.setOnClickListener(this);
        optionPayTv.setOnClickListener(this);
        optionConsultAgainTv.setOnClickListener(this);

        // The header, chat list and footer views must exist before onNewIntent runs, because it
        // requests details whose response fills them.
        initTop();
        initChat();
        initFoot();
        initRequestManager();
        // The launch intent is routed through onNewIntent by hand, so a first launch and a later
        // reuse of this activity resolve the consultation id the same way.
        onNewIntent(getIntent());

        EventBus.getDefault().register(this);
    }

    private void initTop() {
        consultTopView = LayoutInflater.from(this).inflate(R.layout.item_head_consult_details, null);

        patIllNameTv = (TextView) consultTopView.findViewById(R.id.pat_ill_name_tv);
        consultMsgTv = (TextView) consultTopView.findViewById(R.id.consult_msg_tv);
        videoDateTv = (TextView) consultTopView.findViewById(R.id.video_date_tv);
        patHeadIv = (ImageView) consultTopView.findViewById(R.id.Pat_iv);
        patNameAccountTv = (TextView) consultTopView.findViewById(R.id.pat_name_account_tv);
        replyTv = (TextView) consultTopView.findViewById(R.id.reply_tv);

        lmagesRv = (RecyclerView) consultTopView.findViewById(R.id.lmages_rv);
        // Attached consult images are laid out three per row.
        lmagesRv.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new BriroLinDetailsImageAdapter(this);
        lmagesRv.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(true);

        // The view-messages button stays hidden until onChatMsg loads an older page or
        // onChatTopIndex finds the header scrolled away.
        videoLookTv.setVisibility(View.GONE);
    }

    private void initChat() {
        chatKeyLayout.setViewInit(this);
        // Input starts locked; setReplyPupop unlocks it only when a positive remaining reply count
        // is known.
        chatKeyLayout.setUnavailable(true);

        adapter = new ConsultChatAdapter(application);
        adapter.setUserPat(application.getUserPat());
        adapter.setChatListener(new ChatAdapterListener());
        refreshList.setAdapter(adapter);
        refreshList.setOnLoadingListener(new LoadingListener());
        // A transparent 100-pixel row is added after the messages as a list footer.
        TextView tv = new TextView(this);
        tv.setHeight(100);
        tv.setBackgroundColor(0);
        refreshList.addFooterView(tv);
        refreshList.setHeadType(2);
        refreshList.setOnScrollListener(new ScrollListener());
    }

    private void initFoot() {
        // Hides every footer control so setFootState can show just the ones that match the current
        // status.
        videoConsultTagTv.setVisibility(View.GONE);

        option1Ll.setVisibility(View.GONE);
        option2Rl.setVisibility(View.GONE);
        chatKeyLayout.setVisibility(View.GONE);
        option4Ll.setVisibility(View.GONE);
        option5Ll.setVisibility(View.GONE);
        optionConsultAgainTv.setVisibility(View.GONE);

        chatKeyLayout.setOnVideoKeyboardListener(new VideoKeyboardListener());
    }

    /**
     * Recovers the patient's remaining reply count from a freshly loaded first page when the count
     * is null or zero; a positive count is kept as it is.
     */
    private void onChatPresent(List<ConsultReplyRes> replies) {
        // With no count yet, the first reply that carries a doctor grants a default of 5 and shows
        // it; if no doctor has replied, the count stays null.
        if (consultInfo.patReplyRemainNumber == null) {
            for (int i = 0; i < replies.size(); i++) {
                if (replies.get(i).userDocVo != null) {//医生回复了
                    consultInfo.patReplyRemainNumber = 5;
                    setReplyPupop(consultInfo.patReplyRemainNumber);
                    break;
                }
            }
            return;
        }
        if (consultInfo.patReplyRemainNumber > 0) return;

        int patRe = 0;//已回复次数

        // Walks from newest to oldest, counting patient replies until it reaches the newest system
        // message that grants replies; remaining equals granted minus the patient replies after
        // it, with a floor of 0. Example: a grant of 3 followed by two patient replies leaves 1.
        for (int i = replies.size() - 1; i >= 0; i--) {
            ConsultReplyRes res = replies.get(i);
            ConsultMessage message = res.consultMessage;

            if ("SYS".equals(message.getMsgType())) {//系统消息
                String replyContent = message.replyContent;
                if (!TextUtils.isEmpty(replyContent) && replyContent.contains("医生赠送给您")) {
                    // Keeps only the digits of the system text, so a text containing 3 parses to
                    // 3.
                    String result = Pattern.compile("[^0-9]").matcher(replyContent).replaceAll("").trim();
                    LogUtil.log(result + "");
                    int juTi = NumberParser.parseInt(result) - patRe;//剩余回复次数

                    consultInfo.patReplyRemainNumber = juTi > 0 ? juTi : 0;

                    setFootState();

                    break;
                }
            } else {
                if (res.userPat != null) {
                    patRe++;
                }
            }
        }
    }

    /**
     * Formats getOverTime seconds as two-digit minutes and seconds inside the payment prompt.
     * Example: 125 gives fen 2 and miao 5, shown as 02:05; minutes above 99 print in full.
     */
    private void onRefreshPayTime() {
        int time = consultInfo.getOverTime();

        int fen = time / 60;
        int miao = time % 60;

        String str = "请在";

        if (fen < 10) {
            str = str + "0" + fen;
        } else {
            str = str + fen;
        }

        if (miao < 10) {
            str = str + ":0" + miao;
        } else {
            str = str + ":" + miao;
        }

        str = str + "内完成支付超时订单自动取消";

        optionPayTimeTv.setText(str);
    }

    private void setData(ConsultInfoDTO dto) {
        consultInfo = dto.consultInfo;
        // These two values come from the DTO rather than from consultInfo, and later code reads
        // them from consultInfo, so they are copied onto it here.
        consultInfo.betweenConsultTime = dto.betweenConsultTime;
        consultInfo.payWaitSeconds = dto.payWaitSeconds;

        videoPatTv.setText("患者资料：" + consultInfo.getConsulterName(false) + "   " + consultInfo.getGender() + "   " + consultInfo.consulterAge + "岁");

        String illnessName = consultInfo.illnessName;
        if (TextUtils.isEmpty(illnessName)) {
            illnessName = "未填写";
        }
        patIllNameTv.setText(illnessName);
        consultMsgTv.setText(consultInfo.consultContent);

        String hopeTime = consultInfo.hopeTime;
        if (TextUtils.isEmpty(hopeTime)) {
            hopeTime = "未填写";
        }
        videoDateTv.setText(hopeTime);

        // Images are marked as the user's own before the list is set.
        ArrayList<String> imagePaths = dto.getImageUrls();
        imageAdapter.setMe(true);
        imageAdapter.setData(imagePaths);

        doc = dto.userDocVo;

        if (doc == null) {
            setBarTvText(1, "视频咨询");
        } else {
            setBarTvText(1, doc.docName);
            String gender = doc.docGender;
            setDocHead(true, doc.docAvatar, gender);
        }

        UserPat userPat = dto.userPat;
        // Falls back to a gender-based default head when there is no avatar.
        ImageLoader.loadImage(this, userPat.patAvatar, GenderUtil.getDefaultHead(userPat.patGender), patHeadIv);//显示头像
        patNameAccountTv.setText(userPat.getPatName(false));

        Date createTime = consultInfo.createTime;
        String time = "";

        if (createTime != null) {
            time = DateUtil.formatDate(createTime) + "  |  ";
        }
        String huiDa = consultInfo.getReplyCount();
        // A null or non-numeric reply count parses as 0, which shows the no-replies text.
        int huiDaShu = NumberParser.parseInt(huiDa, 0);
        huiDa = huiDaShu == 0 ? "暂无回复" : huiDaShu + "回复";

        replyTv.setText(time + huiDa);

        // Tells the list page, targeted by its name, the id and reply count of this consultation
        // with event type 1.
        PagerRefreshEvent event = new PagerRefreshEvent();//通知列表更新
        event.setTargets(new String[]{"MDocQueryConsultMePager"});
        event.type = 1;
        event.id = consultInfo.id;
        event.replyCount = consultInfo.replyCount;

        EventBus.getDefault().post(event);
    }

    private void setFootState() {
        setFootState(true);
    }

    /**
     * Picks the footer from the parsed status: -3 shows option5, -1 option4, 0 the pay bar with
     * its countdown, 1 or 2 the waiting keyboard, 3 the scheduled-video keyboard, and 4 or 6 the
     * finished states. Any other value leaves the footer as reset.
     */
    private void setFootState(boolean isInitFoot) {
        // Passing false keeps the current visibility, which onConsultDetailsComplete uses when the
        // status text has not changed.
        if (isInitFoot) {
            initFoot();
        }

        // Stopping first means only the pending-payment branch restarts the countdown, and
        // clearing isRunning here keeps start's guard from skipping that restart.
        handleTime.stop();
        // A status that cannot be parsed becomes -2, which matches no branch.
        int state = NumberParser.parseInt(consultInfo.consultStatus, -2);

        int time = consultInfo.getOverTime();
        // A pending payment whose time has run out is shown like status -1.
        if (state == 0 && time <= 0) {
            state = -1;
        }

        if (state == -3) {
            option5Ll.setVisibility(View.VISIBLE);
        }

        if (state == -1) {
            option4Ll.setVisibility(View.VISIBLE);
        } else if (state == 0) {//待支付

            option2Rl.setVisibility(View.VISIBLE);

            onRefreshPayTime();
            optionPayTv.setText(consultInfo.getPayFee());
            handleTime.start();
        } else if (state == 1 || state == 2) {//直接在键盘区域提示

            chatKeyLayout.setVideoHint("请等待医生安排，48小时未处理自动退款");
            chatKeyLayout.setUnavailableHint("您暂时无法回复，请耐心等待医生处理");
            chatKeyLayout.setVideoTypeHint("测试视频");

            chatKeyLayout.setVisibility(View.VISIBLE);

            setReplyPupop(consultInfo.patReplyRemainNumber);

        } else if (state == 3) {//键盘区域出现视频聊天按钮

            String time2 = consultInfo.getPlanTime();
            // The prefix before the plan time is 8 characters, so the colored range starts at 8
            // and ends at 8 plus the time's length minus 1; a 5-character time spans indices 8 to
            // 12.
            Spanned spanned = ColorTextUtils.colorText("#EC6768", "医生将视频安排在" + time2 + "开始", 8, 8 + time2.length() - 1);
            chatKeyLayout.setVideoHint(spanned);

            int vit = consultInfo.getVoidInTime();
            String typeHint = "测试视频";
            // Below 15 from getVoidInTime, the button switches to entering the video and the title
            // bar gains the end-consultation action.
            if (vit < 15) {
                typeHint = "进入视频";
                setBarTvText(2, "结束咨询");
            }

            chatKeyLayout.setVideoTypeHint(typeHint);

            chatKeyLayout.setVisibility(View.VISIBLE);

            setReplyPupop(consultInfo.patReplyRemainNumber);
        } else if (state == 4) {
            setBarTvText(2, "");

            Integer replyNumInt = consultInfo.patReplyRemainNumber;

            setReplyPupop(replyNumInt);

            // Without remaining replies only option1Ll is shown; otherwise the keyboard shows when
            // the video ended.
            if (replyNumInt == null || replyNumInt <= 0) {//无视频回复权
                option1Ll.setVisibility(View.VISIBLE);
            } else {
                String time2 = DateUtil.formatDate(consultInfo.completeTime, DateUtil.TIME_FORMAT);

                String str = "视频已于" + time2 + "结束";
                // The prefix is 4 characters and the text after the time is 2, so length minus 3
                // is the time's last index. Example: a 5-character time gives length 11 and colors
                // indices 4 to 8.
                int color2 = str.length() - 3;
                Spanned spanned = ColorTextUtils.colorText("#EC6768", str, 4, color2);
                chatKeyLayout.resetHint();
                chatKeyLayout.setVideoHint(spanned);
                chatKeyLayout.setVisibility(View.VISIBLE);

            }
        } else if (state == 6) {
            Integer replyNumInt = consultInfo.patReplyRemainNumber;

            setReplyPupop(replyNumInt);

            if (replyNumInt == null || replyNumInt <= 0) {//无视频回复权
                optionConsultAgainTv.setVisibility(View.VISIBLE);
            } else {
                String time2 = DateUtil.formatDate(consultInfo.completeTime, DateUtil.TIME_FORMAT);

                String str = "视频已于" + time2 + "结束";
                int color2 = str.length() - 3;
                Spanned spanned = ColorTextUtils.colorText("#EC6768", str, 4, color2);
                chatKeyLayout.resetHint();
                chatKeyLayout.setVideoHint(spanned);
                chatKeyLayout.setVisibility(View.VISIBLE);

            }
        }
    }

    private void setLastShow() {
        // Selects a position past the last message so the list shows its end.
        refreshList.setSelection(adapter.getCount() + 1);
    }

    /**
     * A null or non-positive count hides the reply tag and locks the input; a positive count shows
     * it with the number colored and unlocks the input.
     */
    private void setReplyPupop(Integer replyNow) {
        if (replyNow == null) {
            videoConsultTagTv.setVisibility(View.GONE);
            chatKeyLayout.setUnavailable(true);
            return;
        }

        if (replyNow <= 0) {
            videoConsultTagTv.setVisibility(View.GONE);//隐藏
            chatKeyLayout.setUnavailable(true);
            return;
        }

        if (replyNow > 0) {
            String str = "您还可回复" + replyNow + "条";

            // The prefix is 5 characters, so the digits start at index 5; for a count of 12,
            // color2 is 6.
            int color1 = 5;
            int color2 = color1 + String.valueOf(replyNow).length() - 1;
            Spanned spanned = ColorTextUtils.colorText("#0893FF", str, color1, color2);
            videoConsultTagTv.setText(spanned);
        }

        chatKeyLayout.setUnavailable(false);

        videoConsultTagTv.setVisibility(View.VISIBLE);
    }

    /**
     * Runs after each successful reply with the updated count: status -1 ignores it, and 0 hides
     * the keyboard and rebuilds the footer so the finished-state buttons appear.
     */
    private void setReplySziePupop(int replyNum) {
        int state = NumberParser.parseInt(consultInfo.consultStatus, -2);
        if (state == -1) {
            return;
        }

        if (replyNum == 0) {
            chatKeyLayout.hideKeyboard();
            setFootState();

            return;
        }

        setReplyPupop(replyNum);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(BackClassEvent event) {
        // Acts only when the event targets this class and this consultation.
        if (!event.isTarget(getClass())) return;
        if (!consultId.equals(event.targetId)) return;

        // Type codes: 6 sets status 6; 7 sets status 2; 11 sets -1 and clears payStatus; 12
        // reloads the chat and sets -1; 13 reloads the details; 14 reloads the chat, and also the
        // details when the content mentions the video time.
        switch (event.type) {
            case 6:
                consultInfo.consultStatus = "6";
                setFootState();
                break;
            case 7:
                consultInfo.consultStatus = "2";
                setFootState();
                break;
            case 11:
                consultInfo.consultStatus = "-1";
                consultInfo.payStatus = "0";
                setFootState();
                break;
            case 12:
                doRequestChat();
                consultInfo.consultStatus = "-1";
                setFootState();
                break;
            case 13:
                doRequestDetails();
                break;
            case 14:
                doRequestChat();
                if (!TextUtils.isEmpty(event.content) && event.content.contains("视频时间")) {
                    doRequestDetails();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // When the keyboard layout reports it handled the press, the activity stays open.
        boolean isBack = chatKeyLayout.handleBack();
        if (isBack) {
            return;
        }

        // When this is the only activity in its task, the main activity is opened in its place so
        // back does not leave the app.
        if (isTaskRoot()) {
            ActivityNavigator.startActivity(application.getActivityClass("MainActivity"));
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onBusinessSucceed(int type, ConsultInfo consultInfo) {
        // Type 5 follows the showType 1 dialog and type 6 the showType 2 dialog, as mapped in
        // onDialogBack; the footer is redrawn for any type.
        switch (type) {
            case 5:

                this.consultInfo.consultStatus = "-3";
                break;
            case 6:

                // Ending the consultation removes the reply right and marks status 4 at once,
                // before the refreshed details arrive.
                this.consultInfo.patReplyRemainNumber = 0;//没权限了
                this.consultInfo.consultStatus = "4";
                doRequestDetails();//更新具体
                PagerRefreshEvent event = new PagerRefreshEvent();//通知列表更新
                event.setTargets(new String[]{"MDocQueryConsultMePager"});
                event.id = this.consultInfo.id;
                event.type = 2;
                EventBus.getDefault().post(event);
                break;
        }

        setFootState();
    }

    @Override
    protected void onChatMsg(List<ConsultReplyRes> replies, boolean isDown, boolean isLastPage, boolean isSuccess) {
        // The refresh spinner is stopped even when the request failed.
        refreshList.onRenovationComplete();

        if (!isSuccess) return;

        // isDown means the newest page was reloaded: it replaces all rows, detaches the header,
        // recomputes the reply count and clears this consultation's notifications. Otherwise an
        // older page is put in front of the rows.
        if (isDown) {
            refreshList.removeHeaderView(consultTopView);
            isHasTopView = false;

            adapter.setData(replies);

            onChatPresent(replies);

            NotifyDb.openNotify(this, consultId);
        } else {
            adapter.addData(0, replies);

            videoLookTv.setVisibility(View.VISIBLE);
        }

        // Pulling for more stays enabled while pages remain, and the header is attached again only
        // in that case.
        refreshList.setRefreshEnabled(!isLastPage);

        if (!isLastPage && !isHasTopView) {
            refreshList.addHeaderView(consultTopView);
            isHasTopView = true;
        }

        // Keeps the view at the boundary of the rows just loaded.
        refreshList.postSetSelection(replies.size());
    }

    @Override
    protected void onChatPrepare(int requestType, String value) {
        // Request types: 1 is text, 2 is an image, 4 a phone call and 5 starting the video; only 1
        // and 2 produce a chat row.
        ConsultMessage consultMessage = null;

        switch (requestType) {
            case 1://文字
                consultMessage = adapter.createMessage("TEXT", value, 0);
                break;
            case 2://图片
                consultMessage = adapter.createMessage("PIC", value, 0);
                // The image row stays flagged until onUploadingImage puts the uploaded URL into it
                // and clears the flag.
                consultMessage.is7NError = true;
                break;
            case 4://电话
                onCallService();
                break;
            case 5://视频发起
                // isTest ends up true only when the status is "3" and getVoidInTime is below 15.
                // Example: status 3 with 10 gives true, and status 3 with 20 gives false.
                boolean isTest = "3".equals(consultInfo.consultStatus);
                if (isTest) {
                    int vit = consultInfo.getVoidInTime();
                    if (vit < 15) {
                        isTest = true;
                    } else {
                        isTest = false;
                    }
                }

                onVideo(isTest, consultId);
                break;
        }

        if (consultMessage == null) return;

        ConsultReplyRes res = new ConsultReplyRes();
        // The local key is the row count before adding; onChatReplyState and onUploadingImage use
        // it to find this row again.
        res.clientStr = adapter.getCount() + "";
        consultMessage.clientStr = res.clientStr;
        res.consultMessage = consultMessage;
        res.userPat = application.getUserPat();

        adapter.addMessage(res);

        onSendMsgReq(consultMessage);

        setLastShow();
    }

    @Override
    protected void onChatReplyState(ConsultMessage reply, String str, boolean isSuccess) {
        // State 0 marks the row as sent and 2 as failed.
        int type = isSuccess ? 0 : 2;
        adapter.setChatState(str, type);//发送成功与否

        if (!isSuccess) return;

        // A successful send raises the reply count by one, starting from 0 when it cannot be
        // parsed.
        int replyCont = NumberParser.parseInt(consultInfo.getReplyCount(), 0);
        replyCont++;
        consultInfo.replyCount = String.valueOf(replyCont);
        consultInfo.upDateReplynum();
        setReplySziePupop(consultInfo.patReplyRemainNumber);

        // Copies the server's content into the local row with the same clientStr.
        if (reply != null && !TextUtils.isEmpty(reply.clientStr)) {

            for (int i = 0; i < adapter.getData().size(); i++) {

                if (reply.clientStr.equals(adapter.getData().get(i).clientStr)) {
                    adapter.getData().get(i).consultMessage.replyContent = reply.replyContent;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }

        PagerRefreshEvent event = new PagerRefreshEvent();//通知列表更新
        event.setTargets(new String[]{"MDocQueryConsultMePager"});
        event.type = 1;//回复次数变更
        event.id = consultInfo.id;
        event.replyCount = consultInfo.replyCount;
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onChatTopIndex(int firstVisibleItem) {
        // With no header attached there are older messages above, so the button always shows;
        // otherwise it hides only while the header row is first.
        if (!isHasTopView) {//没有顶部 显示查看更多
            videoLookTv.setVisibility(View.VISIBLE);
        } else {
            videoLookTv.setVisibility(firstVisibleItem == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onClick(int id) {
        if (id == R.id.video_look_tv) {//查看消息
            refreshList.setSelection(0);
        } else if (id == R.id.option_again_tv || id == R.id.option_consult_again_tv) {//重新咨询
            // Both consult-again buttons open the doctor card with the doctor's id and name.
            ActivityNavigator.startActivity(application.getActivityClass("MDocCardActivity"), new String[]{doc.id, doc.docName});
        } else if (id == R.id.option_evaluate_tv) {//评价
            ActivityNavigator.startActivity(BriroLinEvaluate2Activity.class, new String[]{consultInfo.id, consultInfo.consultType});
        } else if (id == R.id.option_cancel_tv) {//取消
            onDialogHint(1);
        } else if (id == R.id.option_pay_tv) {//支付
            // Payment gets the code "4", the consultation id, the fee and the remaining seconds,
            // all as strings.
            ActivityNavigator.startActivity(application.getActivityClass("PayConsultActivity"), new String[]{"4", consultInfo.id, consultInfo.payFee, consultInfo.getOverTime() + ""});
        }
    }

    @Override
    protected void onConsultDetails(ConsultInfoDTO dto) {
        NotifyDb.openNotify(this, consultId);
        setData(dto);
        setFootState();
        setLastShow();
    }

    /**
     * A later details refresh replaces consultInfo without refilling the header, and resets the
     * footer controls only if the status text changed.
     */
    @Override
    protected void onConsultDetailsComplete(ConsultInfoDTO dto) {
        NotifyDb.openNotify(this, consultId);

        ConsultInfo newInfo = dto.consultInfo;

        String status = newInfo.consultStatus;
        String statusOld = consultInfo.consultStatus;

        consultInfo = newInfo;
        consultInfo.betweenConsultTime = dto.betweenConsultTime;
        consultInfo.payWaitSeconds = dto.payWaitSeconds;

        setFootState(!status.equals(statusOld));
    }

    @Override
    protected void option() {
        onDialogHint(2);
    }

    @Override
    protected void optionTitle() {
        if (doc == null) {
            return;
        }

        ActivityNavigator.startActivity(application.getActivityClass("MDocCardActivity"), new String[]{doc.id});
    }

    @Override
    protected void onUploadingImage(AttaRes attaRes, String clientStr, boolean isSuccess) {
        if (!isSuccess) {
            adapter.setUploadFail(clientStr);
            return;
        }

        ConsultMessage message = adapter.getMessage(clientStr);

        if (message == null) {
            ToastUtil.show("上传失败");
            return;
        }

        message.replyContent = attaRes.getUrl();
        message.is7NError = false;
        adapter.notifyDataSetChanged();

        onSendMsgReq(message);
    }

    @Override
    protected void onDestroy() {
        handleTime.stop();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshIntent(intent);

        // arg0 is the id passed by normal navigation, and consultId and push come from a
        // notification.
        String arg0 = getStringExtra("arg0");
        String consultPush = getStringExtra("consultId");

        boolean isPush = !TextUtils.isEmpty(getStringExtra("push"));

        // On the first launch the id comes from arg0.
        if (TextUtils.isEmpty(consultId) && !TextUtils.isEmpty(arg0)) {
            consultId = arg0;
        }

        // A push for the consultation already shown only clears its notification and skips
        // reloading; a push for another consultation resets loading and titles and switches to it.
        if (isPush && consultPush.equals(consultId)) {//界面显示 当前页面消息
            NotifyDb.openNotify(this, consultId);
            return;
        } else if (isPush && !consultPush.equals(consultId)) {//不同消息进来
            loadingRest();
            setBarTvText(1, "");
            setBarTvText(2, "");
            consultId = consultPush;

        } else if (!isPush && !TextUtils.isEmpty(consultId) && !consultId.equals(arg0)) {
            loadingRest();
            setBarTvText(1, "");
            setBarTvText(2, "");
            consultId = arg0;
        }

        // The current id is stored on the application before the details request.
        application.currentConsultId = consultId;

        doRequestDetails(consultId, false);
    }

    @Override
    public void onDialogBack(int dialogId, int which, String... info) {
        // Only which 2 acts. showType 1 maps to business type 5, 2 to type 6, and 3 places a phone
        // call.
        if (which != 2) {
            return;
        }

        int type;

        switch (showType) {
            case 1:
                type = 5;
                break;
            case 2:
                type = 6;
                break;
            case 3:
                onCallPhone();
                return;
            default:
                return;
        }

        doRequestBusiness(type, consultId);
    }

    /**
     * Posts message 100 every 1000 ms; isRunning stops a second start from doubling the chain.
     */
    class PayCountdownHandler extends Handler {
        private boolean isRunning;

        public void start() {
            if (isRunning) return;
            isRunning = true;
            this.sendEmptyMessageDelayed(100, 1000);
        }

        public void stop() {
            if (!isRunning) return;
            isRunning = false;
            removeMessages(100);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Counts payWaitSeconds down by one per tick; while it stays positive it refreshes the
            // prompt and schedules the next tick.
            consultInfo.payWaitSeconds--;
            int time = consultInfo.payWaitSeconds;
            if (time > 0) {
                onRefreshPayTime();
                sendEmptyMessageDelayed(100, 1000);
            } else {
                // At zero the footer is rebuilt; setFootState also stops the handler, so isRunning
                // is cleared for a later start.
                setFootState();

                ToastUtil.show("咨询已取消");

                PagerRefreshEvent event = new PagerRefreshEvent();//通知列表更新
                event.setTargets(new String[]{"MDocQueryConsultMePager"});
                // Type 5 tells the list page that the order was cancelled for non-payment, with
                // its read and praise counts.
                event.type = 5;//未支付，超时取消
                event.readCount = consultInfo.getReadCount();
                event.praiseCount = consultInfo.getPraiseCount();
                event.id = consultId;

                EventBus.getDefault().post(event);
            }
        }
    }
}
