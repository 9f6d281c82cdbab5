/*
 * Singleton receiver that remembers a failed key check and passes it on to the map screen.
 * register attaches it to one activity for the "permission check error" action. That broadcast
 * sets keyInvalid and calls onInitError on the current activity if it is a BaseMapActivity.
 * keyInvalid is never cleared here, so each later register also schedules a delayed notice for the
 * activity that is current at that time.
 */
package map.ui.receiver;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import map.ui.activity.BaseMapActivity;

import modulebase.common.util.AppConfig;
import modulebase.util.common.LogUtil;

/**
 * key验证状态监听
 */
public class MapKeyCheckReceiver extends BroadcastReceiver {

    private static MapKeyCheckReceiver instance;

    private RetryHandler handler = new RetryHandler();

    /**
     * 标识key验证失败状态
     */
    private boolean keyInvalid;

    private boolean registered;

    private Activity activity;

    public static MapKeyCheckReceiver getInstance(){
        if(instance == null){
            instance = new MapKeyCheckReceiver();
        }
        return instance;
    }

    /**
     * 接收广播
     */
    private void handleBroadcast(Context context, Intent intent) {
        String action = intent.getAction();
        action = action == null ? "" : action;
        switch (action){
            case "permission check error":
                LogUtil.log("BDSDKInitReceiver", "key验证失败");
                keyInvalid = true;
                notifyInitError();
                break;
        }
    }

    /**
     * 传递初始化事件
     */
    private void notifyInitError() {
        // The target is AppConfig's current activity, not the one passed to register; an activity
        // that is not a BaseMapActivity gets nothing.
        Activity activity = AppConfig.getInstance().getCurrentActivity();
        if(activity == null){
            return;
        }
        if(!(activity instanceof BaseMapActivity)){
            return;
        }
        ((BaseMapActivity)activity).onInitError();
    }

    /**
     * A second register while registered is ignored, even for another activity, and unregister
     * acts only for the activity that registered.
     */
    public void register(Activity activity) {
        if(registered){
            return;
        }
        this.activity = activity;
        registered = true;
        //已验证失败时延迟通知
        if(keyInvalid){
            // The delayed message reaches RetryHandler after 2000 ms, and RetryHandler rechecks
            // keyInvalid before notifying.
            handler.sendEmptyMessageDelayed(1, 2000L);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("permission check error");
        activity.registerReceiver(this, filter);
    }

    public void unregister(Activity activity){
        if(!registered){
            return;
        }
        if(this.activity != activity){
            return;
        }
        registered = false;
        activity.unregisterReceiver(this);
        this.activity = null;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        handleBroadcast(context, intent);
    }

    class RetryHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(keyInvalid){
                notifyInitError();
            }
        }
    }
}
