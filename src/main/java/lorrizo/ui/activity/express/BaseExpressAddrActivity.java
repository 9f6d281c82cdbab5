/*
 * Serves as the base for address-list screens. It creates an AddressTask, requests the address
 * list in onCreate, and routes network and event callbacks into one onBack(type, json, object)
 * hook that subclasses override. Network results with what 300 carry a json string of the form
 * "code-text", and the number before the dash becomes the hook type. ExpressAddrEvent messages
 * reach the same hook: event code 1 becomes type 1 and code 2 becomes type 4, while other codes
 * are dropped.
 */
package lorrizo.ui.activity.express;

import android.os.Bundle;

import com.library.baseui.util.number.NumberParser;

import modulebase.utils.other.ActivityNavigator;
import modulebase.ui.action.MBaseNormalBar;

import lorrizo.net.express.AddressTask;
import lorrizo.ui.event.ExpressAddrEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BaseExpressAddrActivity extends MBaseNormalBar {

    /**
     * Shared with subclasses, which call listAddress on it to reload.
     */
    protected AddressTask manager;

    /**
     * An empty hook. The subclasses here handle type 0, a list, and type 1, a single added
     * address.
     */
    protected void onBack(int type, String json, Object object) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = new AddressTask(this);
        manager.listAddress();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void doRequest() {
        manager.listAddress();
    }

    @Override
    public void OnBack(int what, Object object, String clas, String json) {
        switch (what) {
            case 300:
                // For example, "0-ok" gives code 0 and str "ok". With no dash, str stays empty.
                String[] arr = json.split("-");
                int code = NumberParser.parseInt(arr[0]);
                String str = "";
                if (arr.length > 1) str = arr[1];
                onBack(code, str, object);
                loadingSucceed();
                break;
            default:
                loadingFailed();
                break;
        }
        // The progress dialog is closed after success and after failure alike.
        dialogDismiss();
        // The json is replaced by an empty string before it is passed to the parent.
        super.OnBack(what, object, clas, "");
    }

    @Override
    protected void option() {
        ActivityNavigator.startActivity(ExpressAddrCreateActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBack(ExpressAddrEvent event) {
        if (!event.isTarget(getClass().getName())) return;
        int code = -1;
        String str = "";
        switch (event.code) {
            case 1:
                code = 1;
                break;
            case 2:
                code = 4;
                break;
        }
        // Event codes other than 1 and 2 return here without calling the hook.
        if (code == -1) return;
        onBack(code, str, event.expressAddr);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
