package maccount.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import maccount.R;
import maccount.net.account.api.LogoutTask;
import maccount.ui.activity.account.MAccountAccountActivity;
import maccount.ui.activity.help.HelpActivity;

import modulebase.db.newmsg.CountRecord;
import modulebase.db.newmsg.NewMsgDb;
import modulebase.net.captcha.SysCommentRequest;
import modulebase.net.manager.update.UpdateManager;
import modulebase.net.res.pat.UserPat;
import modulebase.ui.activity.MBaseActivity;
import modulebase.ui.event.ActivityBackEvent;
import modulebase.ui.event.BackEvent;
import modulebase.ui.pages.MBaseViewPage;
import modulebase.ui.view.dialog.HintDialog;
import modulebase.util.image.ImageLoader;
import modulebase.utils.other.ActivityNavigator;
import modulebase.common.util.AppConfig;
import modulebase.util.common.GenderUtil;
import modulebase.utils.other.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Page for the account tab. It shows the user header and unread badges, opens other screens and
 * confirms calls or logout through one shared dialog.
 */
public class MinePage extends MBaseViewPage implements View.OnClickListener {

    private ImageView userHeadView;
    private TextView versionView, userNameView, userInfoView;
    TextView plusSizeView, consultSizeView;

    private LogoutTask netHelper;
    private SysCommentRequest healthHelper;
    private HintDialog confirmDialog;
    private UserPat userPat;
    private String servicePhone;
    //1：拨打客服电话，2：退出登录
    public int pendingAction = -1;


    public MinePage(Context context) {
        super(context);
    }

    @Override
    protected void onViewCreated() {
        setContentView(R.layout.maccount_page_mine);

        userHeadView = (ImageView) findViewById(R.id.user_head_iv);
        userNameView = (TextView) findViewById(R.id.user_name_tv);
        userInfoView = (TextView) findViewById(R.id.user_info_tv);
        versionView = (TextView) findViewById(R.id.version_tv);

        findViewById(R.id.user_rl).setOnClickListener(this); //个人信息
        findViewById(R.id.my_registration_tv).setOnClickListener(this);  //我的挂号
        findViewById(R.id.my_consult_tv).setOnClickListener(this);  //我的问诊
        findViewById(R.id.my_net_outpatient_tv).setOnClickListener(this); //我的网上门诊
        findViewById(R.id.my_recipe_tv).setOnClickListener(this);  //我的处方
        findViewById(R.id.health_address_rl).setOnClickListener(this);//常用地址
        findViewById(R.id.pats_rl).setOnClickListener(this);  //就诊人管理
        findViewById(R.id.health_record_rl).setOnClickListener(this);//健康档案
        findViewById(R.id.my_plus_rl).setOnClickListener(this);//我的加号
        findViewById(R.id.pay_record_rl).setOnClickListener(this);//我的支付记录
        findViewById(R.id.about_account_rl).setOnClickListener(this);
        findViewById(R.id.check_version_rl).setOnClickListener(this); //检查更新
        findViewById(R.id.app_about_rl).setOnClickListener(this); //APP使用帮助
        findViewById(R.id.call_helper_rl).setOnClickListener(this); //客服电话
        findViewById(R.id.out_login_tv).setOnClickListener(this); //退出登录

        plusSizeView = (TextView) findViewById(R.id.plus_size_tv);
        consultSizeView = (TextView) findViewById(R.id.consult_size_tv);

        netHelper = new LogoutTask(this);
        healthHelper = new SysCommentRequest(this);

        // Paired with the unregister in onDestory; both onBack subscribers rely on this
        // registration.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onInitData() {

        userPat = application.getUserPat();
        if (userPat == null) return;
        // A null view means the layout is not built yet, so nothing is filled in.
        if (userNameView == null) return;

        int defaultHead = GenderUtil.getDefaultHead(userPat.patGender);
        ImageLoader.loadImage(application, userPat.patAvatar, defaultHead, userHeadView);
        userNameView.setText(userPat.patName);

        String[] info = userPat.getUserInfo();
        // Expects getUserInfo to return at least two entries.
        userInfoView.setText(info[0] + "  " + info[1]);

        versionView.setText("V " + AppConfig.getInstance().getVersionName());

        // Calls onBack directly with a type 0 event aimed at this page, so the badges refresh
        // right away.
        BackEvent event = new BackEvent();
        event.type = 0;
        event.setTargets(new Class[]{MinePage.class});
        onBack(event);

    }

    @Override
    public void OnBack(int requestCode, Object result, String failMark, String failCode) {
        switch (requestCode) {
            // An empty reply is stored as "nothing" so later clicks skip the request; callService
            // treats "nothing" as not available.
            case 6200:
                //客服电话
                dialogDismiss();
                servicePhone = (String) result;
                if (TextUtils.isEmpty(servicePhone)) {
                    servicePhone = "nothing";
                    ToastUtil.show("抱歉，暂未开通");
                } else {
                    callService();
                }
                break;
            case 6301:
                dialogDismiss();
                break;
            case 30012:
                dialogDismiss();
                // Goes to MainActivity with arg "1", the same as confirming logout in
                // onDialogBack.
                ActivityNavigator.startActivity(application.getActivityClass("MainActivity"), new String[]{"1"});
                break;
            case 30013:
                dialogDismiss();
                break;
        }
        super.OnBack(requestCode, result, failMark, failCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(BackEvent event) {
        boolean isCurrent = event.isTarget(this);
        // Events aimed at other pages are ignored.
        if (!isCurrent) return;
        // After logout both badges are hidden and the stored counts are not read.
        if (!isLogin()) {  //如果已退出登录
            plusSizeView.setVisibility(View.GONE);
            consultSizeView.setVisibility(View.GONE);
            return;
        }

        if (event.type == 0) {
            CountRecord record = NewMsgDb.queryCount();
            int consultSize = record.getConsultCount();
            consultSizeView.setText(String.valueOf(consultSize));
            // A count of 0 hides the badge instead of showing "0".
            consultSizeView.setVisibility(consultSize == 0 ? View.GONE : View.VISIBLE);

            int plusSize = record.getPlusCount();
            plusSizeView.setText(String.valueOf(plusSize));
            plusSizeView.setVisibility(plusSize == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(ActivityBackEvent event) {
        // Fires only for events aimed at this class name, and then reloads the whole header.
        if (!event.isTarget(this.getClass().getName())) return;
        onInitData();
    }


    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.user_rl) { //个人信息
            ActivityNavigator.startActivity(application.getActivityClass("MAccountUserDataActivity"));

        } else if (vid == R.id.my_registration_tv) {  //我的挂号
            ActivityNavigator.startActivity(application.getActivityClass("RegisteredOrderActivity"));

        } else if (vid == R.id.health_address_rl) { //常用地址
            ActivityNavigator.startActivity(application.getActivityClass("ExpressAddrsActivity"));

        } else if (vid == R.id.my_consult_tv) {  //我的问诊
            ActivityNavigator.startActivity(application.getActivityClass("MDocQueryActivity"), new String[]{"2"});

        } else if (vid == R.id.my_net_outpatient_tv) { //我的网上门诊
            ActivityNavigator.startActivity(application.getActivityClass("MRoomOrderActivity"));

        } else if (vid == R.id.my_recipe_tv) { //我的处方
            ActivityNavigator.startActivity(application.getActivityClass("PrescriptionPatActivity"));

        } else if (vid == R.id.pats_rl) { //就诊人管理
            ActivityNavigator.startActivity(application.getActivityClass("CardsActivity"));

        } else if (vid == R.id.health_record_rl) { //健康档案
            ActivityNavigator.startActivity(application.getActivityClass("MMineRecordsActivity"));

        } else if (vid == R.id.my_plus_rl) { //我的加号
            ActivityNavigator.startActivity(application.getActivityClass("MMinePlusActivity"));

        } else if (vid == R.id.pay_record_rl) { //我的支付记录
            ActivityNavigator.startActivity(application.getActivityClass("MMinePayRecordActivity"));

        } else if (vid == R.id.about_account_rl) {
            ActivityNavigator.startActivity(MAccountAccountActivity.class);

        } else if (vid == R.id.check_version_rl) { //检查更新
            UpdateManager.getInstance().setActivity((Activity) context).setCheckType(2).checkVersion();

        } else if (vid == R.id.app_about_rl) { //APP使用帮助
            ActivityNavigator.startActivity(HelpActivity.class, new String[]{"1"});

        } else if (vid == R.id.call_helper_rl) { //客服电话
            // The number is fetched only once; the reply arrives in OnBack as 6200, which then
            // calls callService.
            if (TextUtils.isEmpty(servicePhone)) {
                dialogShow();
                healthHelper.setHosTelNumKey();
                healthHelper.request();
            } else
                callService();

        } else if (vid == R.id.out_login_tv) { //退出登录
            if (confirmDialog == null)
                confirmDialog = new HintDialog(context);
            pendingAction = 2;
            confirmDialog.setBtnsText("取消", "退出");
            confirmDialog.setMsg("确定退出登录");
            confirmDialog.setMsgGravity(Gravity.CENTER);
            // The dialog is shared, so these colors stay in place when it is later reused for the
            // call prompt.
            confirmDialog.setBtnsColor(0xFF999999, 0xFFFF4859);
            confirmDialog.setOnDialogBackListener(this);
            confirmDialog.show();
        }
    }

    private void callService() {
        // Covers both a missing number and the "nothing" value stored for an empty reply.
        if (TextUtils.isEmpty(servicePhone) || servicePhone.equals("nothing")) {
            ToastUtil.show("抱歉，暂未开通");
            return;
        }

        if (confirmDialog == null)
            confirmDialog = new HintDialog(context);
        pendingAction = 1;
        confirmDialog.setMsg("拨打客服电话\n\n" + servicePhone);
        confirmDialog.setBtnsText("取消", "拨打");
        confirmDialog.setMsgGravity(Gravity.CENTER);
        confirmDialog.setOnDialogBackListener(this);
        confirmDialog.show();
    }

    @Override
    public void onDialogBack(int which, int action, String... result) {
        // Only action 2 continues; any other action just closes the prompt.
        if (pendingAction == 1 && action == 2)
            ActivityNavigator.callPhone(servicePhone);

        if (pendingAction == 2 && action == 2)
            netHelper.request();
    }

    @Override
    public void onLoginNew() {
        onInitData();
    }

    @Override
    public void onDestory() {
        super.onDestory();
        // Without this, EventBus would keep delivering events to a destroyed page.
        EventBus.getDefault().unregister(this);
    }
}
