/*
 * Home screen for booking nurses: one NetNurseCall loads a response that fills a banner, a single
 * current order card, a list of nursing departments and a list of popular services. Reloads come
 * from swipe-to-refresh, from targeted IndexParam events and from BackClassEvent with type 6. The
 * order card's buttons arrive in setOnOrderClick, which stores the chosen order and then either
 * opens the pay, doctor or evaluation screens or shows one shared HintDialog. DialogType records
 * which dialog is showing, so onDialogBack knows whether its right button cancels the stored order
 * or dials the support phone, which is fetched lazily through SysCommentRequest.
 */
package dranodor.ui.activity.nurse;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.list.library.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;

import modulebase.net.captcha.SysCommentRequest;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.event.BackClassEvent;
import modulebase.ui.view.dialog.HintDialog;
import modulebase.utils.other.ActivityNavigator;
import modulebase.util.common.RecyclerViewUtil;
import modulebase.utils.other.ToastUtil;

import dranodor.R;
import dranodor.net.nurse.api.NetNurseCall;
import dranodor.net.nurse.api.OrdersCancelCall;
import dranodor.net.res.nurse.NetNurseRes;
import dranodor.net.res.nurse.NetOrdersDetailsRes;
import dranodor.ui.activity.card.MDocCardActivity;
import dranodor.ui.activity.doc.MDocNurseActivity;
import dranodor.ui.activity.doc.MDocQueryActivity;
import dranodor.ui.activity.nurse.order.MyServiceActivity;
import dranodor.ui.activity.nurse.order.NursingOrderDetailsActivity;
import dranodor.ui.activity.pay.NurseServicePayActivity;
import dranodor.ui.adapter.nurse.HotServiceAdapter;
import dranodor.ui.adapter.nurse.NetNurseOrderAdapter;
import dranodor.ui.adapter.nurse.NursingMainAdapter;
import dranodor.ui.param.IndexParam;
import dranodor.ui.view.MDocBannerRl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 类描述 网约护士类
 */

public class NetNurseMainActivity extends MBaseNormalBar implements SwipeRefreshLayout.OnRefreshListener, BaseRecyclerViewAdapter.OnItemClickListener, NetNurseOrderAdapter.OrderClickListener {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView orderRv, nursingRv, hotServiceRv;
    private ImageView nurseEmptyIv;
    private MDocBannerRl bannerRl;
    private NetNurseOrderAdapter orderAdapter;
    private NursingMainAdapter nursingMainAdapter;
    private HotServiceAdapter hotServiceAdapter;
    private NetNurseCall nurseMainManager;
    private OrdersCancelCall orderCancelManager;
    /**
     * The order last passed to setOnOrderClick; orderCancel reads its id after the user confirms.
     */
    private NetOrdersDetailsRes detailsRes;
    /**
     * One dialog object is shared by the cancel and call prompts; each prompt rewrites its text
     * and listener before show.
     */
    private HintDialog dialogHint;
    /**
     * Stays -1 until a dialog is shown, then holds 0 for the cancel prompt and 1 for the call
     * prompt; onDialogBack acts on it.
     */
    private int DialogType = -1;

    /**
     * Null until fetched; the literal "nothing" marks a fetch that returned no number, so
     * serviceDialog does not fetch again and callHelperDialog shows the not-available toast
     * instead.
     */
    private String helperPhone;
    private SysCommentRequest systemCommentListinfoManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdoc_activity_net_nurse, true);

        setBarBack();
        setBarColor();
        barViewGone();
        setBarTvText(1, "网约护士");
        initViews();
        doRequest();
        // initViews has already registered, and EventBus throws when a subscriber registers twice,
        // so the isRegistered check is needed here.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(IndexParam backClassEvent) {
        if (!backClassEvent.isTarget(getClass().getName())) return;
        doRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(BackClassEvent backClassEvent) {
        if (!backClassEvent.isTarget(getClass().getName())) return;
        // Only type 6 causes a reload; other types aimed at this screen are ignored.
        if (backClassEvent.type == 6) doRequest();
    }

    @Override
    protected void doRequest() {
        super.doRequest();
        // The call object is created once and reused for refreshes and event-driven reloads.
        if (nurseMainManager == null) nurseMainManager = new NetNurseCall(this);
        nurseMainManager.request();
    }

    @Override
    public void OnBack(int what, Object object, String url, String msg) {
        switch (what) {
            case 908:
                // 908 carries the full home response; 909 shows the message and hides every
                // section through initViewFailed.
                NetNurseRes res = (NetNurseRes) object;
                initData(res);
                loadingSucceed();
                break;
            case 909:
                ToastUtil.show(msg);
                loadingFailed();
                initViewFailed();
                break;
            case 6200:
                // 6200 answers the phone lookup started in serviceDialog: the dialog opened there
                // by dialogShow is closed, and an empty result is stored as "nothing" so later
                // taps do not repeat the lookup.
                dialogDismiss();
                helperPhone = (String) object;
                if (TextUtils.isEmpty(helperPhone)) {
                    helperPhone = "nothing";
                    ToastUtil.show("抱歉，暂未开通");
                } else callHelperDialog();

                break;
            case 6301:
                // For 6301 only dialogDismiss runs; the screen data is not reloaded here.
                dialogDismiss();
                break;
        }
        super.OnBack(what, object, url, msg);
    }

    private void initData(NetNurseRes data) {
        bannerRl.setContent(application);
        bannerRl.setData(data.adsettings);

        // The order section holds at most one item: the response's nurseAppointmentVO, or nothing
        // when that is null.
        NetOrdersDetailsRes details = data.nurseAppointmentVO;
        ArrayList<NetOrdersDetailsRes> orderList = new ArrayList<>();
        if (details != null) orderList.add(details);
        orderAdapter.setData(orderList);
        nursingMainAdapter.setData(data.nurseDepts);
        hotServiceAdapter.setData(data.hotNurseServes);

        // Layout managers are set on every successful load rather than in initViews; nursingRv
        // takes whatever manager its adapter provides.
        orderRv.setLayoutManager(new LinearLayoutManager(this));
        nursingRv.setLayoutManager(nursingMainAdapter.getLayoutManager());
        hotServiceRv.setLayoutManager(new LinearLayoutManager(this));
        // Sections with no items are hidden, and sections with items are shown again on each load.
        if (orderAdapter.getItemCount() == 0) {
            findViewById(R.id.order_fl).setVisibility(View.GONE);
            findViewById(R.id.order_cardview).setVisibility(View.GONE);

        } else {
            findViewById(R.id.order_fl).setVisibility(View.VISIBLE);
            findViewById(R.id.order_cardview).setVisibility(View.VISIBLE);
        }
        if (nursingMainAdapter.getItemCount() == 0) {
            findViewById(R.id.nursing_fl).setVisibility(View.GONE);
            findViewById(R.id.nursing_cardview).setVisibility(View.GONE);
            findViewById(R.id.nurse_empty_iv).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.nursing_fl).setVisibility(View.VISIBLE);
            findViewById(R.id.nursing_cardview).setVisibility(View.VISIBLE);
            findViewById(R.id.nurse_empty_iv).setVisibility(View.GONE);
        }

        if (hotServiceAdapter.getItemCount() == 0) {
            findViewById(R.id.hot_service_tv).setVisibility(View.GONE);
            findViewById(R.id.hot_service_rv).setVisibility(View.GONE);
        } else {
            findViewById(R.id.hot_service_tv).setVisibility(View.VISIBLE);
            findViewById(R.id.hot_service_rv).setVisibility(View.VISIBLE);
        }

        RecyclerViewUtil.setNoScroll(orderRv);
        RecyclerViewUtil.setNoScroll(nursingRv);
        RecyclerViewUtil.setNoScroll(hotServiceRv);
        
        //结束刷新
        if (refreshLayout != null && refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);

    }

    private void initViewFailed() {
        // Used after a failed load: only the empty image stays visible, and tapping it opens the
        // query screen with the same arguments as the consult tab.
        nurseEmptyIv.setVisibility(View.VISIBLE);
        findViewById(R.id.order_fl).setVisibility(View.GONE);
        findViewById(R.id.order_cardview).setVisibility(View.GONE);

        findViewById(R.id.nursing_fl).setVisibility(View.GONE);
        findViewById(R.id.nursing_cardview).setVisibility(View.GONE);

        findViewById(R.id.hot_service_tv).setVisibility(View.GONE);
        findViewById(R.id.hot_service_rv).setVisibility(View.GONE);
    }

    private void initViews() {
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh);
        // Pulling down calls onRefresh, which reloads through doRequest; initData stops the
        // spinner after a successful load.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.mbaseHomophony1);

        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.all_nurse_tv).setOnClickListener(this);
        findViewById(R.id.all_nursing_tv).setOnClickListener(this);
        findViewById(R.id.main_service_tv).setOnClickListener(this);
        findViewById(R.id.main_consult_tv).setOnClickListener(this);
        findViewById(R.id.main_me_tv).setOnClickListener(this);
        findViewById(R.id.immediate_appointment_cb).setOnClickListener(this);
        nurseEmptyIv = (ImageView) findViewById(R.id.nurse_empty_iv);

        bannerRl = (MDocBannerRl) findViewById(R.id.banner_rl);
        orderRv = (RecyclerView) findViewById(R.id.order_rv);
        nursingRv = (RecyclerView) findViewById(R.id.nursing_rv);
        hotServiceRv = (RecyclerView) findViewById(R.id.hot_service_rv);

        // Only the order adapter reports item clicks to this activity, so onItemClickListener
        // reads its positions from orderAdapter.
        orderAdapter = new NetNurseOrderAdapter(0);
        orderAdapter.setOnOrderListener(this);
        orderAdapter.setOnItemClickListener(this);
        nursingMainAdapter = new NursingMainAdapter();
        nursingMainAdapter.setOnItemClickListener(true);
        hotServiceAdapter = new HotServiceAdapter();
        hotServiceAdapter.setOnItemClickListener(true);

        orderRv.setAdapter(orderAdapter);
        nursingRv.setAdapter(nursingMainAdapter);
        hotServiceRv.setAdapter(hotServiceAdapter);

        // The empty image starts hidden; initData or initViewFailed shows it later.
        nurseEmptyIv.setVisibility(View.GONE);
        nurseEmptyIv.setOnClickListener(this);
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onRefresh() {
        doRequest();
    }

    @Override
    public void onItemClickListener(View view, int position) {
        NetOrdersDetailsRes res = (NetOrdersDetailsRes) orderAdapter.getItem(position);
        // The details screen gets the order's serveTitle and id as string extras.
        ActivityNavigator.startActivity(NursingOrderDetailsActivity.class, new String[]{res.serveTitle, res.id});
    }

    @Override
    protected void onClick(int id) {
        super.onClick(id);
        // finish does not return, so the checks below still run; none of them matches iv_back.
        if (id == R.id.iv_back) finish();
        if (id == R.id.immediate_appointment_cb)
            ActivityNavigator.startActivity(SelectServiceTypeActivity.class);
        else {
            if (id == R.id.main_me_tv) {
                // The main screen class is looked up by name from the application and given "3",
                // and this screen then closes.
                ActivityNavigator.startActivity(application.getActivityClass("MainActivity"), new String[]{"3"});
                finish();
            } else if (id == R.id.main_service_tv || id == R.id.all_nurse_tv)
                ActivityNavigator.startActivity(MyServiceActivity.class);
            else if (id == R.id.all_nursing_tv)
                ActivityNavigator.startActivity(MDocNurseActivity.class);
            else if (id == R.id.nurse_empty_iv || id == R.id.main_consult_tv)
                ActivityNavigator.startActivity(MDocQueryActivity.class,new String[]{"","1"});
        }
    }


    @Override
    public void setOnOrderClick(int position, NetOrdersDetailsRes netDetailsRes) {
        this.detailsRes = netDetailsRes;
        // position here is a button code from the order adapter, not a list index: 0 cancel, 1
        // support, 2 and 5 open payment with "0" and "1", 3 the doctor card, 4 the evaluation.
        switch (position) {
            case 0://取消服务
                orderCancelDialog();
                break;
            case 1://联系客服
                serviceDialog();
                break;
            case 2://立即支付
                ActivityNavigator.startActivity(NurseServicePayActivity.class, this.detailsRes, new String[]{"0"});
                break;
            case 3://查看医生详情
                ActivityNavigator.startActivity(MDocCardActivity.class, new String[]{detailsRes.docId, "1"});
                break;
            case 4://医生评价
                Class<?> clz = application.getActivityClass("MConsultEvaluate2Activity");
                ActivityNavigator.startActivity(clz, new String[]{detailsRes.id, "NURSE"});
                break;
            case 5://立即付款
                ActivityNavigator.startActivity(NurseServicePayActivity.class, this.detailsRes, new String[]{"1"});
                break;
        }
    }


    private void callHelperDialog() {
        // Both an unset phone and "nothing" lead to the toast, so the dialog is only built with a
        // real number.
        if (TextUtils.isEmpty(helperPhone) || helperPhone.equals("nothing")) {
            ToastUtil.show("抱歉，暂未开通");
            return;
        }
        if (dialogHint == null) dialogHint = new HintDialog(NetNurseMainActivity.this);
        // Set before show so that a tap on 拨打 dials rather than cancelling an order.
        DialogType = 1;
        dialogHint.setMsg("拨打客服电话\n\n" + helperPhone);
        dialogHint.setBtnsText("取消", "拨打");
        dialogHint.setMsgGravity(Gravity.CENTER);
        dialogHint.setOnDialogBackListener(this);
        dialogHint.show();
    }

    /**
     * 取消服务弹窗
     */
    private void orderCancelDialog() {
        // Marks the shared dialog as the cancel prompt; its right button 确定 then runs orderCancel
        // on detailsRes.
        DialogType = 0;
        if (dialogHint == null) dialogHint = new HintDialog(this);
        dialogHint.setBtnsText("暂不", "确定");
        dialogHint.setMsg("确定取消服务");
        dialogHint.setMsgGravity(Gravity.CENTER);
        dialogHint.setBtnsColor(0xff999999, 0xffff4859);
        dialogHint.setOnDialogBackListener(this);
        dialogHint.show();
    }

    private void orderCancel() {
        if (orderCancelManager == null) orderCancelManager = new OrdersCancelCall(this);
        // detailsRes was stored by setOnOrderClick just before this prompt, so the id belongs to
        // the order whose cancel button was tapped.
        orderCancelManager.setId(detailsRes.id);
        orderCancelManager.request();
    }

    //联系客服
    private void serviceDialog() {
        // An unfetched phone is looked up first and the dialog opens from OnBack 6200; a known
        // phone, including "nothing", goes straight to callHelperDialog.
        if (TextUtils.isEmpty(helperPhone)) {
            dialogShow();
            if (systemCommentListinfoManager == null)
                systemCommentListinfoManager = new SysCommentRequest(this);
            systemCommentListinfoManager.setHosTelNumKey();
            systemCommentListinfoManager.request();
        } else callHelperDialog();

    }

    @Override
    public void onDialogBack(int flag, int button, String... args) {
        // 2 为弹窗右侧按钮
        if (button == 2) {
            // Other buttons, and a DialogType of -1, do nothing.
            if (DialogType == 0) orderCancel();
            else if (DialogType == 1) ActivityNavigator.callPhone(helperPhone);
        }
    }
}
