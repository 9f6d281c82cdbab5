/*
 * Base screen for changing the bound phone number. It finds a phone field, a code field and a next
 * button, and hides the password field of the shared layout. Subclasses supply the code requester
 * through gerRequestCode and finish setup in init, both called from onCreate after the views
 * exist. onTextChanged enables code requests only for a valid phone, and marks the button selected
 * only when a code is also typed.
 */
package maccount.ui.activity.phone;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.library.baseui.activity.BaseCompatActivity;
import com.library.baseui.utils.text.ColorTextUtils;
import modulebase.ui.view.down.VerificationCodeView;

import maccount.R;
import maccount.ui.view.errorlayout.AccountEditLayout;

import modulebase.ui.action.MBaseNormalBar;

/**手机号码绑定
 */
public class MABasePhoneBindingActivity extends MBaseNormalBar {

    protected TextView frogetNextTv;
    protected AccountEditLayout phoneView;
    protected AccountEditLayout codeView;

    /**
     * Hook for subclasses; this default hands null to the code view.
     */
    protected VerificationCodeView.OnRequestCodeListener gerRequestCode(){
        return null;
    }

    /**
     * Runs at the end of onCreate, so an override can already use phoneView, codeView and
     * frogetNextTv.
     */
    protected void init(){

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_binding);
        setAccountBarColor();
        setBarBack();
        setBarTvText(1,-13421773,"修改绑定手机号");
        phoneView=(AccountEditLayout)findViewById(R.id.register_phone_view);
        codeView=(AccountEditLayout)findViewById(R.id.register_code_view);
        frogetNextTv=(TextView)findViewById(R.id.register_next_tv);

        findViewById(R.id.register_pwd_view).setVisibility(View.GONE);
        phoneView.setOnTextChangeListener(textChangeListener);
        codeView.setOnTextChangeListener(textChangeListener);

        // gerRequestCode is called here, after the views are found but before init, so an override
        // cannot rely on state that init sets.
        codeView.getVerificationCodeView().setOnRequestCode(gerRequestCode());
        codeView.getVerificationCodeView().setOnCountDownListener(new VerifyCodeListener());
        frogetNextTv.setOnClickListener(this);

        init();
    }

    class VerifyCodeListener implements VerificationCodeView.OnCountDownListener {
        @Override
        public void onCountDownTick(String code) {
            codeView.getVerificationCodeView().setText(code);
        }

        @Override
        public void onCountDownStart() {

        }

        @Override
        public void onCountDownEnd() {
            // When the countdown ends, the field checks run again with placeholder arguments,
            // which onTextChanged ignores. The request is then re-enabled only if the phone is
            // still valid.
            onTextChanged(null,0,0,0);
        }
    }


    private BaseCompatActivity.DefaultCompileListener textChangeListener=new BaseCompatActivity.DefaultCompileListener();

    @Override
    protected void onTextChanged(CharSequence s, int start, int before, int count) {
        String phone=phoneView.getEditText();
        String code=codeView.getEditText();

        boolean isPhone=ColorTextUtils.isPhoneNumber(phone);
        if(isPhone)
            codeView.getVerificationCodeView().enableRequest();
        else
            codeView.getVerificationCodeView().disableRequest();
        // For example, a valid phone with an empty code enables code requests but leaves the next
        // button unselected.
        boolean isNext=isPhone && !TextUtils.isEmpty(code);
        frogetNextTv.setSelected(isNext);
    }

}
