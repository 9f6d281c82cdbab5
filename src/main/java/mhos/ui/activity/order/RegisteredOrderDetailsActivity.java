/*
 * Shows one registration order and runs the actions allowed on it. onNewIntent builds an
 * OrderDetailsManager from either an order bean in the intent or string extras. Server replies
 * arrive in OnBack, keyed by a result code. The details reply replaces the order field, and
 * setOrder redraws every view from it. The order, the remaining seconds in time and the barcode
 * value in code are shared by the click handlers, the cancel and take requests and the EventBus
 * callback, so each change to order is followed by setOrder. An unpaid order starts a
 * once-per-second countdown on the handler, which switches the order to cancelled at zero.
 */
package mhos.ui.activity.order;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.code.lib.encode.bar.BarcodeCreator;
import com.library.baseui.utils.text.ColorTextUtils;

import java.util.ArrayList;
import java.util.List;

import mhos.R;
import mhos.net.manager.order.OrderCancelManager;
import mhos.net.manager.order.OrderDetailsManager;
import mhos.net.manager.order.OrderTakeManager;
import mroom.net.res.order.PrePayMentXx;
import mhos.net.res.registered.GhBespeakList;
import mhos.ui.model.RecordInfo;
import mhos.ui.activity.pay.HosPayRegistrationActivity;
import mhos.ui.activity.registered.HosRegisterDeptActivity;
import mhos.ui.activity.registered.HosRegisterDocActivity;

import modulebase.net.res.pat.UserPat;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.activity.MBaseCodeActivity;
import modulebase.ui.view.dialog.HintDialog;
import modulebase.utils.other.ActivityNavigator;
import com.library.baseui.utils.string.IdCardUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 挂号订单详情
 */
public class RegisteredOrderDetailsActivity extends MBaseNormalBar {

    TextView orderTypeCancelTv, orderTypePayTv;
    RelativeLayout orderTypeRl;
    private TextView orderPayAgainTv;
    TextView orderStateTv, orderSeeTimeTv, orderPriceTv, orderPasswordTv, orderDeptTv, orderDocTv, orderPatTv;
    TextView orderHosTv, orderPatNumberTv, orderPatPhoneTv, orderHintTv, orderPayTv;
    TextView orderTimeTv, orderTypeGetTv;
    ImageView orderVodeIv;
    TextView orderVodeTv, orderTypeTakeTv;
    TextView orderPayTimeTv;

    private String code;// 二维码
    private GhBespeakList order;
    private OrderDetailsManager manager;
    private OrderCancelManager cancelManager;
    private OrderTakeManager orderTakeManager;
    private HintDialog dialogHint;
    /**
     * Seconds left to pay an unpaid order. setOrder sets it from order.getTime(), each handler
     * tick lowers it by one, and the pay button hands it to the payment screen.
     */
    private int time;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered_order_details, true);
        setBarBack();
        setBarColor();
        setBarTvText(1, "我的挂号");

        orderTypeRl = (RelativeLayout) findViewById(R.id.order_type_rl);
        orderPayTimeTv = (TextView) findViewById(R.id.order_pay_time_tv);
        orderTypeCancelTv = (TextView) findViewById(R.id.order_type_cancel_tv);
        orderTypePayTv = (TextView) findViewById(R.id.order_type_pay_tv);
        orderVodeIv = (ImageView) findViewById(R.id.order_vode_iv);
        orderVodeTv = (TextView) findViewById(R.id.order_vode_tv);
        orderTimeTv = (TextView) findViewById(R.id.order_time_tv);
        orderStateTv = (TextView) findViewById(R.id.order_state_tv);
        orderDeptTv = (TextView) findViewById(R.id.order_dept_tv);
        orderDocTv = (TextView) findViewById(R.id.order_doc_tv);
        orderSeeTimeTv = (TextView) findViewById(R.id.order_see_time_tv);
        orderPriceTv = (TextView) findViewById(R.id.order_price_tv);
        orderHosTv = (TextView) findViewById(R.id.order_hos_tv);
        orderPayTv = (TextView) findViewById(R.id.order_pay_tv);
        orderPasswordTv = (TextView) findViewById(R.id.order_password_tv);
        orderPatTv = (TextView) findViewById(R.id.order_pat_tv);
        orderPatNumberTv = (TextView) findViewById(R.id.order_pat_number_tv);
        orderPatPhoneTv = (TextView) findViewById(R.id.order_pat_phone_tv);
        orderHintTv = (TextView) findViewById(R.id.order_hint_tv);
        orderTypeTakeTv = (TextView) findViewById(R.id.order_type_take_tv);
        orderTypeGetTv = (TextView) findViewById(R.id.order_type_get_tv);
        orderPayAgainTv = (TextView) findViewById(R.id.order_type_again_tv);

        findViewById(R.id.order_type_cancel_tv).setOnClickListener(this);
        findViewById(R.id.order_type_pay_tv).setOnClickListener(this);
        findViewById(R.id.order_type_again_tv).setOnClickListener(this);
        findViewById(R.id.order_vode_iv).setOnClickListener(this);
        findViewById(R.id.order_type_take_tv).setOnClickListener(this);

        // The launch intent goes through the same path as any later intent, so both build the
        // manager and start loading.
        onNewIntent(getIntent());

        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending countdown ticks so the handler never redraws a destroyed screen.
        refreshTimeHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshIntent(intent);
        // A bean under "bean" takes priority; without it, the three ids come from the string
        // extras arg0, arg1 and arg2.
        order = (GhBespeakList) getObjectExtra("bean");

        // The current patient is dereferenced in both branches, so a patient must be set before
        // this screen opens.
        UserPat pat = application.getUserPat();
        if (order != null) {
            manager = new OrderDetailsManager(this);
            // With a bean, the fixed code "057001" is sent together with the patient id and the
            // bean's orderid and id.
            manager.setData("057001", pat.id, order.orderid, order.id);
        } else {
            String orgId = getStringExtra("arg0");
            String patId = pat.id;
            String bespeakId = getStringExtra("arg1");
            String mediSn = getStringExtra("arg2");
            manager = new OrderDetailsManager(this);
            manager.setData(orgId, patId, bespeakId, mediSn);
        }
        // Resets the loading state before each request, so a new intent reloads the page.
        loadingRest();
        doRequest();
    }

    @Override
    protected void doRequest() {
        manager.request();
    }

    @Override
    protected void onClick(int id) {
        if (id == R.id.order_type_cancel_tv) {
            // The confirm dialog is built once and reused; the user's answer comes back through
            // onDialogBack.
            if (null == dialogHint) {
                dialogHint = new HintDialog(this);
                dialogHint.setOnDialogBackListener(this);
                dialogHint.setContent("提示", "是否取消挂号？", "取消", "确认");
                dialogHint.setMsgGravity(Gravity.CENTER);
                dialogHint.setMsgColor(0xFF666666);
                dialogHint.setBtnsColor(0xFF999999, 0xFFFF4859);
            }
            dialogHint.show();
        } else if (id == R.id.order_type_pay_tv) {
            // The payment screen receives the organization, order.id, the fee and the remaining
            // seconds, packed into the generic RecordInfo fields as shown.
            RecordInfo info = new RecordInfo();
            info.name = order.orgid;//院区编号
            info.phone = order.id;
            info.idCard = order.treatfee;
            info.createTime = time;
            ActivityNavigator.startActivity(HosPayRegistrationActivity.class, info);
        } else if (id == R.id.order_type_again_tv) {// 再次预约
            // 跳转科室医生列表页面
            String hosID = order.orgid;
            String docId = order.docid;
            String deptId = order.deptid;
            // With a doctor id the user goes to the doctor screen with hospital, doctor and
            // department ids; otherwise to the department screen with hospital and department
            // only.
            if (!TextUtils.isEmpty(docId)) {
                ActivityNavigator.startActivity(HosRegisterDocActivity.class, new String[]{
                        hosID, docId, deptId});
            } else {
                ActivityNavigator.startActivity(HosRegisterDeptActivity.class, new String[]{
                        hosID, order.deptid});
            }
        } else if (id == R.id.order_vode_iv) {
            // Opens the code screen with the patient id that setOrder stored in code.
            ActivityNavigator.startActivity(MBaseCodeActivity.class, new String[]{code});
        } else if (id == R.id.order_type_take_tv) {// 预约取号
            onOrderTake();
        }
    }

    @Override
    public void onDialogBack(int resID, int flag, String... args) {
        // Only flag 2 sends the cancellation; any other flag does nothing here.
        if (flag == 2) {
            if (cancelManager == null) {
                cancelManager = new OrderCancelManager(this);
            }
            // Sends organization, patient, order id, qhmm and numdate from the current order; a
            // successful reply arrives in OnBack as code 2328.
            cancelManager.setData(order.orgid, order.patid, order.orderid, order.qhmm, order.numdate);
            cancelManager.request(order.orderid);
            // The progress dialog stays up until OnBack dismisses it after the reply.
            dialogShow();
        }
    }

    @Override
    public void OnBack(int what, Object in, String out, String red) {
        // Each result code from the managers is handled here. Afterwards the progress dialog is
        // closed and the base class receives the result with an empty message.
        switch (what) {
            case 1:
                // 跳转，由我的挂号携带参数
                red.split("-");
                // Code 1 carries a PrePayMentXx. The payment screen opens with its ddid and fee,
                // the order's ids, and enabled set to false.
                PrePayMentXx prePayMentXx = (PrePayMentXx) in;
                RecordInfo info = new RecordInfo();
                info.name = order.orgid;
                info.number = prePayMentXx.ddid;
                info.phone = order.orderid;
                info.idCard = prePayMentXx.treatfee;
                info.enabled = false;
                ActivityNavigator.startActivity(HosPayRegistrationActivity.class, info);
                break;
            case 2:
                break;
            // Cancellation succeeded. The order is set to state 2, which setOrder labels as
            // returned, and is redrawn. An OrderEvent of type 2 then tells RegisteredOrderActivity
            // which order changed.
            case 2328:
                order.orderState = "-1";
                order.setState(2);
                setOrder();
                mhos.ui.event.OrderEvent info1 = new mhos.ui.event.OrderEvent();
                info1.targetClass = RegisteredOrderActivity.class;
                info1.orderId = order.orderid;
                info1.type = 2;
                EventBus.getDefault().post(info1);
                break;
            case 2228:
                // A null details reply is treated as an empty list. An empty list ends loading in
                // the no-data state; otherwise the first entry becomes the order.
                if (in == null) {
                    in = new ArrayList<>();
                }
                List<GhBespeakList> list = (List<GhBespeakList>) in;
                if (list.size() == 0) {
                    loadingSucceed(true, false);
                } else {
                    order = list.get(0);
                    setOrder();
                    loadingSucceed();
                }
                break;
            default:
                // Any unrecognized code shows the load-failure view.
                loadingFailed();
                break;
        }
        dialogDismiss();
        super.OnBack(what, in, out, "");
    }

    /**
     * 取号支付回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(mhos.ui.event.OrderEvent info) {
        // Events aimed at other classes are ignored. Type 1 marks the payment as done: when
        // selected is false, orderid is cleared and the event's code is stored as the id. The
        // order then moves to state 12, which setOrder shows as success with the action bar
        // hidden.
        if (!info.isTarget(getClass())) {
            return;
        }
        if (info.type == 1) {
            if (!info.selected) {
                order.orderid = "";
                order.id = info.code;
            }
            order.orderState = "1";
            order.setState(12);
            setOrder();
        }
    }

    private void onOrderTake() {
        // Created once and reused. It takes the whole current order, and its reply comes back
        // through OnBack.
        if (null == orderTakeManager) {
            orderTakeManager = new OrderTakeManager(this);
        }
        orderTakeManager.setData(order);
        dialogShow();
        orderTakeManager.request();
    }

    /**
     * The first switch turns the order state into a label and an action type; the second shows the
     * buttons for that type. Type starts at 3, the rebook button, so states 2, 3, 4, 5 and 15 and
     * an expired unpaid order all offer rebooking.
     */
    private void setOrder() {
        // 二维码设置
        code = order.patid;
        // The barcode encodes the patient id at 600 by 210 pixels; the same value is shown as text
        // and kept for the code screen.
        Bitmap bitmapQR = BarcodeCreator.createBarcode(this, code, 600, 210, false);
        orderVodeIv.setImageBitmap(bitmapQR);
        orderVodeTv.setText("医院账号：" + code);

        orderTimeTv.setText(order.getAMPM());
        String state = "";
        int type = 3;
        // Hidden first so that only states that set a message show it; states 5, 7 and 11 and
        // action type 4 turn it back on.
        orderPayTimeTv.setVisibility(View.GONE);
        switch (order.getState()) {
            case 1:
                state = "已预约";
                type = 1;
                break;
            case 2:
                state = "已退号";
                break;
            case 3:
                state = "已就诊";
                break;
            case 4:
                state = "已逾期";
                break;
            case 5:
                state = "停诊";
                orderPayTimeTv.setText("请凭预约记录到相关科室就诊");
                orderPayTimeTv.setVisibility(View.VISIBLE);
                break;
            case 6:
                state = "待就诊";
                type = 5;
                break;
            case 7:
                state = "已挂号";
                orderPayTimeTv.setText("请凭预约记录到相关科室就诊");
                orderPayTimeTv.setVisibility(View.VISIBLE);
                type = 6;
                break;
            case 11:
                // State 11 is unpaid. With no seconds left, the order switches to state 15
                // immediately; otherwise the remaining time is shown as m:ss. For example, 125
                // seconds gives min 2 and sec 5, shown as "2:05".
                time = order.getTime();
                if (time <= 0) {
                    state = "已取消";
                    order.setState(15);
                } else {
                    state = "待支付";
                    int min = time / 60;
                    int sec = time % 60;
                    min = min < 0 ? 0 : min;
                    sec = sec < 0 ? 0 : sec;
                    String ff = min + ":" + sec;
                    if (sec < 10) {
                        ff = min + ":0" + sec;
                    }
                    Spanned spannedSS = ColorTextUtils.getColorText(
                            new String[]{"#333333", "#FCCC35", "#333333"},
                            new String[]{"请在", ff, "内完成支付"});
                    orderPayTimeTv.setText(spannedSS);
                    orderPayTimeTv.setVisibility(View.VISIBLE);
                    // setTime draws the remaining time before the countdown starts.
                    setTime();
                    // Starting the countdown removes any pending tick first, so calling setOrder
                    // again never runs two timers.
                    refreshTimeHandler.startCountdown();
                    orderPayTimeTv.setVisibility(View.VISIBLE);
                    type = 2;//支付
                }
                break;
            case 12:
                state = "挂号成功";
                type = 0;
                break;
            case 13:
                state = "已就诊";
                //已就诊
                type = 0;
                break;
            case 14:
                state = "未就诊";
                type = 0;
                break;
            case 15:
                state = "已取消";
                break;
            case 16:
                state = "挂号失败";
                type = 4;
                break;
            default:
                type = 0;
                break;
        }
        switch (type) {
            case 0:
                orderTypeRl.setVisibility(View.GONE);
                break;
            case 1:
                orderTypeCancelTv.setVisibility(View.VISIBLE);
                orderTypeCancelTv.setOnClickListener(this);

                orderTypePayTv.setVisibility(View.GONE);
                orderPayAgainTv.setVisibility(View.GONE);
                orderTypeTakeTv.setVisibility(View.GONE);

                orderTypeRl.setVisibility(View.VISIBLE);
                orderTypeGetTv.setVisibility(View.GONE);
                break;
            case 2:
                orderTypeCancelTv.setVisibility(View.GONE);

                orderTypePayTv.setVisibility(View.VISIBLE);
                orderTypePayTv.setOnClickListener(this);

                orderPayAgainTv.setVisibility(View.GONE);

                orderTypeRl.setVisibility(View.VISIBLE);
                orderTypeTakeTv.setVisibility(View.GONE);
                orderTypeGetTv.setVisibility(View.GONE);
                break;
            case 3:
                orderTypeCancelTv.setVisibility(View.GONE);

                orderTypePayTv.setVisibility(View.GONE);

                orderPayAgainTv.setVisibility(View.VISIBLE);
                orderPayAgainTv.setOnClickListener(this);

                orderTypeRl.setVisibility(View.VISIBLE);
                orderTypeTakeTv.setVisibility(View.GONE);
                orderTypeGetTv.setVisibility(View.GONE);
                break;
            case 4:
                //挂号失败
                orderPayTimeTv.setText("挂号失败，系统将自动退款");
                orderTypeCancelTv.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the pay button's space in the bar while hiding
                // it.
                orderTypePayTv.setVisibility(View.INVISIBLE);
                orderPayAgainTv.setVisibility(View.GONE);
                orderTypeRl.setVisibility(View.VISIBLE);
                orderPayTimeTv.setVisibility(View.VISIBLE);
                orderTypeTakeTv.setVisibility(View.GONE);
                orderTypeGetTv.setVisibility(View.GONE);
                break;
            case 5:
                orderTypeCancelTv.setVisibility(View.GONE);
                orderTypePayTv.setVisibility(View.GONE);
                orderPayAgainTv.setVisibility(View.GONE);

                orderTypeRl.setVisibility(View.VISIBLE);
                orderTypeTakeTv.setVisibility(View.VISIBLE);
                orderTypeTakeTv.setOnClickListener(this);
                orderTypeGetTv.setVisibility(View.GONE);
                break;
            case 6:
                orderTypeCancelTv.setVisibility(View.GONE);
                orderTypePayTv.setVisibility(View.GONE);
                orderPayAgainTv.setVisibility(View.GONE);

                orderTypeRl.setVisibility(View.VISIBLE);
                orderTypeTakeTv.setVisibility(View.GONE);
                // Hidden with INVISIBLE so it still occupies its place in the layout.
                orderTypeGetTv.setVisibility(View.INVISIBLE);
                break;
        }

        orderStateTv.setText(state);
        orderDeptTv.setText(order.deptname);
        orderDocTv.setText(order.getDocname());
        orderSeeTimeTv.setText(order.numtime);
        orderPriceTv.setText(ColorTextUtils.formatPrice(order.treatfee));
        orderHosTv.setText(order.getHospitalname());
        orderPasswordTv.setText(order.qhmm);

        // Age and gender are both derived from the id card number by IdCardUtils.
        orderPatTv.setText(order.patname + "    " + IdCardUtils.getAge(order.idcard) + "岁    " + IdCardUtils.getGender(order.idcard));
        orderPatNumberTv.setText(order.idcard);
        orderPatPhoneTv.setText(order.mobileno);


        int hitResId = R.string.order_details_common;
        // A non-empty order.id selects the order_details_day hint; otherwise order_details_common
        // is shown.
        if (!TextUtils.isEmpty(order.id)) {
            hitResId = R.string.order_details_day;
        }
        orderHintTv.setText(hitResId);
        orderPayTv.setText("在线支付");
    }

    /**
     * Redraws the countdown from time in the same m:ss form as setOrder. At 0:00 it sets state 15
     * and calls setOrder, which shows the order as cancelled. State 15 does not restart the
     * countdown, so the recursion stops there.
     */
    private void setTime() {
        orderPayTimeTv.setVisibility(View.VISIBLE);
        int min = time / 60;
        int sec = time % 60;
        min = min < 0 ? 0 : min;
        sec = sec < 0 ? 0 : sec;
        if (sec == 0 && min == 0) {
            order.setState(15);
            setOrder();
            return;
        }
        String ff = min + ":" + sec;
        if (sec < 10) {
            ff = min + ":0" + sec;
        }
        Spanned spannedSS = ColorTextUtils.getColorText(
                new String[]{"#333333", "#FCCC35", "#333333"},
                new String[]{"请在", ff, "内完成支付"});
        orderPayTimeTv.setText(spannedSS);
    }

    /**
     * A Handler built without a looper attaches to the creating thread. Here that is the thread
     * constructing the activity, so ticks run where the views can be touched.
     */
    class RefreshTimeHandler extends Handler {

        void startCountdown() {
            // Clears a pending tick before posting the next one, one second later.
            removeMessages(1);
            sendEmptyMessageDelayed(1, 1000);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each tick removes one second and redraws. Starting from time 2, the first tick shows
            // 0:01 and posts another; the second reaches 0, setTime cancels the order, and no
            // further tick is sent.
            time = time - 1;
            setTime();
            if (time <= 0) {
                return;
            }
            sendEmptyMessageDelayed(1, 1000);
        }
    }

    private RefreshTimeHandler refreshTimeHandler = new RefreshTimeHandler();
}
