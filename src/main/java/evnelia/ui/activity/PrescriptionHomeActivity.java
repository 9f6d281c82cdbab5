/*
 * Shows the chronic-prescription renewal home screen: a banner, the latest renewal order and
 * shortcuts to other screens. onCreate starts the banner request, and its result (300) shows the
 * banner and then calls doRequest to load the order list (126 or 125). Taps on a list item arrive
 * in setOnContinuationClickListener, which stores the tapped order in the continuation field.
 * Later dialog, popup and network callbacks read that field, so it must be set before they run.
 * Hospital lookups (2223) open a hint dialog, and dialog answers routed through onDialogBack may
 * send the completion request, whose result reloads the list.
 */
package evnelia.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.list.library.view.refresh.swipe.RefreshList;

import java.util.ArrayList;
import java.util.List;

import evnelia.R;
import evnelia.net.continuation.ContinuationCompleteRequest;
import evnelia.net.continuation.ContinuationListRequest;
import evnelia.net.homebanner.HomeBannerRequest;
import evnelia.net.hospitals.HospitalRequest;
import evnelia.net.payment.OnlinePaymentTask;
import evnelia.net.res.continuation.ContinuationsRes;
import evnelia.net.res.homebanner.SysAdSetting;
import mhos.net.res.registered.YyghYyxx;
import evnelia.net.res.payment.OnlinePaymentRes;
import evnelia.ui.activity.apply.ApplyPatActivity;
import evnelia.ui.activity.mine.ContinuePreExpressAdrrActivity;
import evnelia.ui.activity.mine.MinePrescriptionsActivity;
import evnelia.ui.activity.mine.MinePrescriptionsDetailsActivity;
import evnelia.ui.activity.pay.PayPrescriptionActivity;
import evnelia.ui.continuation.adapter.ContinuationAdapter;
import evnelia.ui.view.EvneLiaBannerRl;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.DataCache;
import modulebase.utils.other.ToastUtil;
import modulebase.net.res.pat.IllPatRes;
import modulebase.net.res.pat.UserCommonPatRecord;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.activity.MBaseWebFlyActivity;
import modulebase.ui.event.ActivityStackEvent;
import modulebase.ui.view.dialog.HintDialog;
import modulebase.ui.view.popup.OptionPayPopup;
import modulebase.ui.model.OptionItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PrescriptionHomeActivity extends MBaseNormalBar implements View.OnClickListener ,
        ContinuationAdapter.OnContinuationClickListener{

    private EvneLiaBannerRl         mBannerRl;
    private TextView                            mConsulDeptPriceTv;
    private RefreshList lv;
    private ContinuationAdapter adapter;
    private HomeBannerRequest              homeBannerManger;
    private ContinuationListRequest continuationsManager;
    private TextView                            tv_empty;
    private HospitalRequest hospitalsManager;
    private OnlinePaymentTask paymentHospitalManager;
    private ContinuationCompleteRequest completeManager;
    /**
     * Order last tapped in the list; doCompleteReq and onPopupBack read it, so they assume a tap
     * has happened.
     */
    private ContinuationsRes continuation;
    /**
     * Type of the hint dialog shown last; onDialogBack decides by this value, not by its own
     * dialogType argument.
     */
    public int DialogType = -1;
    /**
     * Set by the item action before the hospital lookup: 0 leads to dialog 1, 1 leads to dialog 2.
     */
    private int                                hospitalType;
    /**
     * First hospital from the latest lookup; onDialog types 1 and 2 read its name and address.
     */
    private YyghYyxx                     hospital;

    private            HintDialog       dialogHint;
    private OptionPayPopup              popupOptionPay;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continuation_main, true);
        setBarBack();
        setBarColor();
        setBarTvText(1, "慢病续方");

        initViews();
        initHeadView();

        homeBannerManger = new HomeBannerRequest(this);
        homeBannerManger.request();

        if(!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    private void initViews(){
        mBannerRl = (EvneLiaBannerRl) findViewById(R.id.banner_rl);
        tv_empty = (TextView) findViewById(R.id.tv_empty);

        findViewById(R.id.my_prescription_tv).setOnClickListener(this);
        findViewById(R.id.medication_consultation_tv).setOnClickListener(this);
        findViewById(R.id.personal_center_tv).setOnClickListener(this);

        mConsulDeptPriceTv = (TextView) findViewById(R.id.consul_dept_price_tv);
        mConsulDeptPriceTv.setOnClickListener(this);

        lv = (RefreshList) findViewById(R.id.lv);
        adapter = new ContinuationAdapter(activity);
        adapter.setOnItemPartClickListener(this);
        // The inflated header holds more_tv, which onClick handles the same way as
        // my_prescription_tv.
        lv.addHeaderView(initHeadView());
        lv.setAdapter(adapter);

    }

    private View initHeadView(){
        View headView = LayoutInflater.from(this).inflate(R.layout.layout_continuation_main_head, null);
        headView.findViewById(R.id.more_tv).setOnClickListener(this);
        return headView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dispatches network results by code, then always forwards them to the base class, including
     * any change made to error.
     */
    @Override
    public void OnBack(int what, Object result, String error,String error_code) {
        switch (what) {
            case 2223:// 查询医院信息
                // The base class gets an empty error for the hospital lookup.
                error = "";
                List<YyghYyxx> yyxxes = (List<YyghYyxx>)result;
                if (yyxxes == null) yyxxes = new ArrayList<>();
                // With no hospitals, no dialog opens and hospital keeps its earlier value.
                if (yyxxes.isEmpty()) break;
                hospital = yyxxes.get(0);
                if (hospitalType == 0) {
                    onDialog(1);
                }else {
                    onDialog(2);
                }
                break;
            case 200:
                dialogDismiss();
                OnlinePaymentRes online = (OnlinePaymentRes) result;
                ActivityNavigator.startActivity(PayPrescriptionActivity.class, online.ddid, online.amount, "1");
                break;
            case 126:
                // Only the first order is shown: the list is cleared and then given list.get(0).
                // For example, three returned orders still give one row, and repeated refreshes
                // never stack rows.
                List<ContinuationsRes> list = (List<ContinuationsRes>) result;
                if (list != null && list.size() != 0) {
                    adapter.getItems().clear();
                    adapter.addItem(list.get(0));
                    lv.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.GONE);
                } else {
                    lv.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);
                }
                // The loading state ends as a success for both empty and non-empty results.
                loadingSucceed();
                break;
            case 125:
                loadingFailed();
                break;
            case 300:
                // Fires once the banner request from onCreate completes, so the order list is only
                // fetched after the banner.
                List<SysAdSetting> sysAdSettings = (List<SysAdSetting>) result;
                setDataSave(sysAdSettings);
                doRequest();
                break;
            case 201:
                dialogDismiss();
                break;
            case 210:
                // No break here: after reloading, control falls into 211 and the dialog is
                // dismissed as well.
                doRequest();
            case 211:
                dialogDismiss();
                break;
        }
        super.OnBack(what, result, error, error_code);
    }

    @Override
    protected void doRequest() {
        super.doRequest();
        if(continuationsManager == null) {
            continuationsManager = new ContinuationListRequest(this);
        }
        // Resets paging so every reload starts from the first page.
        continuationsManager.resetPage();
        continuationsManager.request();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(ActivityStackEvent result) {
        // Events aimed at other screens are ignored; only types 1 and 2 trigger a reload.
        if (!result.isTarget(getClass().getName())) return;
        switch (result.type) {
            case 1:
            case 2:
                doRequest();
                break;
        }
    }

    /**
     * A non-null list is cached under KEY_BANNER and then shown. A null list falls back to the
     * cached copy, so a failed refresh still shows the last banner. If both are null, the banner
     * is left untouched.
     */
    private void setDataSave(List<SysAdSetting> sysAdSettings) {
        if (sysAdSettings != null) DataCache.put(DataCache.KEY_BANNER, sysAdSettings);
        if (sysAdSettings == null) sysAdSettings = (List<SysAdSetting>) DataCache.get(DataCache.KEY_BANNER);
        if (sysAdSettings == null) return;
        mBannerRl.setContent(application);
        mBannerRl.setData(sysAdSettings);
    }

    @Override
    protected void onClick(int id) {
        super.onClick(id);
        if(id == R.id.consul_dept_price_tv){
            ActivityNavigator.startActivity(ApplyPatActivity.class);
        }else if(id == R.id.my_prescription_tv || id == R.id.more_tv){
            ActivityNavigator.startActivity(MinePrescriptionsActivity.class);
        }else if(id == R.id.medication_consultation_tv){
            // Targets are looked up by name through the application, and each gets a fixed string
            // extra.
            ActivityNavigator.startActivity(application.getActivityClass("MedicalDocsActivity"), "2");
        }else if(id == R.id.personal_center_tv){
            ActivityNavigator.startActivity(application.getActivityClass("MainActivity"), "3");
            // Closes this screen after switching to the main screen.
            finish();
        }

    }


    /**
     * Stores the tapped item first for every type, because the dialog, popup and request paths
     * read continuation later.
     */
    @Override
    public void setOnContinuationClickListener(int position, int type) {
        continuation = adapter.getItem(position);
        switch (type) {
            case 0:
                ActivityNavigator.startActivity(MinePrescriptionsDetailsActivity.class, adapter.getItem(position));
                break;
            case 7:// 医院取药
                // Types 7 and 1 send the same hospital query; only hospitalType differs, and it
                // picks dialog 1 or dialog 2 in OnBack 2223.
                hospitalType = 0;
                doHosDataReq();
                break;
            case 1:
                hospitalType = 1;
                doHosDataReq();
                break;
            case 2:// 支付医院
                onOptionPay();
                break;
            case 3:// 重新配送
                ActivityNavigator.startActivity(ContinuePreExpressAdrrActivity.class, continuation.getId());
                break;
            case 4:// 确认收到
                onDialog(4);
                break;
            case 5:// 物流查询
                // An empty number stops here with a toast. Otherwise the number is copied to the
                // clipboard and a web page is opened in MBaseWebFlyActivity.
                String no = continuation.getLogisticsNo();
                if (TextUtils.isEmpty(no)) {
                    ToastUtil.show("该配送方式暂不支持物流查询");
                    return;
                }
                ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(no);
                ToastUtil.show("快递单号已复制");
                OptionItem optionItem = new OptionItem();
                optionItem.tag = "http://www.kuaidi100.com/";
                optionItem.title = "查物流";
                optionItem.id = 1;
                ActivityNavigator.startActivity(MBaseWebFlyActivity.class, optionItem);
                break;
            case 6:// 重新开方
                ActivityNavigator.startActivity(ApplyPatActivity.class, new String[0]);
                break;

        }
    }


    /** 确认收药 */
    private void doCompleteReq() {
        // Created lazily and reused. The order id is set through complete() before request(), and
        // the progress dialog opened here is closed by result codes 210 or 211.
        if (completeManager == null) completeManager = new ContinuationCompleteRequest(this);
        dialogShow();
        completeManager.complete(continuation.getId());
        completeManager.request();
    }

    /** 查询医院信息 */
    private void doHosDataReq() {
        if (hospitalsManager == null) hospitalsManager = new HospitalRequest(this);
        // Passes a null city id before every request.
        hospitalsManager.setCityId(null);
        hospitalsManager.request();
    }

    /** 弹出提示框 */
    private void onDialog(int type) {
        // Built once; listener and gravity are set only on first use, and text is reset per type
        // below.
        if (dialogHint == null) {
            dialogHint = new HintDialog(activity);
            dialogHint.setOnDialogBackListener(this);
            dialogHint.setMsgGravity(Gravity.CENTER);
        }
        DialogType = type;
        switch (type) {
            case 1:
                dialogHint.setSingleBtn(true);
                // Single-button dialog; its answer matches none of the onDialogBack branches, so
                // it only informs.
                dialogHint.setMsg("请到" + hospital.yydz + "\n" + hospital.yymc + "支付并取药");
                dialogHint.setTitleText("到院支付");
                dialogHint.setBtnText("确定");
                break;
            case 2:
                dialogHint.setSingleBtn(false);
                dialogHint.setTitleText("到院取药");
                dialogHint.setMsg("您可以携带相关就医证件，前往" + hospital.yymc + "取药。或者您也可以选择“送药到家");
                dialogHint.setBtnsText("我已取药", "我知道了");
                dialogHint.setBtnsColor(0xFFFF4859, 0xFF999999);
                break;
            case 3:
                dialogHint.setSingleBtn(false);
                dialogHint.setTitleText("确认收到");
                dialogHint.setMsg("您是否已经到医院取走了药品？");
                dialogHint.setBtnsText("取消", "已取走药");
                break;
            case 4:
                dialogHint.setSingleBtn(false);
                dialogHint.setMsg("您是否已经收到药品并确认无误");
                dialogHint.setTitleText("确认收到");
                dialogHint.setBtnsText("取消", "已收到药");
                break;
        }
        dialogHint.show();
    }

    /** 医院支付 */
    private void onOptionPay() {
        if (popupOptionPay == null) {
            popupOptionPay = new OptionPayPopup(this);
            popupOptionPay.setOnPopupBackListener(this);
        }
        popupOptionPay.showLocation(Gravity.BOTTOM);
    }

    @Override
    public void onDialogBack(int dialogType, int position, String... result) {
        // Position 1 on dialog 2 chains to dialog 3 instead of completing at once. Position 2 on
        // dialogs 3 or 4 sends the completion request. Any other pair does nothing.
        if (DialogType == 2 && position == 1) {// 医院取药
            onDialog(3);
            return;
        }
        if (DialogType == 3 && position == 2) {// 确认已经去医院取药品
            doCompleteReq();
            return;
        }
        if (DialogType == 4 && position == 2) {// 确认收到药品
            doCompleteReq();
        }
    }

    @Override
    public void onPopupBack(int type, int position, Object bean) {
        UserCommonPatRecord commonPatRecord = new UserCommonPatRecord();
        commonPatRecord.yyid = continuation.getHosId();
        commonPatRecord.compatRecord = continuation.getCommpatMedicalRecord();
        IllPatRes patRes = new IllPatRes();
        patRes.id = continuation.getCommpatId();
        patRes.patId = continuation.getReplyerId();
        patRes.commpatName = continuation.getCommpatName();
        patRes.commpatIdcard = continuation.getCommpatIdcard();
        patRes.commpatMobile = continuation.getCommpatMobile();
        patRes.updatePatRecord(commonPatRecord);
        ActivityNavigator.startActivity(application.getActivityClass("ExamineProjectActivity"), patRes, commonPatRecord.yyid);
    }
}
