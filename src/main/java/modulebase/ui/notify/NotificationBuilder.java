package modulebase.ui.notify;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Shows a push as a notification in the app's channel; a tap opens the screen its intent names.
 * The notification is posted after show() returns, under the id set by then (setNotifyId: one
 * id a conversation, from NotifyDb), so a conversation's newer push replaces its older one.
 */
public class NotificationBuilder {
    /** The screen each shown notification opens, by notification id. */
    private static final Map<Integer, Intent> INTENTS = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context context;
    private int notifyId;

    private NotificationBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NotificationBuilder getInstance(Context context) {
        return new NotificationBuilder(context);
    }

    public void setNotifyId(int notifyId) {
        this.notifyId = notifyId;
    }

    /**
     * @param ticker the text the status bar shows as it arrives
     * @param sound  rings, vibrates and lights as the system's defaults are set
     */
    public void show(String title, String text, String ticker, Intent intent, boolean sound) {
        final Intent target = new Intent(intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                NotificationHelper.getChannel(context, null, true))
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setAutoCancel(true)
                .setWhen(System.currentTimeMillis())
                .setNumber(NotificationHelper.getBadgeCount());
        if (sound) {
            builder.setDefaults(Notification.DEFAULT_ALL);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                INTENTS.put(notifyId, target);
                builder.setContentIntent(PendingIntent.getActivity(context, notifyId, target,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                NotificationHelper.manager(context).notify(notifyId, builder.build());
            }
        });
    }

    /** Opens the screen of the notification shown under this id; nothing when there is none. */
    public void show(int notifyId) {
        Intent intent = INTENTS.get(notifyId);
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
