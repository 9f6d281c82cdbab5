/*
 * Lets the user confirm a nurse service booking that was built on an earlier screen. The
 * ReservationServiceReq arrives as the "bean" extra, its totalFee is shown, and the estimated cost
 * popup lists its chargesBeans. On confirm, the typed illness name, the required detail text and
 * the ids from the inherited photo picker are written into that same request object, which
 * ReservationServiceCall then sends. OnBack opens the success screen on 1008 and shows the
 * returned message on 1009.
 */
package dranodor.ui.activity.nurse;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.TextView;

import modulebase.net.upload.FileUploadRequest;
import modulebase.ui.activity.MBasePhotosMoreActivity;
import modulebase.ui.view.button.CommonButton;
import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;

import dranodor.R;
import dranodor.net.nurse.api.ReservationServiceCall;
import dranodor.net.req.nurse.ReservationServiceReq;
import dranodor.ui.popup.EstimatedCostPopup;

/**
 * 类描述 确认预约
 */

public class ConfirmAppointmentActivity extends MBasePhotosMoreActivity {
    private EditText consultIllEt, consultMsgEt;
    private TextView moneyTv, confirmAppointmentTv;
    private CommonButton serviceDetailsCb;
    private EstimatedCostPopup estimatedCost;
    /**
     * Created on the first confirm and reused for later ones.
     */
    private ReservationServiceCall manager;
    /**
     * Set from the intent extras in initData; later steps read and write this one object, so it
     * must be set before any click.
     */
    private ReservationServiceReq serviceReq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdoc_activity_confirm_appointment);
        setBarBack();
        setBarColor();
        setBarTvText(1, "预约服务");
        initViews();
        initData();
    }

    @Override
    protected void onClick(int id) {
        super.onClick(id);
        if (id == R.id.confirm_appointment_tv) confirmAppointment();
        else if (id == R.id.service_details_cb) estimatedCostPopup();
    }

    @Override
    public void OnBack(int what, Object object, String url, String msg) {
        switch (what) {
            case 1008:
                ActivityNavigator.startActivity(SuccessAppointmentActivity.class);
                break;
            case 1009:
                ToastUtil.show(msg);
                break;
        }
        super.OnBack(what, object, url, msg);
    }

    @Override
    protected void uploadingRestRes(FileUploadRequest request) {
        // Upload requests handed over by the base class are sent right away.
        request.request();
    }

    private void initViews() {
        consultIllEt = (EditText) findViewById(R.id.consult_ill_et);
        consultMsgEt = (EditText) findViewById(R.id.consult_msg_et);
        moneyTv = (TextView) findViewById(R.id.money_tv);
        serviceDetailsCb = (CommonButton) findViewById(R.id.service_details_cb);
        confirmAppointmentTv = (TextView) findViewById(R.id.confirm_appointment_tv);
        confirmAppointmentTv.setOnClickListener(this);
        serviceDetailsCb.setOnClickListener(this);
        initPhotoView();
    }

    //    获取服务费，预约总费用，并设置
    private void initData() {
        serviceReq = (ReservationServiceReq) getObjectExtra("bean");
        // Appending an empty string turns the fee into text for setText.
        moneyTv.setText(serviceReq.totalFee + "");
    }

    //    提交预约
    private void confirmAppointment() {
        if (manager == null) manager = new ReservationServiceCall(this);
        String msg = consultMsgEt.getText().toString();

        // Only the detail text is required; an empty illness name is still sent.
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.show("请输入详细说明");
        } else {
            serviceReq.illnessName = consultIllEt.getText().toString();
            serviceReq.remark = msg;
            // The request object is changed in place, so a second confirm after a failure sends
            // the latest text and attachment ids.
            serviceReq.attaIds = getIds();

            manager.setRequest(serviceReq);
            manager.request();
        }
    }

    //    预估费用
    private void estimatedCostPopup() {
        if (estimatedCost == null) estimatedCost = new EstimatedCostPopup(this);
        // The popup instance is reused, but the charges are pushed each time it opens, so it
        // always shows the request's current values.
        estimatedCost.setCharges(serviceReq.chargesBeans, serviceReq.totalFee);
        estimatedCost.showLocation(Gravity.BOTTOM);
    }
}
