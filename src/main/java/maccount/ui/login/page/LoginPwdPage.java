/*
 * The phone-and-password login page inside the login activity. It reuses page_login_pwd and hides
 * the code row. Phone and password start from the cache, and one watcher on both fields keeps the
 * shared login button enabled only while the phone is valid and the password has at least 6
 * characters. The eye icon toggles the password between masked and plain text and swaps its image.
 * The activity reads the entered values through getPhone and getPassword.
 */
package maccount.ui.login.page;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.library.baseui.utils.text.ColorTextUtils;

import maccount.R;
import modulebase.utils.other.DataCache;
import modulebase.ui.pages.MBaseViewPage;

public class LoginPwdPage extends MBaseViewPage implements View.OnClickListener {
    EditText phoneEt;
    EditText pwdEt;
    ImageView pwdIv;
    /**
     * Starts false, so onViewCreated shows the password masked.
     */
    private boolean passwordVisible;
    private PasswordTextWatcher watcher = new PasswordTextWatcher();
    TextView loginButton;

    public LoginPwdPage(Context context, TextView loginButton) {
        super(context);
        this.loginButton = loginButton;
    }

    //更新密码的显示隐藏
    private void setPasswordVisible(boolean passwordVisible) {
        // The field stored here is what onClick flips on the next tap.
        this.passwordVisible = passwordVisible;
        if (passwordVisible) {
            pwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            pwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation method resets the cursor, so it is moved back after the last
        // character.
        int pos = pwdEt.getText().length();
        pwdEt.setSelection(pos);
    }

    public String getPhone() {
        return phoneEt.getText().toString();
    }

    public String getPassword() {
        return pwdEt.getText().toString();
    }

    public void updateLoginButton() {
        String phone = phoneEt.getText().toString();
        String pwd = pwdEt.getText().toString();
        boolean couldLogin = false;
        // The password must have at least 6 characters. For example, "12345" with a valid phone
        // keeps the button disabled, while "123456" enables it.
        if (!TextUtils.isEmpty(pwd) && pwd.length() >= 6) {
            couldLogin = true;
        }
        boolean phoneLegal = ColorTextUtils.isPhoneNumber(phone);
        if (couldLogin && phoneLegal) {
            loginButton.setSelected(true);
            loginButton.setEnabled(true);
        } else {
            loginButton.setSelected(false);
            loginButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.login_pwd_iv) {
            setPasswordVisible(!passwordVisible);
            // Updates the icon after the toggle so it matches the new state: pwd_show when
            // visible, pwd_hide when masked.
            pwdIv.setImageResource(passwordVisible ? R.mipmap.pwd_show : R.mipmap.pwd_hide);
        }
    }

    @Override
    public void onInitData() {
        updateLoginButton();
    }

    @Override
    protected void onViewCreated() {
        View view = LayoutInflater.from(application).inflate(R.layout.page_login_pwd, null);
        phoneEt = (EditText) view.findViewById(R.id.login_phone_et);
        pwdEt = (EditText) view.findViewById(R.id.login_pwd_et);
        pwdIv = (ImageView) view.findViewById(R.id.login_pwd_iv);
        pwdIv.setOnClickListener(this);
        // Hides the SMS-code row of the shared layout, leaving the phone and password fields.
        view.findViewById(R.id.login_code_rl).setVisibility(View.GONE);

        //读取手机号缓存
        String tempPhone = DataCache.get(DataCache.KEY_PHONE);
        // Both cached values are set before the watcher is attached, so these setText calls do not
        // update the button. The explicit updateLoginButton call below does.
        phoneEt.setText(tempPhone);
        phoneEt.addTextChangedListener(watcher);
        //读取密码缓存
        pwdEt.setText(DataCache.get(DataCache.KEY_PASSWORD));
        pwdEt.addTextChangedListener(watcher);

        updateLoginButton();
        // Applies the current visibility state to the field, masked on first creation, and moves
        // the cursor to the end of the cached password.
        setPasswordVisible(passwordVisible);
        setContentView(view);
    }

    public class PasswordTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both fields share this watcher, so editing either one re-checks the pair.
            updateLoginButton();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
