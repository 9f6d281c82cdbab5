/*
 * Base for launch screens that a subclass starts by calling initServices after showing its
 * content. initServices registers the push service classes, loads config and launch data, verifies
 * the app signature and starts the area data manager. It also schedules a message for one second
 * later, which shows a signature-error toast or opens the main screen, then finishes this screen
 * in both cases.
 */
package com.app.ui.activity.launch;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.app.net.launch.LaunchLoader;
import com.app.ui.activity.MainActivity;
import com.app.ui.getui.PushIntentService;
import com.app.ui.getui.PushService;
import com.igexin.sdk.PushManager;

import modulebase.utils.other.ActivityNavigator;
import modulebase.common.util.AppConfig;
import modulebase.common.util.ConfigLoader;
import modulebase.utils.other.ToastUtil;
import modulebase.net.manager.area.AreaDataManager;

public class BaseLaunchActivity extends Activity {
    private SignHandler handler;
    private boolean signatureValid;
    private Class<?> mainClass = MainActivity.class;
    private AreaDataManager pushClient;

    protected void initServices() {
        handler = new SignHandler();

        // 注册 个推
        PushManager.getInstance().initialize(this.getApplicationContext(), PushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), PushIntentService.class);
        ConfigLoader.load();

        LaunchLoader.getInstance().request();

        // The handler is created on the calling thread, so this message is handled only after
        // initServices returns, and signatureValid is set below by then. Any message sent to the
        // handler triggers the same navigation.
        handler.sendEmptyMessageDelayed(1, 1000);
        //校验签字
        signatureValid = AppConfig.getInstance().verifySignature(this);
        pushClient = new AreaDataManager(null);
        pushClient.load();
    }

    @Override
    protected void onDestroy() {
        pushClient.release();
        super.onDestroy();
        // Removes the pending delayed message so navigation and finish do not run after this
        // screen is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    class SignHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!signatureValid) {
                ToastUtil.show("应用签名校验错误");
            } else {
                ActivityNavigator.startActivity(mainClass);
            }
            finish();
        }
    }
}
