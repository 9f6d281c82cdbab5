/*
 * Shows a screen of twenty function entries and routes each tap in onClick. Most entries open
 * another screen, looked up by name through application.getActivityClass or given as a class; some
 * only call functionNotOpened. Two entries start a hospital lookup through a lazily created
 * HospitalInfoTask, with type 1 or 2, while a dialog is shown. The response arrives in OnBack
 * under code 2223, and the number of hospitals decides which screen opens. In onClick the order of
 * branches matters: entries tested before the isLogin check open without login, and entries tested
 * after it need a logged-in user.
 */
package dranodor.ui.activity;

import android.os.Bundle;

import java.util.List;

import modulebase.utils.other.ActivityNavigator;
import modulebase.utils.other.ToastUtil;
import modulebase.ui.action.MBaseNormalBar;

import dranodor.R;
import dranodor.net.hospital.api.HospitalInfoTask;
import mhos.net.res.registered.YyghYyxx;
import dranodor.ui.activity.hos.HospitaBlocksActivity;
import dranodor.ui.activity.hos.HospitaDetailsActivity;
import dranodor.ui.activity.hos.HospitaOptionlActivity;

public class MDocFunsActivity extends MBaseNormalBar {
    private HospitalInfoTask hospitalsManager;


    @Override
    public void OnBack(int requestCode, Object result, String error, String message) {
        // Code 2223 is the hospital list from onHos; any other code only dismisses the dialog and
        // goes on to the base handler.
        if (requestCode == 2223) {
            List<YyghYyxx> list = (List<YyghYyxx>) result;
            if (list.size() > 1) { //多个分院
                // With several hospitals, message is passed on unchanged as the option screen's
                // argument.
                ActivityNavigator.startActivity(HospitaOptionlActivity.class, new String[]{message});
            } else {
                if (list.size() == 0) {
                    // An empty list opens nothing; the error text goes to the base OnBack instead.
                    error = "没有获取到医院信息";
                } else {
                    YyghYyxx res = list.get(0);
                    // With exactly one hospital, a message of "2" opens the blocks screen and
                    // anything else opens the details screen, both with that hospital's yyid.
                    if ("2".equals(message)) {
                        ActivityNavigator.startActivity(HospitaBlocksActivity.class, new String[]{res.yyid});
                    } else { //医院详情
                        ActivityNavigator.startActivity(HospitaDetailsActivity.class, new String[]{res.yyid});
                    }
                }
            }
        }
        // Dismisses the dialog that onHos showed, whatever the request code.
        dialogDismiss();
        // The message is always replaced by an empty string before it reaches the base class.
        super.OnBack(requestCode, result, error, "");
    }

    @Override
    protected void onClick(int v) {
        if (v == R.id.mdoc_home_fun1_tv) {
            ActivityNavigator.startActivity(application.getActivityClass("HosGuideActivity"));
        } else if (v == R.id.mdoc_home_fun6_tv) {
            onHos(1);
        } else if (v == R.id.mdoc_home_fun7_tv) {
            onHos(2);
        } else if (v == R.id.mdoc_home_fun8_tv) {
            ActivityNavigator.startActivity(application.getActivityClass("HelpActivity"), new String[]{"2"});
        } else if (v == R.id.mdoc_home_fun13_tv) {
            functionNotOpened();
        } else if (v == R.id.mdoc_home_fun14_tv) {
            functionNotOpened();
        } else if (v == R.id.mdoc_home_fun15_tv) {
            functionNotOpened();
        } else if (v == R.id.mdoc_home_fun16_tv) {
            functionNotOpened();
        } else if (v == R.id.mdoc_home_fun17_tv) {
            functionNotOpened();
        } else if (v == R.id.mdoc_home_fun18_tv) {
        } else if (v == R.id.mdoc_home_fun19_tv) {
        } else if (v == R.id.mdoc_home_fun20_tv) {
        } else if (!isLogin) {
            ToastUtil.show("请登录");
            ActivityNavigator.startActivity(application.getActivityClass("MAccountLoginActivity"));
        } else if (v == R.id.mdoc_home_fun2_tv) {
            // Both entries open the same option screen; only the argument, "3" or "4", differs.
            ActivityNavigator.startActivity(application.getActivityClass("HospitaOptionlActivity"), new String[]{"3"});
        } else if (v == R.id.mdoc_home_fun3_tv) {
            ActivityNavigator.startActivity(application.getActivityClass("HospitaOptionlActivity"), new String[]{"4"});
        } else if (v == R.id.mdoc_home_fun4_tv) {
            ActivityNavigator.startActivity(application.getActivityClass("RegisteredOrderTakeActivity"));
        } else if (v == R.id.mdoc_home_fun5_tv) {
            functionNotOpened();
        } else if (v == R.id.mdoc_home_fun9_tv) {
            // The four query entries open the same screen with the arguments "1", "3", "2" and
            // "5".
            ActivityNavigator.startActivity(application.getActivityClass("HospitaliPatQueryActivity"), new String[]{"1"});
        } else if (v == R.id.mdoc_home_fun10_tv) {
            ActivityNavigator.startActivity(application.getActivityClass("HospitaliPatQueryActivity"), new String[]{"3"});
        } else if (v == R.id.mdoc_home_fun11_tv) {
            ActivityNavigator.startActivity(application.getActivityClass("HospitaliPatQueryActivity"), new String[]{"2"});
        } else if (v == R.id.mdoc_home_fun12_tv) {
            ActivityNavigator.startActivity(application.getActivityClass("HospitaliPatQueryActivity"), new String[]{"5"});
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mdoc_activity_funs);
        setBarColor();
        setBarTvText(1, "全部应用");
        setBarBack();
        findViewById(R.id.mdoc_home_fun1_tv).setOnClickListener(this);
        findViewById(R.id.mdoc_home_fun2_tv).setOnClickListener(this);
        findViewById(R.id.mdoc_home_fun3_tv).setOnClickListener(this);
        findViewById(R.id.mdoc_home_fun4_tv).setOnClickListener(this);
        findViewById(R.id.mdoc_home_fun5_tv).setOnClickListener(this);
        findViewById(R.id.mdoc_home_fun6_tv).setOnClickListener(this);
        findViewById(R.id.mdoc_home_fun7_tv).setOnClickListener(this);
        findViewById(R.id.mdoc_home_fun8_tv).setOnClickListener(this);
        findViewById(R.id.mdoc_home_fun9_tv).setOnClickListener(this);
        findViewById(R.id.mdoc_home_fun10_tv).setOnClickListener(this);
        findViewById(R.id.mdoc_home_fun11_tv).setOnClickListener(this);
        findViewById(R.id.mdoc_home_fun12_tv).setOnClickListener(this);
        findViewById(R.id.mdoc_home_fun13_tv).setOnClickListener(this);
        findViewById(R.id.mdoc_home_fun14_tv).setOnClickListener(this);
        findViewById(R.id.mdoc_home_fun15_tv).setOnClickListener(this);
        findViewById(R.id.mdoc_home_fun16_tv).setOnClickListener(this);
        findViewById(R.id.mdoc_home_fun17_tv).setOnClickListener(this);
        findViewById(R.id.mdoc_home_fun18_tv).setOnClickListener(this);
        findViewById(R.id.mdoc_home_fun19_tv).setOnClickListener(this);
        findViewById(R.id.mdoc_home_fun20_tv).setOnClickListener(this);
    }

    /**
     * The task is created on first use and reused afterwards. The type is sent as a string, so 1
     * becomes "1".
     */
    private void onHos(int type) {
        if (hospitalsManager == null) {
            hospitalsManager = new HospitalInfoTask(this);
        }
        dialogShow();
        hospitalsManager.request(String.valueOf(type));
    }

}
