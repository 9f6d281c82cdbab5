/*
 * Runs the online payment screen for a nursing order. It reads the order and a fee type from the
 * intent, shows the amount to pay, and asks PayCall for a payment id on the chosen channel. The
 * reply arrives in OnBack, which stores the id in a per-channel field and fires the pay button's
 * click handler again. optionPay and onPayWx request an id only while that channel's field is
 * empty and otherwise pay with the stored id. On success it posts an IndexParam through EventBus
 * to three order screens and closes.
 */
package dranodor.ui.activity.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;

import modulebase.utils.other.ToastUtil;
import modulebase.ui.activity.MBasePayActivity;

import dranodor.R;
import dranodor.net.pay.PayCall;
import dranodor.net.res.nurse.NetOrdersDetailsRes;
import dranodor.ui.activity.nurse.NetNurseMainActivity;
import dranodor.ui.activity.nurse.order.MyServiceActivity;
import dranodor.ui.activity.nurse.order.NursingOrderDetailsActivity;
import dranodor.ui.param.IndexParam;

import org.greenrobot.eventbus.EventBus;

public class NurseServicePayActivity extends MBasePayActivity {

    private NetOrdersDetailsRes payData;
    /**
     * 0 selects the service fee and any other value the consumable fee; it also picks the index
     * that paySucceed posts.
     */
    private int type;

    private PayCall payManager;
    /**
     * Payment id returned for the WeChat request tagged "2"; it stays empty until OnBack stores
     * it.
     */
    private String wxZfid;
    /**
     * Payment id returned for the Alipay request tagged "1".
     */
    private String zfid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarTvText(1, "在线支付");

        payData = (NetOrdersDetailsRes) getObjectExtra("bean");
        // parseInt throws NumberFormatException if arg0 is missing or not a number.
        type = Integer.parseInt(getStringExtra("arg0"));

        // type 0 pays the service fee, otherwise the consumable fee
        patNumTv.setText(ColorTextUtils.formatPrice((Object) (type==0?payData.getServeFee():payData.getConsumableFee())));
        payManager = new PayCall(this);
        payManager.setPayParams(payData.id, type);
    }

    @Override
    protected void optionPay(boolean isCheckedAlipay) {
        if (isCheckedAlipay) {
            // The "1" tag comes back as the id argument of OnBack, which tells it to fill zfid.
            if (TextUtils.isEmpty(zfid)) {
                dialogShow();
                payManager.setAlipayChannel();
                payManager.request("1");
            } else {
                payAlipay(zfid);
            }
        } else {
            onPayWx();
        }
    }

    private void onPayWx() {
        if (!TextUtils.isEmpty(wxZfid)) {
            payWx(wxZfid);
        } else {
            dialogShow();
            payManager.setWechatChannel();
            payManager.request("2");
        }
    }

    @Override
    protected void paySucceed() {
        IndexParam param= new IndexParam();
        // For example, type 0 posts index 2 and type 1 posts index 5.
        if(type==0){
            param.index= 2;
        }else{
            param.index= 5;
        }
        param.setTargets(NetNurseMainActivity.class, NursingOrderDetailsActivity.class, MyServiceActivity.class);
        EventBus.getDefault().post(param);
        finish();
    }

    @Override
    public void OnBack(int requestCode, Object object, String error, String id) {
      // On code 2328, an empty result does not pay and only replaces error with a failure message
      // handed to super.OnBack.
      if(requestCode== 2328){
          String zf= (String) object;
          if(TextUtils.isEmpty(zf)){
              error="获取支付信息失败";
          }else{
              if("1".equals(id)){
                  zfid= zf;
              }
              if("2".equals(id)){
                  wxZfid= zf;
              }
              onClick(R.id.pay_tv);
          }
      }else{
          // Any other code shows the error as a toast.
          ToastUtil.show(error);
      }
      dialogDismiss();
      // The channel tag is dropped here; super receives an empty id.
      super.OnBack(requestCode, object, error, "");
    }
}
