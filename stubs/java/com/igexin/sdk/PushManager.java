package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Stand-in for the Getui push SDK (no push server is reachable here). initialize makes the
 * device's client id (a UUID kept in the app's preferences, so it stays the same across starts);
 * getClientid answers it, null before initialize. The registered intent service is made and,
 * once the client id exists, handed it once (onReceiveClientId, posted). No message ever arrives.
 */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private static final String PREFS = "getui_standin";
    private static final String KEY_CID = "clientid";
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private String clientId;
    private GTIntentService intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param serviceClass the app's push service (it would host the SDK's connection)
     */
    public synchronized void initialize(Context context, Class<?> serviceClass) {
        this.context = context.getApplicationContext();
        if (clientId == null) {
            SharedPreferences prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            clientId = prefs.getString(KEY_CID, null);
            if (clientId == null) {
                clientId = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString(KEY_CID, clientId).apply();
            }
        }
        deliverClientId();
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        this.context = context.getApplicationContext();
        try {
            intentService = serviceClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("push intent service " + serviceClass, e);
        }
        deliverClientId();
    }

    public synchronized String getClientid(Context context) {
        return clientId;
    }

    private void deliverClientId() {
        if (clientId == null || intentService == null) {
            return;
        }
        final GTIntentService service = intentService;
        final Context appContext = context;
        final String cid = clientId;
        intentService = null;
        main.post(new Runnable() {
            @Override
            public void run() {
                service.onReceiveClientId(appContext, cid);
            }
        });
    }
}
