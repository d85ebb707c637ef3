/*
 * Keeps a process-wide cache of shopping-cart entries and keeps it in step with the server through
 * asynchronous Retrofit calls. Each request is built from a parameter object that gets the user
 * token, then a signature from CommonUtils.getMapParams, and is posted as a map; replies go
 * through ResultHandler, which splits success JSON from error messages. initShopCarData rebuilds
 * the cache from the server. Adding goods or editing a quantity changes the cache and then calls
 * sendType, which refetches the cart and posts a ShoppingCarCountEvent so listeners can refresh
 * counts. A reminder toggle and two small lookup helpers sit alongside the cart code.
 */
package com.obvara.activity.shoppingcar;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.home.GoodsListBean;
import com.obvara.bean.home.ShopListBean;
import com.obvara.bean.home.ShoppingCarJsonBean;
import com.obvara.bean.shoppingcar.ShoppingCarResult;
import com.obvara.common.Interface;
import com.obvara.event.ShoppingCarCountEvent;
import com.obvara.interf.ShopCarCallBack;
import com.obvara.param.OrderParam;
import com.obvara.param.ShoppingCarParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;
import com.obvara.widget.ShopCartButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopCarUtil {

    /**
     * Shared by every method here: initShopCarData clears and refills it, request appends to it,
     * and getJsonShoppingInfo edits counts and removes entries in place. Callers of
     * initShopCarData receive this same list object, not a copy.
     */
    public static final List<ShoppingCarJsonBean> shoppingCarList = new ArrayList<>();

    /**
     * Sums the count field of every cached entry, not the number of entries; entries with counts 2
     * and 3 give 5, and an empty cache gives 0.
     */
    public static int getShopGoodsCount() {
        int count = 0;
        for (int i = 0; i < shoppingCarList.size(); i++) {
            count += shoppingCarList.get(i).getCount();
        }
        return count;
    }

    /**
     * Without a stored token it returns at once, so the callback is never invoked and the cache
     * keeps its old contents.
     */
    public static void initShopCarData(final ShopCarCallBack.onDataCallBack onDataCallBack) {
        String userToken = CommonUtils.getUserToken(FruitApplication.getInstance());
        if (TextUtils.isEmpty(userToken)) {
            return;
        }
        Interface.CartGetInfo iCartInfo = CommonUtils.getRetrofit().create(Interface.CartGetInfo.class);
        ShoppingCarParam shoppingCarParam = new ShoppingCarParam();
        shoppingCarParam.setToken(userToken);
        shoppingCarParam.setSign(CommonUtils.getMapParams(shoppingCarParam));
        // The reply arrives asynchronously, so the cache is stale until onSuccess has rebuilt it.
        iCartInfo.get(CommonUtils.getPostMap(shoppingCarParam)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                ResultHandler.Handle(FruitApplication.getInstance(), response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String jsonData) {
                        try {
                            ShoppingCarResult shoppingCarBean = SingleGson.getGson().fromJson(jsonData, ShoppingCarResult.class);
                            List<ShopListBean> shopListBeans = shoppingCarBean.getShopList();
                            // The cache is cleared only when the server sends a shop list; if the
                            // list is missing, the old cache is kept and the callback is skipped,
                            // so sendType posts no event.
                            if (shopListBeans != null) {
                                shoppingCarList.clear();
                                for (int i = 0; i < shopListBeans.size(); i++) {
                                    List<GoodsListBean> goodsListBean = shopListBeans.get(i).getGoodsList();
                                    // Flattens every shop's goods into one list and keeps only
                                    // type, count, goods id, origin and sub ids, dropping the rest
                                    // of each goods record.
                                    for (int j = 0; j < goodsListBean.size(); j++) {
                                        ShoppingCarJsonBean shopGoods = new ShoppingCarJsonBean();
                                        // Goods flagged invalid are left out, so they add nothing
                                        // to getShopGoodsCount or to the JSON sent by
                                        // editShoppingInfo.
                                        if (!isInvalidGoods(goodsListBean.get(j))) {
                                            shopGoods.setType(goodsListBean.get(j).getType());
                                            shopGoods.setCount(goodsListBean.get(j).getCount());
                                            shopGoods.setGoodsid(goodsListBean.get(j).getDataid());
                                            shopGoods.setOrigin(goodsListBean.get(j).getOrigin());
                                            shopGoods.setSubIds(goodsListBean.get(j).getSubIds());
                                            shoppingCarList.add(shopGoods);
                                        }
                                    }
                                }
                                if (onDataCallBack != null) {
                                    onDataCallBack.SuccessData(shoppingCarList);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        CommonUtils.showErrorToast(FruitApplication.getInstance(), message);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                CommonUtils.showErrorToast(FruitApplication.getInstance(), null);
            }
        });
    }

    /**
     * 添加购物车
     *
     * @param mBaseActivity
     * @param id
     * @param callBack
     */
    public static void addCart(final BaseActivity mBaseActivity, final Long id, String subids, final Integer type, final ShopCarCallBack callBack) {
        // Passes subids through to request, which sends them only when they are non-empty.
        request(mBaseActivity, id, subids, type, callBack);
    }


    public static void addCart(final BaseActivity mBaseActivity, final Long id, final Integer type, final ShopCarCallBack callBack) {
        request(mBaseActivity, id, null, type, callBack);
    }

    /**
     * Adds one unit of the goods to the server cart; both addCart overloads call this, and the
     * plain one passes no sub ids.
     */
    private static void request(final BaseActivity mBaseActivity, final Long goodsid, String subids, final Integer type, final ShopCarCallBack callBack) {
        Interface.CartAddShop iCartAddShop = CommonUtils.getRetrofit().create(Interface.CartAddShop.class);
        ShoppingCarParam shoppingCarParam = new ShoppingCarParam();
        shoppingCarParam.setToken(CommonUtils.getUserToken(mBaseActivity));
        shoppingCarParam.setGoodsid(goodsid);
        if (!TextUtils.isEmpty(subids)) {
            shoppingCarParam.setSubIds(subids);
        }
        shoppingCarParam.setType(type);
        // The signature is built from the fields set so far; latitude and longitude are set after
        // it, so they are not covered by the signature.
        shoppingCarParam.setSign(CommonUtils.getMapParams(shoppingCarParam));
        shoppingCarParam.setLatitude(FruitApplication.getAddressInfo().getLatitude());
        shoppingCarParam.setLongitude(FruitApplication.getAddressInfo().getLongitude());

        // A progress dialog opens here, and both onResponse and onFailure close it before doing
        // anything else.
        mBaseActivity.showDialog(true);

        iCartAddShop.get(CommonUtils.getPostMap(shoppingCarParam)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                mBaseActivity.showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String jsonData) {
                        try {
                            JSONObject jsonObject = new JSONObject(jsonData);
                            // The server replies with its cart as a "jsonList" array; only the
                            // first entry that matches both the goods id and the type is used.
                            JSONArray jsonArray = jsonObject.getJSONArray("jsonList");
                            List<ShoppingCarJsonBean> jsonList = SingleGson.getGson().fromJson(jsonArray.toString(), new TypeToken<List<ShoppingCarJsonBean>>() {
                            }.getType());
                            for (int i = 0; i < jsonList.size(); i++) {
                                if (goodsid == jsonList.get(i).getGoodsid() && type == jsonList.get(i).getType()) {
                                    // The new cache entry starts at count 1 and takes its origin
                                    // from the server entry. A matching goods id of 5 and type 0
                                    // therefore adds an entry (5, 0, 1, origin) to the cache.
                                    ShoppingCarJsonBean shoppingCarJsonBean = new ShoppingCarJsonBean(goodsid, type, 1, jsonList.get(i).getOrigin());
                                    if (!TextUtils.isEmpty(subids)) {
                                        shoppingCarJsonBean.setSubIds(subids);
                                    }
                                    shoppingCarList.add(shoppingCarJsonBean);
                                    break;
                                }
                            }
                            callBack.success(jsonData);
                            // Type 1 marks an add. sendType then refetches the whole cart, which
                            // replaces the entry just appended once the refetch succeeds.
                            sendType(1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        CommonUtils.showErrorToast(mBaseActivity, message);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                mBaseActivity.showDialog(false);
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }

    //发送改变类型
    public static void sendType(final int type) {
        // The event is posted only after initShopCarData has rebuilt the cache, so listeners read
        // the updated list. Type values used in this class are 1 for add, 2 for increase and 3 for
        // decrease.
        initShopCarData(new ShopCarCallBack.onDataCallBack() {
            @Override
            public void SuccessData(List<ShoppingCarJsonBean> result) {
                EventBus.getDefault().post(new ShoppingCarCountEvent(type));
            }
        });
    }

    //修改数量
    public static void editShoppingInfo(final BaseActivity mBaseActivity, final int type, final int goodsType, final BaseQuickAdapter mAdapter, final GoodsListBean goodsBean, final long id, final int position) {
        // The cache is changed here, before the request is sent, and the server receives the whole
        // edited cart as JSON, not a single change.
        final String jsonShoppingInfo = getJsonShoppingInfo(type, goodsType, id, goodsBean);

        Interface.CartEditShop iCartEditShop = CommonUtils.getRetrofit().create(Interface.CartEditShop.class);
        ShoppingCarParam shoppingCarParam = new ShoppingCarParam();
        shoppingCarParam.setToken(CommonUtils.getUserToken(mBaseActivity));
        shoppingCarParam.setJson(jsonShoppingInfo);
        shoppingCarParam.setSign(CommonUtils.getMapParams(shoppingCarParam));
        mBaseActivity.showDialog(true);

        iCartEditShop.get(CommonUtils.getPostMap(shoppingCarParam)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                mBaseActivity.showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String jsonData) {
                        try {
                            // A type of 1 lowers the row's cart count by one and reports event
                            // type 3; a type of 2 raises it and reports 2. Any other type updates
                            // nothing on success.
                            if (1 == type) {
                                int reduce = goodsBean.getCartcount() - 1;
                                goodsBean.setCartcount(reduce);
                                // Only the row at position is redrawn, so position must match
                                // goodsBean's place in the adapter.
                                mAdapter.notifyItemChanged(position);
                                sendType(3);
                            } else if (2 == type) {
                                int add = goodsBean.getCartcount() + 1;
                                goodsBean.setCartcount(add);
                                mAdapter.notifyItemChanged(position);
                                sendType(2);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        CommonUtils.showErrorToast(mBaseActivity, message);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                mBaseActivity.showDialog(false);
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }

    public static String getJsonShoppingInfo(int type, int goodsType, long goodsId, GoodsListBean bean) {
        // Walks backward so that removing an entry does not skip the one after it. Every entry
        // that matches the goods type and id is changed, not only the first.
        for (int i = shoppingCarList.size() - 1; i >= 0; i--) {
            if (goodsType == shoppingCarList.get(i).getType() && goodsId == shoppingCarList.get(i).getGoodsid()) {
                if (type == 1) {
                    shoppingCarList.get(i).setCount(shoppingCarList.get(i).getCount() - 1);
                } else if (type == 2) {
                    shoppingCarList.get(i).setCount(shoppingCarList.get(i).getCount() + 1);
                }
            }
            // This check runs on every entry, not just the matched one, so any entry already at
            // count 0 is also dropped. For example, with A at count 1 and B at count 3, type 1 on
            // A brings A to 0 and removes it, and the JSON holds only B.
            if (shoppingCarList.get(i).getCount() == 0) {
                shoppingCarList.remove(i);
            }
        }
        // Serializes the whole edited cache. A type other than 1 or 2 changes no counts and only
        // clears entries at zero.
        return SingleGson.getGson().toJson(shoppingCarList);
    }


    /**
     * Sets the start reminder when remindme is 1 and cancels it for any other value. The toast,
     * the button label and the item's flag are updated only when the server reports success.
     */
    public static void exitTip(final Context mContext, final ShopCartButton button, final GoodsListBean item, final int remindme) {
        Interface.GetOrderRemind remind = CommonUtils.getRetrofit().create(Interface.GetOrderRemind.class);
        OrderParam param = new OrderParam();
        // The token here comes from the stored user info, not from CommonUtils.getUserToken as in
        // the cart requests.
        param.setToken(FruitApplication.getUserInfo().getToken(mContext));
        param.setRemindme(remindme);
        param.setGoodsid(item.getGoodsid());
        param.setSign(CommonUtils.getMapParams(param));
        remind.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                ResultHandler.Handle(mContext, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String jsonData) {
                        try {
                            ToastUtils.showShort(remindme == 1 ? "开抢前5分钟将会提醒你哦" : "提醒已取消，你可能会抢不到哦");
                            button.setRemind(remindme == 1 ? "取消提醒" : "开抢提醒");
                            item.setRemindme(remindme);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(String code, String message) {
                        ToastUtils.showShort(message);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                // On a network failure the toast shows the throwable's own message instead of the
                // generic error toast used by the cart methods.
                ToastUtils.showShort(t.getMessage());
            }
        });

    }

    //商品显示失效判断
    public static boolean isInvalidGoods(GoodsListBean bean) {
        // Only an invalid flag of exactly 1 counts as invalid; every other value is treated as
        // valid goods.
        return bean.getInvalid() == 1;
    }

    /**
     * Maps shop types 0, 1 and 2 to their certification labels; any other value gives an empty
     * string, so callers can hide the label.
     */
    public static String getShopType(int type) {
        switch (type) {
            case 0:
                return "门店认证";
            case 1:
                return "果园认证";
            case 2:
                return "共享认证";
            default:
                return "";
        }
    }
}
