/*
 * Shows one consultation: a header with the patient, illness, description and attached images,
 * then the chat list, then an action area whose controls depend on the consult status. onCreate
 * reads the consult id and back type from the extras and calls onNewIntent, which requests the
 * details. The overridden callbacks (onConsultDetails, onChatMsg, onBusinessSucceed,
 * onChatReplyState) fill the views and re-run setOperationShow. That method picks the visible
 * panel from consultStatus, the privacy flag and the remaining reply count. Local changes go out
 * to list pages as EventBus PagerRefreshEvents, and BackClassEvents from other screens update the
 * status here.
 */
package brirolin.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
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
import java.util.TimeZone;

import brirolin.R;
import brirolin.net.res.ConsultInfo;
import brirolin.net.res.ConsultInfoDTO;
import brirolin.net.res.ConsultMessage;
import brirolin.net.res.ConsultReplyRes;
import brirolin.ui.adapter.ConsultChatAdapter;
import brirolin.ui.adapter.BriroLinDetailsImageAdapter;

import modulebase.db.notify.NotifyDb;
import modulebase.net.res.doc.DocRes;
import modulebase.net.res.loading.AttaRes;
import modulebase.net.res.pat.UserPat;
import modulebase.ui.event.BackClassEvent;
import modulebase.ui.event.PagerRefreshEvent;
import modulebase.ui.view.dialog.HintDialog;
import modulebase.ui.view.key.ChatKeyboardLayout;
import modulebase.util.image.ImageLoader;
import modulebase.utils.other.ActivityNavigator;
import modulebase.util.common.GenderUtil;
import modulebase.util.common.LogUtil;
import modulebase.utils.other.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 咨询详情(我的患者)
 */
public class BriroLinDetailsActivity extends MBaseConsultDataActivity implements AbsListView.OnScrollListener {
    /**
     * Created on first use and reused for both confirmation prompts. Its button callback arrives
     * in onDialogBack.
     */
    private HintDialog dialogFunctionSelect;
    private ConsultChatAdapter adapter;
    private RefreshCustomList lv;
    /**
     * Header row for the list holding the consult summary. onChatMsg adds it only while older
     * pages remain hidden.
     */
    private View consultDetailsView;
    private TextView consultMsgTv, patNameTv, consltWaitTv, checkDetailTv, askDocTv, optionConsultTv,
            patNameAccountTv, replyTv, patIllNameTv, optionCancelTv, optionPayTv, optionEvaluateTv, consultAgainTv,
            consultSeeTv, consultZanTv, consultPayTimeTv;
    private TextView picLimitTv;
    private RelativeLayout optionTypesRl, operationChoicenessRl;
    private LinearLayout optionEvaluateLl, consultCancelLl;
    private ChatKeyboardLayout chatKeyBoardLayout;
    private View view;
    private ImageView patHeadIv;
    private RecyclerView lmagesRv;
    private BriroLinDetailsImageAdapter imageAdapter;

    /**
     * typeBack is the second launch extra. It decides the back navigation, and a value of "1"
     * opens the screen in privacy mode. acceptDocId comes from the details' doctor record and is
     * used to open the doctor card.
     */
    private String consultId, acceptDocId, typeBack;
    private ConsultInfo consultInfo;
    private UserPat pat;//已登录账号
    /**
     * isPrivacy hides the patient's avatar and is passed to the name getters. isZan records
     * whether this account already praised the consult.
     */
    private boolean isPrivacy, isZan;

    /**
     * Tracks whether the summary header is in view. onScroll, onClick and onChatMsg keep it in
     * step with checkDetailTv's visibility.
     */
    private boolean isConsultDetailShow = false;
    /**
     * Payment countdown for an unpaid consult. showPrompt replaces it, and onDestroy cancels it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Remembers which prompt is open, so that onDialogBack knows which request the confirm button
     * starts.
     */
    private int showType;

    /**
     * Sets up and shows the shared dialog. Type 1 is cancel, where a message appears only when the
     * consult is not marked paid ("1"). Type 2 is end-consult.
     */
    private void dialogHontShow(int showType) {
        this.showType = showType;

        if (dialogFunctionSelect == null) {
            dialogFunctionSelect = new HintDialog(this);
            dialogFunctionSelect.setOnDialogBackListener(this);
            dialogFunctionSelect.setMsgGravity(Gravity.CENTER);
            dialogFunctionSelect.setMsgColor(0xff666666);
            dialogFunctionSelect.setBtnsColor(0xff999999, 0xFFFF4859);
        }
        switch (showType) {
            case 1:
                String title = "";
                String msg = "";
                if (!"1".equals(consultInfo.payStatus)) {
                    msg = "是否取消咨询？";
                }

                dialogFunctionSelect.setContent(title, msg);
                dialogFunctionSelect.setBtnsText("", "");
                break;
            case 2:
                dialogFunctionSelect.setContent("", "若您的问题已解决，可以结束咨询");
                dialogFunctionSelect.setBtnsText("", "");
                break;
        }

        dialogFunctionSelect.show();
    }

    /**
     * Formats a millisecond duration such as a countdown's remaining time. The time zone is GMT so
     * that the local offset is not added to the value.
     */
    public static String getDataFormatms1(long s) {
        java.text.SimpleDateFormat formatter = new java.text.SimpleDateFormat("");
        formatter.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return formatter.format(s);
    }

    /**
     * Binds the action-area views and routes their clicks to onClick. It must run before
     * initkeyBoardLayout and initHeadView, which use lv and chatKeyBoardLayout.
     */
    private void initsView() {
        consultCancelLl = (LinearLayout) findViewById(R.id.consult_cancel_ll);
        picLimitTv = (TextView) findViewById(R.id.pic_limit_tv);
        optionTypesRl = (RelativeLayout) findViewById(R.id.option_types_rl);
        consultPayTimeTv = (TextView) findViewById(R.id.consult_pay_time_tv);
        optionCancelTv = (TextView) findViewById(R.id.option_cancel_tv);
        optionPayTv = (TextView) findViewById(R.id.option_pay_tv);
        optionEvaluateLl = (LinearLayout) findViewById(R.id.option_evaluate_ll);
        optionConsultTv = (TextView) findViewById(R.id.option_consult_tv);
        optionEvaluateTv = (TextView) findViewById(R.id.option_evaluate_tv);
        consltWaitTv = (TextView) findViewById(R.id.conslt_wait_tv);
        consultAgainTv = (TextView) findViewById(R.id.consult_again_tv);
        operationChoicenessRl = (RelativeLayout) findViewById(R.id.operation_choiceness_rl);
        consultSeeTv = (TextView) findViewById(R.id.consult_see_tv);
        view = (View) findViewById(R.id.view);
        consultZanTv = (TextView) findViewById(R.id.consult_zan_tv);
        askDocTv = (TextView) findViewById(R.id.ask_doc_tv);
        chatKeyBoardLayout = (ChatKeyboardLayout) findViewById(R.id.chat_key_board_layout);
        patNameTv = (TextView) findViewById(R.id.pat_name_tv);
        checkDetailTv = (TextView) findViewById(R.id.check_detail_tv);
        lv = (RefreshCustomList) findViewById(R.id.lv);
        patNameTv.setOnClickListener(this);
        optionCancelTv.setOnClickListener(this);
        askDocTv.setOnClickListener(this);
        consultAgainTv.setOnClickListener(this);
        optionConsultTv.setOnClickListener(this);
        optionPayTv.setOnClickListener(this);
        optionEvaluateTv.setOnClickListener(this);
        consultZanTv.setOnClickListener(this);
        checkDetailTv.setOnClickListener(this);
    }

    /**
     * Builds the chat adapter and the header view. pat must already be set, because the adapter
     * gets it here.
     */
    public void initHeadView() {
        adapter = new ConsultChatAdapter(application);
        adapter.setChatListener(new MBaseConsultDataActivity.ChatAdapterListener());
        lv.setAdapter(adapter);
        lv.setOnLoadingListener(new LoadingListener());

        lv.setOnScrollListener(this);
        // A blank, transparent footer 100 pixels high leaves space below the last message.
        TextView footerV = new TextView(this);
        footerV.setHeight(100);
        footerV.setBackgroundColor(0);
        lv.addFooterView(footerV);
        lv.setHeadType(2);//顶部不可加载
        adapter.setUserPat(pat);

        consultDetailsView = LayoutInflater.from(this).inflate(R.layout.item_head_consult_details, null);
        consultDetailsView.findViewById(R.id.video_date_ll).setVisibility(View.GONE);
        patIllNameTv = (TextView) consultDetailsView.findViewById(R.id.pat_ill_name_tv);
        consultMsgTv = (TextView) consultDetailsView.findViewById(R.id.consult_msg_tv);
        patHeadIv = (ImageView) consultDetailsView.findViewById(R.id.Pat_iv);
        patNameAccountTv = (TextView) consultDetailsView.findViewById(R.id.pat_name_account_tv);
        replyTv = (TextView) consultDetailsView.findViewById(R.id.reply_tv);
        lmagesRv = (RecyclerView) consultDetailsView.findViewById(R.id.lmages_rv);
        // Attached images show in a three-column grid.
        lmagesRv.setLayoutManager(new GridLayoutManager(this, 3));
        imageAdapter = new BriroLinDetailsImageAdapter(this);
        lmagesRv.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(true);
    }

    /**
     * Handles status changes from other screens. It acts only when the event targets this class
     * and the same consultId.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(BackClassEvent event) {

        if (!event.isTarget(getClass())) return;
        if (!consultId.equals(event.consultId)) return;

        switch (event.type) {
            // Type 1 moves a waiting consult (status 1 or 2) to status 3. It then breaks out of
            // the switch, so the details reload below.
            case 1:
                String status = consultInfo.consultStatus;
                if ("1".equals(status) || "2".equals(status)) {
                    consultInfo.consultStatus = "3";
                    setOperationShow();
                }
                break;
            // Type 2 changes nothing locally and only reloads the details.
            case 2:
                break;
            // Types 6, 7, 9 and 10 set the status locally and return without a reload. Type 10
            // also marks the consult unpaid.
            case 6:
                consultInfo.consultStatus = "6";
                setOperationShow();
                return;
            case 7:
                consultInfo.consultStatus = "2";
                setOperationShow();
                return;
            case 9:
                consultInfo.consultStatus = "-1";
                setOperationShow();
                return;
            case 10:
                consultInfo.consultStatus = "-1";
                consultInfo.payStatus = "0";
                setOperationShow();
                return;
            default:
                return;
        }
        //重新加载详情
        doRequestDetails(consultId, isPrivacy);
    }

    /**
     * typeBack 1 is a plain back with no further checks. Types 2 and 3 open another screen first.
     * Every path except type 1 reaches the root check and then finishes.
     */
    @Override
    public void onBackPressed() {
        switch (NumberParser.parseInt(this.typeBack)) {
            case 1:
                super.onBackPressed();
                return;
            case 2:
                ActivityNavigator.backToActivity(application.getActivityClass("MDocQueryActivity"));
                break;
            case 3:
                ActivityNavigator.startActivity(application.getActivityClass("MDocCardActivity"),
                        new String[]{acceptDocId});
                break;
            default:
                break;
        }
        // If this is the only activity in the task, the main screen is started so the user isn't
        // dropped out of the app.
        if (isTaskRoot()) {
            ActivityNavigator.startActivity(application.getActivityClass("MainActivity"));
        }
        finish();
    }

    /**
     * Result of doRequestBusiness. Code 1 ends the consult, code 3 is a manual cancel and code 4
     * is a praise. Any other code does nothing here.
     */
    @Override
    protected void onBusinessSucceed(int requestCode, ConsultInfo consultInfo) {
        switch (requestCode) {
            case 1:
                //刷新列表
                doRequestDetails(consultId, isPrivacy);
                //刷新列表
                PagerRefreshEvent queryEvent = new PagerRefreshEvent();
                queryEvent.setTargets(new String[]{"MDocQueryConsultMePager"});
                queryEvent.id = this.consultInfo.id;
                queryEvent.type = 2;
                EventBus.getDefault().post(queryEvent);
                break;
            case 3://手动取消
                // Cancelled consults use status -1, which setOperationShow shows as the cancelled
                // panel.
                this.consultInfo.consultStatus = "-1";
                setOperationShow();

                //刷新列表
                PagerRefreshEvent queryMePager = new PagerRefreshEvent();
                queryMePager.setTargets(new String[]{"MDocQueryConsultMePager"});
                queryMePager.type = 5;
                queryMePager.id = this.consultInfo.id;
                EventBus.getDefault().post(queryMePager);
                break;
            case 4:
                // A missing or unparsable count is read as 0. For example, "12" becomes 13, and a
                // bad value becomes 1.
                int praiseCount = NumberParser.parseInt(this.consultInfo.getPraiseCount(), 0);
                praiseCount = praiseCount + 1;
                this.consultInfo.praiseCount = String.valueOf(praiseCount);
                consultZanTv.setText(String.valueOf(praiseCount));
                isZan = true;
                consultZanTv.setSelected(isZan);


                //刷新列表
                PagerRefreshEvent pagerRefreshEvent = new PagerRefreshEvent();
                pagerRefreshEvent.setTargets(new String[]{"MDocQueryConsultChoicenessPager"});
                pagerRefreshEvent.type = 8;
                pagerRefreshEvent.readCount = this.consultInfo.getReadCount();
                pagerRefreshEvent.praiseCount = this.consultInfo.getPraiseCount();
                pagerRefreshEvent.id = consultId;
                pagerRefreshEvent.praised = true;
                EventBus.getDefault().post(pagerRefreshEvent);
                break;
        }
    }

    /**
     * Loads chat pages. isFirst replaces the data and marks this consult's notifications as
     * opened. Later pages hold older messages and are prepended.
     */
    @Override
    protected void onChatMsg(List<ConsultReplyRes> list, boolean isFirst, boolean hideHeader, boolean isSucceed) {
        lv.onRenovationComplete();
        if (!isSucceed) return;
        if (isFirst) {
            lv.removeHeaderView(consultDetailsView);
            adapter.setData(list);
            NotifyDb.openNotify(this, consultId);
        } else {
            //较早的消息插到最前面
            adapter.addData(0, list);
        }
        // hideHeader means no older messages remain. Pull-to-refresh is then turned off and the
        // summary header appears at the top.
        lv.setRefreshEnabled(!hideHeader);
        if (!hideHeader) {
            // Removed first, so a later page never adds it a second time.
            lv.removeHeaderView(consultDetailsView);
            lv.addHeaderView(consultDetailsView);
        }
        // A page with more than one message moves the summary out of view, so the flag is cleared.
        if (list.size() > 1) {
            isConsultDetailShow = false;
        }
        // With the header at position 0, position list.size() is the last item of this page. On
        // the first page that is the newest message; on an older page it is the one just above the
        // messages already shown.
        lv.postSetSelection(list.size());
    }

    /**
     * Fills the header and title from fresh details, then runs setOperationShow. It must run after
     * initHeadView, because it uses adapter, imageAdapter and the header's views.
     */
    private void setData(ConsultInfoDTO infoDTO) {
        consultInfo = infoDTO.consultInfo;
        consultInfo.payWaitSeconds = infoDTO.payWaitSeconds;
        isZan = infoDTO.isPraise();

        // With no signed-in account, the id is blank and is compared against the consult's patient
        // id.
        String consultAccId = pat != null ? pat.id : "";

        UserPat consultPat = infoDTO.userPat;

        // Viewing someone else's consult forces privacy mode. A later setOperationShow then closes
        // the screen unless the consult is marked as a choice.
        boolean isSelf = consultAccId.equals(consultPat.id);
        if (!isSelf) isPrivacy = true;
        adapter.setPrivacy(isPrivacy);

        patNameTv.setText(consultInfo.getConsulterName(isPrivacy)
                + "   " + consultInfo.getGender() + "   " + consultInfo.consulterAge + "");
        patIllNameTv.setText(consultInfo.illnessName);
        consultMsgTv.setText(consultInfo.consultContent);
        ArrayList<String> url = infoDTO.getImageUrls();
        imageAdapter.setMe(isSelf);
        imageAdapter.setData(url);

        DocRes docRes = infoDTO.userDocVo;
        //平台图文
        if (consultInfo.consultType.equals("PLATFORMPIC")) {
            setBarTvText(1, "");
            setDocHead(false, "", "");
        }
        if (consultInfo.consultType.equals("") && docRes == null) {
            setBarTvText(1, "");
            setDocHead(false, "", "");
        }
        if (consultInfo.consultType.equals("") && docRes != null) {
            setBarTvText(1, docRes.docName);
            setDocHead(true, docRes.docAvatar, docRes.docGender);
        }
        // The doctor id is kept for the doctor-card shortcuts, and the department is copied onto
        // consultInfo.
        if (docRes != null) {
            acceptDocId = docRes.id;
            consultInfo.deptName = docRes.deptName;
        }

        // In privacy mode only the gender's default head is shown. Otherwise the avatar loads,
        // with that default as the placeholder.
        int defaultHead = GenderUtil.getDefaultHead(consultPat.patGender);
        if (isPrivacy) {
            patHeadIv.setImageDrawable(getResources().getDrawable(defaultHead));
        } else {
            ImageLoader.loadImage(this, consultPat.patAvatar, defaultHead, patHeadIv);
        }

        patNameAccountTv.setText(consultPat.getPatName(isPrivacy));

        int replyCount = NumberParser.parseInt(consultInfo.getReplyCount(), 0);
        setReplyData(replyCount, consultInfo.createTime);

        setOperationShow();

        // Lets the consult list update this item's reply count (event type 1).
        PagerRefreshEvent pagerRefreshEvent = new PagerRefreshEvent();
        pagerRefreshEvent.setTargets(new String[]{"MDocQueryConsultMePager"});
        pagerRefreshEvent.type = 1;
        pagerRefreshEvent.id = consultInfo.id;
        pagerRefreshEvent.replyCount = consultInfo.replyCount;
        EventBus.getDefault().post(pagerRefreshEvent);

        // Choice consults also refresh their read and praise counts on the choiceness list (event
        // type 8).
        if (consultInfo.isChoice) {
            //刷新列表
            PagerRefreshEvent pagerEvent = new PagerRefreshEvent();
            pagerEvent.setTargets(new String[]{"MDocQueryConsultChoicenessPager"});
            pagerEvent.type = 8;
            pagerEvent.readCount = consultInfo.getReadCount();
            pagerEvent.praiseCount = consultInfo.getPraiseCount();
            pagerEvent.id = this.consultId;
            EventBus.getDefault().post(pagerEvent);
        }
    }


    /**
     * 设置数据
     *
     * @param replyCount 回复数量
     * @param date       创建时间
     */
    private void setReplyData(int replyCount, Date date) {
        // Builds the reply line, for example "<formatted date>  |  5". A null date drops the date
        // part, and a count of 0 adds no number.
        String lastTime = "";
        if (date != null) {
            lastTime = DateUtil.formatDate(date) + "  |  ";
        }
        String reply = replyCount == 0 ? "" : replyCount + "";
        String text = lastTime + reply;
        replyTv.setText(text);
    }

    /**
     * 滑到列表最后面
     */
    private void setLastShow() {
        // The +1 covers the header row, so the index reaches the last message even when the header
        // is attached.
        lv.setSelection(adapter.getCount() + 1);
    }

    /**
     * Chooses the action-area panel from the status. A missing or unparsable status becomes -2,
     * which falls to the default branch and hides every panel.
     */
    private void setOperationShow() {

        int status = NumberParser.parseInt(consultInfo.consultStatus, -2);
        // A private view of a consult that is not a choice cannot be shown, so the activity
        // finishes at once.
        if (isPrivacy && !consultInfo.isChoice) {
            ToastUtil.show("");
            finish();
            return;
        }
        // A private view of a choice consult always uses the read-only choiceness panel, whatever
        // its real status.
        if (isPrivacy && consultInfo.isChoice) status = 6;
        // --------------操作页面显示------------------------//
        switch (status) {
            case -1:
                consultCancelLl.setVisibility(View.VISIBLE);
                picLimitTv.setVisibility(View.GONE);
                optionTypesRl.setVisibility(View.GONE);
                optionEvaluateLl.setVisibility(View.GONE);
                consltWaitTv.setVisibility(View.GONE);
                consultAgainTv.setVisibility(View.GONE);
                operationChoicenessRl.setVisibility(View.GONE);
                chatKeyBoardLayout.setVisibility(View.GONE);
                break;
            case 0:
                consultCancelLl.setVisibility(View.GONE);
                picLimitTv.setVisibility(View.GONE);
                optionTypesRl.setVisibility(View.GONE);
                optionEvaluateLl.setVisibility(View.GONE);
                consltWaitTv.setVisibility(View.GONE);
                consultAgainTv.setVisibility(View.GONE);
                operationChoicenessRl.setVisibility(View.GONE);
                chatKeyBoardLayout.setVisibility(View.GONE);

                // Status 0 is unpaid. getOverTime() is the remaining payment time in seconds. When
                // it is positive, the countdown starts and its label appears.
                if (consultInfo.getOverTime() > 0) {
                    showPrompt(consultInfo.getOverTime());
                }
                optionTypesRl.setVisibility(View.VISIBLE);
                int visible = consultInfo.getOverTime() > 0 ? View.VISIBLE : View.GONE;
                consultPayTimeTv.setVisibility(visible);
                optionPayTv.setText(consultInfo.getPayFee());
                break;
            // Statuses 1 and 2 show only the waiting text. It includes the time from get48HowTime
            // before an automatic refund.
            case 1:
            case 2:
                consultCancelLl.setVisibility(View.GONE);
                picLimitTv.setVisibility(View.GONE);
                optionTypesRl.setVisibility(View.GONE);
                optionEvaluateLl.setVisibility(View.GONE);
                consultAgainTv.setVisibility(View.GONE);
                operationChoicenessRl.setVisibility(View.GONE);
                chatKeyBoardLayout.setVisibility(View.GONE);

                consltWaitTv.setVisibility(View.VISIBLE);
                consltWaitTv.setText("请等待医生回复  " + consultInfo.get48HowTime() + "未回复自动退款");

                break;
            // Status 3 allows chatting. showlimitTv gets dis=true, so a reply count of 0 shows the
            // used-up notice instead of hiding everything.
            case 3:
                consultCancelLl.setVisibility(View.GONE);
                optionTypesRl.setVisibility(View.GONE);
                consltWaitTv.setVisibility(View.GONE);
                operationChoicenessRl.setVisibility(View.GONE);
                consultAgainTv.setVisibility(View.GONE);
                optionEvaluateLl.setVisibility(View.GONE);
                setBarTvText(2, "");
                showlimitTv(consultInfo.getReplynum(), true);
                break;
            case 4:
                consultCancelLl.setVisibility(View.GONE);
                optionTypesRl.setVisibility(View.GONE);
                consltWaitTv.setVisibility(View.GONE);
                operationChoicenessRl.setVisibility(View.GONE);
                setBarTvText(2, "");

                consultAgainTv.setVisibility(View.GONE);
                // Status 4 offers the evaluate action only when the reply count is exactly 0.
                int vsble = consultInfo.getReplynum() == 0 ? View.VISIBLE : View.GONE;
                optionEvaluateLl.setVisibility(vsble);
                showlimitTv(consultInfo.getReplynum(), false);
                break;
            case 6:
                // In privacy mode the viewer only sees read and praise counts. The praise button
                // is selected when isZan is set.
                if (isPrivacy) {
                    consultCancelLl.setVisibility(View.GONE);
                    picLimitTv.setVisibility(View.GONE);
                    optionTypesRl.setVisibility(View.GONE);
                    optionEvaluateLl.setVisibility(View.GONE);
                    consltWaitTv.setVisibility(View.GONE);
                    consultAgainTv.setVisibility(View.GONE);
                    chatKeyBoardLayout.setVisibility(View.GONE);

                    operationChoicenessRl.setVisibility(View.VISIBLE);
                    consultSeeTv.setText("" + consultInfo.getReadCount());
                    consultZanTv.setText(consultInfo.getPraiseCount());
                    consultZanTv.setSelected(isZan);
                    break;
                }

                // A non-private status 6 offers to consult again once the reply count reaches 0.
                consultCancelLl.setVisibility(View.GONE);
                optionTypesRl.setVisibility(View.GONE);
                consltWaitTv.setVisibility(View.GONE);
                operationChoicenessRl.setVisibility(View.GONE);
                optionEvaluateLl.setVisibility(View.GONE);
                consultAgainTv.setVisibility(
                        consultInfo.getReplynum() == 0 ? View.VISIBLE : View.GONE);
                showlimitTv(consultInfo.getReplynum(), false);
                break;
            default:
                consultCancelLl.setVisibility(View.GONE);
                picLimitTv.setVisibility(View.GONE);
                optionTypesRl.setVisibility(View.GONE);
                optionEvaluateLl.setVisibility(View.GONE);
                consltWaitTv.setVisibility(View.GONE);
                consultAgainTv.setVisibility(View.GONE);
                operationChoicenessRl.setVisibility(View.GONE);
                chatKeyBoardLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Shows the input and the limit text from the remaining reply count. At -1 or below, the
     * keyboard shows without a limit line. At 0 with dis false, both are hidden. At 0 with dis
     * true, the used-up notice shows and the keyboard closes. A positive count, such as 3, goes
     * into the middle span of the coloured text and the keyboard stays visible. A null argument
     * fails when it is unboxed.
     */
    private void showlimitTv(Integer integer, boolean dis) {
        LogUtil.log("numm", integer + "  ");
        if (integer <= -1) {
            picLimitTv.setVisibility(View.GONE);
            chatKeyBoardLayout.setVisibility(View.VISIBLE);
        } else {
            if (integer == 0 && !dis) {
                picLimitTv.setVisibility(View.GONE);
                chatKeyBoardLayout.setVisibility(View.GONE);
            } else {
                if (integer == 0 && dis) {
                    picLimitTv.setVisibility(View.VISIBLE);
                    chatKeyBoardLayout.setVisibility(View.GONE);
                    chatKeyBoardLayout.hideKeyboard();
                    picLimitTv.setText("您的回复条数已用完，暂无法回复");
                } else {
                    Spanned spanned = ColorTextUtils.getColorText(new String[]{"",
                                    "", ""},
                            new String[]{"", "" + integer, ""});
                    picLimitTv.setText(spanned);
                    picLimitTv.setVisibility(View.VISIBLE);
                    chatKeyBoardLayout.setVisibility(View.VISIBLE);
                }
            }


        }
    }

    /**
     * Builds a local message from the keyboard input: type 1 is text, 2 is an image and 3 is
     * audio. Any other type is ignored.
     */
    @Override
    protected void onChatPrepare(int type, String content) {
        ConsultMessage message;
        switch (type) {
            case 1:
                message = adapter.createMessage("TEXT", content, 0);
                break;
            case 2:
                message = adapter.createMessage("", content, 0);
                // Image and audio messages are flagged is7NError until onUploadingImage gets a
                // successful upload result and clears the flag.
                message.is7NError = true;
                break;
            case 3:
                message = adapter.createMessage("AUDIO", content, 0);
                message.is7NError = true;
                break;
            default:
                message = null;
                break;
        }
        if (message == null) return;

        ConsultReplyRes consultReplyRes = new ConsultReplyRes();
        // The local key is the adapter's item count before adding, so with 4 items the new message
        // gets "4". The same key links it to onChatReplyState and adapter.setChatState.
        consultReplyRes.clientStr = String.valueOf(adapter.getCount());
        message.clientStr = consultReplyRes.clientStr;
        consultReplyRes.consultMessage = message;
        consultReplyRes.userPat = application.getUserPat();

        // The message is shown at once, then sent, and the list scrolls to it.
        adapter.addMessage(consultReplyRes);
        onSendMsgReq(message);
        setLastShow();
    }

    @Override
    protected void onChatReplyState(ConsultMessage message, String cliendstr, boolean succ) {
        int chatState = 0;
        if (!succ) chatState = 2;
        adapter.setChatState(cliendstr, chatState);
        if (!succ) return;

        // On success the reply limit is updated before setOperationShow, so the limit text and
        // keyboard reflect the new count. The reply count then goes up by one, for example "4"
        // becomes 5.
        consultInfo.upDateReplynum();
        setOperationShow();
        int replyCount = NumberParser.parseInt(consultInfo.getReplyCount(), 0);
        replyCount = replyCount + 1;
        consultInfo.replyCount = String.valueOf(replyCount);
        setReplyData(replyCount, consultInfo.createTime);


        // Copies the server's replyContent into the first local entry with the same clientStr.
        if (message != null && !TextUtils.isEmpty(message.clientStr)) {
            for (int i = 0; i < adapter.getData().size(); i++) {
                if (message.clientStr.equals(adapter.getData().get(i).clientStr)) {
                    adapter.getData().get(i).consultMessage.replyContent = message.replyContent;
                    adapter.notifyDataSetChanged();
                    break;
                }
            }
        }

        //刷新列表
        PagerRefreshEvent pagerRefreshEvent = new PagerRefreshEvent();
        pagerRefreshEvent.setTargets(new String[]{"MDocQueryConsultChoicenessPager"});
        pagerRefreshEvent.type = 1;
        pagerRefreshEvent.id = consultInfo.id;
        pagerRefreshEvent.replyCount = consultInfo.replyCount;
        EventBus.getDefault().post(pagerRefreshEvent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        // Tapping the patient name has no effect in privacy mode.
        if (i == R.id.pat_name_tv) {
            if (isPrivacy) return;
        } else if (i == R.id.option_cancel_tv) {
            dialogHontShow(1);

        } else if (i == R.id.ask_doc_tv || i == R.id.consult_again_tv || i == R.id.option_consult_tv) {
            // All three consult shortcuts open the doctor card with acceptDocId, but only for the
            // consult types checked here or in privacy mode.
            if (consultInfo.consultType.equals("") || isPrivacy) {
                ActivityNavigator.startActivity(application.getActivityClass("MDocCardActivity"),
                        new String[]{acceptDocId});
            } else if (consultInfo.consultType.equals("PLATFORMPIC")) {

                ActivityNavigator.startActivity(application.getActivityClass("MDocCardActivity"),
                        new String[]{acceptDocId});
            }

        } else if (i == R.id.option_pay_tv) {
            // The pay screen gets a fixed "3", the consult id, the fee and the seconds left from
            // getOverTime().
            ActivityNavigator.startActivity(application.getActivityClass("PayConsultActivity"),
                    new String[]{"3", consultInfo.id, consultInfo.payFee, consultInfo.getOverTime() + ""});

        } else if (i == R.id.option_evaluate_tv) {
            ActivityNavigator.startActivity(BriroLinEvaluate2Activity.class, new String[]{consultInfo.id, consultInfo.consultType});
        } else if (i == R.id.consult_zan_tv) {

            // Praise needs a login. Without one, the login screen opens instead.
            if (!isLogin) {
                ActivityNavigator.startActivity(application.getActivityClass("MAccountLoginActivity"));
                ToastUtil.show("");
                return;
            }


            // Only one praise is sent per consult. Success comes back through onBusinessSucceed
            // code 4.
            if (isZan) ToastUtil.show("");
            else doRequestBusiness(4, consultInfo.id);
        } else if (i == R.id.check_detail_tv) {
            // Scrolls to the summary header at position 0 and hides the button until onScroll
            // shows it again.
            if (!isConsultDetailShow) {
                lv.setSelection(0);
                isConsultDetailShow = true;
                checkDetailTv.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Details have loaded: notifications are marked opened, the views are filled, and the list
     * scrolls to the newest message.
     */
    @Override
    protected void onConsultDetails(ConsultInfoDTO infoDTO) {
        NotifyDb.openNotify(this, this.consultId);
        setData(infoDTO);
        setLastShow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initsView looks up the views.
        setContentView(R.layout.activity_brirolin_details, true);
        initsView();
        setBarBack();
        setBarColor();
        initkeyBoardLayout(chatKeyBoardLayout);
        lv.setOnLoadingListener(new MBaseConsultDataActivity.LoadingListener());
        chatKeyBoardLayout.setVoiceForbid(false);

        initRequestManager();
        consultId = getStringExtra("arg0");
        typeBack = getStringExtra("arg1");
        // A launch with back type "1" starts in privacy mode. setData can still force privacy on
        // later.
        isPrivacy = "1".equals(typeBack);
        pat = application.getUserPat();

        initHeadView();
        // Runs the same path as a re-delivered intent. Here the id already matches arg0, so no
        // reset happens, but the details are requested.
        onNewIntent(getIntent());


        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so onTick and onFinish don't update views or send requests after the
        // screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clears the open-consult marker that onNewIntent sets.
        application.currentConsultId = "";
    }

    @Override
    public void onDialogBack(int position, int which, String... data) {

        // Button 2 confirms. For the cancel prompt it sends request 3. For the end prompt it sends
        // code 2 for PLATFORMPIC consults and 1 otherwise.
        if (showType == 1 && which == 2) {
            doRequestBusiness(3, consultId);
        }
        if (showType == 2 && which == 2) {
            doRequestBusiness(("PLATFORMPIC".equals(consultInfo.consultType) ? 2 : 1),
                    consultId);
        }
    }

    /**
     * After a new login, the loading state resets and the details reload so that privacy and
     * praise state match the new account.
     */
    @Override
    protected void onLoginNew() {
        loadingRest();
        doRequestDetails(this.consultId, isPrivacy);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshIntent(intent);

        // The "consultId" extra takes priority, with arg0 as the fallback.
        String consult = this.getStringExtra(

                "consultId");
        if (TextUtils.isEmpty(consult)) {
            consult = getStringExtra("arg0");
        }

        // A different consult resets the loading state and both title texts. Privacy is turned off
        // until setData checks ownership again.
        if (!TextUtils.isEmpty(consult) && !consult.equals(this.consultId)) {
            loadingRest();
            this.setBarTvText(1, "");
            this.setBarTvText(2, "");
            this.consultId = consult;
            this.isPrivacy = false;
        }

        // Every intent records this consult as the one open and reloads its details, even when the
        // id is unchanged.
        application.currentConsultId = this.consultId;
        doRequestDetails(this.consultId, isPrivacy);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Position 0 is the summary header. While it is off-screen, an up-arrow button offers a
        // jump back to it.
        boolean isShowDetail = firstVisibleItem == 0;
        if (!isShowDetail) {
            isConsultDetailShow = false;
            checkDetailTv.setVisibility(View.VISIBLE);
            com.library.baseui.view.text.TextViewUtil.setTextDrawable(this, checkDetailTv, R.mipmap.arrow_top, "", 2);
        } else {
            isConsultDetailShow = true;
            checkDetailTv.setVisibility(View.GONE);
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    /**
     * Upload result for a local image path. On failure that path's message is marked failed. On
     * success the message is found by path, given the uploaded URL, and sent.
     */
    @Override
    protected void onUploadingImage(AttaRes attaRes, String path, boolean isSucc) {
        if (!isSucc) {
            adapter.setUploadFail(path);
            return;
        }
        ConsultMessage message = adapter.getMessage(path);
        // If no message matches the path, a toast is shown and nothing is sent.
        if (message == null) {
            ToastUtil.show("");
            return;
        }
        String url = attaRes.getUrl();
        message.replyContent = url;
        message.is7NError = false;
        adapter.notifyDataSetChanged();
        onSendMsgReq(message);
    }

    @Override
    protected void option() {
        dialogHontShow(2);
    }

    @Override
    protected void optionTitle() {
        if (consultInfo == null) return;
        if (!consultInfo.isDocConsult()) return;
        if (TextUtils.isEmpty(acceptDocId)) return;
        ActivityNavigator.startActivity(application.getActivityClass("MDocCardActivity"),
                new String[]{this.acceptDocId});
    }



    @Override
    protected void showKeyboard(boolean isShow) {
        // Opening the keyboard scrolls to the newest message so it stays above the input.
        if (isShow) setLastShow();
    }


    /**
     * time is in seconds. For example, 900 gives a 900000 ms countdown that ticks once a second.
     * Any earlier timer is cancelled first so only one runs.
     */
    public void showPrompt(int time) {
        long totalTime = 1000 * time;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownTimer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The remaining milliseconds are formatted with getDataFormatms1 into the
                // pay-deadline label.
                consultPayTimeTv.setText("" + getDataFormatms1(millisUntilFinished) + "内完成支付,超时订单自动取消");
                consultInfo.reduceTime();
                LogUtil.log("");
            }

            @Override
            public void onFinish() {
                ToastUtil.show("");
                // When time runs out, the details reload to pick up the server's status, and the
                // consult list is told to update this item (event type 5).
                doRequestDetails(consultId, isPrivacy);
                //刷新列表
                PagerRefreshEvent pagerRefreshEvent = new PagerRefreshEvent();
                pagerRefreshEvent.setTargets(new String[]{"MDocQueryConsultMePager"});
                pagerRefreshEvent.type = 5;
                pagerRefreshEvent.readCount = consultInfo.getReadCount();
                pagerRefreshEvent.praiseCount = consultInfo.getPraiseCount();
                pagerRefreshEvent.id = consultId;
                EventBus.getDefault().post(pagerRefreshEvent);
            }
        };
        countDownTimer.start();


    }
}
