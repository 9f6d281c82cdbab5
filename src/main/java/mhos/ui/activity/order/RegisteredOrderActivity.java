/*
 * Lists the user's registration bookings with paging and pull-to-refresh, handles per-row actions,
 * and keeps row countdowns ticking once a second. Row buttons reach onOrderType through
 * OrderTypeListener. A cancel asks for confirmation and then calls OrderCancelManager from
 * onDialogBack; the other actions open registration or payment screens, or send OrderTakeManager,
 * whose answer reaches OnBack. OnBack also handles list pages and cancel results, while EventBus
 * OrderEvents from other screens patch rows or trigger a reload. onReqInit must set the patient on
 * the manager before onNewIntent issues the first request.
 */
package mhos.ui.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;

import com.list.library.view.listener.OnLoadingListener;
import com.list.library.view.refresh.swipe.RefreshList;

import java.util.ArrayList;
import java.util.List;

import mhos.res.LayoutRes;
import mhos.res.ResId;
import mhos.net.manager.order.OrderBespeakManager;
import mhos.net.manager.order.OrderCancelManager;
import mhos.net.manager.order.OrderTakeManager;
import mroom.net.res.order.PrePayMentXx;
import mhos.net.res.registered.GhBespeakList;
import mhos.ui.activity.pay.HosPayRegistrationActivity;
import mhos.ui.activity.registered.HosRegisterDeptActivity;
import mhos.ui.activity.registered.HosRegisterDocActivity;
import mhos.ui.adapter.order.OrderAdapter;
import mhos.ui.event.OrderEvent;
import mhos.ui.model.RecordInfo;

import modulebase.utils.other.ActivityNavigator;
import modulebase.net.res.pat.UserPat;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.view.dialog.HintDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:预约列表
 */
public class RegisteredOrderActivity extends MBaseNormalBar implements AdapterView.OnItemClickListener {

    /**
     * The order the cancel dialog acts on; set when the dialog is shown and read when its confirm
     * button reports tag 2.
     */
    private GhBespeakList bookOrder;

    private HintDialog dialogHint;

    RefreshList lv;
    protected OrderBespeakManager manager;
    private OrderAdapter adapter;

    private OrderCancelManager cancelManager;
    private OrderTakeManager orderTakeManager;
    /**
     * Drives the one-second countdown refresh; onDestroy clears its queued messages so no tick
     * runs after the activity is gone.
     */
    private RefreshTimeHandler refreshTimeHandler = new RefreshTimeHandler();

    /**
     * Type 1 asks to confirm a cancel, 2 reopens registration, 3 opens payment, and 4 sends
     * OrderTakeManager with a progress dialog; other types do nothing.
     */
    private void onOrderType(int type, GhBespeakList order) {
        switch (type) {
            case 1:
                // Built once and reused; only bookOrder changes between shows.
                if (dialogHint == null) {
                    dialogHint = new HintDialog(this);
                    dialogHint.setOnDialogBackListener(this);
                    dialogHint.setContent("提示", "是否取消挂号？", "取消", "确认");
                    dialogHint.setMsgGravity(Gravity.CENTER);
                    dialogHint.setMsgColor(0xff666666);
                    dialogHint.setBtnsColor(0xff999999, 0xffff4859);
                }
                dialogHint.show();
                this.bookOrder = order;
                break;
            case 2:
                String orgid = order.orgid;
                String docid = order.docid;
                String deptid = order.deptid;

                // With a doctor id, HosRegisterDocActivity gets the org, doctor and department
                // ids; with an empty or null one, HosRegisterDeptActivity gets only the org and
                // department ids.
                if (!TextUtils.isEmpty(docid)) {
                    ActivityNavigator.startActivity(HosRegisterDocActivity.class, orgid, docid, deptid);
                } else {
                    ActivityNavigator.startActivity(HosRegisterDeptActivity.class, orgid, order.deptid);
                }
                break;
            case 3:
                RecordInfo recordInfo = new RecordInfo();
                recordInfo.name = order.orgid;
                recordInfo.phone = order.id;
                recordInfo.idCard = order.treatfee;
                recordInfo.createTime = order.getTime();
                ActivityNavigator.startActivity(HosPayRegistrationActivity.class, recordInfo);
                break;
            case 4:
                if (orderTakeManager == null)
                    orderTakeManager = new OrderTakeManager(this);
                orderTakeManager.setData(order);
                dialogShow();
                // The key joins orgid and orderid with "-", e.g. "A1" and "77" give "A1-77"; the
                // what 1 branch of OnBack splits ex on "-" and reads its first two parts.
                orderTakeManager.request(order.orgid + "-" + order.orderid);
                break;
        }
    }

    private void test() {
        List<GhBespeakList> listTest = new ArrayList<>();
        GhBespeakList order1 = new GhBespeakList();
        order1.orderState = "-1";
        order1.patname = "测试";
        order1.deptname = "科室1";
        order1.docname = "医生-1";
        order1.treatfee = "10";
        order1.numdate = "2018-10-16";
        order1.numno = "10";
        order1.ampm = "1";
        order1.orderid = "1";
        listTest.add(order1);

        GhBespeakList order = new GhBespeakList();
        order.orderState = "0";
        order.patname = "测试";
        order.deptname = "科室1";
        order.docname = "医生0";
        order.treatfee = "10";
        order.numdate = "2018-10-16";
        order.numno = "10";
        order.ampm = "1";
        order.orderid = "1";
        listTest.add(order);

        GhBespeakList order2 = new GhBespeakList();
        order2.orderState = "1";
        order2.patname = "测试";
        order2.deptname = "科室1";
        order2.docname = "医生1";
        order2.treatfee = "10";
        order2.numdate = "2018-10-16";
        order2.numno = "10";
        order2.ampm = "1";
        order2.orderid = "1";
        listTest.add(order2);

        GhBespeakList order3 = new GhBespeakList();
        order3.orderState = "2";
        order3.patname = "测试";
        order3.deptname = "科室1";
        order3.docname = "医生2";
        order3.treatfee = "10";
        order3.numdate = "2018-10-16";
        order3.numno = "10";
        order3.ampm = "1";
        order3.orderid = "1";
        listTest.add(order3);

        GhBespeakList order4 = new GhBespeakList();
        order4.orderState = "3";
        order4.patname = "测试";
        order4.deptname = "科室3";
        order4.docname = "医生3";
        order4.treatfee = "10";
        order4.numdate = "2018-10-16";
        order4.numno = "10";
        order4.ampm = "1";
        order4.orderid = "1";
        listTest.add(order4);

        GhBespeakList order5 = new GhBespeakList();
        order5.orderState = "4";
        order5.patname = "测试";
        order5.deptname = "科室1";
        order5.docname = "医生4";
        order5.treatfee = "10";
        order5.numdate = "2018-10-16";
        order5.numno = "10";
        order5.ampm = "1";
        order5.orderid = "1";
        listTest.add(order5);

        adapter.setItems(listTest);
        loadingSucceed();
    }

    @Override
    public void OnBack(int what, Object object, String error, String ex) {
        switch (what) {
            case 1:
                // Splitting "A1-77" yields values[0] "A1" and values[1] "77". The payment screen
                // opens with enabled set to false on this path.
                String[] values = ex.split("-");
                PrePayMentXx prePayMentXx = (PrePayMentXx) object;
                RecordInfo info = new RecordInfo();
                info.name = values[0];
                info.number = prePayMentXx.ddid;
                info.phone = values[1];
                info.idCard = prePayMentXx.treatfee;
                info.enabled = false;

                ActivityNavigator.startActivity(HosPayRegistrationActivity.class, info);
                break;
            case 2228:
                loadingSucceed();
                List<GhBespeakList> list = (List<GhBespeakList>) object;
                // A null page is treated as empty, so the adapter update and the count check below
                // still run.
                if (list == null) {
                    list = new ArrayList<>();
                }
                if (manager.isFirstPage()) {
                    adapter.setItems(list);
                } else {
                    adapter.addAll(list);
                }
                lv.setLoadMore(manager.hasNextPage());
                // Every loaded page restarts the countdown one second out.
                refreshTimeHandler.scheduleRefresh();
                // The first argument is whether the list ended up empty; a first page of zero rows
                // gives true.
                loadingSucceed(adapter.getCount() == 0, true);
                break;
            case 2328:
                // ex is used as the order id here, as event.orderId is in onBack.
                adapter.markCancelled(ex);
                break;

            case 2227:
                loadingFailed();
                break;
            default:
                break;
        }
        // Runs for every what, so the refresh indicator stops and any progress dialog opened by a
        // cancel or take request closes.
        lv.onRenovationComplete();
        dialogDismiss();
        // ex is replaced with "" when passed to the base handler.
        super.OnBack(what, object, error, "");
    }

    @Override
    protected void doRequest() {
        manager.request();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(OrderEvent event) {
        // Events aimed at other screens are ignored. Type 1 applies a booking result to a row, 2
        // marks a row cancelled, and 3 requests again without resetting the page.
        if (!event.isTarget(getClass())) {
            return;
        }
        switch (event.type) {
            case 1:
                adapter.applyBookingResult(event.orderId, event.code, event.selected);
                break;
            case 2:
                adapter.markCancelled(event.orderId);
                break;
            case 3:
                doRequest();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.hos_activity_order, true);
        setBarBack();
        setBarColor();
        setBarTvText(1, "预约挂号");
        lv = (RefreshList) findViewById(ResId.lv);
        manager = new OrderBespeakManager(this);
        // The patient id and id card must be on the manager before onNewIntent below sends the
        // first request.
        onReqInit();

        adapter = new OrderAdapter();
        adapter.setListener(new OrderTypeListener());
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(this);
        lv.setOnLoadingListener(new RegisteredOrderLoadingListener());
        lv.setBackgroundColor(0xfff5f5f5);
        // Calling onNewIntent directly makes the first load use the same reset-then-request path
        // as a later reopening.
        onNewIntent(getIntent());
        // Unregistered in onDestroy, so events arrive only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        refreshTimeHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDialogBack(int position, int tag, String... valus) {
        switch (tag) {
            case 1:
                // Tag 1, the first dialog button, only closes the prompt and sends nothing.
                break;
            case 2:
                if (cancelManager == null) {
                    cancelManager = new OrderCancelManager(this);
                }
                // Uses the order saved by onOrderType when the dialog was shown.
                cancelManager.setData(bookOrder.orgid, bookOrder.patid, bookOrder.orderid, bookOrder.qhmm, bookOrder.numdate);
                cancelManager.request(bookOrder.orderid);
                dialogShow();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        GhBespeakList bookOrder = (GhBespeakList) adapter.getItem(position);
        ActivityNavigator.startActivity(RegisteredOrderDetailsActivity.class, bookOrder);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent always restarts from page one.
        manager.resetPage();
        doRequest();
    }

    protected void onReqInit() {
        UserPat userPat = application.getUserPat();
        manager.setData(userPat.id, userPat.getPatIdcard());
    }


    class RefreshTimeHandler extends Handler {

        public void scheduleRefresh() {
            // Dropping any pending tick first keeps ticks from stacking, so two pages loaded
            // within one second leave a single tick queued.
            removeMessages(1);
            sendEmptyMessageDelayed(1, 1000);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // The loop stops once tickCountdowns returns 0 and otherwise re-arms itself; it keeps
            // running only while the adapter reports countdowns still active.
            if (adapter.tickCountdowns() == 0) {
                return;
            }

            sendEmptyMessageDelayed(1, 1000);
        }
    }

    class OrderTypeListener implements OrderAdapter.OrderActionListener {

        @Override
        public void onOrderAction(int type, GhBespeakList order) {
            onOrderType(type, order);
        }
    }

    class RegisteredOrderLoadingListener implements OnLoadingListener {

        @Override
        public void onLoading(boolean isRefresh) {
            // Only a pull-to-refresh resets paging; load-more keeps the page position, so OnBack
            // appends its rows.
            if (isRefresh) {
                manager.resetPage();
            }
            doRequest();
        }
    }

}
