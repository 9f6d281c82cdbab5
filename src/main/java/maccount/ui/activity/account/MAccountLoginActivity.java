/*
 * Login screen with two pages in a non-swiping pager: password login at index 0 and SMS code login
 * at index 1, switched by two tab labels. The shared login button uses the current page index to
 * pick the flow. Password login sends phone, encrypted password and push client id straight
 * through PatLoginTask. Code login first has LoginCodePage check the code and sends the request
 * only when codeLogin(true) is called back. OnBack handles the result: success swaps or keeps the
 * cached user, stores it and starts push, and an unregistered phone offers registration through a
 * dialog.
 */
package maccount.ui.activity.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.PushService;
import com.library.baseui.util.date.DateUtil;
import com.library.baseui.view.page.ViewPagerNotSlide;

import java.util.ArrayList;
import java.util.Date;

import maccount.R;
import maccount.net.account.api.PatLoginTask;
import maccount.net.res.user.UserPatDTO;
import maccount.ui.activity.pwd.MAccountPwdActivity;
import maccount.ui.login.page.LoginCodePage;
import maccount.ui.login.page.LoginPwdPage;

import modulebase.net.res.pat.UserPat;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.adapter.MBasePageAdapter;
import modulebase.ui.view.dialog.HintDialog;
import modulebase.ui.pages.MBaseViewPage;
import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.DataCache;
import modulebase.utils.other.EncryptUtils;
import modulebase.util.common.LogUtil;
import modulebase.utils.other.ToastUtil;

/**
 * 功能：登录
 */
public class MAccountLoginActivity extends MBaseNormalBar implements View.OnLongClickListener {

    TextView loginTv, loginPwdTv, loginCodeTv;
    ViewPagerNotSlide page;
    private MBasePageAdapter adapter;
    /**
     * phone is kept after a request, so OnBack can compare it with the cached phone and the
     * register dialog can prefill it.
     */
    private String password, phone;
    /**
     * Created lazily by whichever login path runs first and reused afterwards; each path fills the
     * same task before request().
     */
    private PatLoginTask manager;

    private HintDialog dialogHint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_login);
        setAccountBarColor();
        setBarBack(R.mipmap.maccount_back);
        setBarLineShow(false);
        initViews();
        // The long click listener is attached only in debug builds. onLongClick returns false, so
        // the event is not consumed.
        if (LogUtil.isDebug) {
            loginTv.setOnLongClickListener(this);
        }

        dialogHint = new HintDialog(this);
        // Button presses on this dialog arrive in onDialogBack.
        dialogHint.setOnDialogBackListener(this);
        dialogHint.setMsgGravity(Gravity.CENTER);
    }

    private void initViews() {
        loginTv = (TextView) findViewById(R.id.login_tv);
        page = (ViewPagerNotSlide) findViewById(R.id.page);
        loginPwdTv = (TextView) findViewById(R.id.login_pwd_tv);
        loginCodeTv = (TextView) findViewById(R.id.login_code_tv);

        loginTv.setOnClickListener(this);
        loginPwdTv.setOnClickListener(this);
        loginCodeTv.setOnClickListener(this);
        findViewById(R.id.login_register_tv).setOnClickListener(this);
        findViewById(R.id.login_forget_pwd_tv).setOnClickListener(this);

        LoginPwdPage pwdPage = new LoginPwdPage(this, loginTv);
        LoginCodePage codePage = new LoginCodePage(this, loginTv);

        // Order matters: onClick, pwdLogin and codeLogin cast adapter.pagers by position. Index 0
        // must be LoginPwdPage and index 1 must be LoginCodePage.
        ArrayList<MBaseViewPage> pages = new ArrayList<>();
        pages.add(pwdPage);
        pages.add(codePage);

        adapter = new MBasePageAdapter(pages);
        page.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();

        // Highlights the password tab, greys the code tab, shows page 0, lets it reinitialise and
        // shows the forgot password link. There is no return, but no later branch matches this id.
        if (id == R.id.login_pwd_tv) {
            loginPwdTv.setTextColor(0xFF0893ff);
            loginCodeTv.setTextColor(0xFFcccccc);
            page.setCurrentItem(0, true);
            adapter.pagers.get(0).onInitData();
            findViewById(R.id.login_forget_pwd_tv).setVisibility(View.VISIBLE);
        }

        if (id == R.id.login_code_tv) {
            loginCodeTv.setTextColor(0xFF0893ff);
            loginPwdTv.setTextColor(0xFFcccccc);
            page.setCurrentItem(1, true);
            adapter.pagers.get(1).onInitData();
            // INVISIBLE rather than GONE, so the link keeps its space in the layout.
            findViewById(R.id.login_forget_pwd_tv).setVisibility(View.INVISIBLE);
            return;
        }


        if (id == R.id.login_forget_pwd_tv) {
            ActivityNavigator.startActivity(MAccountPwdActivity.class, new String[]{"forget_psw"});
            return;
        }

        if (id == R.id.login_register_tv) {
            // The phone typed on the password page is passed as arg0 to prefill the register form,
            // even when the code page is showing.
            phone = ((LoginPwdPage) adapter.pagers.get(0)).getPhone();
            ActivityNavigator.startActivity(MAccountRegisterActivity.class, new String[]{phone});
            return;
        }


        if (id == R.id.login_tv) {
            if (page.getCurrentItem() == 0) {
                pwdLogin();
            } else {
                codeLogin();
            }
        }
    }

    //密码登录
    private void pwdLogin() {
        if (manager == null) manager = new PatLoginTask(this);
        phone = ((LoginPwdPage) adapter.pagers.get(0)).getPhone();
        password = ((LoginPwdPage) adapter.pagers.get(0)).getPassword();
        dialogShow();
        // The plain password is held only in the field; the task receives it encrypted.
        String clientId = PushManager.getInstance().getClientid(this);
        manager.fillPasswordLogin(phone, EncryptUtils.encrypt(password), clientId);
        manager.request();
    }


    @Override
    public boolean onLongClick(View v) {
        return false;
    }



    //验证码登录：先校验验证码
    private void codeLogin() {
        if (manager == null) manager = new PatLoginTask(this);
        phone = ((LoginCodePage) adapter.pagers.get(1)).getPhone();
        // Cleared because this path has no password.
        password = "";
        String cid = ((LoginCodePage) adapter.pagers.get(1)).getCodeCid();
        String code = ((LoginCodePage) adapter.pagers.get(1)).getCode();
        // An empty cid is reported as no code fetched yet. It is checked before the typed code.
        if (TextUtils.isEmpty(cid)) {
            ToastUtil.show("请输先获取验证码");
            return;
        }

        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请输入验证码");
            return;
        }
        // The progress dialog stays up across the asynchronous code check. codeLogin(boolean)
        // either closes it or leaves it for OnBack.
        dialogShow();
        ((LoginCodePage) adapter.pagers.get(1)).checkCode(code);
    }

    //登录（验证码登录）
    public void codeLogin(boolean isSuccess) {
        // A failed check only closes the progress dialog and sends nothing.
        if (!isSuccess) {
            dialogDismiss();
            return;
        }
        // cid and code are read again from the page rather than passed in, and phone is the field
        // set by codeLogin(), so that method must have run first.
        String cid = ((LoginCodePage) adapter.pagers.get(1)).getCodeCid();
        String code = ((LoginCodePage) adapter.pagers.get(1)).getCode();
        String clientId = PushManager.getInstance().getClientid(this);
        manager.fillCaptchaLogin(phone, clientId, code, cid);
        manager.request();
    }


    @Override
    public void OnBack(int what, Object data, String code, String msg) {
        // result starts as the server code and is replaced by a message only on success before
        // going to super.OnBack.
        String result = code;
        switch (what) {
            case 300://登录
                result = "登录成功";
                String phoneOld = DataCache.get(DataCache.KEY_PHONE);//旧手机号
                // A non-empty cached phone that differs from this one means another account, so
                // the previous user is cleared. A first login with nothing cached keeps the
                // current state.
                if (!TextUtils.isEmpty(phoneOld) && !phoneOld.equals(phone)) {//更换用户
                    application.clearUser();
                }

                DataCache.put(DataCache.KEY_PHONE, phone);
                DataCache.put(DataCache.KEY_PASSWORD, null);// the password itself is not kept

                dialogDismiss();
                UserPatDTO dto = (UserPatDTO) data;
                // setPatIdCard must run before pat is stored, so the saved user carries the
                // private ID card and mobile. The medical record and the formatted current time
                // are attached as well.
                dto.setPatIdCard();
                UserPat pat = dto.pat;
                pat.patRecord = dto.userCommonPatVo;
                pat.loginTime = DateUtil.formatDate(new Date(), DateUtil.DATE_TIME_PATTERN);
                application.setUser(pat);
                // Push is initialised only after a successful login, then the screen closes.
                PushManager.getInstance().initialize(getApplicationContext(), PushService.class);
                finish();
                break;

            case 506://未注册
                dialogDismiss();
                // onDialogBack treats buttonId 2 as the register button.
                dialogHint.setContent("提示", "该手机号没有注册");
                dialogHint.setBtnsText("取消", "去注册");
                dialogHint.show();
                break;

            default:
                dialogDismiss();
                break;
        }
        super.OnBack(what, data, result, msg);
    }

    @Override
    public void onDialogBack(int which, int buttonId, String... result) {
        // Opens registration with the phone from the last attempt. The dialog is dismissed for
        // either button.
        if (buttonId == 2) {
            ActivityNavigator.startActivity(MAccountRegisterActivity.class, new String[]{phone});
        }
        dialogHint.dismiss();
    }
}
