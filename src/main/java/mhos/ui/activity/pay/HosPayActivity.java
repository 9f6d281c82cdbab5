/*
 * Pays an inpatient bill, passed in as the "bean" extra, through Alipay. onCreate shows the total
 * and sets up a HospitalizedPayRequest with the patient identifiers. optionPay first requests a
 * payment id. OnBack caches that id in zfid and passes the pay button id back to onClick, and
 * later pay taps go straight to payAlipay. On success it posts a FeeInfo event, opens the
 * hospitalization details screen and finishes.
 */
package mhos.ui.activity.pay;

import android.os.Bundle;
import android.text.TextUtils;

import com.library.baseui.utils.text.ColorTextUtils;

import mhos.net.hospitalized.HospitalizedPayRequest;
import mhos.net.res.pay.PayEaxmineRes;
import mhos.res.ResId;
import mhos.ui.activity.hospitalized.HospitalizedDetailsActivity;
import mhos.ui.model2.FeeInfo;
import mhos.ui.model.HospitalizedInfo;

import modulebase.ui.activity.MBasePayActivity;
import modulebase.utils.other.ActivityNavigator;

import org.greenrobot.eventbus.EventBus;

/**
 * description:住院费用缴费
 */
public class HosPayActivity extends MBasePayActivity {
    private HospitalizedPayRequest payManager;
    private HospitalizedInfo payData;
    /**
     * Payment id from the server; it stays empty until a 300 callback brings a non-empty keyword,
     * and after that no new request is made.
     */
    private String zfid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarTvText(1, "付款");
        payData = (HospitalizedInfo) getObjectExtra("bean");
        patNumTv.setText(ColorTextUtils.formatPrice(payData.totalFee));
        payManager = new HospitalizedPayRequest(this);
        payManager.setPersonInfo(payData.hosId, payData.patId, payData.commpatId, payData.patIdcard, payData.inhosNo);
    }

    @Override
    public void OnBack(int what, Object object, String error, String payType) {
        // Code 300 carries the pay-info response; any other code only closes the progress dialog.
        if (what == 300) {
            dialogDismiss();
            PayEaxmineRes data = (PayEaxmineRes) object;
            if (data == null) data = new PayEaxmineRes();
            String keyword = data.keyword;
            if (TextUtils.isEmpty(keyword))
                payType = "获取支付信息失败";
            else {
                zfid = keyword;
                onClick(ResId.pay_tv);
            }
        } else dialogDismiss();
        super.OnBack(what, object, error, payType);
    }

    @Override
    protected void optionPay(boolean isZfbPay) {
        // isZfbPay is not consulted, so both outcomes lead to the Alipay request or payAlipay.
        if (TextUtils.isEmpty(zfid)) {
            dialogShow();
            // Converts yuan to whole fen, e.g. a totalFee of 12.5 becomes 1250 and is sent as
            // "1250".
            payManager.setPayAmount(String.valueOf(Math.round(payData.totalFee * 100)));
            payManager.request();
        } else payAlipay(zfid);
    }

    @Override
    protected void paySucceed() {
        FeeInfo info = new FeeInfo();
        info.targetClass = HospitalizedDetailsActivity.class;
        info.count = 1;
        info.amount = payData.totalFee;
        EventBus.getDefault().post(info);
        ActivityNavigator.startActivity(HospitalizedDetailsActivity.class);
        finish();
    }
}
