/*
 * Tests the bean history screen, reached from the bean screen's title-bar button. Its first page
 * must hold 10 rows, starting with the newest record the server lists on page 1. Pulling up
 * appends rows until the last one is the oldest record, the registration gift.
 */
package com.obvara.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.mine.fruitbean.FruitBeanActivity;
import com.obvara.activity.mine.fruitbean.FruitBeanDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FruitBeanDetailTest {
    @Before
    public void setUp() {
        TestApp.backend();
    }

    /**
     * Builds "time|type|points" from a row, the same shape as the expected string built from the
     * server record.
     */
    private static String line(View row) {
        return ((TextView) row.findViewById(R.id.time)).getText() + "|" + ((TextView) row.findViewById(R.id.type)).getText()
                + "|" + ((TextView) row.findViewById(R.id.points)).getText();
    }

    /** The history opens on its newest page; pulling up past the end adds the next page, down to the oldest record. */
    @Test
    public void beanHistoryPagesFromNewest() {
        assertTrue(TestApp.login(PointsFlow.PHONE, "123456"));
        FruitBeanActivity beans = PointsFlow.fruitBeans();
        PointsFlow.tap(beans.findViewById(R.id.lt_main_title_right));
        FruitBeanDetailActivity detail = PointsFlow.next(beans, FruitBeanDetailActivity.class);
        RecyclerView list = detail.findViewById(R.id.recyclerView);
        assertTrue(TestApp.idleUntil(() -> list.getAdapter().getItemCount() == 10));
        // The expected first row comes straight from the server's page 1, so the test does not
        // hard-code the newest record.
        JsonObject newest = PointsFlow.api("user/getPointList", "page", "1").getAsJsonArray("recordList").get(0).getAsJsonObject();
        // Points are compared as the record's integer count turned into text.
        assertEquals(newest.get("timestr").getAsString() + "|" + newest.get("typestr").getAsString() + "|" + newest.get("count").getAsInt(),
                line(PointsFlow.row(list, 0)));

        // Pulling up on the refresh layout asks for the next page; more than 10 rows shows that it
        // arrived.
        PointsFlow.pullUp(detail.findViewById(R.id.smartRefresh));
        assertTrue(TestApp.idleUntil(() -> list.getAdapter().getItemCount() > 10));
        assertEquals("2026-11-06 09:21|注册赠送|975", line(PointsFlow.row(list, list.getAdapter().getItemCount() - 1)));
    }
}
