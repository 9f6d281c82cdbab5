/*
 * Supplies the home-screen action bar for subclass activities: the subclass layout is combined
 * with action_bar_main, initView binds the search, scan, message and title views, and bar mode 0
 * is shown. onBarTypeShow switches between the scan icon and a title, or hides the bar. Clicks on
 * bar views are handled here: search opens a screen looked up by name, and scan asks for the
 * camera permission, whose callback opens the scanner or a dialog. Clicks on any other view fall
 * through to the protected onClick(int) hook.
 */
package com.app.ui.activity.action;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zsyy.networkhos.R;

import modulebase.utils.other.ActivityNavigator;
import modulebase.util.common.LogUtil;
import modulebase.common.util.PermissionManager;
import modulebase.ui.activity.MBaseActivity;

import dranodor.ui.activity.doc.MDocScanActivity;

/**
 * @功能:首页自定义bar
 */
public class ActionBarMain extends MBaseActivity implements View.OnClickListener {
    private LinearLayout mdocHomeSearchLl;
    private ImageView mdocHomeScanIv;
    private RelativeLayout mdocHomeMsgRl;
    private ImageView mdocHomeMsgIv;
    private TextView mdocHomeCounTv;
    private TextView barTitleTv;

    @Override
    public void setContentView(int layoutResID) {
        // Every subclass layout goes through this overload, which also attaches action_bar_main.
        super.setContentView(layoutResID, R.layout.action_bar_main, false);
    }

    @Override
    protected void initView() {
        // The bar views must exist before these lookups run, so this depends on setContentView
        // having attached action_bar_main first.
        mdocHomeScanIv = (ImageView) findViewById(R.id.mdoc_home_scan_iv);
        mdocHomeMsgRl = (RelativeLayout) findViewById(R.id.mdoc_home_msg_rl);
        mdocHomeMsgIv = (ImageView) findViewById(R.id.mdoc_home_msg_iv);
        mdocHomeCounTv = (TextView) findViewById(R.id.mdoc_home_coun_tv);
        mdocHomeSearchLl = (LinearLayout) findViewById(R.id.mdoc_home_search_ll);
        barTitleTv = (TextView) findViewById(R.id.bar_title_tv);

        mdocHomeSearchLl.setOnClickListener(this);
        mdocHomeScanIv.setOnClickListener(this);
        mdocHomeMsgRl.setOnClickListener(this);
        // The count badge starts hidden.
        mdocHomeCounTv.setVisibility(View.GONE);
        onBarTypeShow(0);
    }

    /**
     * @param poi 0 | 1 | 2
     */
    protected void onBarTypeShow(int poi) {
        // Mode 0 shows the scan icon without a title; 1 and 2 show the title and make the icon
        // INVISIBLE, so it keeps its space. Any other value, for example 3, calls barViewGone and
        // returns before barViewShow.
        switch (poi) {
            case 0:
                barTitleTv.setVisibility(View.GONE);
                mdocHomeScanIv.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 2:
                barTitleTv.setVisibility(View.VISIBLE);
                mdocHomeScanIv.setVisibility(View.INVISIBLE);
                break;

            default:
                barViewGone();
                return;
        }
        barViewShow();
    }

    /**
     * Subclasses override this for their own clickable views; it does nothing by default.
     */
    protected void onClick(int viewId) {
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.mdoc_home_search_ll) {
            // Resolves the search screen by key through the application's getActivityClass rather
            // than a direct class reference.
            ActivityNavigator.startActivity(application.getActivityClass("MDocSearchActivity"), "0");

        } else if (i == R.id.mdoc_home_msg_rl) {
            functionNotOpened();

        } else if (i == R.id.mdoc_home_scan_iv) {
            PermissionManager.getInstance().requestPermissions(this, new CameraPermissionCallback(), 903,
                    new String[]{"android.permission.CAMERA"});
        } else {
            // Any other view using this listener is forwarded by id to the subclass hook.
            onClick(v.getId());
        }
    }

    protected void setBarTitle(String title) {
        barTitleTv.setText(title);
    }

    class CameraPermissionCallback implements PermissionManager.PermissionCallback {
        @Override
        public void onPermissionCheck(boolean isAllSuccess) {
        }

        @Override
        public void onPermissionResult(int req, int flag) {
            // The request code 903 is not checked; req alone decides the action. 0 opens
            // MDocScanActivity, 3 shows a dialog asking for manual authorization, and any other
            // value does nothing.
            LogUtil.log("what=" + req);
            switch (req) {
                case 0:
                    ActivityNavigator.startActivity(MDocScanActivity.class);
                    break;
                case 3:
                    PermissionManager.getInstance().showPermissionDialog(1, ActionBarMain.this.activity, "您需要手动去授权，无此权限，无法调用相机");
                    break;
            }
        }
    }
}
