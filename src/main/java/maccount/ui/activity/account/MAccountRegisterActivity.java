/*
 * First registration step: the user enters a phone number, requests an SMS code, types it and
 * agrees to the registration agreement. On creation the phone is prefilled from arg0, and
 * SysCommentRequest fetches the agreement title. Its answer (what 6200) labels the protocol link.
 * Next validates the inputs and asks the code view to verify the code. onCodeVerified then packs
 * phone, captcha and cid into MAccountRegisterReq for MAccountRegisterDataActivity.
 */
package maccount.ui.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.library.baseui.activity.BaseCompatActivity;
import com.library.baseui.utils.text.ColorTextUtils;
import modulebase.ui.view.down.VerificationCodeView;

import maccount.R;
import maccount.net.req.account.MAccountRegisterReq;
import maccount.ui.activity.help.HelpUseInformActivity;

import modulebase.net.captcha.SysCommentRequest;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.model.OptionItem;
import modulebase.ui.view.down.CodeEditLayout;
import modulebase.ui.view.down.VerificationCodeView;
import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;

/**
 * 功能：注册
 */

public class MAccountRegisterActivity extends MBaseNormalBar {

    EditText phoneEt;
    VerificationCodeView codeVc;
    CheckBox checkBox;
    CodeEditLayout codeLl;
    TextView protocolTv;
    TextView codeMsgTv;                 //计时显示

    private TextView nextTv;
    /**
     * hosHint holds the agreement title used on the link and in the must-agree toast. It is set
     * only when the agreement request succeeds.
     */
    private String phone, captcha, hosHint;
    private SysCommentRequest manager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_register, true);
        setAccountBarColor();
        setBarBack(R.mipmap.maccount_back);
        setBarLineShow(false);
        initsView();
        // initsView has already written arg0 into the field, so this repeats it only when it is
        // non-empty.
        phone = getStringExtra("arg0");
        if (!TextUtils.isEmpty(phone)) {
            phoneEt.setText(phone);
        }
        manager = new SysCommentRequest(this);
        // Selects the agreement query. The doRequest override below simply sends it.
        manager.setRegistAgreementKey();
        doRequest();

    }

    private void initsView() {
        phoneEt = (EditText) findViewById(R.id.phone_et);
        phoneEt.addTextChangedListener(new BaseCompatActivity.DefaultCompileListener());
        codeVc = (VerificationCodeView) findViewById(R.id.code_vc);
        codeMsgTv = (TextView) findViewById(R.id.code_msg_tv);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        codeLl = (CodeEditLayout) findViewById(R.id.code_ll);
        // Code edits call onTextChanged directly, so the next button is re-evaluated as digits are
        // typed.
        codeLl.setOnCodeChangListener(new CodeChangeListener());
        codeLl.setItemWidth(60);

        nextTv = (TextView) findViewById(R.id.register_in_button);
        nextTv.setOnClickListener(this);
        protocolTv = (TextView) findViewById(R.id.protocol_tv);
        protocolTv.setOnClickListener(this);


        codeVc.setTextColors(new int[]{0xFF0893ff, 0xFF939699});
        codeVc.setTextSize(15.0F);
        codeVc.initView();
        // CaptchaListener checks the phone before a code is requested, and CountDownListener
        // writes the countdown text to codeMsgTv.
        codeVc.setOnRequestCode(new CaptchaListener());
        codeVc.setOnCountDownListener(new CountDownListener());
        phone = getStringExtra("arg0");
        phoneEt.setText(phone);
    }

    //获取验证码
    class CaptchaListener implements VerificationCodeView.OnRequestCodeListener {

        @Override
        public void onRequestCode(VerificationCodeView requestTask) {
            // Reads the current field rather than the cached phone and refuses to request a code
            // for an invalid number.
            String phone = phoneEt.getText().toString();
            if (!ColorTextUtils.isPhoneNumber(phone)) {
                ToastUtil.show("请输入正确的手机号码");
                return;
            }
            codeVc.requestCode(phone, 1);

        }

        @Override
        public void onRequestCodeError(int type) {
            // Closes any progress dialog if the code request fails.
            dialogDismiss();
        }

        @Override
        public void onCodeVerified(boolean isSuccess, Object obj) {
            // Reached after verifyCode in onClick. The dialog shown there is closed whatever the
            // outcome, and a failed check keeps the user on this screen.
            dialogDismiss();
            if (!isSuccess) return;
            // phone and captcha are the fields captured in onClick and cid comes from the code
            // view, so the next screen gets the values that were verified. This screen then
            // finishes, which takes it off the back stack.
            MAccountRegisterReq req = new MAccountRegisterReq();
            req.captcha = captcha;
            req.cid = codeVc.getCodeCid();
            req.phone = phone;
            ActivityNavigator.startActivity(MAccountRegisterDataActivity.class, req);
            finish();
        }
    }

    //点击下一步
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.register_in_button) {
            phone = phoneEt.getText().toString();
            captcha = codeLl.getCode();

            // Checks run in order: agreement, phone format, a requested code (cid), then a typed
            // code. The first failure shows a toast and stops.
            if (!checkBox.isChecked()) {
                ToastUtil.show("您必须同意" + hosHint);
                return;
            }

            if (!ColorTextUtils.isPhoneNumber(phone)) {
                ToastUtil.show("请输入正确的手号");
                return;
            }

            if (TextUtils.isEmpty(codeVc.getCodeCid())) {
                ToastUtil.show("请先获取验证码");
                return;
            }

            if (TextUtils.isEmpty(captcha)) {
                ToastUtil.show("请输入验证码");
                return;
            }

            // Verification is asynchronous; the progress dialog is closed in the code view
            // callbacks.
            dialogShow();
            codeVc.verifyCode(captcha);
            return;
        }

        if (id == R.id.protocol_tv) {
            OptionItem item = new OptionItem();
            item.id = 4;
            ActivityNavigator.startActivity(HelpUseInformActivity.class, item);
        }
    }


    @Override
    public void OnBack(int what, Object data, String code, String msg) {
        String result = code;
        switch (what) {
            case 6200://注册协议
                String xieYiTitle = (String) data;
                // An empty title falls back to 注册协议. For example, a title of 用户协议 becomes "
                // 《用户协议》" on the link.
                if (TextUtils.isEmpty(xieYiTitle)) xieYiTitle = "注册协议";
                hosHint = " 《" + xieYiTitle + "》";
                protocolTv.setText(hosHint);
                loadingSucceed();
                break;

            // Any other callback counts as a failed page load.
            default://失败
                loadingFailed();
                break;
        }
        super.OnBack(what, data, result, msg);
    }


    @Override
    protected void doRequest() {
        manager.request();
    }

    //输入监听
    @Override
    protected void onTextChanged(CharSequence charSequence, int i, int start, int count) {
        String phone = phoneEt.getText().toString();
        String code = codeLl.getCode();
        // For example, a valid phone with code "123" leaves the button disabled, and "1234"
        // enables it. The method ignores its arguments, so CodeChangeListener can pass
        // placeholders.
        boolean isCode = !TextUtils.isEmpty(code) && code.length() >= 4;
        boolean isPhone = ColorTextUtils.isPhoneNumber(phone);
        if (isCode && isPhone) {
            nextTv.setSelected(true);
            nextTv.setEnabled(true);
        } else {
            nextTv.setSelected(false);
            nextTv.setEnabled(false);
        }
    }

    class CountDownListener implements VerificationCodeView.OnCountDownListener {

        @Override
        public void onCountDownStart() {

        }

        @Override
        public void onCountDownTick(String msg) {
            // Shows the tick message with the resend suffix. onCountDownEnd clears it.
            codeMsgTv.setText(msg + "s后重新发送");
        }

        @Override
        public void onCountDownEnd() {
            codeMsgTv.setText("");
        }
    }

    class CodeChangeListener implements CodeEditLayout.OnCodeChangListener {

        @Override
        public void onCodeChanged(String pwd) {
            onTextChanged("", 0, 0, 0);
        }
    }

}
