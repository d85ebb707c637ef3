package com.obvara.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.StandIn;
import com.obvara.TestApp;
import com.obvara.activity.login.LoginActivity;
import com.obvara.activity.shoppingcar.ShopCarUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsDetailActivityTest {
    @org.junit.Before
    public void setUp() {
        TestApp.backend();
    }

    /**
     * The shopid extra is always 0, so the shop shown must come from the loaded goods; goods 101,
     * for example, leads to shop 1 further down. goodsType 1 is the value the seckill tests pass,
     * and 0 is used everywhere else.
     */
    static GoodsDetailActivity open(long dataid, int goodsType, String title) {
        TestApp.backend();
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), GoodsDetailActivity.class)
                .putExtra("dataid", dataid).putExtra("shopid", 0L).putExtra("goodsType", goodsType);
        GoodsDetailActivity a = Robolectric.buildActivity(GoodsDetailActivity.class, i).setup().get();
        // The boolean from idleUntil is asserted, so a detail that never loads fails here instead
        // of at a later, less clear check.
        assertTrue(TestApp.idleUntil(() -> title.equals(text(a, R.id.tv_title))));
        return a;
    }

    static String text(android.app.Activity a, int id) {
        // The lookup must find a TextView: a missing id gives a NullPointerException and another
        // view type a ClassCastException.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheGoodsAndItsShopAddsToCartAndFollowsTheShop() {
        assertTrue(TestApp.login("13800138000", "123456"));
        GoodsDetailActivity a = open(101, 0, "红富士苹果");
        assertEquals("￥12.8", text(a, R.id.tv_price));
        assertEquals("鲜果坊(武林店)", text(a, R.id.tv_shop_name));
        assertEquals("门店认证", text(a, R.id.tvStoreCertification));
        assertEquals("·次日达　·坏果包赔　", text(a, R.id.tv_mail));

        int before = StandIn.cartCount(101);
        a.findViewById(R.id.tv_add_car).performClick();
        assertTrue(TestApp.idleUntil(() -> StandIn.cartCount(101) == before + 1));

        boolean fav = "已收藏".equals(text(a, R.id.tv_care));
        a.findViewById(R.id.tv_care).performClick();
        assertTrue(TestApp.idleUntil(() -> !text(a, R.id.tv_care).equals(fav ? "已收藏" : "未收藏")));
        assertEquals(fav ? 0 : 1, StandIn.get("mall/getShopDetail", "shopid", "1").getAsJsonObject("shopDetail").get("isfav").getAsInt());

        // Either of the two WeChat error toasts is accepted, since sharing cannot reach WeChat in
        // this test environment.
        a.findViewById(R.id.tvShare).performClick();
        assertTrue(TestApp.idleUntil(() -> "微信未安装，请先安装微信APP".equals(ShadowToast.getTextOfLatestToast())
                || "微信id未注册".equals(ShadowToast.getTextOfLatestToast())));

        // Entering the shop must start ShopGoodsListActivity with dataid 1, the shop of goods 101.
        a.findViewById(R.id.tv_in_shop).performClick();
        Intent shop = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopGoodsListActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(1, shop.getLongExtra("dataid", 0));
        TestApp.idleUntil(() -> true);
    }

    @Test
    public void addingAndBuyingAskForLoginFirst() {
        // No login here, so both add-to-cart and buy must open LoginActivity instead of acting.
        GoodsDetailActivity a = open(102, 0, "海南香蕉");
        a.findViewById(R.id.tv_add_car).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        TestApp.idleUntil(() -> true);
        a.findViewById(R.id.tv_buy).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        TestApp.idleUntil(() -> true);
    }

    @Test
    public void comboNeedsExactlySelectCountChosenAndSendsTheirIds() {
        assertTrue(TestApp.login("13800138000", "123456"));
        GoodsDetailActivity a = open(106, 0, "精选水果拼盘");
        // "3选2" means two of three goods make up the combo.
        assertEquals("组合商品3选2", text(a, R.id.tvNsN));
        RecyclerView choose = a.findViewById(R.id.chooseGoodsRv);
        // Adding after this tap still sends 101,102, so two goods are expected to be chosen on
        // opening, and a third pick beyond the limit changes nothing.
        StandIn.row(choose, 2).performClick();
        a.findViewById(R.id.tv_add_car).performClick();
        assertTrue(TestApp.idleUntil(() -> StandIn.cartCount(106, "101,102") == 1));
        // Unchoosing row 0 leaves one good, so this add must not reach the cart; the last line
        // checks that no "102" combo was stored.
        StandIn.row(choose, 0).performClick();
        a.findViewById(R.id.tv_add_car).performClick();
        // Choosing row 2 brings the choice back to two, so the add sends 102,103.
        StandIn.row(choose, 2).performClick();
        a.findViewById(R.id.tv_add_car).performClick();
        assertTrue(TestApp.idleUntil(() -> StandIn.cartCount(106, "102,103") == 1));
        assertEquals(0, StandIn.cartCount(106, "102"));
    }

    @Test
    public void seckillAddingStopsAtItsStockInTheCart() {
        assertTrue(TestApp.login("13900139000", "123456"));
        GoodsDetailActivity a = open(103, 1, "阳光玫瑰葡萄");
        // Each add waits for the count to reach n + 1 before the next click, so the cart grows
        // strictly one at a time; the failure message includes the whole cart for diagnosis.
        for (int i = 0; i < 5; i++) {
            int n = i;
            a.findViewById(R.id.tv_add_car).performClick();
            assertTrue("add " + n + ": " + StandIn.get("cart/getInfo"), TestApp.idleUntil(() -> StandIn.cartCount(103) == n + 1));
        }
        // The app's local cart list must also show 5 before the sixth click, so the screen's stock
        // check sees the full count.
        assertTrue(TestApp.idleUntil(() -> ShopCarUtil.shoppingCarList.stream().anyMatch(l -> l.getGoodsid() == 103 && l.getCount() == 5)));
        // Clearing toasts means any toast seen afterwards can only come from the sixth add.
        ShadowToast.reset();
        a.findViewById(R.id.tv_add_car).performClick();
        // Nothing visible is expected, so the test waits 1.5 s of wall time and then checks that
        // the refusal was silent and the cart still holds 5.
        long until = System.currentTimeMillis() + 1500;
        TestApp.idleUntil(() -> System.currentTimeMillis() > until);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertEquals(5, StandIn.cartCount(103));
    }

    @Test
    public void buyDialogKeepsTheQuantityBetweenOneAndNinetyNine() {
        assertTrue(TestApp.login("13800138000", "123456"));
        GoodsDetailActivity a = open(109, 0, "赣南脐橙 5斤装");
        a.findViewById(R.id.tv_buy).performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        TextView number = d.findViewById(R.id.tv_number);
        // Minus at 1 must keep 1. Then 100 taps of plus from 1 would reach 101 without a cap; the
        // label must stop at 99.
        d.findViewById(R.id.tv_delete).performClick();
        assertEquals("1", number.getText().toString());
        for (int i = 0; i < 100; i++) d.findViewById(R.id.tv_add).performClick();
        assertEquals("99", number.getText().toString());
        // OK must start ConfirmOrderActivity, whose goodsjson carries goods 109 with count 99.
        d.findViewById(R.id.tv_ok).performClick();
        assertTrue(TestApp.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null));
        Intent confirm = shadowOf(a).getNextStartedActivity();
        assertEquals(com.obvara.activity.shoppingcar.ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertTrue(confirm.getStringExtra("goodsjson").contains("\"goodsid\":109,\"count\":99"));
    }

    @Test
    public void seckillComboCountsDownToTheEndOfTheDay() {
        GoodsDetailActivity a = open(106, 1, "精选水果拼盘");
        assertTrue(TestApp.idleUntil(() -> {
            // left is the number of seconds from now to 23:59:59. For example, at 22:00:00 left is
            // 7199, which should show as 01:59:59. The shown time may differ by up to 3 s, and the
            // hour may have more than two digits.
            long left = java.time.Duration.between(java.time.LocalTime.now(), java.time.LocalTime.of(23, 59, 59)).getSeconds();
            String h = text(a, R.id.tvHour), m = text(a, R.id.tvMinute), s = text(a, R.id.tvSecond);
            return h.matches("\\d\\d+") && m.matches("\\d\\d") && s.matches("\\d\\d")
                    && Math.abs(Integer.parseInt(h) * 3600 + Integer.parseInt(m) * 60 + Integer.parseInt(s) - left) <= 3;
        }));
    }

    @Test
    public void badgeShowsTheCartsSumAndNinetyNinePlusAboveNinetyNine() {
        assertTrue(TestApp.login("13900139000", "123456"));
        StandIn.get("cart/editShopCart", "json", "[{\"goodsid\":109,\"type\":1,\"count\":99}]");
        com.obvara.activity.MainActivity main = Robolectric.buildActivity(com.obvara.activity.MainActivity.class).setup().get();
        TestApp.idleUntil(() -> true);
        // Opening the store tab makes the app load the cart into ShopCarUtil; the wait confirms
        // the local sum is 99 before the detail opens.
        main.findViewById(R.id.store).performClick();
        assertTrue(TestApp.idleUntil(() -> ShopCarUtil.getShopGoodsCount() == 99));
        GoodsDetailActivity a = open(109, 0, "赣南脐橙 5斤装");
        // A sum of exactly 99 is shown as is; one more add makes 100, which must show as "99+".
        assertEquals("99", text(a, R.id.tvShopCount));
        a.findViewById(R.id.tv_add_car).performClick();
        assertTrue(TestApp.idleUntil(() -> "99+".equals(text(a, R.id.tvShopCount))));
        assertEquals(100, StandIn.cartCount(109));
    }
}
