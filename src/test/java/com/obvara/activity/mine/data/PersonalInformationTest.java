/*
 * Checks the personal-information screen's edits: avatar via the picture selector, nickname and
 * gender via their own screens. Each change is verified in the profile the backend returns for the
 * app's saved token. It also checks that an empty nickname and a missing gender are refused.
 * open() and next() are reused by SetPhoneTest.
 */
package com.obvara.activity.mine.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.mine.MineAccounts;
import com.obvara.util.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class PersonalInformationTest {
    private static String token() {
        return CommonUtils.getUserToken(RuntimeEnvironment.getApplication());
    }

    /**
     * The screen is treated as loaded once tvPhone has text, meaning its profile request has
     * answered.
     */
    static ActivityController<PersonalInformationActivity> open() {
        ActivityController<PersonalInformationActivity> c = Robolectric.buildActivity(PersonalInformationActivity.class).setup();
        assertTrue(TestApp.idleUntil(() -> c.get().tvPhone.getText().length() > 0));
        return c;
    }

    /**
     * Waits for the activity to record a start, consumes that intent, checks its class and builds
     * the target screen from it.
     */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        TestApp.idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    @Test
    public void editsAvatarNicknameAndGender() throws Exception {
        MineAccounts.fresh("13700000001", false);
        ActivityController<PersonalInformationActivity> c = open();
        PersonalInformationActivity a = c.get();

        a.findViewById(R.id.ll_head_portrait).performClick();
        // The bottom dialog's phone-album entry starts the picture selector; that intent is reused
        // below as the request being answered.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_bottom_from_mobile_phone).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, pick).setup().get();
        // The picker is only checked to render some text; the actual choice is injected below.
        assertTrue(TestApp.texts(picker.getWindow().getDecorView()).size() > 0);
        // A real 8x8 JPEG is written so the upload carries a decodable image file.
        File f = File.createTempFile("avatar", ".jpg");
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", f);
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        // PictureSelector.putIntentResult builds the result intent holding the one chosen file.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(m))));
        // The upload is asynchronous, so the test polls until the backend profile has an
        // avatarUrl.
        assertTrue(TestApp.idleUntil(() -> MineAccounts.info(token()).has("avatarUrl")));
        assertTrue(MineAccounts.info(token()).get("avatarUrl").getAsString().endsWith(".jpg"));

        a.findViewById(R.id.ll_name).performClick();
        SetNicknameActivity n = next(a, SetNicknameActivity.class);
        ((EditText) n.findViewById(R.id.edit)).setText("新昵称");
        n.findViewById(R.id.finish).performClick();
        assertTrue(TestApp.idleUntil(n::isFinishing));
        assertEquals("新昵称", MineAccounts.info(token()).get("nickname").getAsString());

        a.findViewById(R.id.ll_gender).performClick();
        SetGenderActivity g = next(a, SetGenderActivity.class);
        g.findViewById(R.id.female).performClick();
        TestApp.idleUntil(() -> true);
        g.findViewById(R.id.finish).performClick();
        assertTrue(TestApp.idleUntil(g::isFinishing));
        assertEquals("女", MineAccounts.info(token()).get("sex").getAsString());
        // After pause/resume, the labels must show the saved nickname and gender.
        c.pause().resume();
        assertTrue(TestApp.idleUntil(() -> "新昵称".equals(a.tvName.getText().toString()) && "女".equals(a.tvGender.getText().toString())));
    }

    @Test
    public void emptyNicknameAndNoGenderAreRefused() {
        // User 13900139000 already has the nickname "果友小张", which must survive both refusals.
        assertTrue(TestApp.login("13900139000", "123456"));
        SetNicknameActivity n = Robolectric.buildActivity(SetNicknameActivity.class, new Intent().putExtra("name", "")).setup().get();
        ((EditText) n.findViewById(R.id.edit)).setText("");
        n.findViewById(R.id.finish).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        SetGenderActivity g = Robolectric.buildActivity(SetGenderActivity.class, new Intent().putExtra("gender", "")).setup().get();
        // An empty gender extra means nothing is selected, so finish is refused.
        g.findViewById(R.id.finish).performClick();
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        TestApp.idleUntil(() -> true);
        assertEquals("果友小张", MineAccounts.info(token()).get("nickname").getAsString());
    }
}
