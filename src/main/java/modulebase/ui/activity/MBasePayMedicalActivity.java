/*
 * Guide screen for paying with medical insurance through Alipay. One button copies a fixed name to
 * the clipboard so the user can paste it, and the other opens a page in Alipay through its alipays
 * URL scheme. checkAliPayInstalled tests whether any installed activity handles that scheme.
 */
package modulebase.ui.activity;

import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import modulebase.utils.other.ActivityNavigator;
import modulebase.util.common.LogUtil;
import modulebase.utils.other.ToastUtil;
import modulebase.ui.action.MBaseNormalBar;
import res.R;

/**
 * 医保支付(导航)
 */

public class MBasePayMedicalActivity extends MBaseNormalBar {

    @Override
    protected void onClick(int id) {
        if (id == R.id.guide_copy_tv) {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText("示例诊疗中心");
            ToastUtil.show("已复制");
        } else if (id == R.id.guide_open_tv) {
            if (!checkAliPayInstalled()) {
                ToastUtil.show("请安装支付宝");
            }
            // Opening is tried in every case; if it throws, the message is logged and a toast asks
            // the user to install Alipay.
            try {
                String url = "alipays://platformapi/startapp?appId=20000042&publicBizType=LIFE_APP";
                ActivityNavigator.openUrl(url);
            } catch (Exception e) {
                LogUtil.log(e.getMessage());
                ToastUtil.show("请先安装支付宝");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbase_activity_pay_medical);
        setBarBack();
        setBarColor();
        setBarTvText(1, "医保支付");

        findViewById(R.id.guide_copy_tv).setOnClickListener(this);
        findViewById(R.id.guide_open_tv).setOnClickListener(this);
    }

    /**
     * resolveActivity returns null when no installed app handles the alipays scheme, so false
     * means no handler for it was found.
     */
    private boolean checkAliPayInstalled() {

        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = it.resolveActivity(getPackageManager());
        return componentName != null;
    }
}
