/*
 * Pays the delivery fee of a prescription delivery order whose id and fee arrive as "arg0" and
 * "arg1". A tap asks PreExpressPayTask for a pay id on the Alipay channel with code "1" or the
 * WeChat channel with code "2". OnBack (what 1) caches the returned string by that code and taps
 * pay again to use it. On success an event with code 4 goes to the pay-complete page, and the app
 * returns to the prescription list.
 */
package mroom.ui.activity.prescription;

import android.os.Bundle;
import android.text.TextUtils;

import com.library.baseui.util.number.NumberParser;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;
import modulebase.ui.activity.MBasePayActivity;

import mroom.net.invoice.PreExpressPayTask;

import lorrizo.ui.event.ExpressAddrEvent;

import org.greenrobot.eventbus.EventBus;

import pay.base.R;

public class PreExpressPayActivity extends MBasePayActivity {

    private PreExpressPayTask manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarBack();
        setBarColor();

        String id = getStringExtra("arg0");
        // The fee arrives in cents: "1250" shows as 12.5, and an unparseable value falls back to
        // 0.0.
        setPrice(NumberParser.parseDouble(getStringExtra("arg1"),0.0)/100.0+"");

        manager=new PreExpressPayTask(this);
        manager.setId(id);
    }

    @Override
    protected void optionPay(boolean isAlipay) {
        if(isAlipay){
            if(TextUtils.isEmpty(zfid)){
                manager.setAlipayChannel();
                dialogShow();
                manager.request("1");
            }else{
                payAlipay(zfid);
            }
        }else{
            onPayWx();
        }
    }


    @Override
    protected void paySucceed() {
        ExpressAddrEvent event=new ExpressAddrEvent();
        event.code=4;
        event.setTargets(new String[]{"PrescriptionsPayCompletePage"});
        EventBus.getDefault().post(event);

        // The "1" goes to the prescription list as its argument on return.
        ActivityNavigator.backToActivity(PrescriptionsActivity.class, "1");
        finish();
    }

    @Override
    public void OnBack(int what, Object data, String error,String code) {
        switch (what){
            case 1:
                String zfId = (String) data;
                if(TextUtils.isEmpty(zfId)){
                    error="获取支付信息失败";
                }else{
                    //支付宝
                    if("1".equals(code)){
                        zfid=zfId;
                    }
                    //微信
                    if("2".equals(code)){
                        wxZfid=zfId;
                    }
                    onClick(R.id.pay_tv);
                }
                break;
            default:
                // Any other callback only shows its error text.
                ToastUtil.show(error);
                break;
        }
        // This runs for every callback, so the progress dialog shown before each request always
        // closes.
        dialogDismiss();
        super.OnBack(what,data,error,"");
    }

    private String zfid;

    private String wxZfid;

    private void onPayWx(){
        if(!TextUtils.isEmpty(wxZfid)){
            payWx(wxZfid);
        }else{
            manager.setWechatChannel();
            dialogShow();
            manager.request("2");
        }
    }
}
