package com.obvara.activity.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.StandIn;
import com.obvara.TestApp;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.adapter.store.NewStoreRightAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {
    @org.junit.Before
    public void setUp() {
        TestApp.backend();
    }

    @Test
    public void shopFromGoodsDetailShowsItsInfoFollowsAndListsAndSearchesItsGoods() {
        assertTrue(TestApp.login("13900139000", "123456"));
        // Stores an address in the application before any screen opens, so the shop screens start
        // with a location already set.
        com.obvara.app.FruitApplication.setAddressInfo(0L, 120.1551, 30.2741, "武林广场");
        // Goods 104 belongs to the 滨江 shop (shop 2), unlike goods 101 in GoodsDetailActivityTest.
        GoodsDetailActivity goods = GoodsDetailActivityTest.open(104, 0, "智利车厘子");
        goods.findViewById(R.id.tv_shop_name).performClick();
        ShopDetailActivity shop = StandIn.next(goods, ShopDetailActivity.class);
        assertTrue(TestApp.idleUntil(() -> "鲜果坊(滨江店)".equals(GoodsDetailActivityTest.text(shop, R.id.tv_name))));
        assertEquals("杭州市滨江区滨盛路3867号", GoodsDetailActivityTest.text(shop, R.id.tv_address));
        assertEquals("门店认证", GoodsDetailActivityTest.text(shop, R.id.tvStoreCertification));

        shop.findViewById(R.id.iv_collect).performClick();
        assertTrue(TestApp.idleUntil(() -> StandIn.get("mall/getShopDetail", "shopid", "2").getAsJsonObject("shopDetail").get("isfav").getAsInt() == 1));

        shop.findViewById(R.id.tv_in).performClick();
        ShopGoodsListActivity list = StandIn.next(shop, ShopGoodsListActivity.class);
        RecyclerView right = list.findViewById(R.id.recyclerview_right);
        assertTrue(TestApp.idleUntil(() -> right.getAdapter().getItemCount() > 0));
        // Every listed goods must belong to the shop that was entered.
        for (GoodsListBean g : ((NewStoreRightAdapter) right.getAdapter()).getData())
            assertEquals("鲜果坊(滨江店)", g.getShopname());

        list.findViewById(R.id.ll_search).performClick();
        StoreSearchActivity search = StandIn.next(list, StoreSearchActivity.class);
        EditText et = search.findViewById(R.id.et_search);
        et.setText("车厘子");
        // Sending IME_ACTION_SEARCH to the field acts as pressing search on the keyboard; exactly
        // one result is expected.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView found = search.findViewById(R.id.recyclerview);
        assertTrue(TestApp.idleUntil(() -> found.getAdapter().getItemCount() == 1));
        assertEquals("智利车厘子", ((TextView) StandIn.row(found, 0).findViewById(R.id.tv_title)).getText().toString());
    }
}
