/*
 * Second registration step: it receives the MAccountRegisterReq built on the previous screen as
 * the "bean" extra and adds name, optional ID card, password and push device id. RegisterTask then
 * sends it. On success (what 300) the returned user is stored the same way the login screen does
 * it, the phone is cached and the success screen opens with "register". The submit button is
 * enabled only while a name is entered.
 */
package maccount.ui.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.library.baseui.activity.BaseCompatActivity;
import com.library.baseui.utils.string.IdCardUtils;
import com.library.baseui.util.date.DateUtil;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import maccount.R;
import maccount.net.account.api.RegisterTask;
import maccount.net.req.account.MAccountRegisterReq;
import maccount.net.res.user.UserPatDTO;

import modulebase.net.res.pat.UserPat;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.DataCache;
import modulebase.utils.other.EncryptUtils;
import modulebase.utils.other.ToastUtil;

/**
 * 功能：注册
 */

public class MAccountRegisterDataActivity extends MBaseNormalBar {

    EditText usernameEt, idCardEt, passwordEt;

    private TextView submitTv;
    private RegisterTask registerManager;
    private MAccountRegisterReq req;
    private String name, password, id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_register_data);
        setBarBack();
        setBarColor();
        setBarTvText(1, "注册");
        initsView();
        // onClick writes into req directly, so it expects this extra to be present.
        req = (MAccountRegisterReq) getObjectExtra("bean");
        registerManager = new RegisterTask(this);
    }


    private void initsView() {
        usernameEt = (EditText) findViewById(R.id.username_et);
        usernameEt.addTextChangedListener(new BaseCompatActivity.DefaultCompileListener());
        idCardEt = (EditText) findViewById(R.id.id_card_et);
        passwordEt = (EditText) findViewById(R.id.password_et);
        submitTv = (TextView) findViewById(R.id.submit_in_button);
        submitTv.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.submit_in_button) {
            name = usernameEt.getText().toString();
            id = idCardEt.getText().toString();
            password = passwordEt.getText().toString();

            // Name is required. Password and ID card are optional, but a value that is given must
            // pass its check.
            if (TextUtils.isEmpty(name)) {
                ToastUtil.show("请输入姓名");
                return;
            }

            // Length is checked first for its own message. checkPassWord also applies the
            // 20-character limit and the character class rule: "abcd1234" passes, while "abcdefgh"
            // fails as all lowercase.
            if (!TextUtils.isEmpty(password) && password.length() < 8) {
                ToastUtil.show(R.string.toast_password_length_error);
                return;
            }

            if (!TextUtils.isEmpty(password) && !checkPassWord(password)){
                ToastUtil.show("密码由数字和英文字母组成");
                return;
            }

            if (!TextUtils.isEmpty(id)) {
                if (!IdCardUtils.isIdCard(id)) {
                    ToastUtil.show("身份证填写错误");
                    return;
                }
                // Set only when entered, so a blank field leaves the request's existing value in
                // place.
                req.patIdcard = id;
            }
            req.patName = name;
            // The request carries both the plain password and its encrypted form.
            req.password = password;
            req.patPassword = EncryptUtils.encrypt(password);
            String clientId = PushManager.getInstance().getClientid(this);
            req.deviceId = clientId;
            registerManager.setRequest(req);
            registerManager.request();
            dialogShow();
        }
    }


    @Override
    public void OnBack(int what, Object data, String code, String msg) {
        String result = code;
        switch (what) {
            case 300://用户注册
                dialogDismiss();
                result = "注册成功";
                UserPatDTO dto = (UserPatDTO) data;
                // Same order as the login screen: copy the private ID card and mobile into pat,
                // attach the record and login time, then store the user.
                dto.setPatIdCard();
                UserPat pat = dto.pat;
                pat.patRecord = dto.userCommonPatVo;
                pat.loginTime = DateUtil.formatDate(new Date(), DateUtil.DATE_TIME_PATTERN);
                application.setUser(pat);
                // The cached phone is the one verified on the previous screen, not re-read from
                // input.
                DataCache.put(DataCache.KEY_PHONE, req.phone);
                DataCache.put(DataCache.KEY_PASSWORD, null);// the password itself is not kept
                ActivityNavigator.startActivity(MAccountSuccessActivity.class, new String[]{"register"});
                break;


            // Only 300 and 301 close the progress dialog. Every code is passed on to super.OnBack,
            // with 注册成功 replacing it on success.
            case 301://失败
                dialogDismiss();
                break;
        }

        super.OnBack(what, data, result, msg);
    }


    @Override
    protected void onTextChanged(CharSequence charSequence, int i, int start, int count) {
        String username = usernameEt.getText().toString();
        // Only the name decides the button: a single character enables it, and clearing the field
        // disables it.
        boolean isChecked = !TextUtils.isEmpty(username);
        submitTv.setSelected(isChecked);
        submitTv.setEnabled(isChecked);
    }


    private String regEx = "^(?![A-Z]+$)(?![a-z]+$)(?!\\d+$)(?!\\W+$)\\S{8,20}$";
    //正则表达式判断密码：8-20位非空白字符，不能全为大写、小写、数字或符号
    private boolean checkPassWord(String content) {
        // The pattern is compiled on every call. matches() requires the whole string to fit, so an
        // embedded space fails.
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(content);
        return m.matches();
    }
}
