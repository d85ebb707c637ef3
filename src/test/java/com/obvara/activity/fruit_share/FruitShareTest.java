package com.obvara.activity.fruit_share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.MainActivity;
import com.obvara.activity.fruit_share.fans.FansActivity;
import com.obvara.activity.fruit_share.profit.BindZFBActivity;
import com.obvara.activity.fruit_share.profit.WithdrawalActivity;
import com.obvara.activity.fruit_share.profit.my.MyProfitActivity;
import com.obvara.pop.ZFBTipPop;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The promoter's jobs, in order: the profit screen sees the unbound account that the withdraw test binds, as a user would. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FruitShareTest {
    /**
     * Pops the last started intent and fails with both class names if another screen was started.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The latest toast's text: utilcode's ToastUtils shows it in its own view. */
    private static String toast() {
        // Lets pending answers and posted work run first, so a toast raised by a response is
        // already shown.
        TestApp.idleUntil(() -> true);
        android.widget.Toast t = ShadowToast.getLatestToast();
        if (t == null) return null;
        String s = ShadowToast.getTextOfLatestToast();
        List<String> l = t.getView() == null ? List.of() : TestApp.texts(t.getView());
        // && binds tighter than ||: the shadow's text wins when it is non-empty or when the toast
        // view has no texts; otherwise the view's first text is used. For example, "" with view
        // texts ["x"] gives "x".
        return s != null && !s.isEmpty() || l.isEmpty() ? s : l.get(0);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static FruitShareFragment openTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.fruit_share).performClick();
        // A one-slot array, because the lambda may only capture effectively final locals; the
        // lambda stores the visible tab there.
        FruitShareFragment[] tab = new FruitShareFragment[1];
        assertTrue(TestApp.idleUntil(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments())
                if (f instanceof FruitShareFragment && f.isVisible()) tab[0] = (FruitShareFragment) f;
            // Ready only when the tab is visible and rvGoods has laid out at least one row.
            return tab[0] != null && ((RecyclerView) tab[0].getView().findViewById(R.id.rvGoods)).getChildCount() > 0;
        }));
        return tab[0];
    }

    private static String firstShare(FruitShareFragment tab) {
        RecyclerView goods = tab.getView().findViewById(R.id.rvGoods);
        // Re-laying out at the same bounds rebinds the rows to the adapter's current order before
        // the first row's share price is read.
        goods.layout(goods.getLeft(), goods.getTop(), goods.getRight(), goods.getBottom());
        return ((TextView) goods.getChildAt(0).findViewById(R.id.tvSharePrice)).getText().toString();
    }

    @Test
    public void a_homeShowsSummaryOpensArticlesAddsToCartAndEachSortTapFlipsDirection() {
        assertTrue(TestApp.login("13800138000", "123456"));
        FruitShareFragment tab = openTab();
        // smart's non-zero height shows it was laid out.
        assertTrue(tab.getView().findViewById(R.id.smart).getHeight() > 0);
        assertTrue(TestApp.texts(tab.getView()).contains("果友小王"));
        assertTrue(TestApp.texts(tab.getView()).contains("FRUIT1"));

        ViewGroup pages = ((ConvenientBanner<?>) tab.getView().findViewById(R.id.banner)).getViewPager();
        List<String> opened = new ArrayList<>();
        // Each page's started intent is popped right after its click, so every recorded URL
        // belongs to that page; clicks that open other screens are skipped.
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
            Intent started = shadowOf(tab.getActivity()).getNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(FruitShareWebViewActivity.class.getName()))
                opened.add(started.getStringExtra("url"));
        }
        assertTrue(opened.get(0).endsWith("/fruits/api/user/common/articleHtml?id=1"));

        // findViewById searches depth-first, so this hits the first row's ivShop.
        tab.getView().findViewById(R.id.rvGoods).findViewById(R.id.ivShop).performClick();
        assertTrue(TestApp.idleUntil(() -> "加入购物车成功".equals(toast())));

        View byCommission = tab.getView().findViewById(R.id.tvCommission);
        byCommission.performClick();
        // Each tap on tvCommission reverses the sort: the first row's share price goes to 1.2元,
        // then to 6.0元.
        assertTrue(TestApp.idleUntil(() -> firstShare(tab).equals("1.2元")));
        byCommission.performClick();
        assertTrue(TestApp.idleUntil(() -> firstShare(tab).equals("6.0元")));
    }

    @Test
    public void b_profitListsTheLedgerAndSendsAnUnboundUserToBindAlipay() {
        assertTrue(TestApp.login("13800138000", "123456"));
        MyProfitActivity profit = Robolectric.buildActivity(MyProfitActivity.class).setup().get();
        RecyclerView rows = profit.findViewById(R.id.rvData);
        // Waits for all three ledger entries and at least two laid-out rows before row 0 is read
        // below.
        assertTrue(TestApp.idleUntil(() -> rows.getAdapter().getItemCount() == 3 && rows.getChildCount() > 1));
        assertEquals("58.5", text(profit, R.id.tvPrice));
        assertEquals("+3.5", ((TextView) rows.getChildAt(0).findViewById(R.id.tvPrice)).getText().toString());
        // The second text of a row is a year-month label such as 20xx-xx followed by fixed text.
        assertTrue(TestApp.texts(rows.getChildAt(0)).get(1).matches("20\\d\\d-\\d\\d佣金"));

        profit.findViewById(R.id.tvGetPrice).performClick();
        // The popup is found through the application's latest popup window and must both be a
        // ZFBTipPop and be showing.
        assertTrue(TestApp.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof ZFBTipPop
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing()));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_ok).performClick();
        next(profit, BindZFBActivity.class);
    }

    @Test
    public void c_bindingNeedsEveryFieldThenTheSmsCodeBindsTheAccount() {
        assertTrue(TestApp.login("13900139000", "123456"));
        BindZFBActivity bind = Robolectric.buildActivity(BindZFBActivity.class).setup().get();
        // Prefilled from the signed-in phone and masked to its first three and last four digits:
        // 13900139000 gives 139****9000.
        assertEquals("139****9000", text(bind, R.id.etPhone));
        bind.findViewById(R.id.tvSubmit).performClick();
        // Comparing with the field hints keeps these checks free of the message wording; the name
        // is checked before the code.
        assertEquals(((EditText) bind.findViewById(R.id.etName)).getHint().toString(), toast());

        ((EditText) bind.findViewById(R.id.etName)).setText("张三");
        ((EditText) bind.findViewById(R.id.etZFBNumber)).setText("zhang@example.com");
        bind.findViewById(R.id.tvSubmit).performClick();
        assertEquals(((EditText) bind.findViewById(R.id.etCode)).getHint().toString(), toast());

        bind.findViewById(R.id.tvGetCode).performClick();
        assertTrue(TestApp.idleUntil(() -> TestApp.backend().lastCode("13900139000") != null));
        ((EditText) bind.findViewById(R.id.etCode)).setText(TestApp.backend().lastCode("13900139000"));
        bind.findViewById(R.id.tvSubmit).performClick();
        assertTrue(TestApp.idleUntil(bind::isFinishing));
        // Read after the finish, so the success toast from the bind answer is the latest.
        assertEquals("绑定成功", toast());
    }

    @Test
    public void d_withdrawTakesTheAmountOffTheBalanceButNotMoreThanItHolds() {
        // This user binds an account first so the withdrawal screen has a name to show in tvName.
        assertTrue(TestApp.login("13800138000", "123456"));
        BindZFBActivity bind = Robolectric.buildActivity(BindZFBActivity.class).setup().get();
        bind.findViewById(R.id.tvGetCode).performClick();
        assertTrue(TestApp.idleUntil(() -> TestApp.backend().lastCode("13800138000") != null));
        ((EditText) bind.findViewById(R.id.etName)).setText("王五");
        ((EditText) bind.findViewById(R.id.etZFBNumber)).setText("13800138000");
        ((EditText) bind.findViewById(R.id.etCode)).setText(TestApp.backend().lastCode("13800138000"));
        bind.findViewById(R.id.tvSubmit).performClick();
        assertTrue(TestApp.idleUntil(bind::isFinishing));

        MyProfitActivity profit = Robolectric.buildActivity(MyProfitActivity.class).setup().get();
        // The layout shows 0.0 until the balance arrives.
        assertTrue(TestApp.idleUntil(() -> !text(profit, R.id.tvPrice).equals("0.0")));
        // The whole balance; before + 1 is always more than it holds, e.g. 58.5 gives 59.5.
        double before = Double.parseDouble(text(profit, R.id.tvPrice));
        profit.findViewById(R.id.tvGetPrice).performClick();
        // The condition never holds, so the looper runs the full 10 s and the click's requests
        // finish before the started screen is taken.
        TestApp.idleUntil(() -> false);
        WithdrawalActivity w = next(profit, WithdrawalActivity.class);
        assertTrue(TestApp.idleUntil(() -> text(w, R.id.tvName).equals("王五")));

        w.findViewById(R.id.tvSubmit).performClick();
        assertEquals("请输入提现的金额", toast());
        ((EditText) w.findViewById(R.id.etPrice)).setText(String.valueOf(before + 1));
        w.findViewById(R.id.tvSubmit).performClick();
        assertTrue(TestApp.idleUntil(() -> "可提现余额不足".equals(toast())));
        w.findViewById(R.id.tvAllPrice).performClick();
        // tvAllPrice copies the shown available balance into the amount field.
        assertEquals(text(w, R.id.tvPrice), text(w, R.id.etPrice));
        w.findViewById(R.id.tvSubmit).performClick();
        assertTrue(TestApp.idleUntil(w::isFinishing));

        MyProfitActivity after = Robolectric.buildActivity(MyProfitActivity.class).setup().get();
        RecyclerView rows = after.findViewById(R.id.rvData);
        // The layout also shows 0.0 before data arrives, so two laid-out rows are needed to know
        // that the new balance really is 0.0.
        assertTrue(TestApp.idleUntil(() -> text(after, R.id.tvPrice).equals("0.0") && rows.getChildCount() > 1));
        // The withdrawal is on the same day as the newest income: that day's date shows once.
        assertTrue(TestApp.texts(rows.getChildAt(0)).contains("-" + before) || TestApp.texts(rows.getChildAt(1)).contains("-" + before));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.tvTime).getVisibility());
        assertTrue(rows.getChildAt(1).findViewById(R.id.tvTime).getVisibility() != View.VISIBLE);
    }

    @Test
    public void e_fansAreTheUsersRegisteredWithMyInviteCode() {
        assertTrue(TestApp.login("13800138000", "123456"));
        FansActivity fans = Robolectric.buildActivity(FansActivity.class).setup().get();
        RecyclerView list = fans.findViewById(R.id.recycler);
        assertTrue(TestApp.idleUntil(() -> list.getChildCount() > 0));
        // Fans show a masked phone and an amount with two decimals.
        assertTrue(TestApp.texts(list).containsAll(List.of("果友小张", "139****9000", "15.50")));
        assertEquals("1", text(fans, R.id.tvFansTotal));
        assertEquals("0", text(fans, R.id.tvYesterdayAdded));
    }
}
