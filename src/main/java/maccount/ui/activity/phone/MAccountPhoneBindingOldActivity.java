/*
 * First step of changing the bound phone. It shows the current number from the user record,
 * requests a code for it, and verifies the typed code on submit. The verify result comes back
 * through OldPhoneCodeRequester.onCodeVerified. On success it packs the code cid and the typed
 * code into a CaptchaVo, opens MAccountPhoneBindingNewActivity with it, and finishes.
 */
package maccount.ui.activity.phone;

import android.text.TextUtils;

import com.library.baseui.utils.text.ColorTextUtils;
import modulebase.ui.view.down.VerificationCodeView;

import maccount.R;
import maccount.ui.view.errorlayout.AccountEditLayout;
import modulebase.utils.other.ActivityNavigator;
import modulebase.net.res.code.CaptchaVo;
import modulebase.net.res.pat.UserPat;

/**原手机号码绑定
 */
public class MAccountPhoneBindingOldActivity extends MABasePhoneBindingActivity {


    @Override
    protected VerificationCodeView.OnRequestCodeListener gerRequestCode() {
        return new OldPhoneCodeRequester();
    }


    /**
     * captcha is saved on submit so that onCodeVerified forwards the code that was actually
     * checked, even if the field changes later.
     */
    private String captcha;
    private String phone;

    private void tets(){
        CaptchaVo captchaVo=new CaptchaVo();
        captchaVo.cid="123456";
        captchaVo.value="123456";
        ActivityNavigator.startActivity(MAccountPhoneBindingNewActivity.class,captchaVo);
        finish();
    }

    @Override
    protected void init() {
        phoneView.setTypeInput(AccountEditLayout.TYPE_PHONE);
        codeView.setTypeInput(AccountEditLayout.TYPE_CODE);
        UserPat userPat= application.getUserPat();
        // Fills the phone field with the mobile number stored in the user record.
        phoneView.setEditTextFixation(userPat.getPatMobile());
    }

    @Override
    protected void onClick(int id) {
        if(id==R.id.register_next_tv){
            phone=phoneView.getEditText();
            captcha=codeView.getEditText();
            // Both fields are checked before returning. Only when both pass is the typed code sent
            // for verification, and the outcome arrives in onCodeVerified.
            boolean phoneLeng=ColorTextUtils.isPhoneNumber(phone);
            boolean codeLeng=true;
            if(!phoneLeng){
                phoneView.setErrorMsg(AccountEditLayout.TYPE_PHONE);
            }
            if (TextUtils.isEmpty(captcha)){
                codeView.setErrorMsg(AccountEditLayout.TYPE_CODE);
                codeLeng=false;
            }
            boolean isNext=phoneLeng && codeLeng;
            if(!isNext)
                return;

            codeView.getVerificationCodeView().verifyCode(captcha);
        }

    }


    class OldPhoneCodeRequester implements VerificationCodeView.OnRequestCodeListener {

        @Override
        public void onRequestCode(VerificationCodeView view) {
            if(!ColorTextUtils.isPhoneNumber(phoneView.getEditText())){
                phoneView.setErrorMsg(AccountEditLayout.TYPE_PHONE);
                return;
            }
            // The phone check above still requires a valid entry, yet the code is requested with
            // an empty phone and type 5.
            codeView.getVerificationCodeView().requestCode("",5);
        }

        @Override
        public void onRequestCodeError(int type) {

        }

        @Override
        public void onCodeVerified(boolean isSucceed, Object object) {
            // A failed verification does nothing here, which leaves the user on this screen.
            if(!isSucceed)
                return;
            CaptchaVo captchaVo=new CaptchaVo();
            // The code view's cid is paired with the typed code, so the next step can submit both
            // alongside the new number's code.
            captchaVo.cid=codeView.getVerificationCodeView().getCodeCid();
            captchaVo.value=captcha;

            ActivityNavigator.startActivity(MAccountPhoneBindingNewActivity.class,captchaVo);

            finish();
        }
    }
}
