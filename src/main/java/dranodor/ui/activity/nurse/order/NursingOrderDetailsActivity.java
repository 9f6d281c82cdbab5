/*
 * Shows one home nursing order. It loads the order details by id, fills each section of the screen
 * from the reply, then shows only the sections and action buttons that fit the order's
 * appointmentStatus. Every network reply arrives in OnBack keyed by a type code, which stores data
 * in fields such as ordersDetails, helperPhone or the nurse coordinates and then redraws or opens
 * a dialog. allViewGone runs before initData so each redraw starts from a hidden baseline. While
 * an order waits for service and has an entityName, Handler message 101 polls the nurse's latest
 * position every five minutes and marks it on a map that is created once. One HintDialog serves
 * both cancelling and calling the service line, and EventBus events aimed at this screen trigger a
 * reload.
 */
package dranodor.ui.activity.nurse.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;

import com.common.json.JsonUtils;
import com.library.baseui.utils.text.ColorTextUtils;
import com.library.baseui.util.date.DateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;

import map.net.res.QueryLocationRes;
import map.net.track.LocationQueryRequest;

import modulebase.util.image.ImageLoader;
import modulebase.utils.other.ActivityNavigator;
import modulebase.util.common.GenderUtil;
import modulebase.util.common.LogUtil;
import modulebase.utils.other.ToastUtil;
import modulebase.db.notify.NotifyDb;
import modulebase.net.captcha.SysCommentRequest;
import modulebase.ui.event.BackClassEvent;
import modulebase.ui.event.RefreshEvent;
import modulebase.ui.view.dialog.HintDialog;
import modulebase.ui.view.button.CommonButton;
import modulebase.ui.view.images.ImagesLayout;

import dranodor.R;
import dranodor.net.nurse.api.OrdersCancelCall;
import dranodor.net.nurse.api.OrdersDetailsCall;
import dranodor.net.res.nurse.NetOrdersDetailsRes;
import dranodor.ui.activity.card.MDocCardActivity;
import dranodor.ui.activity.nurse.NetNurseMainActivity;
import dranodor.ui.activity.nurse.map.BaseNurseLocationMapActivity;
import dranodor.ui.activity.pay.NurseServicePayActivity;
import dranodor.ui.adapter.nurse.ConsumablesAdapter;
import dranodor.ui.adapter.nurse.CostsAdapter;
import dranodor.ui.param.CoordParam;
import dranodor.ui.param.IndexParam;
import dranodor.ui.param.text.TextParam;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述：   护士订单详情
 */
public class NursingOrderDetailsActivity extends BaseNurseLocationMapActivity {

    /**
     * Id sent with every details request. It comes from extra arg1 on a normal launch or
     * netOrderId on a push launch, and a later push intent can replace it in onNewIntent.
     */
    private String orderId;
    /**
     * Created on the first doRequest and reused, so each reload only sets the current orderId and
     * requests again.
     */
    private OrdersDetailsCall detailsManager;
    /** 查询护士位置 */
    private LocationQueryRequest queryLocationManager;
    /**
     * Created on the first cancel and reused; its reply is handled as type 1038 in OnBack.
     */
    private OrdersCancelCall orderCancelManager;
    /**
     * Used only while helperPhone is still empty; its phone number reply arrives as type 6200.
     */
    private SysCommentRequest systemCommentListinfoManager;
    private TextView orderStateTv, orderStateInfoTv, serviceTextTv, nurseNameIv, nurseDeptTv, projectNameTv,
            estimateDateTextTv, estimateDateTv, addressTv, patInfoTv, diseaseTv, contextTv, patNameTv, patDateTv, nursingPatNameTv,
            nursingPatDateTv, serviceFeeCountTv, gpsInfoTv, startServiceTimeTv, endServiceTimeTv, nursingRemarksTv, nursingInfoTv, consumablesFeeCountTv;
    private CommonButton costsPayStateCb, consumablesPayStateCb;
    private ImageView nurseHeadIv, headImageIv, nursingHeadImageIv, serviceCostsPayIv,consumablesPayIv;
    private ListView costsProjectLv, consumablesLv;
    private RelativeLayout nurseRl;
    private ImagesLayout imagesView, nursingImagesView;
    private CostsAdapter costsAdapter;
    private ConsumablesAdapter consumablesAdapter;
    private TextView assertDetailsTv;
    private Spanned spanned;
    private ScrollView scrollView;
    private LinearLayout linearLayout, orderOperatingLl;
    private LinearLayout serviceInfoLl, serviceDataLl, serviceMapLl, nursingRecordsLl;
    private FrameLayout serviceConsumablesFl, serviceCostsFl;
    /**
     * Last nurse position from a type 100 reply; both stay 0.0 until such a reply arrives, and the
     * map click passes them on as strings.
     */
    private double latitude;
    private double longitude;

    /** 服务电话 */
    private String helperPhone;

    /**
     * Poll interval in milliseconds: 300000 = 5 × 60 × 1000, so five minutes between nurse
     * location queries.
     */
    private long millisInFuture = 300000;// 五分钟轮询
    private HintDialog dialogHint;
    /**
     * Latest details reply; null until the first type 1035 reply, and the click, cancel and pay
     * handlers all read their ids and status from it.
     */
    private NetOrdersDetailsRes ordersDetails;
    /** 类型0取消服务，1拨打客服电话 */
    private int DIALOG_TYPE = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdoc_activity_order_details, true);
        setBarColor();
        setBarBack();
        // Without a push extra the caller passes the title as arg0 and the order id as arg1; a
        // push launch carries netOrderId and serveTitle instead and also hands the id to
        // NotifyDb.openNotify.
        if (TextUtils.isEmpty(getStringExtra("push"))) {
            orderId = getStringExtra("arg1");
            setBarTvText(1, getStringExtra("arg0"));
        } else {
            orderId = getStringExtra("netOrderId");
            setBarTvText(1, getStringExtra("serveTitle"));
            LogUtil.log("------", "页面通知id：" + orderId);
            NotifyDb.openNotify(this, orderId);
        }

        // initViews binds every view that initData later writes to, so it has to run before any
        // details reply can be handled.
        initViews();

        doRequest();

        // Guarded because EventBus refuses to register the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // Feeds the launch intent through the push handling as well; on a push launch this repeats
        // the id setup and sends a second details request.
        onNewIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshIntent(intent);

        // Only intents carrying a push extra switch the order; any other new intent leaves orderId
        // and the shown details unchanged.
        if (TextUtils.isEmpty(getStringExtra("push")))
            return;

        orderId = getStringExtra("netOrderId");
        setBarTvText(1, getStringExtra("serveTitle"));
        LogUtil.log("------", "页面通知id：" + orderId);
        NotifyDb.openNotify(this, orderId);
        // Reloads so the screen switches to the order named by the new push.
        doRequest();
    }

    private void initViews() {
        // This single dialog is reused by both the cancel prompt and the call prompt, which
        // reconfigure it each time.
        if (dialogHint == null)
            dialogHint = new HintDialog(this);

        assertDetailsTv = (TextView) findViewById(R.id.assert_details_tv);
        // Hidden until a reply is known; initData shows it for every status except WAIT_ASSESS.
        assertDetailsTv.setVisibility(View.GONE);
        assertDetailsTv.setOnClickListener(this);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        linearLayout = (LinearLayout) findViewById(R.id.layout);

        orderStateTv = (TextView) findViewById(R.id.order_state_tv);
        orderStateInfoTv = (TextView) findViewById(R.id.order_state_info_tv);
        serviceTextTv = (TextView) findViewById(R.id.service_text_tv);

        nurseHeadIv = (ImageView) findViewById(R.id.nurse_head_iv);
        nurseNameIv = (TextView) findViewById(R.id.nurse_name_iv);
        nurseDeptTv = (TextView) findViewById(R.id.nurse_dept_tv);
        nurseRl = (RelativeLayout) findViewById(R.id.nurse_rl);

        projectNameTv = (TextView) findViewById(R.id.project_name_tv);
        estimateDateTv = (TextView) findViewById(R.id.estimate_date_tv);
        estimateDateTextTv = (TextView) findViewById(R.id.estimate_date_text_tv);
        addressTv = (TextView) findViewById(R.id.address_tv);
        patInfoTv = (TextView) findViewById(R.id.pat_info_tv);
        diseaseTv = (TextView) findViewById(R.id.disease_tv);
        contextTv = (TextView) findViewById(R.id.context_tv);

        headImageIv = (ImageView) findViewById(R.id.head_image_iv);
        patNameTv = (TextView) findViewById(R.id.pat_name_tv);
        patDateTv = (TextView) findViewById(R.id.pat_date_tv);

        nursingHeadImageIv = (ImageView) findViewById(R.id.nursing_head_image_iv);
        nursingPatNameTv = (TextView) findViewById(R.id.nursing_pat_name_tv);
        nursingPatDateTv = (TextView) findViewById(R.id.nursing_pat_date_tv);
        imagesView = (ImagesLayout) findViewById(R.id.lmages_view);
        nursingImagesView = (ImagesLayout) findViewById(R.id.nursing_images_view);

        serviceFeeCountTv = (TextView) findViewById(R.id.service_fee_count_tv);
        consumablesFeeCountTv = (TextView) findViewById(R.id.consumables_fee_count_tv);
        costsPayStateCb = (CommonButton) findViewById(R.id.costs_pay_state_cb);
        consumablesPayStateCb = (CommonButton) findViewById(R.id.consumables_pay_state_cb);
        serviceCostsPayIv = (ImageView) findViewById(R.id.service_costs_pay_iv);
        consumablesPayIv = (ImageView) findViewById(R.id.consumables_pay_iv);

        gpsInfoTv = (TextView) findViewById(R.id.gps_info_tv);
        orderOperatingLl = (LinearLayout) findViewById(R.id.order_operating_ll);

        startServiceTimeTv = (TextView) findViewById(R.id.start_service_time_tv);
        endServiceTimeTv = (TextView) findViewById(R.id.end_service_time_tv);
        nursingInfoTv = (TextView) findViewById(R.id.nursing_info_tv);
        nursingRemarksTv = (TextView) findViewById(R.id.nursing_remarks_tv);

        // All five action buttons route to onClick. Which of them are visible is decided per
        // status in initData, after allViewGone has hidden them all.
        findViewById(R.id.order_cb1).setOnClickListener(this);
        findViewById(R.id.order_cb2).setOnClickListener(this);
        findViewById(R.id.order_cb3).setOnClickListener(this);
        findViewById(R.id.order_cb4).setOnClickListener(this);
        findViewById(R.id.order_cb5).setOnClickListener(this);

        costsProjectLv = (ListView) findViewById(R.id.costs_project_lv);
        consumablesLv = (ListView) findViewById(R.id.consumables_lv);
        // The adapters are created once and receive fresh lists through setData on each reload.
        costsAdapter = new CostsAdapter(this);
        costsProjectLv.setAdapter(costsAdapter);
        consumablesAdapter = new ConsumablesAdapter(this);
        consumablesLv.setAdapter(consumablesAdapter);

        serviceInfoLl = (LinearLayout) findViewById(R.id.service_info_ll);
        serviceDataLl = (LinearLayout) findViewById(R.id.service_data_ll);
        serviceMapLl = (LinearLayout) findViewById(R.id.service_map_ll);
        serviceConsumablesFl = (FrameLayout) findViewById(R.id.service_consumables_fl);
        serviceCostsFl = (FrameLayout) findViewById(R.id.service_costs_fl);
        nursingRecordsLl = (LinearLayout) findViewById(R.id.nursing_records_ll);
        nursingRecordsLl.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    private void initData() {
        // The status-independent sections are filled first; the switch below only adjusts
        // visibility, labels, colours and dates on top of them.
        orderStateTv.setText(ordersDetails.orderState());
        serviceInfo();
        nurseInfo();
        setPatInfo();
        setCostsData();
        setConsumablesData();
        setNursingData();
        // Drives the switch below; a status not listed in any case keeps everything that
        // allViewGone hid.
        String orderState = ordersDetails.appointmentStatus;
        if (!"WAIT_ASSESS".equals(orderState)) {// 非待评估时显示评估详情
            assertDetailsTv.setVisibility(View.VISIBLE);
        }
        switch (orderState) {//待评估/待支付/待服务 / 服务中 / 待评价 / 已完成/ 已取消 /已拒绝
            case "WAIT_ASSESS":
                orderStateInfoTv.setText("请等待医护团队对您的情况进行评估\n并安排合适的服务人员、时间");
                // In this state the date row shows the hoped-for time, overwriting the serverTime
                // that serviceInfo wrote.
                estimateDateTextTv.setText("期望时间：");
                // A missing hopeTime shows 无 instead of a formatted date.
                estimateDateTv.setText(ordersDetails.hopeTime == null ? "无" : DateUtil.formatDate(ordersDetails.hopeTime, DateUtil.SERVICE_TIME_FORMAT));
                serviceInfoLl.setVisibility(View.VISIBLE);
                serviceDataLl.setVisibility(View.VISIBLE);
                nurseRl.setVisibility(View.VISIBLE);
                findViewById(R.id.order_cb1).setVisibility(View.VISIBLE);
                findViewById(R.id.order_cb2).setVisibility(View.VISIBLE);
                break;
            case "WAIT_PAY":
                orderStateInfoTv.setText("请先支付服务费用，医护人员才可为您上门服务");
                serviceTextTv.setText("服务安排");
                serviceInfoLl.setVisibility(View.VISIBLE);
                serviceDataLl.setVisibility(View.VISIBLE);
                serviceCostsFl.setVisibility(View.VISIBLE);
                findViewById(R.id.order_cb1).setVisibility(View.VISIBLE);
                findViewById(R.id.order_cb2).setVisibility(View.VISIBLE);
                findViewById(R.id.order_cb3).setVisibility(View.VISIBLE);
                // The costs pay-state button is hidden while service fees are still due;
                // allViewGone turns it back on before the next reload.
                costsPayStateCb.setVisibility(View.GONE);
                projectNameTv.setTextColor(getResources().getColor(R.color.mbaseHomophony1));
                estimateDateTv.setTextColor(getResources().getColor(R.color.mbaseHomophony1));
                break;
            case "WAIT_SERVE":
                orderStateInfoTv.setText("已支付，医护人员将会准时为您上门服务");
                serviceTextTv.setText("服务安排");
                costsPayStateCb.setDefaultColor("#F7F8FC");
                costsPayStateCb.setText("已支付。若有医疗耗材费用会在服务后结算");
                costsPayStateCb.setTextColor(Color.parseColor("#9097A6"));
                costsPayStateCb.setCommonButtonDrawable();
                serviceInfoLl.setVisibility(View.VISIBLE);
                serviceDataLl.setVisibility(View.VISIBLE);
                serviceCostsFl.setVisibility(View.VISIBLE);
                serviceCostsPayIv.setVisibility(View.VISIBLE);
                findViewById(R.id.order_cb2).setVisibility(View.VISIBLE);
                // The Boolean is null-checked before unboxing. The pay button cb3 appears only
                // when consumablePayStatus is explicitly false; null is treated as no consumables
                // to pay.
                if (ordersDetails.consumablePayStatus != null && !ordersDetails.consumablePayStatus) {
                    findViewById(R.id.order_cb3).setVisibility(View.VISIBLE);
                }
                projectNameTv.setTextColor(getResources().getColor(R.color.mbaseHomophony1));
                estimateDateTv.setTextColor(getResources().getColor(R.color.mbaseHomophony1));

                // The map needs the nurse's entityName to query a position, so without one the map
                // section stays hidden and no polling starts here.
                if (TextUtils.isEmpty(ordersDetails.entityName)) {
                    serviceMapLl.setVisibility(View.GONE);
                } else {
                    serviceMapLl.setVisibility(View.VISIBLE);
                    // The map view is created and attached once. Later refreshes in this state
                    // reuse it, point the query at the current entityName and restart the timer.
                    if (mapView == null) {
                        mapView = new MapView(this, new BaiduMapOptions());
                        serviceMapLl.addView(mapView);
                        initMap();
                        baiduMap.setOnMapClickListener(new MapClickListener());
                    }

                    if (queryLocationManager != null) {
                        queryLocationManager.prepareLatestPointQuery(ordersDetails.entityName);
                    }
                    // On the first WAIT_SERVE load queryLocationManager is still null, so
                    // timerManager fires the query at once. Later reloads wait the full 300000 ms
                    // before the next query.
                    timerManager();
                }
                break;
            case "GOING":
                estimateDateTextTv.setText("服务时间：");
                estimateDateTv.setText(DateUtil.formatDate(ordersDetails.serverTime, DateUtil.SERVICE_TIME_FORMAT));
                orderStateInfoTv.setVisibility(View.INVISIBLE);
                serviceTextTv.setText("服务安排");
                costsPayStateCb.setDefaultColor("#F7F8FC");
                costsPayStateCb.setText("已支付。若有医疗耗材费用会在服务后结算");
                costsPayStateCb.setTextColor(Color.parseColor("#9097A6"));
                costsPayStateCb.setCommonButtonDrawable();
                serviceInfoLl.setVisibility(View.VISIBLE);
                serviceDataLl.setVisibility(View.VISIBLE);
                serviceCostsFl.setVisibility(View.VISIBLE);
                serviceCostsPayIv.setVisibility(View.VISIBLE);
                // Once service is under way the map section is hidden, and this branch does not
                // call timerManager.
                serviceMapLl.setVisibility(View.GONE);
                findViewById(R.id.order_cb2).setVisibility(View.VISIBLE);
                if (ordersDetails.consumablePayStatus != null && !ordersDetails.consumablePayStatus) {
                    findViewById(R.id.order_cb3).setVisibility(View.VISIBLE);
                }
                projectNameTv.setTextColor(getResources().getColor(R.color.mbaseHomophony1));
                estimateDateTv.setTextColor(getResources().getColor(R.color.mbaseHomophony1));

                // The nursing record section appears only once a record exists, which the code
                // detects by a non-null recordTime.
                if (ordersDetails.recordTime != null) {
                    nursingRecordsLl.setVisibility(View.VISIBLE);
                } else {
                    nursingRecordsLl.setVisibility(View.GONE);
                }

                break;
            case "WAIT_COMMENT":
            case "FINISH":
                estimateDateTextTv.setText("服务时间：");

                // Builds a two-colour text: the first string in #333333 followed by the second in
                // #FF0000.
                spanned = ColorTextUtils.getColorText(new String[]{"#333333", "#FF0000"}, new String[]{"系统", "正实时记录您的定位，请保持gps功能打开"});
                gpsInfoTv.setText(spanned);

                serviceTextTv.setText("服务安排");
                costsPayStateCb.setDefaultColor("#F7F8FC");
                costsPayStateCb.setText("支付时间：" + DateUtil.formatDate(ordersDetails.servePayTime, DateUtil.PAY_TIME_FORMAT));
                costsPayStateCb.setTextColor(Color.parseColor("#9097A6"));
                costsPayStateCb.setCommonButtonDrawable();
                serviceInfoLl.setVisibility(View.VISIBLE);
                serviceDataLl.setVisibility(View.VISIBLE);
                serviceCostsFl.setVisibility(View.VISIBLE);
                serviceCostsPayIv.setVisibility(View.VISIBLE);
                findViewById(R.id.order_cb2).setVisibility(View.VISIBLE);
                // WAIT_COMMENT and FINISH share this branch. Only FINISH replaces the headline,
                // and only WAIT_COMMENT gets the evaluate button cb5.
                if ("FINISH".equals(ordersDetails.appointmentStatus)) {
                    orderStateTv.setText("服务已完成，祝您身体健康");
                }
                projectNameTv.setTextColor(getResources().getColor(R.color.mbaseHomophony1));
                estimateDateTv.setTextColor(getResources().getColor(R.color.mbaseHomophony1));

                // There are three consumable cases. null hides the consumables section; true shows
                // the paid stamp and pay time; false asks for payment and shows cb3.
                if (ordersDetails.consumablePayStatus == null) {
                    orderStateInfoTv.setVisibility(View.INVISIBLE);
                    findViewById(R.id.order_cb4).setVisibility(View.VISIBLE);
                    if("WAIT_COMMENT".equals(ordersDetails.appointmentStatus)) {
                        findViewById(R.id.order_cb5).setVisibility(View.VISIBLE);
                    }

                } else {
                    serviceConsumablesFl.setVisibility(View.VISIBLE);
                    if (ordersDetails.consumablePayStatus) {
                        consumablesPayIv.setVisibility(View.VISIBLE);
                        findViewById(R.id.order_cb4).setVisibility(View.VISIBLE);
                        if("WAIT_COMMENT".equals(ordersDetails.appointmentStatus)) {
                            findViewById(R.id.order_cb5).setVisibility(View.VISIBLE);
                        }
                        consumablesPayStateCb.setDefaultColor("#F7F8FC");
                        consumablesPayStateCb.setText("支付时间：" + DateUtil.formatDate(ordersDetails.consumablePayTime, DateUtil.PAY_TIME_FORMAT));
                        consumablesPayStateCb.setTextColor(Color.parseColor("#9097A6"));
                        consumablesPayStateCb.setCommonButtonDrawable();
                        orderStateInfoTv.setVisibility(View.INVISIBLE);
                    } else {
                        orderStateInfoTv.setText("请支付医疗耗材费用");
                        orderStateInfoTv.setVisibility(View.VISIBLE);
                        consumablesPayStateCb.setVisibility(View.GONE);
                        findViewById(R.id.order_cb3).setVisibility(View.VISIBLE);
                    }
                }

                if (ordersDetails.recordTime != null) {
                    nursingRecordsLl.setVisibility(View.VISIBLE);
                } else {
                    nursingRecordsLl.setVisibility(View.GONE);
                }

                break;
            case "CANCEL":
            case "REFUSE":
                estimateDateTextTv.setText("期望时间：");
                estimateDateTv.setText(ordersDetails.hopeTime == null ? "无" : DateUtil.formatDate(ordersDetails.hopeTime, DateUtil.SERVICE_TIME_FORMAT));
                // A non-empty refuseReason tells a rejected assessment apart from a plain cancel.
                if (!TextUtils.isEmpty(ordersDetails.refuseReason)) {
                    orderStateInfoTv.setText("该服务已被评估拒绝");
                    orderStateInfoTv.setVisibility(View.VISIBLE);
                } else {
                    orderStateInfoTv.setVisibility(View.INVISIBLE);
                }
                serviceInfoLl.setVisibility(View.VISIBLE);
                serviceDataLl.setVisibility(View.VISIBLE);
                nurseRl.setVisibility(View.GONE);
                // Cancelled or refused orders show no action buttons, so scrollViewParams hides
                // the operation layout and resets the content margins.
                scrollViewParams();
                break;
        }
    }

    private void timerManager() {
        // Restarts the single poll chain. Removing any queued 101 first keeps only one chain
        // alive. The first call, before a query object exists, fires after 0 ms; later calls wait
        // millisInFuture, for example 300000 ms.
        Handler handler = getHandler();
        handler.removeMessages(101);
        handler.sendEmptyMessageDelayed(101, queryLocationManager == null ? 0 : millisInFuture);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(RefreshEvent event) {
        if (!event.isTarget(this))
            return;
        doRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(BackClassEvent event) {
        // Matches by class name rather than by instance, so any open screen of this class reloads.
        if (!event.isTarget(getClass().getName()))
            return;
        doRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(TextParam param) {
        if (!param.isTarget(this))
            return;
        doRequest();
    }

    @Override
    protected void handleMessage(Message msg) {
        // Message 101 queries the nurse position and queues the next 101, so polling repeats every
        // millisInFuture until timerManager or onDestroy removes the message.
        switch (msg.what) {
            case 101:
                queryLocation();
                getHandler().sendEmptyMessageDelayed(101, millisInFuture);
                break;
        }
    }

    private void queryLocation() {
        // The query is built once, from the entityName of the details loaded at that moment. Later
        // refreshes reuse it; a WAIT_SERVE refresh points it at the current entityName.
        if (queryLocationManager == null) {
            queryLocationManager = new LocationQueryRequest(this);
            queryLocationManager.prepareLatestPointQuery(ordersDetails.entityName);
        }
        // Sends the query for the currently prepared entityName; the reply arrives in OnBack as
        // type 100.
        queryLocationManager.request();
    }

    private void orderCancel() {
        // Cancels the loaded order by ordersDetails.id and calls dialogShow; the type 1038 reply
        // is handled in OnBack.
        if (orderCancelManager == null)
            orderCancelManager = new OrdersCancelCall(this);
        orderCancelManager.setId(ordersDetails.id);
        orderCancelManager.request();

        dialogShow();
    }

    private void serviceDialog() {
        // The first tap fetches the service number and shows the prompt from the 6200 reply. Later
        // taps reuse the cached helperPhone, including the nothing marker, without another
        // request.
        if (TextUtils.isEmpty(helperPhone)) {
            dialogShow();
            if (systemCommentListinfoManager == null)
                systemCommentListinfoManager = new SysCommentRequest(this);
            systemCommentListinfoManager.setHosTelNumKey();
            systemCommentListinfoManager.request();
        } else {
            callHelperDialog();
        }
    }

    private void callHelperDialog() {
        // The nothing marker is cached after an empty server reply, so here it counts as not
        // configured, the same as an empty value.
        if (TextUtils.isEmpty(helperPhone) || helperPhone.equals("nothing")) {
            ToastUtil.show("抱歉，暂未开通");
        } else {
            if (dialogHint == null) {
                dialogHint = new HintDialog(this);
            }
            // Set before showing so onDialogBack treats the confirm tap as a phone call, not a
            // cancel.
            DIALOG_TYPE = 1;
            dialogHint.setMsg("拨打客服电话\n\n" + helperPhone);
            dialogHint.setBtnsText("取消", "拨打");
            dialogHint.setMsgGravity(Gravity.CENTER);
            dialogHint.setOnDialogBackListener(this);
            dialogHint.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location poll. Without this, a queued 101 would still be delivered and call
        // queryLocation after the screen is destroyed.
        getHandler().removeMessages(101);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void doRequest() {
        // Creates the request on first use only; each call sends a fresh request for the current
        // orderId.
        if (detailsManager == null)
            detailsManager = new OrdersDetailsCall(this);
        detailsManager.setId(orderId);
        detailsManager.request();
    }

    @Override
    public void OnBack(int type, Object data, String error, String url) {
        // One callback for every request made here, keyed by type. Each branch updates state and
        // closes the progress dialog where one was shown, and the base class is called afterwards
        // for every type.
        switch (type) {
            case 1035:// 订单详情
                ordersDetails = (NetOrdersDetailsRes) data;
                // Hides everything first so visibility left from the previous status does not
                // carry into the new one.
                allViewGone();
                initData();
                loadingSucceed();
                dialogDismiss();
                break;
            case 1036:// 订单详情
                loadingFailed();
                dialogDismiss();
                break;
            case 101:
            case 1037:
                ToastUtil.show(error);
                dialogDismiss();
                break;
            case 6301:
                dialogDismiss();
                break;
            case 6200:// 客服电话
                dialogDismiss();
                // An empty reply is cached as nothing, so later taps show the not-available toast
                // without asking the server again.
                helperPhone = (String) data;
                if (TextUtils.isEmpty(helperPhone)) {
                    helperPhone = "nothing";
                    ToastUtil.show("抱歉，暂未开通");
                } else {
                    callHelperDialog();
                }
                break;
            case 100:// 获取护士位置
                LogUtil.log("获取护士位置请求成功了" + data);
                // The reply is a JSON string. If it parses, latest_point is stored, posted to
                // OrderLocationActivity as a CoordParam event and drawn on this map through
                // onMapTag.
                QueryLocationRes queryLocationRes = (QueryLocationRes) JsonUtils.fromJson((String) data, QueryLocationRes.class);
                if (queryLocationRes != null) {
                    latitude = queryLocationRes.latest_point.latitude;
                    longitude = queryLocationRes.latest_point.longitude;

                    CoordParam coordParam = new CoordParam();
                    coordParam.latitude = latitude;
                    coordParam.longitude = longitude;
                    coordParam.setTargets(OrderLocationActivity.class);
                    EventBus.getDefault().post(coordParam);

                    onMapTag(latitude, longitude);
                }
                break;
            case 1038:// 取消服务
                // data is a Boolean success flag, and only success reloads the details. The list
                // screens are notified with index 1 whether or not the cancel succeeded.
                if ((boolean) data) {
                    doRequest();
                }
                postEvent(1);
                break;
        }
        super.OnBack(type, data, error, url);
    }

    @SuppressLint("SetTextI18n")
    private void serviceInfo() {
        projectNameTv.setText(ordersDetails.serveTitle);
        // estimateDateTv gets serverTime here; the WAIT_ASSESS and CANCEL/REFUSE branches later
        // overwrite it with hopeTime.
        estimateDateTv.setText(DateUtil.formatDate(ordersDetails.serverTime, DateUtil.SERVICE_TIME_FORMAT));
        addressTv.setText(ordersDetails.consigneeAddress);
        String patPhone = ordersDetails.compatMobile;
        // A missing phone becomes an empty string so the text never ends in null. For example,
        // name, gender text, age 30 and no phone give name  gender  30岁  followed by nothing.
        patPhone = TextUtils.isEmpty(patPhone) ? "" : patPhone;
        patInfoTv.setText(ordersDetails.compatName + "  " + GenderUtil.getGenderText(ordersDetails.compatGender) +
                "  " + ordersDetails.compatAge + "岁  " + patPhone);
    }

    private void nurseInfo() {
        // With no assigned nurse, a placeholder is shown and the name, department line and
        // introduction label are hidden; no click listener is set on the nurse row in that case.
        if (ordersDetails.userDoc == null) {
            findViewById(R.id.no_nurse_tv).setVisibility(View.VISIBLE);
            findViewById(R.id.nurse_introduction_text_tv).setVisibility(View.GONE);
            nurseNameIv.setVisibility(View.GONE);
            nurseDeptTv.setVisibility(View.GONE);
        } else {
            // The nurse row opens the nurse's card through onClick once a nurse is known.
            findViewById(R.id.nurse_rl).setOnClickListener(this);
            findViewById(R.id.no_nurse_tv).setVisibility(View.GONE);

            // The default avatar passed along is chosen from the nurse's gender.
            ImageLoader.loadImage(this, ordersDetails.userDoc.docAvatar, GenderUtil.getDefaultAvatar(ordersDetails.userDoc.docGender), nurseHeadIv);
            nurseNameIv.setText(ordersDetails.docName);
            nurseDeptTv.setText(ordersDetails.deptName + "  " + ordersDetails.docTitle);

            findViewById(R.id.nurse_introduction_text_tv).setVisibility(View.VISIBLE);
            nurseNameIv.setVisibility(View.VISIBLE);
            nurseDeptTv.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("SetTextI18n")
    private void setPatInfo() {
        diseaseTv.setText(ordersDetails.illnessName);
        contextTv.setText(ordersDetails.remark);
        setServiceImageUrl();

        //设置头像等信息
        ImageLoader.loadImage(this, ordersDetails.patAvatar, GenderUtil.getDefaultHead(ordersDetails.compatGender), headImageIv);
        patNameTv.setText(ordersDetails.patName + "");
        patDateTv.setText(DateUtil.formatDate(ordersDetails.createTime));
    }

    @SuppressLint("SetTextI18n")
    private void setConsumablesData() {
        // A missing or empty list returns early and leaves the adapter and total as they were.
        if (ordersDetails.consumables == null || ordersDetails.consumables.size() == 0) {
            return;
        }
        consumablesAdapter.setData(ordersDetails.consumables);

        // The total comes from getConsumableFee on the reply rather than from summing the list
        // here.
        consumablesFeeCountTv.setText("￥" + ordersDetails.getConsumableFee());
    }

    @SuppressLint("SetTextI18n")
    private void setCostsData() {
        if (ordersDetails.charges == null || ordersDetails.charges.size() == 0) {
            return;
        }
        costsAdapter.setData(ordersDetails.charges);
        // sumFee starts null and takes the first charge; because the list is non-empty here, it is
        // always set after the loop. For example, prices 100 and 50.5 give ￥150.5, added exactly
        // in BigDecimal.
        BigDecimal sumFee = null;
        for (int i = 0; i < ordersDetails.charges.size(); i++) {
            BigDecimal fee = new BigDecimal(ordersDetails.charges.get(i).getServePrice());
            if (sumFee == null) {
                sumFee = fee;
            } else {
                sumFee = sumFee.add(fee);
            }
        }
        serviceFeeCountTv.setText("￥" + sumFee);
    }

    @SuppressLint("SetTextI18n")
    private void setNursingData() {
        // Start and end times use a fixed pattern, 年-月-日 plus hour and minute, rather than a
        // DateUtil constant.
        startServiceTimeTv.setText(DateUtil.formatDate(ordersDetails.startTime, "yyyy年MM月dd日 HH:mm"));
        endServiceTimeTv.setText(DateUtil.formatDate(ordersDetails.endTime, "yyyy年MM月dd日 HH:mm"));
        String summarize = ordersDetails.recordServeSummarize;
        // Blank summary and remark become empty strings so the labels read 服务小结： and 备注： with
        // nothing after them.
        summarize = TextUtils.isEmpty(summarize) ? "" : summarize;
        String remark = ordersDetails.recordRemark;
        remark = TextUtils.isEmpty(remark) ? "" : remark;
        nursingInfoTv.setText("服务小结：" + summarize);
        nursingRemarksTv.setText("备注：" + remark);
        setNursingImage();

        //设置头像等信息
        if (ordersDetails.userDoc == null) {
            return;
        }
        ImageLoader.loadImage(this, ordersDetails.userDoc.docAvatar, GenderUtil.getDefaultAvatar(ordersDetails.userDoc.docGender), nursingHeadImageIv);
        nursingPatNameTv.setText(ordersDetails.docName + "");
        nursingPatDateTv.setText(DateUtil.formatDate(ordersDetails.recordTime, DateUtil.RECORD_TIME_FORMAT));
    }

    private void setNursingImage() {
        if (ordersDetails.recordAttas == null || ordersDetails.recordAttas.size() == 0) {
            nursingImagesView.setVisibility(View.GONE);
            return;
        }
        // Collects one attaFileUrl per record attachment, in list order, for the image grid.
        ArrayList<String> imgUrls = new ArrayList<>();
        for (int i = 0; i < ordersDetails.recordAttas.size(); i++) {
            imgUrls.add(ordersDetails.recordAttas.get(i).attaFileUrl);
        }
        nursingImagesView.setImages(activity, imgUrls, 3, true);
    }

    /**
     * 设置服务图片
     */
    private void setServiceImageUrl() {
        // With no order attachments the image grid is hidden and the method returns early.
        if (ordersDetails.attas == null || ordersDetails.attas.size() == 0) {
            imagesView.setVisibility(View.GONE);
            return;
        }
        // Collects one attaFileUrl per order attachment, in list order, for the image grid.
        ArrayList<String> imgUrls = new ArrayList<>();
        for (int i = 0; i < ordersDetails.attas.size(); i++) {
            imgUrls.add(ordersDetails.attas.get(i).attaFileUrl);
        }
        imagesView.setImages(activity, imgUrls, 3, true);
    }

    /**
     * Tapping the map opens OrderLocationActivity with the last known coordinates as strings;
     * before any location reply they are 0.0.
     */
    class MapClickListener implements BaiduMap.OnMapClickListener {

        @Override
        public void onMapClick(LatLng latLng) {
            ActivityNavigator.startActivity(OrderLocationActivity.class, "" + latitude, "" + longitude);
        }


        @Override
        public boolean onMapPoiClick(MapPoi mapPoi) {
            // Returning false leaves POI taps unhandled here.
            return false;
        }
    }

    @Override
    protected void onClick(int id) {
        super.onClick(id);
        // Branches that open a plain screen set cls and args and fall through to the single
        // startActivity at the end; the others handle their own action and return.
        Class<?> cls;
        String[] args;
        if (id == R.id.nurse_rl) {
            cls = MDocCardActivity.class;
            args = new String[]{ordersDetails.docId, "1"};
        } else if (id == R.id.assert_details_tv) {
            cls = OrderAssessDetailsActivity.class;
            args = new String[]{ordersDetails.id, ordersDetails.serveTitle};
        } else if (id == R.id.order_cb1) {
            orderCancelDialog();
            return;
        } else if (id == R.id.order_cb2) {
            serviceDialog();
            return;
        } else if (id == R.id.order_cb3) {
            String arg;
            // The pay screen gets 0 while service fees are due in WAIT_PAY, and 1 in the other
            // states where cb3 shows, which initData allows only when consumables are unpaid.
            if ("WAIT_PAY".equals(ordersDetails.appointmentStatus)) {
                arg = "0";
            } else {
                arg = "1";
            }
            ActivityNavigator.startActivity(NurseServicePayActivity.class, ordersDetails, arg);
            return;
        } else if (id == R.id.order_cb4) {
            cls = MDocCardActivity.class;
            args = new String[]{ordersDetails.docId, "1"};
        } else if (id == R.id.order_cb5) {
            // The evaluate screen class is looked up by name through the application, and is
            // passed the order id and NURSE.
            cls = application.getActivityClass("MConsultEvaluate2Activity");
            args = new String[]{ordersDetails.id, "NURSE"};
        } else {
            return;
        }

        ActivityNavigator.startActivity(cls, args);
    }

    private void orderCancelDialog() {
        // Marks the shared dialog as a cancel prompt, so a confirm tap in onDialogBack cancels the
        // order.
        DIALOG_TYPE = 0;
        dialogHint.setBtnsText("暂不", "确定");
        dialogHint.setMsg("确定取消服务");
        dialogHint.setMsgGravity(Gravity.CENTER);
        dialogHint.setBtnsColor(0xFF999999, 0xFFFF4859);
        dialogHint.setOnDialogBackListener(this);
        dialogHint.show();
    }

    @Override
    public void onDialogBack(int flag, int position, String... data) {
        // Only position 2 acts. DIALOG_TYPE 0 cancels the order, 1 dials helperPhone, and the
        // starting -1 does nothing.
        if (position == 2) {
            if (DIALOG_TYPE == 0) {
                orderCancel();
            } else if (DIALOG_TYPE == 1) {
                ActivityNavigator.callPhone(helperPhone);
            }
        }
    }

    public void scrollViewParams() {
        // Gives linearLayout full size with zero margins inside its FrameLayout parent and hides
        // orderOperatingLl, for statuses that offer no actions.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        linearLayout.setLayoutParams(params);
        orderOperatingLl.setVisibility(View.GONE);
    }

    private void allViewGone() {
        findViewById(R.id.order_cb1).setVisibility(View.GONE);
        findViewById(R.id.order_cb2).setVisibility(View.GONE);
        findViewById(R.id.order_cb3).setVisibility(View.GONE);
        findViewById(R.id.order_cb4).setVisibility(View.GONE);
        findViewById(R.id.order_cb5).setVisibility(View.GONE);
        serviceInfoLl.setVisibility(View.GONE);
        serviceDataLl.setVisibility(View.GONE);
        serviceMapLl.setVisibility(View.GONE);
        serviceConsumablesFl.setVisibility(View.GONE);
        serviceCostsFl.setVisibility(View.GONE);
        nursingRecordsLl.setVisibility(View.GONE);
        consumablesPayIv.setVisibility(View.GONE);
        serviceCostsPayIv.setVisibility(View.GONE);
        // Some branches hide these two pay-state buttons, so they are turned back on here and each
        // status decides again.
        costsPayStateCb.setVisibility(View.VISIBLE);
        consumablesPayStateCb.setVisibility(View.VISIBLE);
    }

    private void postEvent(int index) {
        // Posts the index through EventBus, aimed at MyServiceActivity and NetNurseMainActivity;
        // after a cancel it is called with 1.
        IndexParam indexParam = new IndexParam();
        indexParam.index = index;
        indexParam.setTargets(MyServiceActivity.class, NetNurseMainActivity.class);
        EventBus.getDefault().post(indexParam);
    }
}
