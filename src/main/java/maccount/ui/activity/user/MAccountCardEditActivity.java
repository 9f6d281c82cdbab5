/*
 * Lets a user fill in a missing ID card number. onClick checks that the entry is non-empty and
 * that IdCardUtils accepts it, then shows a dialog and sends it with IdCardEditTask. OnBack
 * handles the result. On code 300 it rebuilds the user from the returned UserPatDTO, saves it in
 * the application and posts an ActivityBackEvent to three named screens before finishing. Code 301
 * only closes the dialog.
 */
package maccount.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.library.baseui.utils.string.IdCardUtils;

import org.greenrobot.eventbus.EventBus;

import maccount.R;
import maccount.net.account.api.IdCardEditTask;
import maccount.net.res.user.UserPatDTO;

import modulebase.utils.other.ToastUtil;
import modulebase.net.utils.RandomUtils;
import modulebase.net.res.pat.UserPat;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.event.ActivityBackEvent;

public class MAccountCardEditActivity extends MBaseNormalBar {
    private IdCardEditTask idCardManager;
    EditText idCardEt;
    TextView confirmTv;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.maccount_activity_card_edit);
        setBarBack();
        setBarColor();
        setBarTvText(1, "完善个人资料");
        idCardEt = (EditText) findViewById(R.id.idCard_et);
        confirmTv = (TextView) findViewById(R.id.confirm_tv);
        confirmTv.setOnClickListener(this);
        idCardManager = new IdCardEditTask(this);
    }

    /**
     * TODO 测试用的方法
     */
    private void test() {
        // Skips the network entirely: it appends random digits to a fixed prefix, saves the user,
        // posts the same event as a real success, and closes.
        UserPat pat = application.getUserPat();
        pat.setPatIdcard("11010120000101" + RandomUtils.randomDigits());
        application.setUser(pat);
        sendEvent();
        finish();
    }

    @Override
    public void OnBack(int what, Object object, String msg, String code) {
        switch (what) {
            case 300:
                // The response is handled like the one in MAccountPwdNewActivity: set the ID card,
                // attach patRecord, save the user. The save happens before the event is posted and
                // the screen finishes.
                UserPatDTO userInfoGetRes = (UserPatDTO) object;
                userInfoGetRes.setPatIdCard();
                //保存用户信息到本地
                UserPat pat = userInfoGetRes.pat;
                pat.patRecord = userInfoGetRes.userCommonPatVo;
                application.setUser(pat);
                sendEvent();
                dialogDismiss();
                finish();
                break;
            case 301:
                dialogDismiss();
                break;
        }
        super.OnBack(what, object, msg, code);
    }

    @Override
    protected void onClick(int id) {
        if (id == R.id.confirm_tv) {
            String idcard = idCardEt.getText().toString().trim();
            // The empty check runs before format validation, so a blank field gets the "请填写身份证"
            // message rather than the format error.
            if (TextUtils.isEmpty(idcard)) {
                ToastUtil.show("请填写身份证");
                return;
            }
            boolean yes = IdCardUtils.isIdCard(idcard);
            if (!yes) {
                ToastUtil.show("请填写正确身份证");
                return;
            }

            // The dialog opens before the request and is closed by code 300 or 301 in OnBack.
            dialogShow();
            idCardManager.fillIdCard(idcard);
            idCardManager.request();

        }
    }

    public void sendEvent() {
        ActivityBackEvent backEvent = new ActivityBackEvent();
        // Type 10 is combined with a target list of simple class names. The receivers of
        // ActivityBackEvent decide what these mean.
        backEvent.type = 10;
        backEvent.setTargets(
                "MAccountUserDataActivity",
                "MDocConsultQuickActivity",
                "MAccountMinePage");
        EventBus.getDefault().post(backEvent);
    }
}
