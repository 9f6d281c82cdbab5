package modulebase.ui.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import modulebase.common.util.AppConfig;
import modulebase.ui.activity.AppContext;
import res.R;

/**
 * The app's notification channel (AppContext.channelId), the count the app icon's badge shows,
 * and clearing the notifications.
 */
public class NotificationHelper {
    private static final String DEFAULT_CHANNEL = "push";
    private static int badgeCount;

    /**
     * The count the badge shows with the next notifications (0 when not shown); the channel is
     * made first if new, with badges as asked.
     */
    public static void showBadge(String channelId, int count, boolean show) {
        getChannel(AppConfig.getInstance().getContext(), channelId, show);
        badgeCount = show ? count : 0;
    }

    /** Removes every notification of the app, and the badge. */
    public static void clearAll() {
        badgeCount = 0;
        manager(AppConfig.getInstance().getContext()).cancelAll();
    }

    static int getBadgeCount() {
        return badgeCount;
    }

    /** The channel of that id (null: the app's channel), made if new. */
    static String getChannel(Context context, String channelId, boolean showBadge) {
        if (channelId == null) {
            if (AppContext.channelId == null) {
                AppContext.channelId = DEFAULT_CHANNEL;
            }
            channelId = AppContext.channelId;
        }
        NotificationManager manager = manager(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(channelId) == null) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    context.getString(R.string.infra_notify_channel), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setShowBadge(showBadge);
            manager.createNotificationChannel(channel);
        }
        return channelId;
    }

    static NotificationManager manager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
