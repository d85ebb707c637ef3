/*
 * Checks the push registration chain. After a login and the start of MainActivity, with storage
 * and phone-state permissions granted, DemoPushService must be the next started service. Starting
 * that service must in turn start DemoIntentService. Robolectric only records started services and
 * does not run them, so each one is built and started by hand. The client id left in
 * Settings.GTClientId must then be saved by the backend as this user's pushkey.
 */
package com.obvara.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.obvara.TestApp;
import com.obvara.activity.MainActivity;
import com.obvara.common.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrationTest {
    @Test
    public void clientIdFromThePushServiceIsRegisteredForTheUser() {
        assertTrue(TestApp.login("13800138000", "123456"));
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Robolectric.buildActivity(MainActivity.class).setup();

        Intent push = shadowOf(app).getNextStartedService();
        assertEquals(DemoPushService.class.getName(), push.getComponent().getClassName());
        // The flags are 0 and the start id is 1, as a first start.
        Robolectric.buildService(DemoPushService.class, push).create().startCommand(0, 1);
        Intent clientId = shadowOf(app).getNextStartedService();
        assertEquals(DemoIntentService.class.getName(), clientId.getComponent().getClassName());
        Robolectric.buildService(DemoIntentService.class, clientId).create().startCommand(0, 1);

        assertNotNull(Settings.GTClientId);
        // Registration reaches the backend asynchronously, so the test polls until the stored
        // pushkey matches.
        assertTrue(TestApp.idleUntil(() -> Settings.GTClientId.equals(TestApp.backend().pushkey("13800138000"))));
    }
}
