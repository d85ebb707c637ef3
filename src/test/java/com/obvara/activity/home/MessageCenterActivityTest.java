/*
 * Tests the message center reached from the home page's message icon. Read messages show grey
 * titles and unread ones dark. Opening an unread message shows its content in a MessagePop and
 * turns its title grey. TestApp.backend() runs before each test, and rows are found by title text
 * because row order is not asserted.
 */
package com.obvara.activity.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.MainActivity;
import com.obvara.fragment.NewHomePageFragmentTest;
import com.obvara.pop.MessagePop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterActivityTest {
    @Before
    public void setUp() {
        TestApp.backend();
    }

    /**
     * Scans only the rows currently laid out and returns null when no title matches, so callers
     * poll it inside idleUntil until every title they need is bound.
     */
    private static TextView title(RecyclerView rv, String text) {
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.tv_title);
            if (text.equals(t.getText().toString())) return t;
        }
        return null;
    }

    @Test
    public void messageIconListsMessagesReadOnesGreyAndOpeningOneMarksItRead() {
        assertTrue(TestApp.login("13800138000", "123456"));
        MainActivity main = NewHomePageFragmentTest.openHome();
        main.findViewById(R.id.ivMessage).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageCenterActivity.class.getName(), intent.getComponent().getClassName());
        MessageCenterActivity m = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup().get();
        RecyclerView rv = m.findViewById(R.id.recyclerView);
        assertTrue(TestApp.idleUntil(() -> title(rv, "优惠券到账") != null && title(rv, "订单已送达") != null));
        // Color.GRAY marks a read message and 0xff333333 an unread one.
        assertEquals(Color.GRAY, title(rv, "订单已送达").getCurrentTextColor());
        assertEquals(0xff333333, title(rv, "优惠券到账").getCurrentTextColor());

        ((android.view.View) title(rv, "优惠券到账").getParent().getParent()).performClick();
        // The tap on the row two parents above the title must open a MessagePop, and the content
        // prefix confirms it shows the tapped message.
        assertTrue(TestApp.idleUntil(() -> {
            PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return p instanceof MessagePop && p.isShowing()
                    && ((TextView) ((MessagePop) p).findViewById(R.id.tvContent)).getText().toString().startsWith("满99减20");
        }));
        // The title is looked up again instead of reusing the earlier TextView, so the check still
        // finds it if the row was rebound after being marked read.
        assertTrue(TestApp.idleUntil(() -> title(rv, "优惠券到账") != null && title(rv, "优惠券到账").getCurrentTextColor() == Color.GRAY));
    }
}
