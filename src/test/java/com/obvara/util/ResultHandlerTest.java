/*
 * Parses JSON text into BaseResult with the app's shared Gson and passes it to
 * ResultHandler.Handle, keeping whatever reaches onSuccess or onError in fields. Code 200 hands
 * multidata, else data, else msg to onSuccess. Code 202 clears the saved info and token and opens
 * LoginActivity. Any other code reports the code as a string along with msg. The fields carry over
 * between handle calls within one test, and JUnit makes a new instance for each test, so they
 * start out null.
 */
package com.obvara.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.obvara.activity.login.LoginActivity;
import com.obvara.base.BaseResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The envelope rule every job rests on: {code, msg, data, multidata} as util.ResultHandler reads it. */
@RunWith(RobolectricTestRunner.class)
public class ResultHandlerTest {
    /**
     * The same Application is given to ResultHandler and used to read SharedPreferences, so the
     * checks see the preferences it cleared.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private String success;
    private String errorCode;
    private String errorMsg;

    private void handle(String json) {
        BaseResult result = SingleGson.getGson().fromJson(json, BaseResult.class);
        ResultHandler.Handle(app, result, new ResultHandler.OnHandleListener<BaseResult>() {
            @Override
            public void onSuccess(String data) {
                success = data;
            }

            @Override
            public void onError(String code, String message) {
                errorCode = code;
                errorMsg = message;
            }
        });
    }

    @Test
    public void successHandsOnMultidataThenDataThenMsg() {
        handle("{\"code\":200,\"msg\":\"ok\",\"data\":{\"a\":\"d\"},\"multidata\":{\"a\":\"m\"}}");
        // When both are present, multidata wins; the object comes back as compact JSON text.
        assertEquals("{\"a\":\"m\"}", success);
        handle("{\"code\":200,\"msg\":\"ok\",\"data\":{\"a\":\"d\"}}");
        assertEquals("{\"a\":\"d\"}", success);
        handle("{\"code\":200,\"msg\":\"ok\"}");
        // With neither data nor multidata, the msg text itself is passed on.
        assertEquals("ok", success);
        // Holds only if none of the three calls took the error path.
        assertNull(errorCode);
    }

    @Test
    public void code202EndsTheSessionAndOpensLogin() {
        SharedPreferencesUtil.saveData(app, "info", "t1");
        SharedPreferencesUtil.saveData(app, "token", "t1");
        handle("{\"code\":202,\"msg\":\"x\"}");
        assertEquals("202", errorCode);
        // A cleared key reads back as "".
        assertEquals("", SharedPreferencesUtil.getStringData(app, "info"));
        assertEquals("", SharedPreferencesUtil.getStringData(app, "token"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void otherCodesReportTheServerMessage() {
        // multidata is present, yet a non-200 code still takes the error path, so success stays
        // null.
        handle("{\"code\":400,\"msg\":\"账号或密码错误\",\"multidata\":{\"a\":1}}");
        assertEquals("400", errorCode);
        assertEquals("账号或密码错误", errorMsg);
        assertNull(success);
    }
}
