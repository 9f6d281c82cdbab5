/*
 * The SMS-code login page inside MAccountLoginActivity. It reuses the password-login layout and
 * hides the password row. The phone field starts from the cache. Both the phone watcher and the
 * code listener call updateLoginButton, which enables the shared login button only when the phone
 * is valid and the code has at least 4 characters. Requesting a code with an unregistered number
 * (error 602) opens a dialog offering registration. The activity gets the cid and code from the
 * getters and calls checkCode; the verification result is passed back to it through codeLogin.
 */
package maccount.ui.login.page;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;
import modulebase.ui.view.down.VerificationCodeView;

import maccount.R;
import maccount.ui.activity.account.MAccountLoginActivity;
import maccount.ui.activity.account.MAccountRegisterActivity;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.DataCache;
import modulebase.utils.other.ToastUtil;
import modulebase.ui.view.dialog.DialogCallbacks;
import modulebase.ui.view.dialog.HintDialog;
import modulebase.ui.pages.MBaseViewPage;
import modulebase.ui.view.down.CodeEditLayout;
import modulebase.ui.view.down.VerificationCodeView;

public class LoginCodePage extends MBaseViewPage {
    EditText phoneEt;
    CodeEditLayout codeLl;//验证码输入框
    VerificationCodeView codeVc;//获取验证码的布局

    /**
     * One instance is attached to the phone field in onViewCreated, so every edit re-evaluates the
     * login button.
     */
    private PhoneTextWatcher phoneWatcher = new PhoneTextWatcher();
    TextView confirmView;
    private HintDialog dialog;
    /**
     * The same object as the constructor's context, kept with its concrete type so onCodeVerified
     * can call codeLogin.
     */
    private MAccountLoginActivity loginActivity;

    /**
     * context must be an MAccountLoginActivity; any other Context fails this cast. loginButton is
     * the shared button that updateLoginButton toggles.
     */
    public LoginCodePage(Context context, TextView loginButton) {
        super(context);
        confirmView=loginButton;
        loginActivity = (MAccountLoginActivity) context;
    }


    /**
     * The login button is enabled only when both checks pass. For example, "123" with a valid
     * phone keeps it disabled, while "1234" enables it. An empty code counts as invalid.
     */
    private void updateLoginButton() {
        String phone = phoneEt.getText().toString();
        String code = codeLl.getCode();
        boolean codeValid = false;
        if (!TextUtils.isEmpty(code) && code.length() >= 4) {
            codeValid = true;
        }
        boolean phoneValid = ColorTextUtils.isPhoneNumber(phone);
        if (codeValid && phoneValid) {
            confirmView.setSelected(true);
            confirmView.setEnabled(true);
        } else {
            confirmView.setSelected(false);
            confirmView.setEnabled(false);
        }
    }

    public String getPhone() {
        return phoneEt.getText().toString();
    }
    /**
     * The result does not come back from this call. It arrives later in
     * RequestCodeCallback.onCodeVerified, which passes it to the activity.
     */
    public void checkCode(String code){
        codeVc.verifyCode(code);
    }
    public String getCodeCid() {
        return codeVc.getCodeCid();
    }

    public String getCode() {
        return codeLl.getCode();
    }

    @Override
    public void onInitData() {
        updateLoginButton();
    }

    @Override
    protected void onViewCreated() {
        // Reuses page_login_pwd. Hiding login_pwd_rl leaves only the phone field and the code
        // widgets visible.
        View view = LayoutInflater.from(application).inflate(R.layout.page_login_pwd, null);
        phoneEt = (EditText) view.findViewById(R.id.login_phone_et);
        codeLl = (CodeEditLayout) view.findViewById(R.id.code_ll);
        codeLl.setItemWidth(150);
        codeVc = (VerificationCodeView) view.findViewById(R.id.login_code_vc);

        view.findViewById(R.id.login_pwd_rl).setVisibility(View.GONE);

        TextView loginOtherTv= ((TextView) view.findViewById(R.id.login_other_tv));
        loginOtherTv.setText("请输入验证码");

        // The cached phone is set before the watcher is attached, so this setText does not trigger
        // updateLoginButton. onInitData covers the initial state instead.
        String tempPhone = DataCache.get(DataCache.KEY_PHONE);
        phoneEt.setText(tempPhone);
        phoneEt.addTextChangedListener(phoneWatcher);
        //设置监听
        codeLl.setOnCodeChangListener(new CodeChangeListener());
        //设置获取验证码的回调
        codeVc.setOnRequestCode(new RequestCodeCallback());
        //设置验证码按钮的颜色，背景和字号
        codeVc.setTextColors(new int[]{0xff0893ff, 0xff939699});
        // Both states use the same background. Only the two text colours differ.
        codeVc.setBgIcons(new int[]{R.drawable.account_verification_code_bg, R.drawable.account_verification_code_bg});
        codeVc.setTextSize(13);
        codeVc.initView();
        setContentView(view);
    }

    public class PhoneTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateLoginButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    class RequestCodeCallback implements VerificationCodeView.OnRequestCodeListener {
        @Override
        public void onRequestCodeError(int errCode) {
            // Only error 602 gets a response here. Every other error code is ignored by this page.
            if (errCode != 602) {
                return;
            }
            //该手机号没有注册，提示去注册
            if (dialog == null) {
                dialog = new HintDialog(context);
                dialog.setOnDialogBackListener(new DialogCallback());
                dialog.setMsgGravity(Gravity.CENTER);
            }
            dialog.setContent("提示", "该手机号没有注册");
            dialog.setBtnsText("取消", "去注册");
            dialog.show();
        }

        public class DialogCallback implements DialogCallbacks.DialogCallback {
            @Override
            public void onDialogBack(int tag, int index, String... values) {
                // Index 1 is the left button ("取消") and closes the dialog. Index 2 opens
                // registration with the current phone as its only extra.
                if (index == 1) {//取消
                    dialog.dismiss();
                }
                if (index == 2) {//去注册
                    ActivityNavigator.startActivity(MAccountRegisterActivity.class, new String[]{phoneEt.getText().toString()});
                }
            }
        }

        @Override
        public void onRequestCode(VerificationCodeView view) {
            // The phone is not trimmed here. A number with surrounding spaces is judged as typed
            // by isPhoneNumber.
            String phone = phoneEt.getText().toString();
            boolean yesPhone = ColorTextUtils.isPhoneNumber(phone);
            if (!yesPhone) {
                ToastUtil.show("请输入正确的手机号码");
                return;
            }
            // The code is requested with type argument 3; the password reset screen uses 4.
            codeVc.requestCode(phone, 3);
        }

        @Override
        public void onCodeVerified(boolean yes, Object ob) {   //验证码检查的回调
           loginActivity.codeLogin(yes);
        }

    }

    class CodeChangeListener implements CodeEditLayout.OnCodeChangListener {

        @Override
        public void onCodeChanged(String code) {
            updateLoginButton();
        }
    }

}
