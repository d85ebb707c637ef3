package com.obvara.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.igexin.sdk.GTIntentService;
import com.obvara.common.Settings;
import com.obvara.event.GTRegisterEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Receives the push client id, keeps it in Settings.GTClientId and posts GTRegisterEvent so the id
 * is registered with the server.
 */
public class DemoIntentService extends GTIntentService {

    /**
     * Creates the "shop" notification channel of the shop's pushes (Android 8 and later).
     */
    public static void initChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                    .createNotificationChannel(new NotificationChannel("shop", "商城通知", NotificationManager.IMPORTANCE_HIGH));
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Settings.GTClientId = clientid;
        EventBus.getDefault().post(new GTRegisterEvent());
    }
}
