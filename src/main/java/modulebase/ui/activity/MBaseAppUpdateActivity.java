/*
 * Update download screen: it reads the download url, version text and message from extras arg0 to
 * arg2, binds to DownloadServise to download the file, and shows the reported progress in a bar
 * and an n/100 label. When progress reaches 100, the finished task is stored and the system
 * package installer is launched on the downloaded file. onDestroy unbinds the service, and
 * clicking the alternative link opens the same url in a browser.
 */
package modulebase.ui.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.network.download.DownloadManager;
import com.network.download.DownloadTask;

import java.io.File;

import modulebase.utils.other.ActivityNavigator;
import modulebase.util.common.LogUtil;
import modulebase.service.DownloadServise;
import modulebase.ui.action.MBaseNormalBar;
import res.R;

/**
 * 更新
 */

public class MBaseAppUpdateActivity extends MBaseNormalBar {
    /**
     * Kept so that onDestroy unbinds the same connection that onUpdate bound.
     */
    private DownloadConnection conn;
    private String url;
    /**
     * Holds the finished task for onInstall, which reads its path and sets this back to null after
     * starting the installer.
     */
    private DownloadTask sysDownBean;
    private ProgressBar updatePb;
    private TextView updateProgressTv;

    @Override
    protected void onClick(int id) {
        //跳转浏览器
        ActivityNavigator.openUrl(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mbase_activity_app_update);
        setBarBack();
        setBarColor();
        setBarTvText(1, "更新下载");

        url = getStringExtra("arg0");
        String versions = getStringExtra("arg1");
        String msg = getStringExtra("arg2");
        TextView updateVersionsTv = (TextView) findViewById(R.id.update_versions_tv);
        updatePb = (ProgressBar) findViewById(R.id.update_pb);
        TextView updateMsgTv = (TextView) findViewById(R.id.update_msg_tv);
        updateProgressTv = (TextView) findViewById(R.id.update_progress_tv);
        findViewById(R.id.update_other_tv).setOnClickListener(this);

        updateVersionsTv.setText("新版本：" + versions);
        updateMsgTv.setText(msg);
        // The range is 0 to 100, matching the int percentage the progress listener passes in.
        updatePb.setMax(100);
        updatePb.setProgress(1);
        onUpdate();
    }

    @Override
    protected void onDestroy() {
        DownloadServise.unbindConnection(this, conn);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    class DownloadConnection implements ServiceConnection {
        private DownloadServise service;

        @Override
        public void onServiceConnected(ComponentName name, IBinder iBinder) {
            // The cast requires the service to return its LocalBinder; the progress listener is
            // attached only once this binding is connected.
            DownloadServise.LocalBinder binder = (DownloadServise.LocalBinder) iBinder;
            service = binder.getService();
            service.setProgressListener(new ProgressListener());
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    class ProgressListener implements DownloadManager.OnProgressListener {
        @Override
        public void onProgress(DownloadTask task, float progress, int totalLength) {
            // The float percentage is truncated, so 99.7 becomes 99; the install branch runs only
            // when the truncated value is exactly 100.
            int pro = (int) progress;
            LogUtil.log("进度:" + pro+" progress:"+progress);
            updatePb.setProgress(pro);
            updateProgressTv.setText(pro + "/100");
            if (pro == 100) {
                if (sysDownBean == null)
                    onDownloadComplete(task);
            }
        }
    }

    /**
     * The app name and url are passed to the service when binding; the connection is stored first
     * so onDestroy can unbind it.
     */
    private void onUpdate() {
        conn = new DownloadConnection();
        String name = getString(R.string.app_name);
        DownloadServise.bindWithArgs(this, conn, name, url);
    }

    private void onDownloadComplete(DownloadTask sysDownBean) {
        this.sysDownBean = sysDownBean;
        if (android.os.Build.VERSION.SDK_INT < 26) {
            onInstall();
        } else {
            onInstall();
        }
    }

    private void onInstall() {
        String path = sysDownBean.path;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName(), new File(path));
        } else {
            uri = Uri.parse("file://" + path);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        LogUtil.log("安装", uri.toString());
        startActivity(intent);
        sysDownBean = null;
    }
}
