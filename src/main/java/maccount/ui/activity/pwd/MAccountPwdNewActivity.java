/*
 * Collects and checks a new password, then submits it with the cid and code passed from the
 * verification screen. onCreate reads the four positional extras and builds the two network tasks.
 * onClick checks length, composition and confirmation, then sends the encrypted password. OnBack
 * reacts to task results. When the update succeeds in the "forget_psw" flow, it fetches the user's
 * profile, stores it in the application with a fresh login time and the cached phone, then opens
 * the success screen.
 */
package maccount.ui.activity.pwd;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.common.json.JsonUtils;
import com.library.baseui.util.date.DateUtil;

import maccount.R;
import maccount.net.account.api.UpdatePasswordTask;
import maccount.net.account.api.UserInfoTask;
import maccount.net.res.user.UserPatDTO;
import maccount.ui.activity.account.MAccountSuccessActivity;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.DataCache;
import modulebase.util.common.LogUtil;
import modulebase.utils.other.EncryptUtils;
import modulebase.utils.other.ToastUtil;
import modulebase.net.res.pat.UserPat;
import modulebase.ui.action.MBaseNormalBar;

public class MAccountPwdNewActivity extends MBaseNormalBar {
    private UpdatePasswordTask updatePasswordManger;
    private UserInfoTask userInfoGetManager;
    EditText passwordEt;//新密码
    EditText confirmPasswordEt;//确认密码
    private String type;
    private String cid;
    private String code;
    private String phone;
    /**
     * Accepts 8 to 20 non-whitespace characters that are not all uppercase, all lowercase, all
     * digits or all non-word characters. For example, "abc12345" matches, "abcdefgh" fails (all
     * lowercase), and "abc 1234" fails because of the space.
     */
    private String regEx = "^(?![A-Z]+$)(?![a-z]+$)(?!\\d+$)(?!\\W+$)\\S{8,20}$";

    //校验密码是否为8-20位，且不全是大写字母、小写字母、数字或符号
    private boolean checkPassWord(String PassWord) {
        //regex为正则表达式
        Pattern p = Pattern.compile(regEx);
        // matches() needs the whole string to fit the pattern, so a valid 8 to 20 character run
        // inside a longer string does not count.
        Matcher m = p.matcher(PassWord);
        //matches()用于确定整个输入序列是否匹配由正则表达式定义的模式。
        return m.matches();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.maccount_activity_pwd_new);
        // The extras are positional and follow the order MAccountPwdActivity uses: type, cid,
        // code, phone.
        type = getStringExtra("arg0");
        cid = getStringExtra("arg1");
        code = getStringExtra("arg2");
        phone = getStringExtra("arg3");
        String title = "";
        if (type.equals("forget_psw")) {
            title = "忘记密码";
        } else if (type.equals("alter_psw")) {
            title = "修改密码";
        }
        setBarTvText(1, title);
        setBarBack();
        setBarColor();
        passwordEt = (EditText) findViewById(R.id.password_et);
        confirmPasswordEt = (EditText) findViewById(R.id.confirm_password_et);
        findViewById(R.id.submit_in_button).setOnClickListener(this);
        updatePasswordManger = new UpdatePasswordTask(this);
        userInfoGetManager = new UserInfoTask(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.submit_in_button) {
            String newpwd = passwordEt.getText().toString();
            String connewnpwd = confirmPasswordEt.getText().toString();
            // Short passwords are caught here with their own length message. Passwords longer than
            // 20 characters pass this check but fail the regex, so they get the composition
            // message instead.
            if (newpwd.length() < 8) {
                ToastUtil.show(R.string.toast_password_length_error);
                return;
            }
            if (!checkPassWord(newpwd)) {
                ToastUtil.show("密码由数字和英文字母组成");
                return;
            }
            if (!newpwd.equals(connewnpwd)) {
                ToastUtil.show("两次输入的新密码不一致");
                return;
            }
            // Only the encrypted form of the password is sent, together with the cid and code from
            // the verification step.
            updatePasswordManger.fillPasswordUpdate(EncryptUtils.encrypt(newpwd), cid, code);
            updatePasswordManger.request();
            dialogShow();
        }
    }

    @Override
    public void OnBack(int what, Object object, String msg, String code) {
        // Codes 10206 and 301 only close the dialog. On 300 the dialog stays up while the
        // "forget_psw" path fetches user info; any other type goes straight to the success screen.
        switch (what) {
            case 10206:
                dialogDismiss();
                break;
            case 300:
                dialogShow();
                if (type.equals("forget_psw")) {
                    userInfoGetManager.request();
                } else {
                    ActivityNavigator.startActivity(MAccountSuccessActivity.class, new String[]{"reset_psw"});
                }
                break;
            case 301:
                dialogDismiss();
                break;
            case 10203: {
                dialogDismiss();
                // Code 10203 carries a UserPatDTO. setPatIdCard is called before the pat is taken
                // out, so the stored user reflects it.
                UserPatDTO userInfoGetRes = (UserPatDTO) object;
                userInfoGetRes.setPatIdCard();
                DataCache.put(DataCache.KEY_PHONE, phone);//更新手机号缓存
                LogUtil.log("json", JsonUtils.toJson(userInfoGetRes.pat));
                //保存用户信息到本地
                UserPat pat = userInfoGetRes.pat;
                pat.patRecord = userInfoGetRes.userCommonPatVo;
                //记录最新登录时间
                pat.loginTime = DateUtil.formatDate(new Date(), DateUtil.DATE_TIME_PATTERN);
                application.setUser(pat);
                ActivityNavigator.startActivity(MAccountSuccessActivity.class, new String[]{"reset_psw"});
            }
            break;
        }
        // The base handler runs for every code after the local handling above.
        super.OnBack(what, object, msg, code);
    }
}
