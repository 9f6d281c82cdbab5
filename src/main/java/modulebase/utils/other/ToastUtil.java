package modulebase.utils.other;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import modulebase.common.util.AppConfig;

/**
 * Short toasts, shown on the main thread from any thread. Empty text shows nothing.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(AppConfig.getInstance().getContext(), msg, Toast.LENGTH_SHORT).show();
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                show(msg);
            }
        });
    }

    public static void show(int resId) {
        show(AppConfig.getInstance().getContext().getString(resId));
    }
}
