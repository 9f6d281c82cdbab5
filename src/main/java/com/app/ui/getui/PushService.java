package com.app.ui.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service the Getui SDK keeps its connection to the push server in (given to
 * PushManager.initialize). The SDK runs it; the app adds nothing of its own.
 */
public class PushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
