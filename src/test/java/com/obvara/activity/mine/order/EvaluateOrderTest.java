/*
 * Covers rating a finished order. evaluate opens the rating screen from the second button of a
 * to-evaluate row, tapStar taps one star and reports which stars are checked, and commit submits
 * the text and returns the next started activity. The server's copy of the order is then read to
 * check its state, comment and score.
 */
package com.obvara.activity.mine.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.mine.order.complain.EvaluateOrderActivity;
import com.obvara.activity.shoppingcar.PayResultActivity;
import com.obvara.bean.CommonBean;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EvaluateOrderTest {
    /** Opens the to-evaluate tab from Mine and taps the order's "立即评价". */
    private static EvaluateOrderActivity evaluate(long dataid) {
        OrderActivity orders = Orders.start(OrderActivity.class, Orders.fromMine("13900139000", R.id.ll_order_to_evaluate));
        // On a state-4 row in tab 4, tv_control2 is the button that opens the rating screen.
        Orders.row(Orders.tab(orders, 4), dataid, 4).findViewById(R.id.tv_control2).performClick();
        assertTrue(TestApp.idleUntil(() -> shadowOf(orders).peekNextStartedActivity() != null));
        return Orders.start(EvaluateOrderActivity.class, shadowOf(orders).getNextStartedActivity());
    }

    private static Intent commit(EvaluateOrderActivity e, String content) {
        ((EditText) e.findViewById(R.id.et_content)).setText(content);
        Orders.click(e, R.id.tv_commit);
        assertTrue(TestApp.idleUntil(() -> shadowOf(e).peekNextStartedActivity() != null));
        return shadowOf(e).getNextStartedActivity();
    }

    /** Taps a star, then gives the checked stars as "11100". */
    @SuppressWarnings("unchecked")
    private static String tapStar(EvaluateOrderActivity e, int star) {
        RecyclerView stars = e.findViewById(R.id.rv_rating);
        // Orders.at lays the star list out first, so the view holder at this zero-based index
        // exists before the tap.
        Orders.at(stars, star).performClick();
        StringBuilder b = new StringBuilder();
        // One digit per star in adapter order, 1 for checked; for example, tapping index 3 on an
        // empty row gives 11110.
        for (CommonBean s : ((BaseQuickAdapter<CommonBean, ?>) stars.getAdapter()).getData()) b.append(s.isCheck() ? 1 : 0);
        return b.toString();
    }

    @Test
    public void evaluateFinishedOrder() {
        EvaluateOrderActivity e = evaluate(5104);
        tapStar(e, 3);
        Intent result = commit(e, "很甜");
        assertEquals(PayResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("评价订单", result.getStringExtra("title"));
        JsonObject o = Orders.order(5104);
        // Tapping index 3 checks four stars, so the stored score is 4, and the order moves to
        // state 5.
        assertEquals(5, o.get("state").getAsInt());
        assertEquals("很甜", o.get("comment").getAsString());
        assertEquals(4, o.get("score").getAsInt());
    }

    @Test
    public void starsToggleAndScoreCountsCheckedStarsContentRequired() {
        EvaluateOrderActivity e = evaluate(5119);
        // Submitting with no text is refused before any star has been tapped.
        Orders.click(e, R.id.tv_commit);
        assertEquals("请输入评价内容", Orders.toast());

        // From no checked stars, tapping index 3 checks indexes 0 to 3.
        assertEquals("11110", tapStar(e, 3));
        assertEquals("11000", tapStar(e, 1));   // a checked star followed by a checked one keeps stars up to it
        assertEquals("10000", tapStar(e, 1));   // the last checked star is cleared
        // From 10000, index 4 checks every star, and tapping 4 again clears only that last checked
        // star.
        assertEquals("11111", tapStar(e, 4));
        assertEquals("11110", tapStar(e, 4));
        // Index 2 while index 3 is still checked trims the row back to three stars, and that count
        // becomes the stored score of 3.
        assertEquals("11100", tapStar(e, 2));
        commit(e, "一般");
        assertEquals(3, Orders.order(5119).get("score").getAsInt());
    }
}
