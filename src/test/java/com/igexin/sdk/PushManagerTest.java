package com.igexin.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PushManagerTest {

    static String received;

    public static class Receiver extends GTIntentService {
        @Override
        public void onReceiveServicePid(Context context, int pid) {
        }

        @Override
        public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        }

        @Override
        public void onReceiveClientId(Context context, String clientid) {
            received = clientid;
        }

        @Override
        public void onReceiveOnlineState(Context context, boolean online) {
        }

        @Override
        public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        }
    }

    @Test
    public void registeredIntentServiceGetsTheClientId() {
        Context context = RuntimeEnvironment.getApplication();
        PushManager.getInstance().initialize(context, PushService.class);
        PushManager.getInstance().registerPushIntentService(context, Receiver.class);
        ShadowLooper.idleMainLooper();

        assertNotNull(received);
        assertEquals(PushManager.getInstance().getClientid(context), received);
    }
}
