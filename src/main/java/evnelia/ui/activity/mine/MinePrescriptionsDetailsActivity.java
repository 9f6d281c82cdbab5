/*
 * Shows the details of one prescription renewal record and offers the actions that fit its status.
 * onCreate reads the record passed under "bean", and doRequest fetches fresh details. Every
 * network reply comes back through OnBack, keyed by an integer code; code 300 replaces dataRes and
 * calls onDataDetails. onDataDetails lays out the status timeline and buttons through
 * onOrderState, then either shows the uploaded images and remark or requests the drug list through
 * doDrugsReq, whose reply fills the adapter. Buttons open dialogs through onDialog, and the shared
 * DialogType field lets onDialogBack tell which dialog a press belongs to. A completed service
 * posts an ActivityStackEvent that onBack answers by calling doRequest again.
 */
package evnelia.ui.activity.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import evnelia.R;
import evnelia.net.continuation.ContinuationCompleteRequest;
import evnelia.net.continuation.ContinuationInfoRequest;
import evnelia.net.continuation.ContinuationUnpaidRequest;
import evnelia.net.hospitals.HospitalRequest;
import evnelia.net.payment.OnlinePaymentTask;
import evnelia.net.prescription.HistoricalDetailsTask;
import evnelia.net.prescription.HistoricalListTask;
import evnelia.net.res.continuation.ContinuationDetailsDrugsVo;
import evnelia.net.res.continuation.ContinuationPrescriptionOrder;
import evnelia.net.res.continuation.ContinuationsRes;
import mhos.net.res.registered.YyghYyxx;
import evnelia.net.res.payment.OnlinePaymentRes;
import evnelia.net.res.prescriptions.PrescriptionsRes;
import evnelia.ui.activity.PrescriptionHomeActivity;
import evnelia.ui.activity.apply.ApplyHosOutActivity;
import evnelia.ui.activity.apply.ApplyPatActivity;
import evnelia.ui.activity.apply.HosInPrescriptionsDetailsActivity;
import evnelia.ui.activity.pay.PayPrescriptionActivity;
import evnelia.ui.continuation.adapter.ContinuationDrugsAdapter;
import evnelia.ui.model.PrescriptionInfo;

import modulebase.net.captcha.SysCommentRequest;
import modulebase.net.res.pat.IllPatRes;
import modulebase.net.res.pat.UserCommonPatRecord;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.activity.MBaseWebFlyActivity;
import modulebase.ui.model.OptionItem;
import modulebase.ui.event.ActivityStackEvent;
import modulebase.ui.view.NoScrollViewListView;
import modulebase.ui.view.button.CommonButton;
import modulebase.ui.view.images.ImagesLayout;
import modulebase.ui.view.dialog.HintDialog;
import modulebase.ui.view.popup.OptionPayPopup;
import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.StringUtils;
import modulebase.utils.other.ToastUtil;

import com.library.baseui.util.date.DateUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen state lives in fields: dataRes is the record being shown and is replaced by each detail
 * reply, and most request objects are created on first use and then reused on later taps.
 */
public class MinePrescriptionsDetailsActivity extends MBaseNormalBar {

    /**
     * Created on the first tap of the customer-service button and reused afterwards; its phone
     * reply is handled under code 6200.
     */
    private SysCommentRequest sysManger;//客服
    private LinearLayout applyLl;
    LinearLayout hosOutLl, remarksLl;
    private ContinuationCompleteRequest completeManager;
    private OnlinePaymentTask paymentHospitalManager;
    private ContinuationUnpaidRequest continuationUnPaiedsManager;//查询在线支付的未支付的订单
    private NoScrollViewListView drugLv;
    TextView mTvData, stateTv, remarksTv, mTvCount;
    private TextView msgHintTv;
    CommonButton serviceCb, logisticsCb, hosPayCb, hosDrugCb, againCb, goHomeCb, onlinePayCb, confirmCb;
    private ContinuationDrugsAdapter adapter;
    private ContinuationInfoRequest infoManager;
    private HistoricalListTask historicalPrescriptionsManager;//院内历史处方
    private HistoricalDetailsTask detailsManager;//查询处方详情
    ImagesLayout mLmagesView;

    private View handleDataLl, paymentDataLl, orderDataLl, dispensingDataLl, resLl;
    private TextView tvApplyDate, tvHandleDate, tvPaymentDate, tvDispensingDate, tvOrderDate;//单据时间
    private TextView processingResultTv, processingDocTv, reasonsCancellationTv;//处理结果
    private View preFreightTimeLl, prePsdRl;
    private TextView preFreightTimeTv, prePsdTv;


    // *************************
    private PrescriptionInfo dataBean;//院外处方
    private ContinuationsRes dataRes;//续方信息
    /**
     * Null until fetched. The sentinel "nothing" marks an empty reply, and onDialog(1) treats it
     * as not available. onClick refetches only while this value is empty.
     */
    private String helperPhone;//客服电话
    /**
     * Set by onDialog before the dialog is shown; onDialogBack reads it to match a button press to
     * its dialog. -1 means no dialog has been opened yet.
     */
    public int DialogType = -1;
    private HintDialog dialogHint;
    /**
     * Holds the first entry of the hospital query reply; dialogs 2 and 5 read its name and
     * address, so they depend on this being set.
     */
    private YyghYyxx hospital;
    private HospitalRequest hospitalsManager;
    /**
     * Read from the "arg0" extra; when it is "1", back press returns to PrescriptionHomeActivity
     * instead of the previous screen.
     */
    private String type;//1 click return page
    /**
     * Set by the two hospital buttons just before doHosReq, so the 2223 reply knows whether to
     * open dialog 5 or dialog 2.
     */
    private int hospitalType;//0 到院支付，1 到院取药
    private OptionPayPopup popupOptionPay;

    /**
     * Single callback for every request this screen starts; what identifies the reply. No case
     * returns early, so after the switch the loading dialog is always dismissed and the super
     * handler runs with the possibly cleared method string.
     */
    @Override
    public void OnBack(int what, Object object, String method, String codeMsg) {
        switch (what) {
            case 200://支付
                OnlinePaymentRes onlinePaymentRes = (OnlinePaymentRes) object;
                // Opens the payment screen with the order id and amount taken from the reply; the
                // trailing "0" is passed as it is.
                ActivityNavigator.startActivity(PayPrescriptionActivity.class, onlinePaymentRes.ddid, onlinePaymentRes.amount, "0");
                break;
            case 210://完成服务
                // Targets the home screen, the list screen and this screen. onBack below reloads
                // on type 1, so completing the service makes this screen fetch its details again.
                ActivityStackEvent event = new ActivityStackEvent();
                event.type = 1;
                event.setTargets(PrescriptionHomeActivity.class, MinePrescriptionsActivity.class, MinePrescriptionsDetailsActivity.class);
                EventBus.getDefault().post(event);
                break;
            case 300://详情
                dataRes = (ContinuationsRes) object;
                onDataDetails();
                break;
            case 127://查询成功
                method = "";
                // All returned drugs are wrapped into one ContinuationDetailsDrugsVo, so the
                // adapter shows a single group. On a null or empty list the adapter keeps its old
                // data, but loading is still marked done.
                List list = (List) object;
                List<ContinuationDetailsDrugsVo> continuationDetailsDrugsVos = new ArrayList<>();
                if (list == null || list.size() == 0) {
                    loadingSucceed();
                    break;
                }

                ContinuationDetailsDrugsVo vo = new ContinuationDetailsDrugsVo();
                vo.setDrugsRes(list);
                continuationDetailsDrugsVos.add(vo);
                adapter.setData(continuationDetailsDrugsVos);
                loadingSucceed();
                break;
            case 128:
            case 231:
            case 301://查询失败
                loadingFailed();
                break;
            case 230://处方详情
                // Compares each returned prescription with every prescription number in dataRes,
                // and each match adds one group. For example, 2 returned entries and 1 listed
                // number that matches only the first give one group; duplicate numbers in either
                // list give duplicate groups.
                List<PrescriptionsRes> prs = (List<PrescriptionsRes>) object;
                List<ContinuationDetailsDrugsVo> crs = new ArrayList<>();
                for (int i = 0; i < prs.size(); i++) {
                    for (int j = 0; j < dataRes.continuationPrescriptionList.size(); j++) {
                        if (prs.get(i).chufangdh.equals(dataRes.continuationPrescriptionList.get(j).getPrescriptionNo())) {
                            ContinuationDetailsDrugsVo vo2 = new ContinuationDetailsDrugsVo();
                            vo2.setDrugsRes(prs.get(i).xufangxx);
                            crs.add(vo2);
                        }
                    }
                }
                adapter.setData(crs);
                loadingSucceed();
                break;
            case 6200://获取客服
                dialogDismiss();
                helperPhone = (String) object;
                if (TextUtils.isEmpty(helperPhone)) {
                    helperPhone = "nothing";//标记为未开通
                    ToastUtil.show("抱歉，暂未开通");
                    break;
                }
                onDialog(1);
                break;
            case 6300://历史处方详情
                method = "";
                // Finds the first history entry whose number equals the previous prescription
                // number, attaches this record to it and opens its detail screen with "3". If no
                // entry matches, nothing opens.
                List<PrescriptionsRes> his = (List<PrescriptionsRes>) object;
                for (int i = 0; i < his.size(); i++) {
                    if (dataRes.getPreviousPrescriptionNo().equals(his.get(i).chufangdh)) {
                        his.get(i).setContinuationsRes(dataRes);
                        ActivityNavigator.startActivity(HosInPrescriptionsDetailsActivity.class, (Serializable) his.get(i), "3");
                        break;
                    }
                }
                break;
            case 2223://查询医院
                method = "";
                List<YyghYyxx> yyxxList = (List<YyghYyxx>) object;
                // An empty reply does nothing; otherwise only the first hospital in the list is
                // used.
                if (yyxxList == null || yyxxList.size() == 0) {
                    break;
                }
                hospital = yyxxList.get(0);
                if (hospitalType == 0) {//到院支付
                    onDialog(5);
                } else {//到院取药
                    onDialog(2);
                }
                break;
        }
        dialogDismiss();
        super.OnBack(what, object, method, codeMsg);
    }

    /**
     * Opens the prescription behind this renewal. INSIDE records query the in-hospital history by
     * ID card and medical record number, and the 6300 reply opens the matching entry; any other
     * type opens ApplyHosOutActivity with dataBean.
     */
    private void doDataApply() {
        if ("INSIDE".equals(dataRes.getReplyType())) {//查看院内处方
            if (historicalPrescriptionsManager == null) {
                historicalPrescriptionsManager = new HistoricalListTask(this);
            }
            dialogShow();
            historicalPrescriptionsManager.setListQuery(dataRes.getCommpatIdcard(), dataRes.getCommpatMedicalRecord());
            historicalPrescriptionsManager.request();
        } else {//查看院外处方
            ActivityNavigator.startActivity(ApplyHosOutActivity.class, dataBean, "1");
        }
    }

    /**
     * Loads the drug list after handing dataRes to the adapter. WAITPAY records query unpaid
     * online orders for the patient; all other statuses ask for the details of one prescription.
     */
    private void doDrugsReq() {
        adapter.setContinuation(dataRes);
        if ("WAITPAY".equals(dataRes.getReplyStatus())) {//查询在线支付未支付的
            // A new request object is built on every WAITPAY call, unlike detailsManager, which is
            // created once and reused.
            continuationUnPaiedsManager = new ContinuationUnpaidRequest(this);
            continuationUnPaiedsManager.queryUnpaid(dataRes.getCommpatIdcard(), dataRes.getCommpatMedicalRecord());
            continuationUnPaiedsManager.request();
        } else {
            if (detailsManager == null) {
                detailsManager = new HistoricalDetailsTask(this);
            }
            // Uses the first listed prescription number when the list has entries, and the
            // previous number otherwise; for example, the list [A, B] queries A only.
            List<ContinuationPrescriptionOrder> list = dataRes.continuationPrescriptionList;
            String orderNo = dataRes.getPreviousPrescriptionNo();//上一张处方号
            if (list.size() > 0) {
                orderNo = list.get(0).getPrescriptionNo();
            }
            detailsManager.setDetailQuery(orderNo, dataRes.getCommpatIdcard());
            detailsManager.request();
        }
    }

    /**
     * Binds the views and routes every listed click to onClick. onCreate runs this before
     * doRequest because onOrderState and the adapter calls depend on these fields being set.
     */
    private void initViews() {
        applyLl = (LinearLayout) findViewById(R.id.apply_ll);
        msgHintTv = (TextView) findViewById(R.id.tv_prescription_explain);
        drugLv = (NoScrollViewListView) findViewById(R.id.drug_lv);
        drugLv.setEnabled(false);
        mTvData = (TextView) findViewById(R.id.tvData);
        stateTv = (TextView) findViewById(R.id.pay_state_tv);

        mLmagesView = (ImagesLayout) findViewById(R.id.lmages_view);//院外处方相关
        remarksTv = (TextView) findViewById(R.id.tvRemarks);
        remarksLl = (LinearLayout) findViewById(R.id.ll_remarks);
        hosOutLl = (LinearLayout) findViewById(R.id.llOuterourt);

        serviceCb = (CommonButton) findViewById(R.id.cb_customer_service);
        logisticsCb = (CommonButton) findViewById(R.id.cbLogistics);
        hosPayCb = (CommonButton) findViewById(R.id.cbPaymentHospital);
        hosDrugCb = (CommonButton) findViewById(R.id.cbHospitalMedicine);
        againCb = (CommonButton) findViewById(R.id.cbagain);
        goHomeCb = (CommonButton) findViewById(R.id.cbGoHome);
        onlinePayCb = (CommonButton) findViewById(R.id.cbOnlineayment);
        confirmCb = (CommonButton) findViewById(R.id.cbConfirm);

        //数据
        handleDataLl = findViewById(R.id.handle_data_ll);
        paymentDataLl = findViewById(R.id.payment_data_ll);
        orderDataLl = findViewById(R.id.order_data_ll);
        dispensingDataLl = findViewById(R.id.dispensing_data_ll);
        resLl = findViewById(R.id.res_ll);
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);
        tvHandleDate = (TextView) findViewById(R.id.tv_handle_date);
        tvPaymentDate = (TextView) findViewById(R.id.tv_payment_date);
        tvDispensingDate = (TextView) findViewById(R.id.tv_dispensing_date);
        tvOrderDate = (TextView) findViewById(R.id.tv_order_date);
        processingResultTv = (TextView) findViewById(R.id.processing_result_tv);
        processingDocTv = (TextView) findViewById(R.id.processing_doc_tv);
        reasonsCancellationTv = (TextView) findViewById(R.id.reasons_cancellation_tv);
        preFreightTimeLl = findViewById(R.id.pre_freight_time_ll);
        preFreightTimeTv = (TextView) findViewById(R.id.pre_freight_time_tv);

        prePsdRl = findViewById(R.id.pre_psd_rl);
        prePsdTv = (TextView) findViewById(R.id.pre_psd_tv);

        applyLl.setOnClickListener(this);
        serviceCb.setOnClickListener(this);
        logisticsCb.setOnClickListener(this);
        hosPayCb.setOnClickListener(this);
        hosDrugCb.setOnClickListener(this);
        againCb.setOnClickListener(this);
        goHomeCb.setOnClickListener(this);
        onlinePayCb.setOnClickListener(this);
        confirmCb.setOnClickListener(this);

        // The adapter is created once; later replies only swap its data.
        adapter = new ContinuationDrugsAdapter(this);
        drugLv.setAdapter(adapter);

    }

    //完成服务
    private void onComplete() {
        // Asks the server to finish this renewal by its id; the reply is handled in OnBack under
        // the 完成服务 case, which posts the reload event.
        if (completeManager == null) {
            completeManager = new ContinuationCompleteRequest(this);
        }

        completeManager.complete(dataRes.getId());
        completeManager.request();
        dialogShow();
    }

    /**
     * Fetches fresh details by record id and hospital id. It runs from onCreate and again on
     * ActivityStackEvent types 1 and 2, each time with the current dataRes.
     */
    @Override
    protected void doRequest() {
        if (infoManager == null) {
            infoManager = new ContinuationInfoRequest(this);
        }

        infoManager.setIds(dataRes.getId(), dataRes.getHosId());
        infoManager.request();
    }

    /**
     * Renders a newly received record: the freight state, the status text and timeline, and the
     * pickup code, then branches on the reply type.
     */
    private void onDataDetails() {
        // Freight counts as paid exactly when expressFeePayTime is set.
        boolean onLine = false;//是否已支付运费
        if (dataRes.expressFeePayTime != null) {
            onLine = true;
        }

        adapter.setFreightInfo(dataRes.expressFee, onLine);

        stateTv.setText(dataRes.continuationState());
        onOrderState(dataRes.getReplyStatus());

        String type = dataRes.getReplyType();
        // A null type becomes empty so the string switch below does not throw. For an empty or
        // unknown type neither branch runs.
        if (type == null) {
            type = "";
        }

        String psd = dataRes.pickupCode;
        // The label is set even when the code is empty, but the row is hidden in that case.
        prePsdTv.setText("取药码：" + psd);
        int visibility = TextUtils.isEmpty(psd) ? View.GONE : View.VISIBLE;
        prePsdRl.setVisibility(visibility);

        switch (type) {
            case "INSIDE"://院内续方
                hosOutLl.setVisibility(View.GONE);
                doDrugsReq();
                break;
            case "EXTERNAL"://院外续方
                String remark = dataRes.getRemark();
                dataBean = new PrescriptionInfo();
                dataBean.title = remark;
                if (dataRes.attaList != null) {
                    ArrayList<String> urls = new ArrayList<>();
                    for (int i = 0; i < dataRes.attaList.size(); i++) {
                        urls.add(dataRes.attaList.get(i).getAttaFileUrl());
                    }
                    dataBean.outerNames = urls;
                }
                String state = dataRes.getReplyStatus();
                // Applying or cancelled external requests show the uploaded images and remark
                // instead of requesting drugs, and loading ends here without a network call.
                if ("APPLYING".equals(state) || "CANCEL".equals(state)) {//申请中 已取消
                    setHosOutData();
                    loadingSucceed();
                } else {
                    hosOutLl.setVisibility(View.GONE);
                    doDrugsReq();
                }
                break;
        }


    }


    /**
     * With no tracking number this only shows a toast. Otherwise it copies the number to the
     * clipboard and opens a web page through MBaseWebFlyActivity, with the page address in the
     * item tag.
     */
    private void onLogistics() {
        String order = dataRes.getLogisticsNo();
        if (TextUtils.isEmpty(order)) {
            ToastUtil.show("该配送方式暂不支持物流查询");
            return;
        }
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 复制单号到剪贴板
        cm.setText(order);
        ToastUtil.show("快递单号已复制");

        OptionItem item = new OptionItem();
        item.tag = "http://www.kuaidi100.com/";
        item.title = "查物流";
        item.id = 1;
        ActivityNavigator.startActivity(MBaseWebFlyActivity.class, item);
    }

    //在线支付的处理
    private void onOptionPay() {
        if (popupOptionPay == null) {
            popupOptionPay = new OptionPayPopup(this);
            popupOptionPay.setOnPopupBackListener(this);
        }

        popupOptionPay.showLocation(Gravity.BOTTOM);
    }

    //对话框 1 客服 2 到院取药提示 3 确认取走药品 4 确认收到 5 到院支付
    private void onDialog(int type) {
        DialogType = type;
        if (dialogHint == null) {
            dialogHint = new HintDialog(this);
            dialogHint.setOnDialogBackListener(this);
            dialogHint.setMsgGravity(Gravity.CENTER);
        }
        switch (type) {
            // This case also calls onComplete at once, before the dialog is shown.
            case 0://发药
                dialogHint.setTitleText("该处方已发药");
                dialogHint.setMsg("若您已到院取走药品，请勿重复申请配送。\n如有疑义请联系客服处理。");
                dialogHint.setSingleBtn(true);
                dialogHint.setBtnText("我知道了");
                onComplete();
                break;
            case 1://客服
                // An unfetched phone or the "nothing" sentinel stops here with a toast and no
                // dialog, although DialogType has already changed to 1.
                if (TextUtils.isEmpty(helperPhone) || "nothing".equals(helperPhone)) {
                    ToastUtil.show("抱歉，暂未开通");
                    return;
                }
                dialogHint.setMsg("拨打客服电话\n\n" + helperPhone);
                dialogHint.setBtnsText("取消", "拨打");
                dialogHint.setSingleBtn(false);
                break;
            case 2://到院取药提示
                dialogHint.setSingleBtn(false);
                dialogHint.setTitleText("到院取药");
                // Reads hospital, so this case depends on an earlier 2223 reply having stored one.
                dialogHint.setMsg("您可以携带相关就医证件，前往" + hospital.yymc + "取药。或者您也可以选择“送药到家");
                dialogHint.setBtnsText("我已取药", "我知道了");
                dialogHint.setBtnsColor(-47015, -6710887);
                break;
            case 3://确认到院取走了药品
                dialogHint.setSingleBtn(false);
                dialogHint.setTitleText("确认收到");
                dialogHint.setMsg("您是否已经到医院取走了药品？");
                dialogHint.setBtnsText("取消", "已取走药");
                break;
            case 4://确认收到
                dialogHint.setSingleBtn(false);
                dialogHint.setMsg("您是否已经收到药品并确认无误");
                dialogHint.setTitleText("确认收到");
                dialogHint.setBtnsText("取消", "已收到药");
                break;
            case 5://到院支付提示
                dialogHint.setSingleBtn(true);
                dialogHint.setMsg("请到" + hospital.yydz + "\n" + hospital.yymc + "支付并取药");
                dialogHint.setTitleText("到院支付");
                dialogHint.setBtnText("确定");
                break;
        }
        dialogHint.show();
    }

    /**
     * Dispatches on the last opened dialog (DialogType) and the pressed button index witch; the
     * what argument is not read.
     */
    @Override
    public void onDialogBack(int what, int witch, String... strings) {
        if (DialogType == 1 && witch == 2) {//客服
            ActivityNavigator.callPhone(helperPhone);
        }
        // On the pickup hint, button 1 opens the confirm dialog (type 3) instead of finishing
        // directly, and then returns at once.
        if (DialogType == 2 && witch == 1) {//到院取药提示
            onDialog(3);
            return;
        }
        if (DialogType == 3 && witch == 2) {//确认到院取走了药品的
            onComplete();
        }
        // Types 3 and 4 both end the order through onComplete; type 5 has no action here.
        if (DialogType == 4 && witch == 2) {//确认收到，调用完成接口
            onComplete();
        }
    }

    /**
     * Fills the timeline dates, hides every section and button, then shows again only those that
     * fit the status. APPLYING and unknown statuses return before the last line, so the
     * view-prescription row stays hidden for them; the other statuses end by showing it.
     */
    private void onOrderState(String replyState) {
        tvApplyDate.setText(DateUtil.formatDate(dataRes.getReplyTime(), DateUtil.DATE_FORMAT));
        tvHandleDate.setText(DateUtil.formatDate(dataRes.getHandleTime(), DateUtil.DATE_FORMAT));
        tvPaymentDate.setText(DateUtil.formatDate(dataRes.getPayTime(), DateUtil.DATE_FORMAT));

        Date prePaidDate = dataRes.expressFeePayTime;
        preFreightTimeTv.setText(DateUtil.formatDate(prePaidDate, DateUtil.DATE_FORMAT));
        preFreightTimeLl.setVisibility(prePaidDate == null ? View.GONE : View.VISIBLE);

        // With no dispensing time, the completion time is shown in its place; for example, a
        // record with only a completion time shows the same date in both rows.
        Date dispensingDate = dataRes.getDispensingTime();
        Date orderDate = dataRes.getCompeleteTime();
        if (dispensingDate == null) {
            dispensingDate = orderDate;
        }

        tvDispensingDate.setText(DateUtil.formatDate(dispensingDate, DateUtil.DATE_FORMAT));
        tvOrderDate.setText(DateUtil.formatDate(orderDate, DateUtil.DATE_FORMAT));

        // Everything is reset first because this runs again on each reload, when the status may
        // have changed.
        handleDataLl.setVisibility(View.GONE);
        paymentDataLl.setVisibility(View.GONE);
        orderDataLl.setVisibility(View.GONE);
        dispensingDataLl.setVisibility(View.GONE);
        resLl.setVisibility(View.GONE);
        applyLl.setVisibility(View.GONE);

        msgHintTv.setVisibility(View.VISIBLE);
        serviceCb.setVisibility(View.GONE);
        onlinePayCb.setVisibility(View.GONE);
        hosPayCb.setVisibility(View.GONE);
        hosDrugCb.setVisibility(View.GONE);
        againCb.setVisibility(View.GONE);
        goHomeCb.setVisibility(View.GONE);
        confirmCb.setVisibility(View.GONE);
        logisticsCb.setVisibility(View.GONE);

        switch (replyState) {
            case "WAITPAY":
                stateTv.setTextColor(Color.parseColor("#FFC149"));
                msgHintTv.setText("医生已为您续方，请尽快支付处方费用");

                serviceCb.setVisibility(View.VISIBLE);
                onlinePayCb.setVisibility(View.VISIBLE);
                hosPayCb.setVisibility(View.VISIBLE);

                handleDataLl.setVisibility(View.VISIBLE);
                break;
            case "APPLYING":
                stateTv.setTextColor(getResources().getColor(R.color.mbaseHomophony1));

                msgHintTv.setText("请耐心等待医生处理，医生可能会联系您");
                serviceCb.setVisibility(View.VISIBLE);
                // Returns early, so applyLl stays hidden for pending requests.
                return;
            case "COMPLATE":
            case "CONTINUATION":
                stateTv.setTextColor(getResources().getColor(R.color.mbaseHomophony1));
                msgHintTv.setText("祝您健康常伴");
                handleDataLl.setVisibility(View.VISIBLE);
                paymentDataLl.setVisibility(View.VISIBLE);
                orderDataLl.setVisibility(View.VISIBLE);
                dispensingDataLl.setVisibility(View.VISIBLE);
                serviceCb.setVisibility(View.VISIBLE);
                againCb.setVisibility(View.VISIBLE);
                break;
            case "CANCEL":
                // Retitles the dates block header for cancelled records; no other case sets this
                // text.
                final TextView titleDateTv = (TextView) findViewById(R.id.tv_details);
                titleDateTv.setText("处理结果");
                stateTv.setTextColor(getResources().getColor(R.color.color99));
                msgHintTv.setVisibility(View.GONE);
                handleDataLl.setVisibility(View.VISIBLE);
                resLl.setVisibility(View.VISIBLE);

                processingResultTv.setText(dataRes.getHandleResult());
                processingDocTv.setText(dataRes.getHandlerDocName());
                reasonsCancellationTv.setText(dataRes.getCancelReason());

                applyLl.setVisibility(View.VISIBLE);
                serviceCb.setVisibility(View.VISIBLE);
                break;
            case "SHIPPING":
                stateTv.setTextColor(getResources().getColor(R.color.mbaseHomophony1));
                msgHintTv.setText("药品正在为您配送中");
                handleDataLl.setVisibility(View.VISIBLE);
                paymentDataLl.setVisibility(View.VISIBLE);
                serviceCb.setVisibility(View.VISIBLE);
                logisticsCb.setVisibility(View.VISIBLE);
                confirmCb.setVisibility(View.VISIBLE);
                dispensingDataLl.setVisibility(View.VISIBLE);
                break;
            case "WAITTAKE":
                stateTv.setTextColor(getResources().getColor(R.color.mbaseHomophony1));
                msgHintTv.setText("已支付费用，您可以到院取药或选择配送到家");
                handleDataLl.setVisibility(View.VISIBLE);
                paymentDataLl.setVisibility(View.VISIBLE);
                serviceCb.setVisibility(View.VISIBLE);
                hosDrugCb.setVisibility(View.VISIBLE);
                goHomeCb.setVisibility(View.VISIBLE);
                break;
            default:
                return;
        }
        applyLl.setVisibility(View.VISIBLE);
    }

    //查看院外处方
    private void setHosOutData() {
        hosOutLl.setVisibility(View.VISIBLE);
        List<String> imagesUrl = dataBean.outerNames;
        if (imagesUrl != null && imagesUrl.size() > 0) {
            mLmagesView.setImages(activity, imagesUrl, 3, true);
        }
        String remarks = dataBean.title;
        if (StringUtils.isEmpty(remarks)) {
            remarksLl.setVisibility(View.GONE);
        } else {
            remarksTv.setText(remarks);
            remarksLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reacts only to events that name this class. Types 1 and 2 reload the record, and other types
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(ActivityStackEvent event) {
        if (!event.isTarget(this.getClass().getName())) {//不是自己处理的事件
            return;
        }

        switch (event.type) {
            case 1:
            case 2:
                doRequest();
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // After returning to the home screen, finish also closes this screen.
        if ("1".equals(type)) {
            ActivityNavigator.backToActivity(PrescriptionHomeActivity.class);
            finish();
        } else {
            super.onBackPressed();
        }
    }


    //查询医院
    public void doHosReq() {
        if (hospitalsManager == null) {
            hospitalsManager = new HospitalRequest(this);
        }
        hospitalsManager.setCityId(null);
        hospitalsManager.request();
    }

    /**
     * The customer-service button fetches the phone number only while none is stored; otherwise it
     * opens the dialog directly. The two hospital buttons differ only in the hospitalType they
     * set.
     */
    @Override
    protected void onClick(int v_id) {
        if (v_id == R.id.apply_ll) {//查看处方
            doDataApply();
        } else if (v_id == R.id.cb_customer_service) {//客服
            if (sysManger == null) {
                sysManger = new SysCommentRequest(this);
            }
            if (StringUtils.isEmpty(helperPhone)) {
                dialogShow();
                sysManger.setHosTelNumKey();
                sysManger.request();
            } else {
                onDialog(1);
            }
        } else if (v_id == R.id.cbLogistics) {//物流
            onLogistics();
        } else if (v_id == R.id.cbPaymentHospital) {//到院支付
            hospitalType = 0;
            doHosReq();
        } else if (v_id == R.id.cbHospitalMedicine) {//医院取药
            hospitalType = 1;
            doHosReq();
        } else if (v_id == R.id.cbagain) {//再次开处方
            ActivityNavigator.startActivity(ApplyPatActivity.class);
        } else if (v_id == R.id.cbGoHome) {//送药到家
            ActivityNavigator.startActivity(ContinuePreExpressAdrrActivity.class, dataRes.getId());
        } else if (v_id == R.id.cbOnlineayment) {//在线支付
            onOptionPay();
        } else if (v_id == R.id.cbConfirm) {//确认收货
            onDialog(4);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.evnelia_activity_details, true);
        setBarBack();
        setBarColor();
        setBarTvText(1, "我的处方");

        initViews();

        // The record from the starting intent must carry an id and a hospital id, because
        // doRequest runs right after with them.
        dataRes = (ContinuationsRes) getObjectExtra("bean");
        type = getStringExtra("arg0");
        // Registration is guarded because registering the same subscriber twice makes EventBus
        // throw; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);//注册事件
        }

        doRequest();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Ignores which option was picked. It builds the patient and record objects from dataRes,
     * links them with updatePatRecord, then opens the screen looked up under
     * "ExamineProjectActivity" with the patient and hospital id.
     */
    @Override
    public void onPopupBack(int requestCode, int responseCode, Object extras) {
        UserCommonPatRecord ucp = new UserCommonPatRecord();
        ucp.yyid = dataRes.getHosId();
        ucp.compatRecord = dataRes.getCommpatMedicalRecord();

        IllPatRes illPat = new IllPatRes();
        illPat.id = dataRes.getCommpatId();
        illPat.patId = dataRes.getReplyerId();
        illPat.commpatName = dataRes.getCommpatName();
        illPat.commpatIdcard = dataRes.getCommpatIdcard();
        illPat.commpatMobile = dataRes.getCommpatMobile();
        illPat.updatePatRecord(ucp);
        // 检查信息
        ActivityNavigator.startActivity(application.getActivityClass("ExamineProjectActivity"), illPat, ucp.yyid);
    }
}
