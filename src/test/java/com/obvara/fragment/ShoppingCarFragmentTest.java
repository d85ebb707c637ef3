package com.obvara.fragment;

import static com.obvara.activity.shoppingcar.Checkout.PHONE;
import static com.obvara.activity.shoppingcar.Checkout.api;
import static com.obvara.activity.shoppingcar.Checkout.click;
import static com.obvara.activity.shoppingcar.Checkout.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvara.R;
import com.obvara.TestApp;
import com.obvara.activity.shoppingcar.Checkout;
import com.obvara.activity.shoppingcar.ConfirmOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ShoppingCarFragmentTest {
    @Before
    public void setUp() {
        TestApp.backend();
    }

    /** The goods lines of the user's cart in the stand-in, as "goodsid×count". */
    private static String standInCart() {
        StringBuilder s = new StringBuilder();
        for (var shop : api("cart/getInfo").getAsJsonArray("shopList"))
            for (var g : shop.getAsJsonObject().getAsJsonArray("goodsList"))
                s.append(s.length() == 0 ? "" : ",").append(g.getAsJsonObject().get("goodsid").getAsLong()).append('×').append(g.getAsJsonObject().get("count").getAsInt());
        return s.toString();
    }

    @Test
    public void cartTabSelectsAllShowsTotalAndSettlesTheSelectedGoods() {
        Checkout.loginWithCart(PHONE, "[{\"goodsid\":101,\"type\":1,\"count\":2},{\"goodsid\":104,\"type\":1,\"count\":1}]");
        ShoppingCarFragment cart = Checkout.openCart(2);
        View v = cart.getView();
        assertTrue(TestApp.texts(v).containsAll(java.util.List.of("红富士苹果", "智利车厘子", "2", "1")));
        click(v, R.id.ll_all_check, 0);
        assertEquals("￥114.6", cart.tvPrice.getText().toString());
        assertEquals("去结算(2)", cart.tvBalance.getText().toString());
        click(v, R.id.iv_check, 1);
        assertEquals("￥25.6", cart.tvPrice.getText().toString());
        assertEquals("去结算(1)", cart.tvBalance.getText().toString());

        Checkout.tap(v.findViewById(R.id.tv_balance));
        Intent next = Checkout.next(cart.getActivity());
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        JsonArray sent = new JsonParser().parse(next.getStringExtra("goodsjson")).getAsJsonArray();
        assertEquals(1, sent.size());
        JsonObject line = sent.get(0).getAsJsonObject();
        assertEquals(101, line.get("goodsid").getAsLong());
        assertEquals(2, line.get("count").getAsInt());
        assertEquals(1, line.get("origin").getAsInt());
        assertEquals(25.6, new JsonParser().parse(next.getStringExtra("data")).getAsJsonObject().get("price").getAsDouble(), 0.001);
    }

    @Test
    public void plusAndMinusChangeTheCartUpToTheStockAndMinusAtOneAsksToDelete() {
        Checkout.loginWithCart(PHONE, "[{\"goodsid\":103,\"type\":1,\"count\":1},{\"goodsid\":102,\"type\":1,\"count\":1}]");
        int stock = api("cart/getInfo").getAsJsonArray("shopList").get(0).getAsJsonObject().getAsJsonArray("goodsList").get(0).getAsJsonObject().get("total_count").getAsInt();
        api("cart/editShopCart", "json", "[{\"goodsid\":103,\"type\":1,\"count\":" + (stock - 1) + "},{\"goodsid\":102,\"type\":1,\"count\":1}]");
        ShoppingCarFragment cart = Checkout.openCart(2);
        View v = cart.getView();
        click(v, R.id.ll_all_check, 0);

        click(v, R.id.iv_add, 0);
        assertEquals("103×" + stock + ",102×1", standInCart());
        assertEquals(String.valueOf(stock), ((android.widget.TextView) views(v, R.id.tv_number).get(0)).getText().toString());
        assertEquals("￥" + com.obvara.util.CommonUtils.formatFloatNumber(39.9 * stock + 6.9), cart.tvPrice.getText().toString());
        click(v, R.id.iv_add, 0);
        assertEquals("没有更多库存了", Checkout.toast());
        assertEquals("103×" + stock + ",102×1", standInCart());

        click(v, R.id.iv_delete, 0);
        assertEquals("103×" + (stock - 1) + ",102×1", standInCart());
        click(v, R.id.iv_delete, 1);
        assertEquals("103×" + (stock - 1) + ",102×1", standInCart());
        Checkout.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok));
        TestApp.idleUntil(() -> true);
        assertEquals("103×" + (stock - 1), standInCart());
        assertEquals(1, views(v, R.id.iv_check).size());
    }

    @Test
    public void minimumOrderHoldsExceptForExpressGoodsAndOriginsDoNotMix() {
        Checkout.loginWithCart(PHONE, "[{\"goodsid\":102,\"type\":1,\"count\":1},{\"goodsid\":112,\"type\":1,\"count\":1}]");
        ShoppingCarFragment cart = Checkout.openCart(2);
        View v = cart.getView();
        click(v, R.id.ll_all_check, 0);
        assertEquals("购物车由不同渠道商品,不可全选.", Checkout.toast());

        click(v, R.id.iv_check, 0);
        Checkout.tap(v.findViewById(R.id.tv_balance));
        assertEquals("下单失败,订单金额少于平台的最低起送金额20.0元", Checkout.toast());
        Checkout.tap(v.findViewById(R.id.tv_price_info));
        assertEquals("最低起送价20.0元", ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_content)).getText().toString());
        click(v, R.id.iv_check, 1);
        assertEquals("不同类型商品不能同时操作", Checkout.toast());
        assertEquals("￥6.9", cart.tvPrice.getText().toString());

        click(v, R.id.iv_check, 0);
        click(v, R.id.iv_check, 1);
        assertEquals("￥9.9", cart.tvPrice.getText().toString());
        Checkout.tap(v.findViewById(R.id.tv_balance));
        Intent next = Checkout.next(cart.getActivity());
        assertEquals(ConfirmOrderActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("goodsjson").contains("\"goodsid\":112"));
    }

    @Test
    public void offSaleGoodsMoveToTheFooterAndClearingThemKeepsTheRest() {
        Checkout.loginWithCart(PHONE, "[{\"goodsid\":101,\"type\":1,\"count\":1},{\"goodsid\":111,\"type\":1,\"count\":1}]");
        ShoppingCarFragment cart = Checkout.openCart(1);
        View v = cart.getView();
        android.support.v7.widget.RecyclerView list = v.findViewById(R.id.recyclerview);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(TestApp.idleUntil(() -> Checkout.frame() && TestApp.texts(v).contains("海南芒果")));
        Checkout.tap(views(v, R.id.llItem).get(1));
        assertEquals("该商品已下架", Checkout.toast());

        Checkout.tap(v.findViewById(R.id.tvClearAll));
        TestApp.idleUntil(() -> Checkout.frame() && !TestApp.texts(v).contains("海南芒果"));
        assertEquals("101×1", standInCart());
        assertTrue(TestApp.texts(v).contains("红富士苹果"));
    }
}
