/*
 * Shows one page of the user's prescription records, filtered by pageType, with pull-to-refresh
 * and load-more, and handles the action buttons on each record. doRequest sends a
 * ContinuationListRequest, and its reply (action 126) fills or extends the adapter. A click on an
 * item part stores that record in continuation, and later steps read it: logistics lookup, the
 * hospital dialogs, completion and the payment popup. A hospital query reply (2223) opens the
 * pickup or pay-at-hospital dialog depending on hospitalType. onDialogBack then moves through the
 * dialog steps using DialogType, and a completion reply (210) marks the record complete.
 */
package evnelia.ui.pagers;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;

import com.list.library.view.listener.OnLoadingListener;
import com.list.library.view.refresh.swipe.RefreshList;

import java.util.ArrayList;
import java.util.List;

import evnelia.R;
import evnelia.net.continuation.ContinuationCompleteRequest;
import evnelia.net.continuation.ContinuationListRequest;
import evnelia.net.hospitals.HospitalRequest;
import evnelia.net.payment.OnlinePaymentTask;
import evnelia.net.res.continuation.ContinuationsRes;
import mhos.net.res.registered.YyghYyxx;
import evnelia.net.res.payment.OnlinePaymentRes;
import evnelia.ui.activity.apply.ApplyPatActivity;
import evnelia.ui.activity.mine.ContinuePreExpressAdrrActivity;
import evnelia.ui.activity.mine.MinePrescriptionsActivity;
import evnelia.ui.activity.mine.MinePrescriptionsDetailsActivity;
import evnelia.ui.activity.pay.PayPrescriptionActivity;
import evnelia.ui.continuation.adapter.ContinuationAdapter;

import modulebase.net.res.pat.IllPatRes;
import modulebase.net.res.pat.UserCommonPatRecord;
import modulebase.ui.activity.MBaseActivity;
import modulebase.ui.activity.MBaseWebFlyActivity;
import modulebase.ui.model.OptionItem;
import modulebase.ui.pages.MBaseViewPage;
import modulebase.ui.view.dialog.HintDialog;
import modulebase.ui.view.popup.OptionPayPopup;
import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;

/**
 * 我的处方
 */
public class MPreMinePager extends MBaseViewPage implements SwipeRefreshLayout.OnRefreshListener,
        ContinuationAdapter.OnContinuationClickListener {

    private RefreshList listView;
    /**
     * Holds the record list. Item-part clicks come back through setOnContinuationClickListener.
     */
    private ContinuationAdapter mainAdapter;

    /**
     * The record whose part was clicked last. Dialogs, completion, logistics and the payment popup
     * all read it after the click, so it must still point at that record when their callbacks
     * arrive. It is cleared only after the details screen opens.
     */
    private ContinuationsRes continuation;
    /**
     * 处方完成
     */
    private ContinuationCompleteRequest completeManager;
    /**
     * 获取处方信息
     */
    private ContinuationListRequest datasManager;

    private OnlinePaymentTask paymentHospitalManager;

    /**
     * Built once, on the first onDialog, and reused for every dialog type. Its buttons report to
     * onDialogBack.
     */
    private HintDialog dialogHint;
    /**
     * 对话框类型
     * 0=处方已发药
     * 2=到院取药
     * 3=确认已取药
     * 4=确认已收货
     * 5=到院支付
     */
    private int DialogType = -1;


    /**
     * The first hospital from the latest hospital query. The text of dialogs 2 and 5 reads it, and
     * those dialogs open only after it is set.
     */
    private YyghYyxx hospital;

    private OptionPayPopup popupOptionPay;
    /**
     * Sent as the status index on every list request, so each pager instance lists one status
     * group.
     */
    private int pageType;
    /**
     * Set to 1 by item part 1 and to 0 by part 7 before the hospital query. When the reply
     * arrives, 0 opens dialog 5 and any other value opens dialog 2.
     */
    private int hospitalType;
    private HospitalRequest hospitalsManager;

    public MPreMinePager(Context context, int pageType) {
        super(context, true);
        this.pageType = pageType;
    }


    @Override
    public void OnBack(int action, Object object, String error, String page) {

        switch (action) {
            case 210://订单处方状态
                // The adapter marks the record named by page as complete, then the host screen is
                // told through onBack(2). The cast requires this pager to be hosted by
                // MinePrescriptionsActivity.
                mainAdapter.markComplete(page);
                ((MinePrescriptionsActivity) context).onBack(2);
                break;
            case 125:
                loadingFailed();
                break;
            case 126://就诊人 处方记录
                List<ContinuationsRes> datas = (List<ContinuationsRes>) object;
                // The first page replaces the list and later pages append to it. Load-more stays
                // enabled only while the request reports a next page.
                if (datasManager.isFirstPage())
                    mainAdapter.setItems(datas);
                else
                    mainAdapter.addAll(datas);
                listView.setLoadMore(datasManager.hasNextPage());
                loadingSucceed(datas.size() == 0, "暂无处方信息", true);
                break;
            case 2223://查询医院成功
                // The error is cleared here, so the base class gets an empty error for a
                // successful hospital query.
                error = "";
                List<YyghYyxx> hospitals = (List<YyghYyxx>) object;
                // A null list counts as empty. An empty list leaves the switch with no dialog, but
                // the refresh and dialog cleanup below still run.
                hospitals = hospitals == null ? new ArrayList<YyghYyxx>() : hospitals;
                if (hospitals.isEmpty())
                    break;
                hospital = hospitals.get(0);
                if (hospitalType == 0)
                    onDialog(5);
                else
                    onDialog(2);
                break;
            case 200: {//在线支付订单
                OnlinePaymentRes sign = (OnlinePaymentRes) object;
                // Opens payment with the order id, the amount and "0" as the three string
                // arguments.
                ActivityNavigator.startActivity(PayPrescriptionActivity.class, new String[]{sign.ddid, sign.amount, "0"});
            }
            break;
            default:
                break;
        }
        // Runs after every action, so the refresh indicator and progress dialog are closed
        // whatever the reply was. The base class always gets an empty page.
        listView.onRenovationComplete();
        dialogDismiss();


        super.OnBack(action, object, error, "");
    }

    /**
     * Set on the list in onViewCreated. Pull-down and load-more both go through doRequest.
     */
    class LoadingListener implements OnLoadingListener {
        @Override
        public void onLoading(boolean isRefresh) {
            // isRefresh true means a fresh load, so paging restarts; otherwise the next page is
            // fetched.
            if (isRefresh) datasManager.resetPage();
            doRequest();
        }
    }

    @Override
    public void onRefreshData() {
        // datasManager exists only after the first doRequest, so calls made before onViewCreated
        // do nothing.
        if (datasManager == null)
            return;
        datasManager.resetPage();
        doRequest();
    }

    /**
     * Requests again without resetting the page, unlike onRefreshData.
     */
    public void doRequestRest() {
        if (datasManager == null)
            return;
        doRequest();
    }

    @Override
    protected void onViewCreated() {

        setContentView(R.layout.pager_prescription);

        //1.init
        listView = (RefreshList) findViewById(R.id.lv);
        listView.setOpenRefresh();
        listView.setOnLoadingListener(new LoadingListener());
        setLayoutRefresh(listView.getSwipeLayout());
        //2.datas
        mainAdapter = new ContinuationAdapter(context);
        mainAdapter.setOnItemPartClickListener(this);
        listView.setAdapter(mainAdapter);
        // The first list request is sent as soon as the view is built.
        doRequest();


    }

    /**
     * 请求 我的处方
     */
    @Override
    public void doRequest() {
        super.doRequest();
        if (datasManager == null)
            datasManager = new ContinuationListRequest(this);
        datasManager.setStatusIndex(pageType);
        datasManager.request();
    }


    @Override
    public void onRefresh() {
        // Resets paging and requests directly, without going through doRequest or super.doRequest.
        datasManager.resetPage();
        datasManager.request();
    }

    @Override
    public void setOnContinuationClickListener(int position, int parts) {
        // Every part click first selects the record at position, so each branch below works on
        // that record.
        continuation = mainAdapter.getItem(position);
        switch (parts) {
            case 0://我的处方
                ActivityNavigator.startActivity(MinePrescriptionsDetailsActivity.class, continuation);
                continuation = null;
                break;
            case 1://是否到院取药
                hospitalType = 1;
                setHospitalData();
                break;
            case 2://支付 方式选择
                onOptionPay();
                break;
            case 3://请输入收货地址
                // The address screen gets only the record id.
                ActivityNavigator.startActivity(ContinuePreExpressAdrrActivity.class, new String[]{continuation.getId()});
                break;
            case 4://确认收货
                onDialog(4);
                break;
            case 5://查看物流
                lookLogistics();
                break;
            case 6://立即填写 注册信息
                ActivityNavigator.startActivity(ApplyPatActivity.class);
                break;
            case 7://确认到院取药
                hospitalType = 0;
                setHospitalData();
                break;
            default:
                break;
        }
    }

    /**
     * 查看物流
     */
    private void lookLogistics() {
        // A record without a logistics number shows a toast and stops. Otherwise the number is
        // copied to the clipboard, then a tracking web page opens in MBaseWebFlyActivity through
        // an OptionItem with id 1.
        String logisticsNo = continuation.getLogisticsNo();
        if (TextUtils.isEmpty(logisticsNo)) {
            ToastUtil.show("该配送方式暂不支持物流查询");
            return;
        }
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(logisticsNo); //将内容放入粘贴管理器,在别的地方长按选择"粘贴"即可
        ToastUtil.show("快递单号已复制");
        OptionItem item = new OptionItem();
        item.tag = "http://www.kuaidi100.com/";
        item.title = "查物流";
        item.id = 1;
        ActivityNavigator.startActivity(MBaseWebFlyActivity.class, item);
    }

    /**
     * 确认类型
     *
     * @param type
     */
    private void onDialog(int type) {
        // Stored before showing, so onDialogBack can tell which dialog sent the button press.
        DialogType = type;
        if (dialogHint == null) {
            dialogHint = new HintDialog(context);
            dialogHint.setOnDialogBackListener(this);
            dialogHint.setMsgGravity(Gravity.CENTER);
        }

        switch (type) {
            case 0://自动发药
                dialogHint.setTitleText("该处方已发药");
                dialogHint.setMsg("若您已到院取走药品，请勿重复申请配送。\n如有疑义请联系客服处理。");
                dialogHint.setSingleBtn(true);
                dialogHint.setBtnText("我知道了");
                // Type 0 shows an information dialog and sends the completion request at once,
                // without waiting for a button.
                onDrugComplete();
                break;
            case 2://申请 到院取药时，签署同意到院取药
                dialogHint.setSingleBtn(false);
                dialogHint.setTitleText("到院取药");
                // Reads hospital, which is only set by a hospital query reply before this type is
                // requested.
                dialogHint.setMsg("您可以携带相关就医证件，前往" + hospital.yymc + "取药。或者您也可以选择“送药到家");
                dialogHint.setBtnsText("我已取药", "我知道了");
                dialogHint.setBtnsColor(-47015, -6710887);
                break;
            case 3://确认收到药时，确认已取药
                dialogHint.setSingleBtn(false);
                dialogHint.setTitleText("确认收到");
                dialogHint.setMsg("您是否已经到医院取走了药品？");
                dialogHint.setBtnsText("取消", "已取走药");
                break;
            case 4://确认 收货，确认已发药
                dialogHint.setSingleBtn(false);
                dialogHint.setMsg("您是否已经收到药品并确认无误");
                dialogHint.setTitleText("确认收到");
                dialogHint.setBtnsText("取消", "已收到药");
                break;
            case 5://到院支付
                dialogHint.setSingleBtn(true);
                dialogHint.setMsg("请到" + hospital.yydz + "\n" + hospital.yymc + "支付并取药");
                dialogHint.setTitleText("到院支付");
                dialogHint.setBtnText("确定");
                break;
            default:
                break;
        }

        // The dialog is shown after it is configured. Unknown types show it with whatever text the
        // last call left.
        dialogHint.show();
    }


    /**
     * 发药完成
     */
    private void onDrugComplete() {
        if (completeManager == null)
            completeManager = new ContinuationCompleteRequest(this);
        // Sends completion for the selected record's id and shows the progress dialog. The 210
        // reply dismisses it and marks the record.
        String chId = continuation.getId();
        completeManager.complete(chId);
        completeManager.request(chId);
        dialogShow();
    }

    @Override
    public void onDialogBack(int dialogId, int id, String... strings) {
        // Example: part 1 sets hospitalType to 1 and queries hospitals, and the reply opens dialog
        // 2. Button id 1 there opens dialog 3, and button id 2 on dialog 3 sends completion.
        // Dialog 4 with button id 2 also sends completion. Any other type and button pair,
        // including the single-button types 0 and 5, does nothing.
        if (DialogType == 2 && id == 1) {//已取药
            onDialog(3);
        } else if (DialogType == 3 && id == 2) {
            onDrugComplete();
        } else if (DialogType == 4 && id == 2) {
            onDrugComplete();
        }
    }


    private void onOptionPay() {
        if (popupOptionPay == null) {
            // Built once, with the hosting context cast to MBaseActivity. Its selection returns
            // through onPopupBack.
            popupOptionPay = new OptionPayPopup((MBaseActivity) context);
            popupOptionPay.setOnPopupBackListener(this);
        }
        popupOptionPay.showLocation(Gravity.BOTTOM);
    }

    @Override
    public void onPopupBack(int page, int id, Object tag) {
        // The page, id and tag arguments are ignored, so every selection does the same thing. It
        // builds a patient and an institution record from the selected record's fields and links
        // them.
        IllPatRes illPatRes = new IllPatRes();//就诊人
        UserCommonPatRecord commPatRecord = new UserCommonPatRecord();//机构
        commPatRecord.yyid = continuation.getHosId();
        commPatRecord.compatRecord = continuation.getCommpatMedicalRecord();
        illPatRes.id = continuation.getCommpatId();
        illPatRes.patId = continuation.getReplyerId();
        illPatRes.commpatName = continuation.getCommpatName();
        illPatRes.commpatIdcard = continuation.getCommpatIdcard();
        illPatRes.commpatMobile = continuation.getCommpatMobile();
        illPatRes.updatePatRecord(commPatRecord);
        // The target screen is looked up by name through the application, then given the patient
        // and the hospital id.
        Class activityClass = application.getActivityClass("ExamineProjectActivity");
        ActivityNavigator.startActivity(activityClass, illPatRes, commPatRecord.yyid);

    }

    /**
     * 查询医院数据
     */
    public void setHospitalData() {
        if (hospitalsManager == null)
            hospitalsManager = new HospitalRequest(this);
        // The city id is reset to null before every query, and the reply arrives as action 2223.
        hospitalsManager.setCityId(null);
        hospitalsManager.request();
    }

}
