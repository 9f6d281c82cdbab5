/*
 * Pays an unpaid prescription bill passed as the "bean" extra through Alipay or WeChat Pay. The
 * first tap on a channel asks RecipePayTask for a pay id, using cash mode with code "1" for Alipay
 * or card mode with code "2" for WeChat. OnBack (what 2328) caches the returned id by that code
 * and taps the pay button again so the cached id is paid. On success an event with code 1 goes to
 * the prescription list and awaiting-details screens.
 */
package mroom.ui.activity.pay;

import android.os.Bundle;
import android.text.TextUtils;

import modulebase.utils.other.ToastUtil;
import modulebase.ui.activity.MBasePayActivity;

import mroom.R;
import mroom.net.pay.RecipePayTask;
import mroom.net.res.pay.PayRes;
import mroom.net.res.prescription.InvoiceUnpaidInfo;
import mroom.ui.activity.prescription.PrescriptionDetailsAwaitActivity;
import mroom.ui.activity.prescription.PrescriptionsActivity;
import mroom.ui.event.CodeInfo;

import org.greenrobot.eventbus.EventBus;

public class RecipePayActivity extends MBasePayActivity {

    private RecipePayTask recipePayManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBarBack();
        setBarColor();
        setBarTvText(1,"支付费用");
        InvoiceUnpaidInfo info= (InvoiceUnpaidInfo) getObjectExtra("bean");
        // Without a bill there is nothing to price or pay, so the screen closes before the task is
        // built.
        if(info==null){
            ToastUtil.show("支付信息错误");
            finish();
            return;
        }
        setPrice(info.amtSum);

        recipePayManager=new RecipePayTask(this);
        // All bill fields go to the task once; later requests only change the pay mode.
        recipePayManager.setPayInfo(info.patientcode,info.numberId,info.name,info.patId,info.patvisitid,
                info.admRowid,info.insuType,info.amtSum);
    }

    @Override
    protected void optionPay(boolean isAlipay) {
        if(isAlipay){
            if(TextUtils.isEmpty(zfid)){
                recipePayManager.setPaymodeCash();
                dialogShow();
                recipePayManager.request("1");
            }else{
                payAlipay(zfid);
            }
        }else{
            onPayWx();
        }
    }

    @Override
    public void OnBack(int what, Object data, String error,String code) {
        switch (what){
            case 2328:
                dialogDismiss();
                PayRes res= (PayRes) data;
                if(null==res){
                    res=new PayRes();
                }
                String zfId = res.keyword;
                if(TextUtils.isEmpty(zfId)){
                    code="获取支付信息失败";
                }else{
                    //支付宝
                    if("1".equals(code)){
                        zfid=zfId;
                    }
                    //微信
                    if("2".equals(code)){
                        wxZfid=zfId;
                    }
                    // Pressing pay again re-enters optionPay, which now finds the cached id and
                    // starts the payment.
                    onClick(R.id.pay_tv);
                }
                break;
            default:
                dialogDismiss();
                break;
        }
        super.OnBack(what,data,error, code);
    }

    @Override
    protected void paySucceed() {
        ToastUtil.show("支付成功");
        //发送事件
        CodeInfo info=new CodeInfo();
        info.code=1;
        info.setTargets(PrescriptionsActivity.class, PrescriptionDetailsAwaitActivity.class);
        info.targetClass=PrescriptionsActivity.class;
        EventBus.getDefault().post(info);
        finish();
    }


    private String zfid;

    /**
     * Cached WeChat pay id; once it is set, further WeChat taps pay without a new request.
     */
    private String wxZfid;

    private void onPayWx(){
        if(!TextUtils.isEmpty(wxZfid)){
            payWx(wxZfid);
        }else{
            recipePayManager.setPaymodeCard();
            dialogShow();
            recipePayManager.request("2");
        }
    }
}
