/*
 * Shows one appointment order, passed in as the "bean" extra, together with the patient's
 * medical-history data that belongs to it. onCreate binds the views, fills them from the order
 * through initData, asks for the order detail through the inherited doOrderDetail, and then
 * registers with EventBus. The detail reply in orderDetailData and a RegistrationInfo event both
 * store dataRes and redraw the history block through setIllData. The order's status code picks the
 * status text and which action cards are shown. A cancel reply in orderBusiness marks the order
 * locally, redraws it and broadcasts the change.
 */
package mroom.ui.activity.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;

import modulebase.ui.activity.MBaseCodeActivity;
import modulebase.ui.view.dialog.HintDialog;
import modulebase.utils.other.ActivityNavigator;
import modulebase.util.photo.ImagePreviewManager;

import mroom.R;
import mroom.net.manager.CancelOrderRequest;
import mroom.net.res.order.GhBespeakList;
import mroom.net.res.registered.RegistrationDataRes;
import mroom.ui.activity.MRoomHomeActivity;
import mroom.ui.activity.action.MRoomOrderBar;
import mroom.ui.activity.registered.MRoomRegisterDataActivity;
import mroom.ui.adapter.registered.RegistrationImageAdapter;
import mroom.ui.event.BespeakListInfo;
import mroom.ui.event.RegistrationInfo;

import mvideo.ui.t3video.VideoLauncher;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MRoomOrderDetailActivity extends MRoomOrderBar {


    TextView orderPayRmbTv;
    TextView orderTimeTv,orderStateTv ,timeTv;
    TextView  orderHosTv, orderDeptTv, orderDocTv ,orderPriceTv ,orderPayTv, orderPasswordTv,orderPatTv ,orderPatNumberTv ,orderPatPhoneTv;
    /**
     * Action cards that initData hides as a group and then shows again, some or all, according to
     * the order status.
     */
    View orderTypeLl ,orderCancelCard,orderDataCard,orderVideoTestCard ,orderPayRmbCard,orderVideoCard;
    private TextView callNumberTv;

    private TextView historyIllDetailsTv,historyIllTv ,historyPastTv ,historyFamilyTv ,historyAllergicTv ;
    private RegistrationImageAdapter adapter;

    /**
     * Read from the "bean" extra in onCreate before anything else uses it; initData and every
     * click handler read it without a null check.
     */
    private GhBespeakList orderBespeak;
    private String code;

    private CancelOrderRequest cancelManager;
    private HintDialog dialogHint;

    /**
     * Filled either by the detail reply or by a RegistrationInfo event, so it is null until one of
     * them arrives; onClick passes it on as it stands.
     */
    private RegistrationDataRes dataRes;


    /**
     * Rewrites every text field from orderBespeak and resets all five cards to GONE before the
     * status switch shows some again, so a second call after a status change, as orderBusiness
     * makes, leaves no card from the old status.
     */
    public void initData() {
        orderTimeTv.setText(orderBespeak.getTime()+"    "+orderBespeak.getYyxh()+"号");

        timeTv.setText(orderBespeak.getHysj()+"  (以医院实际情况为准)");
        orderHosTv.setText(orderBespeak.getYymc());
        orderDeptTv.setText(orderBespeak.GetKsmc());
        orderDocTv.setText(orderBespeak.getYsmc());
        orderPriceTv.setText(ColorTextUtils.formatPrice((Object) orderBespeak.getGhf()));
        orderPayTv.setText("线上支付");
        orderPasswordTv.setText(orderBespeak.qhmm);
        orderPatTv.setText(orderBespeak.getPatInfo());
        orderPatNumberTv.setText(orderBespeak.getZjhm());
        orderPatPhoneTv.setText(orderBespeak.getSjh());

        callNumberTv.setVisibility(View.GONE);

        orderCancelCard.setVisibility(View.GONE);
        orderDataCard.setVisibility(View.GONE);
        orderVideoTestCard.setVisibility(View.GONE);
        orderPayRmbCard.setVisibility(View.GONE);
        orderVideoCard.setVisibility(View.GONE);

        // The tips row is shown whenever getOrderTips returns non-null, even for an empty
        // sequence.
        CharSequence charSequence= orderBespeak.getOrderTips();
        if(charSequence!=null){
            callNumberTv.setVisibility(View.VISIBLE);
            callNumberTv.setText(charSequence);
        }else{
            callNumberTv.setVisibility(View.GONE);
        }

        String status ;
        // Codes -1 and 3 give the same text, and so do 0 and 4; any other unknown code falls to
        // default. orderTypeLl is only ever hidden here, and cases 0, 4 and 5 leave it as it was.
        switch (orderBespeak.getOrderSateType()){
            case -1:
                orderTypeLl.setVisibility(View.GONE);
                status="已取消";
                break;
            case 1:

                orderTypeLl.setVisibility(View.GONE);
                status="已完成";


                break;
            case 2:

                orderTypeLl.setVisibility(View.GONE);
                status="已逾期";


                break;
            case 3:

                orderTypeLl.setVisibility(View.GONE);
                status="已取消";

                break;
            // Both 0 and 4 show cards for data, video test and payment. Only 0 adds the cancel
            // card, and 0 clears the selected state of the pay card and its text where 4 sets it.
            case 0://待支付

                status="待支付";
                orderCancelCard.setVisibility(View.VISIBLE);
                orderDataCard.setVisibility(View.VISIBLE);
                orderVideoTestCard.setVisibility(View.VISIBLE);
                orderPayRmbCard.setVisibility(View.VISIBLE);

                orderPayRmbCard.setSelected(false);
                orderPayRmbTv.setSelected(false);

                break;

            case 4://待支付
                status="待支付";
                orderDataCard.setVisibility(View.VISIBLE);
                orderVideoTestCard.setVisibility(View.VISIBLE);
                orderPayRmbCard.setVisibility(View.VISIBLE);

                orderPayRmbCard.setSelected(true);
                orderPayRmbTv.setSelected(true);

                break;

            // Status 5 drops payment and cancel and adds the video card, which onClick uses to
            // open MRoomWaitActivity.
            case 5:
                orderDataCard.setVisibility(View.VISIBLE);
                orderVideoTestCard.setVisibility(View.VISIBLE);
                orderVideoCard.setVisibility(View.VISIBLE);
                status="待就诊";
                break;
            default:
                orderTypeLl.setVisibility(View.GONE);
                status="状态错误";
                break;
        }
        orderStateTv.setText(status);
    }

    /**
     * Acts only on events aimed at this class; code 3 calls doRequest, which this class overrides
     * with an empty body.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(BespeakListInfo info) {
        if(!info.isTarget(getClass().getName())){
            return;
        }
        if(info.code==3){
            doRequest();
        }
    }

    /**
     * Code 1 carries new registration data. It takes the same path as orderDetailData: replace
     * dataRes, then redraw the history block.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(RegistrationInfo info) {
        if(!info.isTarget(getClass().getName())){
            return;
        }
        if(info.code==1){
            dataRes=info.registrationData;
            setIllData();
        }
    }

    @Override
    protected void doRequest() {
    }


    /**
     * The pay flag is true only when ddzt equals "4" exactly; a null ddzt throws here. The
     * waiting-room entry passes the ksid, ysid and hzid fields, which MRoomWaitActivity reads as
     * arg0, arg1 and arg2. Each history row opens MRoomOrderHistoryActivity with a title and the
     * row's current text as the two strings.
     */
    @Override
    protected void onClick(int v) {
        if(v==R.id.order_code_iv){
            ActivityNavigator.startActivity(MBaseCodeActivity.class,new String[]{code});
        }else if(v==R.id.order_pay_rmb_card){
            boolean pay=orderBespeak.ddzt.equals("4");
            payState(orderBespeak,pay);
        }else if(v==R.id.order_cancel_card){
            orderCancel(orderBespeak);
        }else if(v==R.id.order_video_test_card){
            VideoLauncher.startVideoActivity();
        }else if(v==R.id.order_video_card){
            ActivityNavigator.startActivity(MRoomWaitActivity.class,new String[]{orderBespeak.ksid,orderBespeak.ysid,orderBespeak.hzid});
        }else if(v==R.id.order_data_card){
            ActivityNavigator.startActivity(MRoomRegisterDataActivity.class,dataRes,orderBespeak.ddid,"2",orderBespeak.getZjhm());
        }
        else if(v==R.id.history_ill_ll){
            ActivityNavigator.startActivity(MRoomOrderHistoryActivity.class,new String[]{"所患疾病",historyIllTv.getText().toString()});
        }
        else if(v==R.id.history_past_ll){
            ActivityNavigator.startActivity(MRoomOrderHistoryActivity.class,new String[]{"既往史",historyPastTv.getText().toString()});
        }
        else if(v==R.id.history_family_ll){
            ActivityNavigator.startActivity(MRoomOrderHistoryActivity.class,new String[]{"家族史",historyFamilyTv.getText().toString()});
        }
        else if(v==R.id.history_allergic_ll){
            ActivityNavigator.startActivity(MRoomOrderHistoryActivity.class,new String[]{"过敏史",historyAllergicTv.getText().toString()});
        }
    }


    /**
     * The order matters here. Views must be bound and orderBespeak read before initData, or it
     * throws. A missing "bean" extra makes initData fail on null. The detail reply comes back
     * through the orderDetailData override, not EventBus, so registering last loses nothing from
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mroom_activity_order_detail2,true);
        setBarBack();
        setBarColor();

        initBar();
        setBarTvText(1,"我的预约");
        setBarTvText(2,"联系客服");

        orderTypeLl=findViewById(R.id.order_type_ll);

        orderCancelCard=findViewById(R.id.order_cancel_card);
        orderDataCard=findViewById(R.id.order_data_card);
        orderVideoTestCard=findViewById(R.id.order_video_test_card);
        orderPayRmbCard=findViewById(R.id.order_pay_rmb_card);
        orderPayRmbTv=findViewById(R.id.order_pay_rmb_tv);

        orderVideoCard=findViewById(R.id.order_video_card);



        orderCancelCard.setOnClickListener(this);
        orderDataCard.setOnClickListener(this);
        orderVideoTestCard.setOnClickListener(this);
        orderVideoCard.setOnClickListener(this);
        orderPayRmbCard.setOnClickListener(this);

        orderTimeTv=findViewById(R.id.order_time_tv);
        orderStateTv=findViewById(R.id.order_state_tv);
        timeTv=findViewById(R.id.time_tv);

        orderHosTv=findViewById(R.id.order_hos_tv);
        orderDeptTv=findViewById(R.id.order_dept_tv);
        orderDocTv=findViewById(R.id.order_doc_tv);
        orderPriceTv=findViewById(R.id.order_price_tv);
        orderPayTv=findViewById(R.id.order_pay_tv);
        orderPasswordTv=findViewById(R.id.order_password_tv);
        orderPatTv=findViewById(R.id.order_pat_tv);
        orderPatNumberTv=findViewById(R.id.order_pat_number_tv);
        orderPatPhoneTv=findViewById(R.id.order_pat_phone_tv);
        callNumberTv=findViewById(R.id.call_number_tv);

        findViewById(R.id.history_ill_ll).setOnClickListener(this);
        findViewById(R.id.history_past_ll).setOnClickListener(this);
        findViewById(R.id.history_family_ll).setOnClickListener(this);
        findViewById(R.id.history_allergic_ll).setOnClickListener(this);

        // Horizontal strip of attached images; the adapter is built with an ImagePreviewManager,
        // and setOnItemClickListener(true) turns on taps on the items.
        RecyclerView rv = (RecyclerView) findViewById(R.id.rv);
        adapter=new RegistrationImageAdapter(this,rv, 0,new ImagePreviewManager(this));
        adapter.setOnItemClickListener(true);
        LinearLayoutManager mgr = new LinearLayoutManager(this);
        mgr.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(mgr);
        rv.setHasFixedSize(true);
        rv.setAdapter(adapter);

        historyIllDetailsTv=findViewById(R.id.history_ill_details_tv);
        historyIllTv=findViewById(R.id.history_ill_tv);
        historyPastTv=findViewById(R.id.history_past_tv);
        historyFamilyTv=findViewById(R.id.history_family_tv);
        historyAllergicTv=findViewById(R.id.history_allergic_tv);

        orderBespeak=(GhBespeakList) getObjectExtra("bean");

        initData();
        doOrderDetail(orderBespeak.ddid);
        EventBus.getDefault().register(this);
    }




    /**
     * Callers check dataRes for null first; a null id inside it hides the whole patient block. For
     * example, with an empty complaint, past history "x" and empty family and allergy entries,
     * remove ends false, so the history block shows. The divider shows only when there is both a
     * description and at least one history entry.
     */
    private void setIllData() {
        if(dataRes.id==null){
            findViewById(R.id.pat_data_ll).setVisibility(View.GONE);
            return;
        }
        findViewById(R.id.pat_data_ll).setVisibility(View.VISIBLE);
        String diseaseDescription=dataRes.diseaseDescription;
        historyIllDetailsTv.setText(diseaseDescription);
        findViewById(R.id.history_ill_details_ll).setVisibility(TextUtils.isEmpty(diseaseDescription)? View.GONE:View.VISIBLE);

        String ill = dataRes.presentingComplaint;
        historyIllTv.setText(ill);
        // hide the history block only when every history entry is empty
        boolean remove=TextUtils.isEmpty(ill);
        String past=dataRes.pastHistory;
        historyPastTv.setText(past);
        remove=remove&&TextUtils.isEmpty(past);

        String family=dataRes.familyHistory;
        historyFamilyTv.setText(family);
        remove=remove&&TextUtils.isEmpty(family);

        String allergic=dataRes.allergyHistory;
        historyAllergicTv.setText(allergic);
        remove=remove&&TextUtils.isEmpty(allergic);

        findViewById(R.id.history_ill_state_ll).setVisibility( remove? View.GONE:View.VISIBLE);
        findViewById(R.id.ill_line).setVisibility( remove||TextUtils.isEmpty(diseaseDescription)? View.GONE:View.VISIBLE);

        adapter.setData(dataRes.attaList);
        // The image block visibility is decided by adapter.getChildCount() right after setData
        // with attaList.
        findViewById(R.id.history_img_ll).setVisibility( adapter.getChildCount()>0? View.VISIBLE:View.GONE);
    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the register at the end of onCreate; without it the bus
        // would keep delivering to a destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void option() {
        // The bar's option action goes straight to the inherited onPhoneHos.
        onPhoneHos();
    }

    /**
     * Only type 1 is handled, and flg and mess are not read. The order is set to "-1" and redrawn,
     * then a code-1 event aimed at MRoomOrderActivity and MRoomHomeActivity is posted; each
     * receiver filters with isTarget, as onBack does here.
     */
    @Override
    protected void orderBusiness(int type, boolean flg, GhBespeakList ghBespeakList, String mess) {
        if(type==1){
            orderBespeak.ddzt="-1";
            initData();
            BespeakListInfo info=new BespeakListInfo();
            info.bespeakList=orderBespeak;
            info.code=1;
            info.setTargets(MRoomOrderActivity.class, MRoomHomeActivity.class);
            EventBus.getDefault().post(info);
        }
    }

    /**
     * This is the reply to doOrderDetail. It stores a non-null result and redraws the history, and
     * ends the loading state whatever flg is.
     */
    @Override
    protected void orderDetailData(boolean flg, RegistrationDataRes dataRes, String mess) {
        if (dataRes != null) {
            this.dataRes = dataRes;
            setIllData();
        }
        loadingSucceed();
    }
}
