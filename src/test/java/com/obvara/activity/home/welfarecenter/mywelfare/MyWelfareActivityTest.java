package com.obvara.activity.home.welfarecenter.mywelfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvara.R;
import com.obvara.StandIn;
import com.obvara.TestApp;
import com.obvara.activity.MainActivity;
import com.obvara.activity.home.TryEatActivity;
import com.obvara.activity.home.welfarecenter.coupondetail.CouponDetailActivity;
import com.obvara.activity.store.GoodsDetailActivity;
import com.obvara.activity.store.ShopGoodsListActivity;
import com.obvara.fragment.MineFragment;
import com.obvara.util.SPUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyWelfareActivityTest {
    @org.junit.Before
    public void setUp() {
        TestApp.backend();
    }

    MyWelfareActivity mine;
    RecyclerView list;

    /** My coupons as Mine's coupon entry opens them. */
    void openFromMine(String phone) {
        assertTrue(TestApp.login(phone, "123456"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.mine).performClick();
        // The coupon entry lives in MineFragment's layout, so the click waits until that fragment
        // is actually visible.
        assertTrue(TestApp.idleUntil(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof MineFragment && f.isVisible())));
        main.findViewById(R.id.ll_coupon).performClick();
        mine = StandIn.next(main, MyWelfareActivity.class);
        list = mine.findViewById(R.id.recyclerview);
        // The adapter is null until the list loads, hence the null check before the item count.
        assertTrue(TestApp.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
    }

    @SuppressWarnings("unchecked")
    View row(long dataid) {
        List<MyWelfareBean.CouponlistBean> data = ((BaseQuickAdapter<MyWelfareBean.CouponlistBean, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) if (data.get(i).getDataid() == dataid) return StandIn.row(list, i);
        throw new AssertionError("no coupon " + dataid);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    int complaintState(long dataid) {
        // The test expects state 1 after a complaint is filed and 2 once it is cancelled.
        return StandIn.get("welfare/couponDetail", "couponid", String.valueOf(dataid)).getAsJsonObject("coupon").get("state").getAsInt();
    }

    @Test
    public void unusedSharedCouponIsComplainedAboutCancelledAndShownWithItsCode() {
        openFromMine("13800138000");
        // The used tab's label starts with its count, which is one for this account.
        assertTrue(text(mine.getWindow().getDecorView(), R.id.tab2).startsWith("已使用(1)"));
        View r = row(9001);
        assertEquals("鲜榨果汁兑换券", text(r, R.id.tvTitle));
        assertEquals(View.VISIBLE, r.findViewById(R.id.frameComplaint).getVisibility());
        r.findViewById(R.id.tvComplaint).performClick();
        TestApp.idleUntil(() -> true);
        // The complaint form is a popup, read as the application's latest popup window after
        // idling.
        View pop = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) pop.findViewById(R.id.etContent)).setText("门店拒绝兑换");
        pop.findViewById(R.id.btnYes).performClick();
        // The row is looked up again each time by id instead of reusing r, so every check reads
        // the view currently bound to coupon 9001.
        assertTrue(TestApp.idleUntil(() -> "处理中".equals(text(row(9001), R.id.tvWaitUse))));
        assertEquals(View.VISIBLE, row(9001).findViewById(R.id.tvWaitUse).getVisibility());
        assertEquals(1, complaintState(9001));

        // On a complained coupon, tvUse cancels the complaint: the row shows 用户已取消, the state
        // becomes 2, and the complaint button changes to 追加投诉.
        row(9001).findViewById(R.id.tvUse).performClick();
        assertTrue(TestApp.idleUntil(() -> "用户已取消".equals(text(row(9001), R.id.tvWaitUse))));
        assertEquals(2, complaintState(9001));
        assertEquals("追加投诉", text(row(9001), R.id.tvComplaint));

        // The detail screen takes the coupon id under the extra "dataId".
        CouponDetailActivity detail = Robolectric.buildActivity(CouponDetailActivity.class,
                new Intent(mine, CouponDetailActivity.class).putExtra("dataId", 9001L)).setup().get();
        // The use code must start with WF9001, and an image must be set for it.
        assertTrue(TestApp.idleUntil(() -> text(detail.getWindow().getDecorView(), R.id.tvCode).startsWith("使用码:WF9001")));
        assertTrue(((android.widget.ImageView) detail.findViewById(R.id.ivCode)).getDrawable() != null);
        assertEquals("追加投诉", text(detail.getWindow().getDecorView(), R.id.tvComplaint));
    }

    /** Where "立即使用" leads, by coupon type. */
    Intent use(long dataid) {
        // getNextStartedActivity consumes the recorded intent, so each call returns only the
        // launch caused by its own click.
        row(dataid).findViewById(R.id.tvUse).performClick();
        Intent i = shadowOf(mine).getNextStartedActivity();
        return i;
    }

    @Test
    public void useNowOpensTheScreenItsCouponTypeNames() {
        openFromMine("13900139000");
        // Coupon 9105 opens TryEatActivity. Coupon 9104 returns to MainActivity and stores its id
        // under COUPON_ID. Coupon 9106 opens its coupon detail.
        assertEquals(TryEatActivity.class.getName(), use(9105).getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), use(9104).getComponent().getClassName());
        assertEquals(9104, SPUtils.getLong("COUPON_ID"));
        assertEquals(CouponDetailActivity.class.getName(), use(9106).getComponent().getClassName());
        // Coupon 9107 opens shop 2's goods list and also stores its id under COUPON_ID.
        Intent shop = use(9107);
        assertEquals(ShopGoodsListActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals(2, shop.getLongExtra("dataid", 0));
        assertEquals(9107, SPUtils.getLong("COUPON_ID"));
        // Coupon 9101 passes dataid 1. Coupon 9102 opens goods 101's detail with goodsType 0, and
        // coupon 9103 passes goodsType 2.
        assertEquals(1, use(9101).getLongExtra("dataid", 0));
        Intent goods = use(9102);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(101, goods.getLongExtra("dataid", 0));
        assertEquals(0, goods.getIntExtra("goodsType", -1));
        assertEquals(2, use(9103).getIntExtra("goodsType", -1));
        // The two coupon types are expected to draw their titles in different ARGB colours.
        assertEquals(0xFF77C110, ((TextView) row(9104).findViewById(R.id.tvTitle)).getCurrentTextColor());
        assertEquals(0xFFEC635D, ((TextView) row(9106).findViewById(R.id.tvTitle)).getCurrentTextColor());
    }
}
