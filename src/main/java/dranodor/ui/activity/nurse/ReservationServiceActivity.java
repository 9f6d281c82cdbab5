/*
 * Collects what a home-visit booking needs, which is address, expected time, patient and nurse,
 * and estimates its fee. Startup loads the address list; the default address, or one chosen in the
 * address picker and returned by ExpressAddrEvent, is applied by setAddrsData, which requests
 * EstimatedCostCall, and the loaded charges are summed into totalFee. The nurse arrives through
 * the sticky DocSelectEvent posted by NurseServiceActivity. Pressing next validates patient, date
 * and address, then sends RangeCall; its in-range reply builds a ReservationServiceReq and opens
 * ConfirmAppointmentActivity, with fields such as addressId, date, patCard, docId and chargesBeans
 * carrying state between these asynchronous steps.
 */
package dranodor.ui.activity.nurse;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.List;

import modulebase.net.res.pat.IllPatRes;
import modulebase.ui.event.DocSelectEvent;
import modulebase.ui.view.dialog.DateTimePickerDialog;
import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;

import dranodor.AppRes;
import dranodor.net.nurse.api.EstimatedCostCall;
import dranodor.net.nurse.api.RangeCall;
import dranodor.net.req.nurse.ReservationServiceReq;
import dranodor.net.res.nurse.ChargesBean;
import dranodor.net.res.nurse.NurseServiceRes;
import dranodor.ui.popup.EstimatedCostPopup;

import lorrizo.net.express.AddressTask;
import lorrizo.net.res.express.ExpressAddrRes;
import lorrizo.ui.activity.cards.CardBaseDataActivity;
import lorrizo.ui.event.ExpressAddrEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReservationServiceActivity extends CardBaseDataActivity {

    /**
     * Service passed in under the "bean" extra; its id goes into both the fee request and the
     * final request.
     */
    private NurseServiceRes nurseServiceRes;

    private TextView selectAddressTv,expectedTimeTv,receiptNameTv,addressTv,moneyTv,serviceNameTv
            ,serviceDocNameTv,nursingPersonTv;
    private DateTimePickerDialog dateTimeDialog;
    protected AddressTask manager;
    /**
     * addressId is set only by setAddrsData, and empty means no address yet; date is built by
     * onDateSet as yyyy-MM-dd and onTimeSet then appends " HH:mm".
     */
    private String addressId,date;
    private EstimatedCostCall costManager;
    private EstimatedCostPopup estimatedCost;
    /**
     * docId comes from the DocSelectEvent; chargesBeans and totalFee are replaced each time
     * charges load.
     */
    public String docId;
    public List<ChargesBean> chargesBeans;
    public BigDecimal totalFee;

    /**
     * Coordinates of the chosen address, later sent to RangeCall in longitude, latitude order.
     */
    public String latitude;
    public String longitude;

    private RangeCall rangeManager;
    /**
     * Set by optionCard; null means no patient has been chosen yet.
     */
    private IllPatRes patCard;

    /**预估费用*/
    private void detailsFee(){
        // Called on every address change and also when the list has no default address, in which
        // case addressId is still unset.
        if (costManager==null){
            costManager=new EstimatedCostCall(this);
        }
        costManager.setParams(docId,nurseServiceRes.id,addressId);
        costManager.request();
    }



    /**预估总费用*/
    private void estimateTotalFee(){
        // Starting from "0.00" keeps two decimals even for an empty list; BigDecimal adds the
        // price strings exactly, e.g. "50.00" plus "30.50" gives 80.50, and a non-numeric price
        // throws NumberFormatException.
        totalFee=new BigDecimal("0.00");
        for (ChargesBean bean:chargesBeans){
          BigDecimal serve= new BigDecimal(bean.getServePrice());
          totalFee=totalFee.add(serve);
        }
        moneyTv.setText(totalFee+"");
    }

    /**
     * 预估费用
     * */
    private void estimatedCostPopup(){
        // The charges depend on the address, so the popup is refused until one is chosen.
        if (TextUtils.isEmpty(addressId)){
            ToastUtil.show("请选择服务地址");
            return;
        }
        // The popup is created once and refilled with the current charges and total on each show.
        if (estimatedCost==null){
            estimatedCost=new EstimatedCostPopup(this);
        }
        estimatedCost.setCharges(chargesBeans,totalFee);
        estimatedCost.showLocation(Gravity.BOTTOM);
    }

    private void initData(){
        // The guard avoids registering twice; registering also delivers the pending sticky
        // DocSelectEvent, which writes to serviceDocNameTv, so views must already be bound.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        nurseServiceRes= (NurseServiceRes) getObjectExtra("bean");
        serviceNameTv.setText(nurseServiceRes.serveName);
        // Shows the single service price until the charges response replaces it with the summed
        // total.
        moneyTv.setText(nurseServiceRes.getServePrice());
    }

    private void initViews(){
        // The address rows stay hidden until setAddrsData fills and shows them.
        findViewById(AppRes.Id.address_ll1).setVisibility(View.GONE);
        findViewById(AppRes.Id.address_ll2).setVisibility(View.GONE);

        selectAddressTv=findViewById(AppRes.Id.select_address_tv);
        expectedTimeTv=findViewById(AppRes.Id.expected_time_tv);
        receiptNameTv=findViewById(AppRes.Id.receipt_name_tv);
        addressTv=findViewById(AppRes.Id.address_tv);
        moneyTv=findViewById(AppRes.Id.money_tv);
        serviceNameTv=findViewById(AppRes.Id.service_name_tv);
        serviceDocNameTv=findViewById(AppRes.Id.service_doc_name_tv);
        nursingPersonTv=findViewById(AppRes.Id.nursing_person_tv);

        selectAddressTv.setOnClickListener(this);
        expectedTimeTv.setOnClickListener(this);
        addressTv.setOnClickListener(this);
        nursingPersonTv.setOnClickListener(this);
        findViewById(AppRes.Id.service_details_cb).setOnClickListener(this);
        findViewById(AppRes.Id.next_tv).setOnClickListener(this);

        dateTimeDialog=new DateTimePickerDialog(this);
        dateTimeDialog.setDateTimeCallback(this);
        dateTimeDialog.setCancelCallback(this);
        dateTimeDialog.setOnDateSetListener(new DateTimeSelectionListener());
    }

    class DateTimeSelectionListener implements DateTimePickerDialog.OnDateSetListener {

        @SuppressLint({"DefaultLocale", "SetTextI18n"})
        @Override
        public void onTimeSet(int hour, int minute) {
            // Hour and minute get a leading zero below 10 and a leading space, e.g. hour 9, minute
            // 5 gives " 09:05", which is appended to the date already chosen.
            String time=hour<=9?" 0"+hour:" "+hour;
            time = minute<=9?time+":0"+minute:time+":"+minute;
            date+=time;
            expectedTimeTv.setText(date);
        }

        @SuppressLint({"DefaultLocale", "SetTextI18n"})
        @Override
        public void onDateSet(int year, int month, int day) {
            // The (x<10?0:"") parts insert a zero before single-digit values, e.g. month 3, day 7
            // gives "-03-07".
            date=year+"-"+(month<10?0:"")+month+"-"+(day<10?0:"")+day;
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, day);
            dateTimeDialog.dismiss();
        }
    }

    @Override
    public void OnBack(int tag, Object obj, String tag1, String tag2) {
        // Any progress dialog is closed first, whatever the tag.
        dialogDismiss();
        switch (tag){
            // address list loaded
            case 300:
                // Takes the first address flagged isDefault and stops looking at that match.
                List<ExpressAddrRes> expressAddrs= (List<ExpressAddrRes>) obj;

                ExpressAddrRes expressAddr=null;
                for (int i = 0; i < expressAddrs.size(); i++) {
                    ExpressAddrRes res=expressAddrs.get(i);
                    if (res.isDefault){
                        expressAddr=res;
                        break;
                    }
                }
                // With a default, setAddrsData fills the form and requests the fee itself; without
                // one the fee is still requested, with no addressId.
                if (expressAddr!=null) {
                    setAddrsData(expressAddr);
                }else {
                    detailsFee();
                }
                break;
            // After loadingFailed, execution falls through to the next cases, so the message in
            // tag1 is also shown.
            case 301:
                loadingFailed();
            case 909:
            case 1019:
                ToastUtil.show(tag1);
                break;
            // service address is within range
            case 908:
                // Follows the range check started by rangeManagerData, whose checks leave patCard
                // set; totalFee and chargesBeans are those from the latest fee load.
                ReservationServiceReq serviceReq=new ReservationServiceReq();
                serviceReq.docId=docId;
                serviceReq.totalFee=totalFee;
                serviceReq.chargesBeans=chargesBeans;
                serviceReq.serveId=nurseServiceRes.id;
                serviceReq.compatId=patCard.id;
                serviceReq.addressId=addressId;
                // Seconds are appended to the displayed yyyy-MM-dd HH:mm text, giving yyyy-MM-dd
                // HH:mm:00; hopeTime stays unset when no time text is shown.
                if (!TextUtils.isEmpty(expectedTimeTv.getText().toString()))
                serviceReq.hopeTime=expectedTimeTv.getText().toString()+":00";
                ActivityNavigator.startActivity(ConfirmAppointmentActivity.class,serviceReq);
                break;
            // charges loaded
            case 1018:
                // The new charges replace the old list and the total is recomputed from them.
                chargesBeans= (List<ChargesBean>) obj;
                estimateTotalFee();
                loadingSucceed();
                break;
        }
        super.OnBack(tag, obj, tag1, tag2);
    }

    @Override
    protected void doRequest() {
        // Lists the saved addresses; the reply arrives in OnBack as tag 300 or 301.
        if (manager==null){
            manager=new AddressTask(this);
        }
        manager.listAddress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(ExpressAddrEvent event){
        // Only events aimed at this class with code 3 change the address.
        if (!event.isTarget(getClass().getName())) return;
        ExpressAddrRes expressAddr=event.expressAddr;
        if (event.code==3){
            setAddrsData(expressAddr);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onBack(DocSelectEvent event){
        // Removing the sticky event after use stops it being delivered again to later
        // registrations.
        if (!event.isTarget(getClass().getName())) return;
        if (event.type==1) {
            serviceDocNameTv.setText(event.docName + " （ " + event.docTitle + " ）");
            docId=event.docId;
            EventBus.getDefault().removeStickyEvent(event);
        }
    }

    @Override
    protected void onClick(int widget) {
        super.onClick(widget);

        if (widget==AppRes.Id.nursing_person_tv){
            optionPatCards("057001");
        }else if (widget==AppRes.Id.address_tv){
            // Both the address line and select_address_tv open the same picker activity.
            ActivityNavigator.startActivity(application.getActivityClass("ExpressAddrOptionActivity"));
        }else if (widget==AppRes.Id.expected_time_tv){
            dateTimeDialog.show();
        }else if (widget==AppRes.Id.select_address_tv){
            ActivityNavigator.startActivity(application.getActivityClass("ExpressAddrOptionActivity"));
        }else if (widget==AppRes.Id.service_details_cb){
            estimatedCostPopup();
        }else if (widget==AppRes.Id.next_tv){
            // The address is checked here and again in rangeManagerData.
            if (TextUtils.isEmpty(addressId)){
                ToastUtil.show("请选择地址");
                return;
            }
            rangeManagerData();
        }
    }

    /**判断是否在区域范围内*/
    private void rangeManagerData(){
        // Checks run in the order patient, date, address; the first missing item shows a toast and
        // stops before any request.
        if (patCard==null){
            ToastUtil.show("请选择服务对象");
            return;
        }
        // Only the date is required; a time may still be missing.
        if (date==null){
            ToastUtil.show("请选择服务时间");
            return;
        }
        if (TextUtils.isEmpty(addressId)){
            ToastUtil.show("请选择地址");
            return;
        }
        if (rangeManager==null){
            rangeManager=new RangeCall(this);
        }
        rangeManager.setLocation(longitude,latitude);
        rangeManager.request();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppRes.Layout.mdoc_activity_reservation_service,true);
        setBarBack();
        setBarColor();
        setBarTvText(1,"预约服务");

        // initViews precedes initData because initData writes to the views and, by registering,
        // may receive the sticky event at once.
        initViews();
        initData();

        doRequest();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops the bus from keeping a reference to this finished screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onCheckIdentityCard();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void optionCard(IllPatRes patRes) {
        super.optionCard(patRes);

        // Stored so rangeManagerData and the final request can use the chosen patient.
        patCard=patRes;

        // Shows name, gender and age with "岁" after it, e.g. "N  F  30岁".
        nursingPersonTv.setText(patCard.commpatName+"  "+patCard.getPatGender()+"  "+patCard.getPatAge()+"岁");
    }

    @SuppressLint("SetTextI18n")
    public void setAddrsData(ExpressAddrRes expressAddr){

        // Shared by the default-address path and the picker event; coordinates feed the range
        // check and the id feeds the fee and the final request.
        latitude=expressAddr.latitude;
        longitude=expressAddr.longitude;
        addressId=expressAddr.id;
        receiptNameTv.setText(expressAddr.name+"  "+expressAddr.mobile);
        addressTv.setText(expressAddr.areaName+expressAddr.address);
        selectAddressTv.setText("更改地址");
        selectAddressTv.setTextSize(14);
        findViewById(AppRes.Id.address_ll1).setVisibility(View.VISIBLE);
        findViewById(AppRes.Id.address_ll2).setVisibility(View.VISIBLE);
        // Each address change refetches the fee, since the charges depend on the address.
        detailsFee();
    }
}
