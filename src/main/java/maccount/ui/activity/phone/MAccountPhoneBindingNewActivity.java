/*
 * Second step of changing the bound phone. It takes the old number's captcha from the "bean"
 * extra, lets the user request a code for a new number, and submits both through PhoneBindingTask.
 * A code 30101 reply stores the new number in DataCache and in the user record, posts an
 * ActivityBackEvent and closes the screen.
 */
package maccount.ui.activity.phone;

import android.text.TextUtils;

import com.library.baseui.utils.text.ColorTextUtils;
import modulebase.ui.view.down.VerificationCodeView;

import maccount.R;
import maccount.ui.view.errorlayout.AccountEditLayout;
import maccount.net.account.api.PhoneBindingTask;

import modulebase.net.config.NetConfig;
import modulebase.utils.other.DataCache;
import modulebase.utils.other.ToastUtil;
import modulebase.net.res.code.CaptchaVo;
import modulebase.net.res.pat.UserPat;
import modulebase.ui.event.ActivityBackEvent;

import org.greenrobot.eventbus.EventBus;

/**新手机号码绑定
 */
public class MAccountPhoneBindingNewActivity extends MABasePhoneBindingActivity {


    private PhoneBindingTask phoneBindingManager;
    /**
     * Holds the cid and value of the code verified for the old number; both are sent along with
     * the new code on submit.
     */
    CaptchaVo captchaVo;
    @Override
    protected VerificationCodeView.OnRequestCodeListener gerRequestCode() {
        return new NewPhoneCodeRequester();
    }


    @Override
    protected void init() {
        captchaVo= (CaptchaVo) getObjectExtra("bean");
        phoneView.setHint(AccountEditLayout.TYPE_PHONE,"请输入新手机号码");
        codeView.setTypeInput(AccountEditLayout.TYPE_CODE);
        frogetNextTv.setText("确定");
        phoneBindingManager=new PhoneBindingTask(this);
    }

    @Override
    protected void onClick(int id) {
        if(id==R.id.register_next_tv){
            // A missing cid stops submission before any field check and prompts the user to
            // request a code first.
            if(codeView.getVerificationCodeView().getCodeCid()==null){
                ToastUtil.show("请先获取验证码");
                return;
            }
            String phone=phoneView.getEditText();
            String code=codeView.getEditText();
            boolean phoneLeng=ColorTextUtils.isPhoneNumber(phone);
            boolean codeLeng=true;
            // Both fields are checked before returning, so an invalid phone and an empty code mark
            // both fields at once.
            if(!phoneLeng){
                phoneView.setErrorMsg(AccountEditLayout.TYPE_PHONE);
            }
            if (TextUtils.isEmpty(code)){
                codeView.setErrorMsg(AccountEditLayout.TYPE_CODE);
                codeLeng=false;
            }
            boolean isNext=phoneLeng && codeLeng;
            if(!isNext)
                return;
            String cid=codeView.getVerificationCodeView().getCodeCid();
            if(cid==null){
                codeView.setErrorMsg("请先获取验证码");
                return;
            }
            if(phoneBindingManager==null)
                phoneBindingManager=new PhoneBindingTask(this);

            // Sends the old number's cid and value together with the new cid, code and phone, and
            // also passes the phone to request.
            phoneBindingManager.fillBinding(captchaVo.cid,captchaVo.value,cid,code,phone);
            phoneBindingManager.request(phone);
            dialogShow();
        }
    }

    @Override
    public void OnBack(int what, Object object, String debugInfo, String result) {
        // OnBack treats its result argument as the new number. On success it stores that number
        // and replaces the message before passing it on.
        if(what==30101){
            DataCache.put(DataCache.KEY_MOBILE,(Object) result);
            UserPat userPat=application.getUserPat();
            userPat.setPatMobile(result);
            application.setUser(userPat);
            debugInfo="修改成功";
            onEvent();
            finish();
        }

        dialogDismiss();
        // The result is passed on as empty, and the dialog is dismissed for every reply.
        super.OnBack(what, object, debugInfo, "");
    }

    private void onEvent(){
        // Posts type 10 through the default EventBus, targeted at the two named screens.
        ActivityBackEvent event=new ActivityBackEvent();
        event.type=10;
        event.setTargets("MAccountUserDataActivity","CardBoundRestActivity");
        EventBus.getDefault().post(event);
    }


    private void test(){
        String phone="7767654"+ NetConfig.getToken();
        OnBack(30101,"", "",phone);
    }

    class NewPhoneCodeRequester implements VerificationCodeView.OnRequestCodeListener {

        @Override
        public void onRequestCodeError(int type) {

        }

        @Override
        public void onRequestCode(VerificationCodeView view) {
            String phone=phoneView.getEditText();
            if(!ColorTextUtils.isPhoneNumber(phone)){
                phoneView.setErrorMsg(AccountEditLayout.TYPE_PHONE);
                return;
            }
            // Requests the code with the new phone and type 6, whereas the old-number step passes
            // an empty phone and type 5.
            codeView.getVerificationCodeView().requestCode(phone,6);
        }

        @Override
        public void onCodeVerified(boolean isSucceed, Object object) {

        }
    }
}
