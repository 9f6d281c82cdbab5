/*
 * Shows one medical-record copy application, passed in under the "bean" extra, and lets the user
 * cancel, reapply or pay depending on its status. onCreate binds views in initViews before
 * initData fills them, and getApplyState, called from initData, decides which buttons and the
 * failure row are visible. Cancelling goes through a confirmation HintDialog and then
 * ApplyCancelTask. That result posts a RefreshEvent to the list screen and starts
 * ApplyDetailsTask, whose result replaces the held application and re-renders the page. The
 * activity stays registered on EventBus from onCreate to onDestroy, so targeted RefreshEvents also
 * reload the details.
 */
package mmine.ui.activity.mailing;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import mmine.R;
import mmine.net.mailing.ApplyCancelTask;
import mmine.net.mailing.ApplyDetailsTask;
import mmine.net.res.mailing.MyapplyListRes;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.StringUtils;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.event.RefreshEvent;
import modulebase.ui.view.dialog.HintDialog;

import com.library.baseui.util.date.DateUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyDetailsActivity extends MBaseNormalBar {
    private TextView tvPay;
    private TextView tvCancel;
    private TextView tvAgain;
    private TextView mTvName;
    private TextView mTvState;
    private TextView mTvTime;
    private TextView mTvHosName;
    private TextView mTvHosNumber;
    private TextView mTvStartDate;
    private TextView mTvEndDate;
    private TextView mTvCopyPurpose;
    private TextView mTvCopyContent;
    private TextView mTvFail;
    private TextView mTvLogisticsCompany;
    private LinearLayout llOrder;
    private ApplyCancelTask applyCancelManager;
    private HintDialog dialogHint;
    private TextView mTvNameddressee;
    private TextView mTvPhoneNumber;
    private TextView mTvAddress;
    /**
     * The application on screen: read from the extra in initViews and replaced by each details
     * response. Its id drives both the details request and the cancel request.
     */
    private MyapplyListRes myapplyRes;
    private ApplyDetailsTask applyDetailsManager;
    private LinearLayout mLlReceivingnformation;

    /**
     * Copies myapplyRes into the views, so initViews must have run first. Optional parts are
     * hidden rather than filled: a date row when its time is null, the logistics line when the
     * company is empty, and the consignee block unless the appointment type is exactly "SEND".
     */
    @SuppressLint("SetTextI18n")
    private void initData() {
        mTvTime.setText(DateUtil.formatDate(myapplyRes.getApplyTime(), DateUtil.DEFAULT_FORMAT));
        mTvState.setText(getApplyState(myapplyRes.getApplyStatus()));
        mTvName.setText(myapplyRes.getCommpatName());
        mTvHosName.setText(myapplyRes.getHosName());
        mTvHosNumber.setText(myapplyRes.getHospitalizedNo());

        if (myapplyRes.getInHospitalTime() != null) {
            mTvStartDate.setText(DateUtil.formatDate(myapplyRes.getInHospitalTime(), DateUtil.DEFAULT_FORMAT));
        } else {
            findViewById(R.id.llStartDate).setVisibility(View.GONE);
        }
        if (myapplyRes.getOutHospitalTime() != null) {
            mTvEndDate.setText(DateUtil.formatDate(myapplyRes.getOutHospitalTime(), DateUtil.DEFAULT_FORMAT));
        } else {
            findViewById(R.id.llEndDate).setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(myapplyRes.getLogisticsCompany())) {
            // Company and number are joined with no separator, e.g. "ABC" and "123" show as
            // "ABC123".
            mTvLogisticsCompany.setText(myapplyRes.getLogisticsCompany() + myapplyRes.getLogisticsNo());
        } else {
            mTvLogisticsCompany.setVisibility(View.GONE);
        }

        mTvCopyPurpose.setText(StringUtils.orDefault(myapplyRes.getCopyPurposeText(), "无"));
        mTvCopyContent.setText(StringUtils.orDefault(myapplyRes.getCopyContentText(), "无"));
        if( "SEND".equals( myapplyRes.getAppointmentType())) {
            mTvNameddressee.setText(myapplyRes.getConsigneeName());
            mTvPhoneNumber.setText(myapplyRes.getConsigneeMobile());
            mTvAddress.setText(myapplyRes.getConsigneeAddress());
        }else {
            mLlReceivingnformation.setVisibility(View.GONE);
        }
    }


    private void initViews() {
        mTvTime = (TextView) findViewById(R.id.tvTime);
        mTvState = (TextView) findViewById(R.id.tvState);
        mTvName = (TextView) findViewById(R.id.tvName);
        mTvHosName = (TextView) findViewById(R.id.tvHosName);
        mTvHosNumber = (TextView) findViewById(R.id.tvHosNumber);

        mTvStartDate = (TextView) findViewById(R.id.tvStartDate);
        mTvEndDate = (TextView) findViewById(R.id.tvEndDate);
        mTvCopyPurpose = (TextView) findViewById(R.id.tvCopyPurpose);
        mTvCopyContent = (TextView) findViewById(R.id.tvCopyContent);
        mTvFail = (TextView) findViewById(R.id.tvFail);
        mTvNameddressee = (TextView) findViewById(R.id.tvNameddressee);
        mTvPhoneNumber = (TextView) findViewById(R.id.tvPhoneNumber);
        mTvAddress = (TextView) findViewById(R.id.tvAddress);
        mTvLogisticsCompany = (TextView) findViewById(R.id.tvLogisticsCompany);


        tvAgain = (TextView) findViewById(R.id.order_type_again_tv);
        tvCancel = (TextView) findViewById(R.id.order_cancel_apply_tv);
        tvPay = (TextView) findViewById(R.id.order_type_pay_tv);
        tvAgain.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvPay.setOnClickListener(this);

        llOrder = (LinearLayout) findViewById(R.id.llOrder);
        mLlReceivingnformation = (LinearLayout) findViewById(R.id.llReceivingnformation);
        // The failure row starts hidden; only the REFUSE branch of getApplyState shows it again.
        findViewById(R.id.llFail).setVisibility(View.GONE);


        // initData and both request methods use this without a null check, so the caller must pass
        // a MyapplyListRes under "bean".
        myapplyRes = (MyapplyListRes) getObjectExtra("bean");
    }

    /**
     * 申请状态：APPLYING-待审核、REFUSE-审核拒绝、CANCEL-已取消、
     * WAITPAY-待付款、 PAID-支付完成、SHIPPING-已邮寄、COMPLATE-已完成
     */
    private String getApplyState(String applyStatus) {
        // Besides returning the label, each branch sets llOrder visibility and, where the bar is
        // shown, chooses its buttons. For example, "WAITPAY" shows cancel and pay, hides reapply,
        // and returns "待支付". A status matching no case hides the bar and returns an empty label. A
        // null status throws, because switching on a String dereferences it.
        switch (applyStatus) {
            case "APPLYING"://待审核
                tvCancel.setVisibility(View.VISIBLE);
                tvAgain.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                llOrder.setVisibility(View.VISIBLE);
                return "待审核";
            case "CANCEL"://已取消
                llOrder.setVisibility(View.GONE);
                return "已取消";
            case "REFUSE"://审核拒绝
                tvCancel.setVisibility(View.GONE);
                tvAgain.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.GONE);
                llOrder.setVisibility(View.VISIBLE);
                // Only this branch shows the failure row and fills it with the refusal reason.
                findViewById(R.id.llFail).setVisibility(View.VISIBLE);
                mTvFail.setText(myapplyRes.getRefuseReason());
                return "审核失败";
            case "WAITPAY"://待付款
                tvCancel.setVisibility(View.VISIBLE);
                tvAgain.setVisibility(View.GONE);
                tvPay.setVisibility(View.VISIBLE);
                llOrder.setVisibility(View.VISIBLE);
                return "待支付";
            case "PAID"://支付完成
                llOrder.setVisibility(View.GONE);
                return "支付完成";
            case "SHIPPING"://已邮寄
                llOrder.setVisibility(View.GONE);
                return "已邮寄";
            case "COMPLATE"://已完成
                llOrder.setVisibility(View.GONE);
                return "已完成";
            default:
                llOrder.setVisibility(View.GONE);
                return "";
        }
    }


    @Override
    public void OnBack(int what, Object result, String msg, String url) {

        // On 102 the list screen, targeted by name, is asked to refresh and the details are
        // fetched again. On 107 the loading dialog closes and the fresh application replaces
        // myapplyRes before initData re-renders. super.OnBack runs afterwards for every code.
        switch (what) {
            case 102:
                //申请取消
                RefreshEvent refreshEvent=new RefreshEvent();
                refreshEvent.setTargets(new String[]{"MyApplyListActivity"});
                EventBus.getDefault().post(refreshEvent);
                getDetailsData();
                break;
            case 107:
                dialogDismiss();
                myapplyRes = (MyapplyListRes) result;
                initData();
                break;
        }
        super.OnBack(what, result, msg, url);
    }

    public void getDetailsData() {
        // The task is created once and reused; each call queries by the current application's id.
        if (applyDetailsManager == null)
            applyDetailsManager = new ApplyDetailsTask(this);
        applyDetailsManager.queryDetails(myapplyRes.getId());
        applyDetailsManager.request();
    }


    /**
     * 申请取消
     */
    private void applyCancel() {
        // Created lazily like the details task; it sends the shown application's patient id and
        // application id.
        if (applyCancelManager == null)
            applyCancelManager = new ApplyCancelTask(this);
        applyCancelManager.cancelApply(myapplyRes.getCommpatId(), myapplyRes.getId());
        applyCancelManager.request();
    }


    /**
     * 取消订单弹出框
     */
    protected String getDialogTitle() {
        return "提示";
    }

    protected String getDialogMsg() {
        return "确定取消病历复印申请吗？";
    }

    private void onDialogHint() {
        // Button colours and texts are configured only once, but the title and message are set
        // again before every show.
        if (dialogHint == null) {
            dialogHint = new HintDialog(this);
            dialogHint.setMsgGravity(Gravity.CENTER);
            dialogHint.setOnDialogBackListener(this);
            dialogHint.setBtnsColor(0xff666666, 0xff0893ff);
            dialogHint.setBtnsText("暂不取消", "确定");
        }

        dialogHint.setContent(getDialogTitle(), getDialogMsg());
        dialogHint.show();
    }

    @Override
    public void onDialogBack(int requestCode, int which, String... contents) {
        // Only which == 2 sends the cancel and opens the loading dialog. That dialog stays up
        // until the 107 response, which arrives after the cancel result triggers the re-fetch.
        if (which == 2) {
            applyCancel();
            dialogShow();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(RefreshEvent refresh) {
        // Ignores events that isTarget rejects for this class's fully qualified name; the rest
        // re-fetch the details.
        if (!refresh.isTarget(getClass().getName())) {
            return;
        }
        getDetailsData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_details);
        setBarBack();
        setBarTvText(1, "申请详情");
        initViews();
        initData();
        // The guard avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onClick(int id) {
        super.onClick(id);
        if (id == R.id.order_type_again_tv) {//重新申请
            ActivityNavigator.startActivity(CaseApplyActivity.class);
        } else if (id == R.id.order_cancel_apply_tv) {
            //申请取消
            onDialogHint();
        } else if (id == R.id.order_type_pay_tv) {
            //支付
            ActivityNavigator.startActivity(OrderDetailsActivity.class, myapplyRes, "1");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the bus stops delivering to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
