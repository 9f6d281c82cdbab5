/*
 * Takes a booking passed as the "bean" extra, shows its amount and pays it through Alipay or
 * WeChat Pay on top of the shared pay screen. A pay tap reaches optionPay, which pays with the
 * cached pay id for the chosen channel if one is held, or else asks RegistrationPayRequest for
 * one. The reply arrives in OnBack (what 300), which caches the id under code "1" (Alipay) or "2"
 * (WeChat) and taps the pay button again so the second pass pays. On success an event refreshes
 * the home and order screens, and PaySucceedActivity opens.
 */
package mroom.ui.activity.pay;

import android.os.Bundle;
import android.text.TextUtils;

import com.library.baseui.utils.text.ColorTextUtils;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;
import modulebase.ui.activity.MBasePayActivity;

import mroom.R;
import mroom.net.manager.RegistrationPayRequest;
import mroom.net.res.pay.PayRes;
import mroom.ui.activity.MRoomHomeActivity;
import mroom.ui.activity.order.MRoomOrderActivity;
import mroom.ui.activity.order.MRoomOrderDetailActivity;
import mroom.ui.booking.BookingForm;
import mroom.ui.event.BespeakListInfo;

import org.greenrobot.eventbus.EventBus;

//支付 挂号
public class MRoomPayRegistrationActivity extends MBasePayActivity {

    /**
     * Booking read from the "bean" extra; its amount is shown as the price, and its fields feed
     * the request and the success screen.
     */
    private BookingForm data;

    private RegistrationPayRequest manager;

    /**
     * Seconds left to pay, copied from the form's count; setTime splits it into minutes and
     * seconds.
     */
    private long time;

    /**
     * Once set, optionPay refuses every payment with a timeout toast.
     */
    private boolean isNotPay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarTvText(1,"在线支付");

        data= (BookingForm) getObjectExtra("bean");
        time=data.count;

        setPrice(data.amount+"");

        manager=new RegistrationPayRequest(this);
        // The request is configured once here; each later request only switches the pay mode and
        // the channel code.
        manager.setOrgAndDdid(data.time,data.patientName);

        showPayWaitTime(false,null);
    }

    @Override
    public void OnBack(int what, Object data, String error,String code) {
        switch (what){
            case 300:
            dialogDismiss();
            PayRes res= (PayRes) data;
            if(null==res){
                res=new PayRes();
            }
            String zfId = res.keyword;
            if("1".equals(code)){
                zfid=zfId;
            }

            if("2".equals(code)){
                wxZfid=zfId;
            }

            // With no id and no error, a fallback message is supplied. When an id is held, the pay
            // button is pressed again, so optionPay now finds the cached id.
            if(TextUtils.isEmpty(zfId)&&TextUtils.isEmpty(error)){
                error="获取支付信息失败";
            }else if(!TextUtils.isEmpty(zfId)){
                onClick(R.id.pay_tv);
            }
            break;
        default:
            dialogDismiss();
            break;
        }
        // The channel code goes up as an empty string whichever channel answered.
        super.OnBack(what,data,error, "");
    }

    @Override
    protected void optionPay(boolean isAlipay) {
        if(isNotPay){
            ToastUtil.show("支付超时，请重新预约");
            return;
        }

        if(!isAlipay){
            onPayWx();
        }else{
            onPayZfb();
        }
    }

    private void setTime() {
        // For 125 seconds this gives 2 and 5, shown as "2:05"; negative counts are clamped to 0,
        // which shows the failed text and blocks payment.
        int m= (int) (time/60);
        int s= (int) (time%60);
        m=m<0?0:m;
        s=s<0?0:s;

        if(s==0&&m==0){
            setTime(ColorTextUtils.getColorText(new String[]{"#333333"},new String[]{"预约失败"}));
            isNotPay=true;
        }else{
            String times = m + ":" + s;
            if(s<10){
                times = m + ":0" + s;
            }
            //剩余时间
            setTime(ColorTextUtils.getColorText(
                    new String[]{"#333333","#FCCC35","#333333"},
                    new String[]{"请在", times,"内完成支付"}));
        }
    }


    @Override
    protected void paySucceed() {
        ToastUtil.show("支付成功");
        //发送事件
        BespeakListInfo info=new BespeakListInfo();
        info.code=3;
        info.setTargets(MRoomHomeActivity.class,MRoomOrderActivity.class,MRoomOrderDetailActivity.class);
        EventBus.getDefault().post(info);
        ActivityNavigator.startActivity(PaySucceedActivity.class,new String[]{"2",data.remark,data.status,data.deptName});
        finish();
    }

    private void onPayWx(){
        if(!TextUtils.isEmpty(wxZfid)){
            payWx(wxZfid);
        }else{
            dialogShow();
            // Channel code "2" comes back in OnBack and tells it to cache the id as the WeChat
            // one.
            manager.setPaymodeCounter();
            manager.request("2");
        }
    }

    private String zfid;

    private String wxZfid;

    private void onPayZfb(){
        if(TextUtils.isEmpty(zfid)){
            dialogShow();
            manager.setPaymodeOnline();
            manager.request("1");
        }else{
            payAlipay(zfid);
        }
    }
}
