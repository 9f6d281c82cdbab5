/*
 * Verifies a phone number with an SMS code before the user picks a new password. The phone field
 * starts from the cached number. Tapping the code view's request button reaches
 * SendCodeCallback.onRequestCode, which checks the number and asks the view to send a code.
 * option() needs the cid from that request and a typed code; it shows a dialog and asks the view
 * to verify. onCodeVerified then hides the dialog and, on success, opens MAccountPwdNewActivity
 * with cid, code and phone, and closes this screen.
 */
package maccount.ui.activity.pwd;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import com.library.baseui.utils.text.ColorTextUtils;
import modulebase.ui.view.down.VerificationCodeView;

import maccount.R;
import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.DataCache;
import modulebase.utils.other.ToastUtil;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.view.down.CodeEditLayout;
import modulebase.ui.view.down.VerificationCodeView;

public class MAccountPwdActivity extends MBaseNormalBar {
    EditText loginPhoneEt;
    CodeEditLayout codeLl;//验证码输入框
    VerificationCodeView codeVc;//获取验证码的布局

    /**
     * Read from the "arg0" extra; it only chooses the bar title, "forget_psw" or "alter_psw". Any
     * other value leaves the title empty.
     */
    private String type;
    /**
     * Filled in option() from the code view, then passed on to the next screen together with code.
     */
    private String cid;//验证码的id
    private String code;//验证码

    private void initsView() {
        loginPhoneEt = (EditText) findViewById(R.id.login_phone_et);
        codeLl = (CodeEditLayout) findViewById(R.id.code_ll);
        codeLl.setItemWidth(120);
        codeVc = (VerificationCodeView) findViewById(R.id.login_code_vc);
        //设置监听
        codeLl.setOnCodeChangListener(new CodeChangeListener());
        //设置获取验证码的回调
        codeVc.setOnRequestCode(new SendCodeCallback());
        //设置验证码按钮的颜色，背景和字号
        codeVc.setTextColors(new int[]{0xff0893ff, 0xff939699});
        codeVc.setBgIcons(new int[]{R.drawable.account_verification_code_bg, R.drawable.account_verification_code_bg});
        codeVc.setTextSize(13);
        codeVc.initView();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_maccount_pwd);
        type = getStringExtra("arg0");
        String title = "";
        if (type.equals("forget_psw")) {
            title = "忘记密码";
        } else if (type.equals("alter_psw")) {
            title = "修改密码";
        }
        // Bar slot 2 shows "下一步". The option() override below handles the step that follows it.
        setBarTvText(2, "下一步");
        setBarTvText(1, title);
        setBarBack();
        setBarColor();
        initsView();
        // The phone comes from the cache, so a user who has used the app before usually does not
        // retype it.
        loginPhoneEt.setText(DataCache.get(DataCache.KEY_PHONE));
    }

    @Override
    protected void option() {
        //获取验证码的id
        cid = codeVc.getCodeCid();
        //获取验证码
        code = codeLl.getCode();
        // An empty cid means no code has been requested yet. This check comes first, so the user
        // is asked to request a code before being asked to type one.
        if (TextUtils.isEmpty(cid)) {
            ToastUtil.show("请输先获取验证码");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入验证码");
            return;
        }
        // The dialog stays up until onCodeVerified dismisses it, whether verification succeeds or
        // fails.
        dialogShow();
        //校验验证码
        codeVc.verifyCode(code);
    }

    //获取验证码
    class SendCodeCallback implements VerificationCodeView.OnRequestCodeListener {

        @Override
        public void onRequestCodeError(int errCode) {
        }

        @Override
        public void onRequestCode(VerificationCodeView view) {
            String phone = loginPhoneEt.getText().toString();
            boolean yes = ColorTextUtils.isPhoneNumber(phone);
            if (!yes) {
                ToastUtil.show("请输入正确的手机号码");
                return;
            }
            // The request only goes out after the number passes ColorTextUtils.isPhoneNumber. An
            // invalid number shows a toast and sends nothing.
            codeVc.requestCode(phone, 4);
        }

        @Override
        public void onCodeVerified(boolean yes, Object ob) {   //验证码检查的回调
            dialogDismiss();
            if (!yes) {
                return;
            }
            String phone = loginPhoneEt.getText().toString().trim();
            // The next screen receives its extras by position: arg0 is always "forget_psw" here,
            // whatever this screen's type is, then cid, code and the trimmed phone.
            ActivityNavigator.startActivity(MAccountPwdNewActivity.class, new String[]{"forget_psw", cid, code, phone});
            finish();
        }
    }

    class CodeChangeListener implements CodeEditLayout.OnCodeChangListener {

        @Override
        public void onCodeChanged(String code) {
        }
    }

}
