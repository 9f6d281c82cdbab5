/*
 * Shows a paged, pull-to-refresh list of nurse service orders filtered by the orderType status
 * tab, and handles the actions on each order. onViewCreated builds the list and calls doRequest,
 * which creates the OrdersListCall that LoadingListener reuses for refreshes and next-page loads.
 * An order button stores its order in a field, then navigates, asks to confirm a cancel, or
 * fetches and dials the service phone. One HintDialog is shared by both prompts, and dialogAction
 * tells onDialogBack which one was confirmed. OnBack handles each network result by code, first
 * stopping the refresh spinner and the progress dialog.
 */
package dranodor.ui.pages.nurse;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.list.library.adapter.BaseRecyclerViewAdapter;

import java.util.List;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;
import modulebase.net.captcha.SysCommentRequest;
import modulebase.ui.view.dialog.HintDialog;
import modulebase.ui.pages.MBaseViewPage;

import dranodor.AppRes;
import dranodor.net.nurse.api.OrdersCancelCall;
import dranodor.net.nurse.api.OrdersListCall;
import dranodor.net.res.nurse.NetOrdersDetailsRes;
import dranodor.ui.activity.card.MDocCardActivity;
import dranodor.ui.activity.nurse.order.NursingOrderDetailsActivity;
import dranodor.ui.activity.pay.NurseServicePayActivity;
import dranodor.ui.adapter.nurse.NetNurseOrderAdapter;

/**
 * 护士订单列表
 */
public class NurseOrderPage extends MBaseViewPage implements BaseRecyclerViewAdapter.OnItemClickListener,
        NetNurseOrderAdapter.OrderClickListener {
    private int orderType;
    private OrdersListCall orderListRequest;
    private OrdersCancelCall orderDetailRequest;
    private NetNurseOrderAdapter adapter;
    private SwipeRefreshLayout refreshLayout;
    private HintDialog dialog;
    /**
     * 0 means the cancel prompt is showing, 1 the call prompt, and -1 that no prompt has been
     * shown yet.
     */
    private int dialogAction = -1;
    private SysCommentRequest phoneRequest;
    /**
     * Null until fetched. "nothing" marks an empty reply so the number is not fetched again.
     */
    private String phone;
    /**
     * Set by setOnOrderClick before any prompt, because requestDetail reads its id once the cancel
     * is confirmed.
     */
    private NetOrdersDetailsRes order;

    public NurseOrderPage(Context context, int orderType) {
        super(context, true);
        this.orderType = orderType;
    }

    private void initList() {
        adapter = new NetNurseOrderAdapter(1);

        refreshLayout = (SwipeRefreshLayout) findViewById(AppRes.Id.view_sl);
        refreshLayout.setColorSchemeColors(context.getResources().getColor(AppRes.Color2.mbaseHomophony1));
        RecyclerView list = (RecyclerView) findViewById(AppRes.Id.view_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        list.setLayoutManager(layoutManager);
        list.setAdapter(adapter);
        // Both the refresh layout and the recycler view are registered with the adapter, for
        // pull-to-refresh and for loading more.
        adapter.setOpenRefresh(refreshLayout);
        adapter.setOpenRefresh(list);
        adapter.setOnLoadingListener(new LoadingListener());
        adapter.setOnOrderListener(this);
        adapter.setOnItemClickListener(this);
    }

    private void requestDetail() {
        if (orderDetailRequest == null) {
            orderDetailRequest = new OrdersCancelCall(this);
        }
        // Cancels the order last chosen in setOnOrderClick. Reply 1038 then reloads the list.
        orderDetailRequest.setId(order.id);
        orderDetailRequest.request();
    }

    class LoadingListener implements BaseRecyclerViewAdapter.OnLoadingListener {
        @Override
        public void onLoading(boolean refresh) {
            if (refresh) {
                // A refresh restarts from the first page, and any other call asks the same call
                // object for its next page. The object exists because onViewCreated runs doRequest
                // right after initList.
                orderListRequest.resetPage();
            }
            orderListRequest.request();
        }
    }

    @Override
    public void setOnOrderClick(int type, NetOrdersDetailsRes orders) {
        this.order = orders;
        switch (type) {
            case 0:
                showCancelDialog();
                break;
            case 1:
                handleConsult();
                break;
            case 2:
                ActivityNavigator.startActivity(NurseServicePayActivity.class, order, "0");
                break;
            case 3:
                ActivityNavigator.startActivity(MDocCardActivity.class, order.docId, "1");
                break;
            case 4:
                // The evaluation screen class is looked up by name through the application and
                // receives the order id with "NURSE".
                ActivityNavigator.startActivity(application.getActivityClass("MConsultEvaluate2Activity"),
                        order.id, "NURSE");
                break;
            case 5:
                ActivityNavigator.startActivity(NurseServicePayActivity.class, order, "1");
                break;
        }
    }

    @Override
    public void OnBack(int whatAction, Object obj, String error, String ext) {
        // Runs for every reply, so a pull-to-refresh spinner never stays on after a failure.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        dialogDismiss();
        switch (whatAction) {
            //订单列表
            case 1035:
                List<NetOrdersDetailsRes> ldata = (List) obj;
                // The first page replaces the adapter data, and later pages are appended.
                if (orderListRequest.isFirstPage()) {
                    adapter.setData(ldata);
                } else {
                    adapter.addData(ldata);
                }
                adapter.setLoadMore(orderListRequest.hasNextPage());
                // The empty-state message depends on the item count after merging, so it shows
                // only when no orders exist at all.
                loadingSucceed(adapter.getChildCount() == 0, "没有查询到您的订单", false);
                break;
            case 1036:
                ToastUtil.show(error);
                loadingFailed();
                break;
            case 1037:
                ToastUtil.show(error);
                dialogDismiss();
                break;
            //服务电话
            case 6200:
                dialogDismiss();
                phone = (String) obj;
                // An empty number is stored as "nothing". handleConsult then skips the fetch and
                // showCallDialog only shows the toast.
                if (TextUtils.isEmpty(phone)) {
                    phone = "nothing";//用于标记服务电话为空
                    ToastUtil.show("抱歉，暂未开通");
                } else {
                    showCallDialog();
                }
                break;
            case 1038:
                boolean isSuccess = (boolean) obj;
                // After a successful cancel, doRequest reloads the list from page one.
                if (isSuccess) {
                    doRequest();
                }
                break;
            case 6301:
                dialogDismiss();
                break;
        }
        // Called for every reply code, after the switch.
        adapter.onRenovationComplete();
        super.OnBack(whatAction, obj, error, ext);
    }

    /**
     * 拨打服务电话
     */
    private void showCallDialog() {
        // This check covers both a missing number and the "nothing" marker.
        if (!TextUtils.isEmpty(phone) && !phone.equals("nothing")) {
            if (dialog == null) {
                dialog = new HintDialog(context);
            }
            dialogAction = 1;
            dialog.setMsg("拨打客服电话\n\n" + phone);
            dialog.setBtnsText("取消", "拨打");
            dialog.setMsgGravity(Gravity.CENTER);
            dialog.setOnDialogBackListener(this);
            dialog.show();
        } else {
            ToastUtil.show("抱歉，暂未开通");
        }
    }

    /**
     * 取消订单
     */
    private void showCancelDialog() {
        dialogAction = 0;
        if (dialog == null) {
            dialog = new HintDialog(context);
        }
        dialog.setBtnsText("暂不", "确定");
        dialog.setMsg("确定取消服务");
        dialog.setMsgGravity(Gravity.CENTER);
        dialog.setBtnsColor(0xFF999999, 0xFFFF4859);
        dialog.setOnDialogBackListener(this);
        dialog.show();
    }

    /**
     * 处理拨打电话
     */
    private void handleConsult() {
        // Only the first consult fetches the number, with a progress dialog. Later taps reuse the
        // stored phone.
        if (TextUtils.isEmpty(phone)) {
            dialogShow();
            if (phoneRequest == null) {
                phoneRequest = new SysCommentRequest(this);
            }
            phoneRequest.setHosTelNumKey();
            phoneRequest.request();
        } else {
            showCallDialog();
        }
    }

    @Override
    public void doRequest() {
        if (orderListRequest == null) {
            orderListRequest = new OrdersListCall(this);
        }
        // Always restarts at the first page, so OnBack replaces the list instead of appending.
        orderListRequest.resetPage();
        orderListRequest.setStatusTab(orderType);
        orderListRequest.request();
    }

    @Override
    public void onDialogBack(int whatAction, int actionType, String... strings) {
        // Only actionType 2 acts, and the recorded dialogAction decides whether to cancel the
        // order or dial the number.
        if (actionType == 2) {
            if (dialogAction == 0) {
                requestDetail();
            } else if (dialogAction == 1) {
                ActivityNavigator.callPhone(phone);
            }
        }
    }

    @Override
    protected void onViewCreated() {
        setContentView(AppRes.Layout.mdoc_nurse_page_order);
        initList();
        doRequest();
    }

    @Override
    public void onItemClickListener(View v, int position) {
        // Opens the details screen with the tapped order's serveTitle and id.
        ActivityNavigator.startActivity(NursingOrderDetailsActivity.class,
                adapter.getItem(position).serveTitle, adapter.getItem(position).id);
    }
}
