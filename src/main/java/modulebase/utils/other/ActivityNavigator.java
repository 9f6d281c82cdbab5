package modulebase.utils.other;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.Serializable;

import modulebase.common.util.AppConfig;
import modulebase.util.common.LogUtil;

/**
 * Starts screens. String arguments travel as extras "arg0", "arg1", ... and a bean as "bean".
 * Screens start from the current Activity, or from the app with NEW_TASK when none is shown.
 */
public class ActivityNavigator {

    public static void startActivity(Class<?> cls, String... args) {
        startActivity(cls, null, args);
    }

    public static void startActivity(Class<?> cls, Serializable bean, String... args) {
        if (cls == null) {
            LogUtil.log("ActivityNavigator", "no screen to start");
            return;
        }
        Intent intent = new Intent();
        if (bean != null) {
            intent.putExtra("bean", bean);
        }
        start(cls, intent, args);
    }

    /** Returns to a screen already in the task, closing those above it; it gets the args in onNewIntent. */
    public static void backToActivity(Class<?> cls, String... args) {
        if (cls == null) {
            LogUtil.log("ActivityNavigator", "no screen to go back to");
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(cls, intent, args);
    }

    /** Opens the dialler with the number filled in. */
    public static void callPhone(String phone) {
        launch(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    /** Opens the URL in the app that handles it; ActivityNotFoundException reaches the caller. */
    public static void openUrl(String url) {
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private static void start(Class<?> cls, Intent intent, String... args) {
        intent.setClass(AppConfig.getInstance().getContext(), cls);
        if (args != null) {
            for (int i = 0; i < args.length; i++) {
                intent.putExtra("arg" + i, args[i]);
            }
        }
        launch(intent);
    }

    private static void launch(Intent intent) {
        Context context = AppConfig.getInstance().getCurrentActivity();
        if (context == null) {
            context = AppConfig.getInstance().getContext();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
