/*
 * Pays for examination items in two stages. onCreate calls doRequest, which asks
 * ProjectPayAccountManager for a pre-settlement. Code 900 fills in the amount and the order id
 * ddid and ends loading, and code 901 marks loading as failed. optionPay then builds a
 * ProjectPayManager once from ddid and requests a payment id per channel, "1" for Alipay and "3"
 * for WeChat. Code 903 caches that id and passes the pay button id back to onClick. On success it
 * posts queue and activity-stack events and finishes.
 */
package mhos.ui.activity.pay;

import android.os.Bundle;
import android.text.TextUtils;

import com.library.baseui.utils.text.ColorTextUtils;

import mhos.net.manager.pay.ProjectPayAccountManager;
import mhos.net.manager.pay.ProjectPayManager;
import mhos.net.res.pay.PayEaxmineRes;
import mhos.net.res.paydata.ClinicPayPreSettlement;
import mhos.res.ResId;
import mhos.ui.activity.examine.ExamineProjectActivity;
import mhos.ui.model2.QueueInfo;
import mhos.ui.model.PayExamineInfo;

import modulebase.ui.activity.MBasePayActivity;
import modulebase.ui.event.ActivityStackEvent;

import org.greenrobot.eventbus.EventBus;

public class HosPayExamineActivity extends MBasePayActivity {
    private ProjectPayAccountManager projectPayAccountManager;
    private ProjectPayManager projectPayManager;
    private PayExamineInfo payExamineData;
    /**
     * ddid comes from the pre-settlement, and zfid and wxzfid hold the per-channel payment ids; a
     * channel is requested again only while its id is empty.
     */
    private String ddid, zfid, wxzfid;

    @Override
    protected void doRequest() {
        projectPayAccountManager.request();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class already sees it during its own setup.
        isLoading = true;
        super.onCreate(savedInstanceState);
        setBarTvText(1, "付款");
        payExamineData = (PayExamineInfo) getObjectExtra("bean");
        projectPayAccountManager = new ProjectPayAccountManager(this);
        projectPayAccountManager.setAccountParams(payExamineData.deptCode, payExamineData.detail);
        doRequest();
    }

    @Override
    public void OnBack(int what, Object object, String error, String payType) {
        switch (what) {
            case 900:
                ClinicPayPreSettlement data = (ClinicPayPreSettlement) object;
                payExamineData.amount = data.amount;
                patNumTv.setText(ColorTextUtils.formatPrice((Object) payExamineData.amount));
                ddid = data.ddid;
                loadingSucceed();
                break;
            case 901:
                loadingFailed();
                break;
            case 903:
                dialogDismiss();
                PayEaxmineRes res = (PayEaxmineRes) object;
                if (res == null) res = new PayEaxmineRes();
                String keyword = res.keyword;
                if (TextUtils.isEmpty(keyword))
                    payType = "获取支付信息失败";
                else {
                    // The channel code decides which cache gets the id, and payType is then
                    // cleared, so only the failure branch passes text in payType.
                    if ("1".equals(payType)) zfid = keyword;
                    if ("3".equals(payType)) wxzfid = keyword;
                    payType = "";
                    onClick(ResId.pay_tv);
                }
                break;
            case 904:
                dialogDismiss();
                break;
        }
        super.OnBack(what, object, error, payType);
    }

    @Override
    protected void optionPay(boolean isZfbPay) {
        // Created on the first pay tap only, so it captures ddid as it is at that moment; the 900
        // callback must have set ddid by then.
        if (projectPayManager == null) {
            projectPayManager = new ProjectPayManager(this);
            projectPayManager.setOrderParams(ddid, payExamineData.patientId, payExamineData.patientName, payExamineData.id);
        }
        // Reset on every tap because the same manager serves both channels.
        projectPayManager.setPayType(isZfbPay ? "1" : "3");
        if (isZfbPay) {
            if (TextUtils.isEmpty(zfid)) {
                dialogShow();
                projectPayManager.request("1");
            } else payAlipay(zfid);
        } else onPayWx();
    }

    @Override
    protected void paySucceed() {
        QueueInfo info = new QueueInfo();
        info.targetClass = ExamineProjectActivity.class;
        info.position = 1;
        EventBus.getDefault().post(info);
        ActivityStackEvent event = new ActivityStackEvent();
        event.type = 1;
        event.setTargets("PrescriptionHomeActivity", "MinePrescriptionsActivity", "MinePrescriptionDetailsActivity");
        EventBus.getDefault().post(event);
        finish();
    }

    private void onPayWx() {
        // A cached WeChat id skips the network request.
        if (!TextUtils.isEmpty(wxzfid)) {
            payWx(wxzfid);
            return;
        }
        dialogShow();
        projectPayManager.request("3");
    }
}
