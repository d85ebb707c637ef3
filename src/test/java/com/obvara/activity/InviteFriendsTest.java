package com.obvara.activity;

import static com.obvara.activity.login.LoginActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.login.LoginActivityTest;
import com.obvara.activity.login.WeChatLoginTest;
import com.obvara.util.ShareUtil;
import com.obvara.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InviteFriendsTest {
    @Before
    public void setUp() {
        TestApp.backend();
    }

    private static String opened(MainActivity main) {
        // Pops the intent MainActivity started last and builds the WebviewActivity from it, so
        // each call checks the page opened by the click just before.
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        return shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
    }

    @Test
    public void invitePageOpensFromMineAndFruitShareAndAWeChatShareIsReported() {
        assertTrue(TestApp.login("13900139000", "123456"));
        MainActivity main = LoginActivityTest.mineTab().get();
        View share = main.findViewById(R.id.ivShared);
        assertTrue(TestApp.idleUntil(() -> share.getVisibility() == View.VISIBLE));
        click(share);
        // The two entry points build different paths, /api versus /fruits/api, so each URL is
        // pinned exactly.
        assertEquals(TestApp.backend().url() + "/api/user/common/invite?userId=2", opened(main));

        click(main.findViewById(R.id.fruit_share));
        RecyclerView tags = main.findViewById(R.id.rvTag);
        // Position 3 must be bound before its view is read; the label check below confirms it is
        // the friends-share tag.
        assertTrue(TestApp.idleUntil(() -> tags != null && tags.findViewHolderForAdapterPosition(3) != null));
        View friends = tags.findViewHolderForAdapterPosition(3).itemView;
        assertEquals("分享好友", ((TextView) friends.findViewById(R.id.tv)).getText().toString());
        click(friends);
        assertEquals(TestApp.backend().url() + "/fruits/api/user/common/invite?userId=2", opened(main));

        int before = TestApp.backend().shares("13900139000");
        new ShareUtil(main);
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, WeChatLoginTest.wechatAnswers(shared)).setup().get();
        assertEquals("微信分享成功", ShadowToast.getTextOfLatestToast());
        // idleUntil checks the condition only once the app's calls are answered, so the share
        // report has landed before the count is read.
        assertTrue(TestApp.idleUntil(entry::isFinishing));
        assertEquals(before + 1, TestApp.backend().shares("13900139000"));
    }
}
