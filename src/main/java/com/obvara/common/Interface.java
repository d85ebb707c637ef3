/*
 * Declares Retrofit service interfaces, each nested interface holding a single method that
 * describes one HTTP request against a relative path. Passing one of them to Retrofit's create
 * yields an object whose method builds that request and returns a Call that does nothing until the
 * caller runs execute or enqueue. Parameters travel in one of three ways. @Query and @QueryMap go
 * into the URL. @Field and @FieldMap under @FormUrlEncoded go into a form body. @Part and @PartMap
 * under @Multipart go into a multipart body. The outer class keeps no state and only groups these
 * declarations.
 */
package com.obvara.common;

import com.obvara.base.BaseResult;
import com.obvara.bean.FileBean;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * 文件描述：接口管理器
 * 定义与后台交互的接口
 */

public class Interface
{

    /**
     * Builds a GET to ws/geocoder/v1/ with location and key as URL query parameters. The relative
     * path has no leading slash, so Retrofit resolves it under the base URL's own path. This
     * interface therefore reaches the geocoder only when created from a Retrofit instance whose
     * base URL points there. The result type is Object rather than BaseResult, so the installed
     * converter alone decides what structure the parsed response has.
     */
    public interface LocationToLatLng
    {
        /**
         * A null location or key is left out of the URL by Retrofit rather than sent as an empty
         * value. Non-null strings are URL-encoded before being appended.
         */
        @GET("ws/geocoder/v1/")
        Call<Object> get(@Query("location") String location, @Query("key") String key);
    }

    /**
     * Hits the same path as LocationToLatLng, but carries an address parameter instead of
     * location. The two lookups share one endpoint and differ only in the query name each call
     * sends.
     */
    public interface CityToLatLng
    {
        @GET("ws/geocoder/v1/")
        Call<Object> get(@Query("address") String address, @Query("key") String key);
    }


    /**
     * 添加购物车
     */
    public interface Cart
    {
        /**
         * Field values are form-encoded into the POST body in declaration order. For example,
         * goodsId 42, token "t" and type 1 become goodsid=42&token=t&type=1. goodsId and type are
         * primitives and so are sent on every call. A null token is skipped by Retrofit.
         * CartAddShop posts to the same path with a caller-built map.
         */
        @FormUrlEncoded
        @POST("cart/addShopCart")
        Call<BaseResult> add(@Field("goodsid") long goodsId, @Field("token") String token, @Field("type") int type);
    }

    /**
     * 新版首页数据获取接口
     */
    public interface NewHomeData
    {
        /**
         * The two double coordinates are turned into text with their standard string form, so 31.2
         * is sent as latitude=31.2. A null cityName or token drops that parameter from the URL
         * instead of failing. HomeInfo further down uses the separate home/homeInfo path with a
         * free-form map.
         */
        @GET("home/homeInfoNew")
        Call<BaseResult> get(@Query("city_name") String cityName, @Query("latitude") double latitude, @Query("longitude") double longitude,@Query("token") String token);
    }

    /**
     * 测试吃鸭结果
     */
    public interface TryEatDrawResult
    {
        /**
         * Both values are plain query strings, so order_num and token appear in the request URL
         * rather than in a body.
         */
        @GET("onepay/getResult")
        Call<BaseResult> get(@Query("order_num") String orderNum, @Query("token") String token);
    }

    /**
     * 测试吃鸭确认支付
     */
    public interface TryEatPayOrder
    {
        /**
         * The query names mix cityName with pay_type, and each is sent exactly as spelled in the
         * annotation. Renaming either changes what the server receives. payType is an int, so it
         * is always present.
         */
        @GET("onepay/payOrder")
        Call<BaseResult> get(@Query("cityName") String cityName, @Query("pay_type") int payType, @Query("token") String token);
    }

    /**
     * 测试吃鸭首页数据
     */
    public interface TryEatHome
    {
        @GET("onepay/getHome")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 获取公告
     */
    public interface GetOrderRemind
    {
        /**
         * A GET built only from the caller's map, so whatever identifies the user or order must
         * already be a map entry.
         */
        @GET("order/remind")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 获取订单状态
     */
    public interface GetOrderStatus
    {
        /**
         * Reads order state by GET. Polling it repeatedly means building a fresh Call each time,
         * because a Retrofit Call runs only once.
         */
        @GET("order/getOrderState")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 签到幸运大转盘
     */
    public interface SignIn
    {
        @FormUrlEncoded
        @POST("user/sign")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 获取签到状态
     */
    public interface GetSignInStatus
    {
        @FormUrlEncoded
        @POST("user/getSignState")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 领取积分兑换接口
     */
    public interface ExchangeAddOrder
    {
        /**
         * ExchangeAddOrder, ExchangeOrder and ExchangeCoupon share a comment but post to three
         * different paths. The path string, not the Javadoc, decides which operation runs.
         */
        @FormUrlEncoded
        @POST("exchange/addOrder")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 领取积分兑换接口
     */
    public interface ExchangeOrder
    {
        @FormUrlEncoded
        @POST("exchange/order")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 领取积分兑换接口
     */
    public interface ExchangeCoupon
    {
        @FormUrlEncoded
        @POST("user/pointGetCoupon")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 我的积分
     */
    public interface GetExchangeList
    {
        @FormUrlEncoded
        @POST("user/getPointCoupon")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 用户协议
     */
    public interface getUserRegisterAgreement
    {
        /**
         * Takes no arguments, so the request is a plain GET to the path with no query string.
         */
        @GET("home/getUserRegisterAgreement")
        Call<BaseResult> get();
    }

    /**
     * 获取关于我们/ 注册协议
     */
    public interface GetAgreement
    {
        /**
         * type is a String, and a null type is omitted from the URL rather than sent empty.
         */
        @GET("common/getAgreement")
        Call<BaseResult> get(@Query("type") String type);
    }

    /**
     * 版本检查
     */
    public interface CheckVersion
    {
        /**
         * Sends whatever version details the caller puts in the map as URL query parameters.
         */
        @GET("common/checkVersion")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 充值
     */
    public interface Recharge
    {
        @FormUrlEncoded
        @POST("user/recharge")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 充值金额列表
     */
    public interface GetChargeList
    {
        /**
         * A parameterless GET, like the agreement endpoint above.
         */
        @GET("common/getRechargeSet")
        Call<BaseResult> get();
    }

    /**
     * 意见反馈
     */
    public interface Feedback
    {
        @FormUrlEncoded
        @POST("common/feedBack")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 编辑支付密码
     */
    public interface EditPaymentPassword
    {
        /**
         * EditPaymentPassword and SetPaymentPassword differ only in path. Both send the caller's
         * map as a form body.
         */
        @FormUrlEncoded
        @POST("user/editPayPassword")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 设置支付密码
     */
    public interface SetPaymentPassword
    {
        @FormUrlEncoded
        @POST("user/setPayPassword")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 编辑手机号码
     */
    public interface UpdatePhone
    {
        @FormUrlEncoded
        @POST("user/editPhone")
        Call<BaseResult> update(@FieldMap Map<String, Object> map);
    }

    /**
     * 检查支付密码
     */
    public interface CheckPaymentPassword
    {
        @FormUrlEncoded
        @POST("user/checkPayPassword")
        Call<BaseResult> update(@FieldMap Map<String, Object> map);
    }

    /**
     * 刷新骑手位置
     */
    public interface RefreshRiderLocation
    {
        /**
         * Posts the map as a form body. Each refresh needs a new Call, since one Call instance
         * cannot be executed twice.
         */
        @FormUrlEncoded
        @POST("order/refreshRider")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 取消投诉
     */
    public interface OrderCancleComplaint
    {
        @FormUrlEncoded
        @POST("order/cancelComplaint")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 订单评价
     */
    public interface OrderCommentOrder
    {
        @FormUrlEncoded
        @POST("order/commentOrder")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 订单投诉
     */
    public interface OrderComplaintOrder
    {
        @FormUrlEncoded
        @POST("order/complaintOrder")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 拨号
     */
    public interface Callatob
    {
        @GET("common/callAtoB")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 订单详情
     */
    public interface OrderDetail
    {
        /**
         * Order details are requested by GET, so the map's entries appear in the URL.
         */
        @GET("order/orderDetail")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 修改用户信息
     */
    public interface UpdateUserInfo
    {
        /**
         * Named update, like UpdatePhone. The annotations alone make it a form-encoded POST.
         */
        @FormUrlEncoded
        @POST("user/updateInfo")
        Call<BaseResult> update(@FieldMap Map<String, Object> map);
    }

    /**
     * 我的积分明细接口
     */
    public interface GetPointsList
    {
        @FormUrlEncoded
        @POST("user/getPointList")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 我的余额接口
     */
    public interface BalanceRecord
    {
        @FormUrlEncoded
        @POST("user/getBalanceList")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 收藏商家
     */
    public interface UserCollectionBusiness
    {
        @FormUrlEncoded
        @POST("user/shopFav")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 取消收藏商家
     */
    public interface CancelCollectionBusiness
    {
        @FormUrlEncoded
        @POST("user/delShopFav")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 我的收藏商家
     */
    public interface CollectionBusiness
    {
        @FormUrlEncoded
        @POST("user/getMyFavShop")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 自动登录
     */
    public interface AutoLogin
    {
        @FormUrlEncoded
        @POST("user/autoLogin")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 是否展示上传捐赠图片
     */
    public interface USER_MYUPPIC
    {
        /**
         * No parameters are declared, so nothing beyond the path is added to the request.
         */
        @GET("user/myUpPic")
        Call<BaseResult> get();
    }

    /**
     * 用户信息
     */
    public interface UserInfo
    {
        @FormUrlEncoded
        @POST("user/myInfo")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 订单确认
     */
    public interface OrderConfirm
    {
        @FormUrlEncoded
        @POST("order/confirmOrder")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 取消订单
     */
    public interface OrderCancleOrder
    {
        @FormUrlEncoded
        @POST("order/cancelOrder")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 订单支付
     */
    public interface OrderPayOrder
    {
        @FormUrlEncoded
        @POST("order/payOrder")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 投诉列表
     */
    public interface OrderComplainList
    {
        @FormUrlEncoded
        @POST("order/complaintList")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 订单列表
     */
    public interface OrderList
    {
        /**
         * OrderList reads by GET with query parameters, while OrderComplainList above posts a form
         * body. The two list endpoints encode their maps differently.
         */
        @GET("order/orderList")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 用户优惠券列表
     */
    public interface UserCouponList
    {
        @FormUrlEncoded
        @POST("user/couponList")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 编辑用户地址信息
     */
    public interface UserEditAddress
    {
        @FormUrlEncoded
        @POST("user/editAddress")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 增加用户地址信息
     */
    public interface UserAddAddress
    {
        @FormUrlEncoded
        @POST("user/addAddress")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 删除用户地址信息
     */
    public interface UserDeleteAddress
    {
        @FormUrlEncoded
        @POST("user/delAddress")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 用户地址信息列表
     */
    public interface UserGetAddressList
    {
        @FormUrlEncoded
        @POST("user/getAddressList")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 可用优惠券
     */
    public interface canUseCouponList
    {
        /**
         * Form-encoded POST under the cart path, even though the interface name starts with a
         * lowercase letter. Retrofit is indifferent to interface naming.
         */
        @FormUrlEncoded
        @POST("cart/canUseCouponList")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 购物车商家商品
     */
    public interface CartShopList
    {
        @FormUrlEncoded
        @POST("cart/shopList")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 购物车下单
     */
    public interface CartAddOrder
    {
        @FormUrlEncoded
        @POST("cart/addOrder")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 订单确认
     */
    public interface CartOrder
    {
        /**
         * Shares the Javadoc text of OrderConfirm but targets cart/order, a different path from
         * order/confirmOrder.
         */
        @FormUrlEncoded
        @POST("cart/order")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 编辑购物车商品
     */
    public interface CartEditShop
    {
        @FormUrlEncoded
        @POST("cart/editShopCart")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 增加商品至购物车
     */
    public interface CartAddShop
    {
        /**
         * Posts to the same path as Cart.add. Cart.add fixes the field names as goodsid, token and
         * type, while here the caller supplies any names through the map.
         */
        @FormUrlEncoded
        @POST("cart/addShopCart")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 购物车信息
     */
    public interface CartGetInfo
    {
        /**
         * Cart information is fetched by GET, so the map's entries become query parameters.
         */
        @GET("cart/getInfo")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 获取商家详情
     */
    public interface MallGetShopDetail
    {
        @GET("mall/getShopDetail")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }


    /**
     * 获取商品详情
     */
    public interface MallGetGoodsDetail
    {
        @GET("mall/getGoodsDetail")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 福利券面头
     */
    public interface WelfareCouponInfo
    {
        @POST("welfare/couponInfo")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 福利券详情
     */
    public interface WelfareCouponDetail
    {
        @POST("welfare/couponDetail")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 投诉列表
     */
    public interface WelfareComplaintList
    {
        @POST("welfare/complaintList")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 我的优惠券列表
     */
    public interface WelfareMyCouponList
    {
        @POST("welfare/myCouponList")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 超值好货列表
     */
    public interface WelfareGetSuperValueGoods
    {
        @GET("welfare/getSuperValueGoods")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 福利下单
     */
    public interface WelfareAddOrder
    {
        @POST("welfare/addOrder")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 取消优惠券申诉
     */
    public interface WelfareCancelComplaint
    {
        @POST("welfare/cancelComplaint")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 优惠券申诉
     */
    public interface WelfareComplaint
    {
        @POST("welfare/complaint")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 领取优惠券
     */
    public interface WelfareGetCoupon
    {
        @POST("welfare/getCoupon")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 搜索获取优惠券列表
     */
    public interface WelfareSearchCoupon
    {
        @POST("welfare/searchCoupon")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 分享优惠券
     */
    public interface WelfareGetShareCoupon
    {
        @POST("welfare/getShareCoupon")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 福利分类
     */
    public interface WelfareGetCategory
    {
        @POST("welfare/getCategory")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 商品列表
     */
    public interface MallGetGoodsListNew
    {
        /**
         * MallGetGoodsListNew and MallGetGoodsList share a comment but address two paths.
         * Switching the interface a caller creates switches the server endpoint.
         */
        @GET("mall/getGoodsListNew")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 商品列表
     */
    public interface MallGetGoodsList
    {
        @GET("mall/getGoodsList")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 获取分类
     */
    public interface MallGetCategory
    {
        @GET("mall/getCategory")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 活动头部信息及列表
     */
    public interface homeSeckillInfo
    {
        @GET("home/homeSeckillInfo")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 获取引导页配置信息
     */
    public interface getGuidePage
    {
        /**
         * A POST with no parameters, so Retrofit sends an empty body to home/getGuidePage.
         */
        @POST("home/getGuidePage")
        Call<BaseResult> get();
    }

    /**
     * 获取未被领取的优惠券
     */
    public interface getUnclaimedPopList
    {
        @GET("home/getUnclaimedPopList")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 首页弹框列表
     */
    public interface getPopList
    {
        @GET("home/getPopList")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 城市列表
     */
    public interface HomeCityList
    {
        /**
         * Named post and takes nothing. The request is a POST with an empty body.
         */
        @POST("home/cityList")
        Call<BaseResult> post();
    }

    /**
     * 商家申请开店信息
     */
    public interface HomeSettleIn
    {
        @POST("home/settleIn")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 团购列表
     */
    public interface HomeGroupBuy
    {
        @POST("home/groupBuy")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 推荐精选
     */
    public interface RecommendSelect
    {
        @GET("home/recommendSelect")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 活动详情
     */
    public interface HomeActiveDetail
    {
        @GET("home/activeDetail")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 活动列表
     */
    public interface HomeActivityList
    {
        @GET("home/activeList")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 消息详情
     */
    public interface HomeMessageDetail
    {
        @GET("home/getMessageDetail")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 消息列表
     */
    public interface HomeMessageList
    {
        @GET("home/getMessageList")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 消息红点
     */
    public interface CommonRefreshMessage
    {
        @GET("common/refreshMessageCount")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 搜索
     */
    public interface HomeSearch
    {
        @FormUrlEncoded
        @POST("home/search")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 优惠券领取
     */
    public interface HomeGetCoupon
    {
        /**
         * HomeGetCoupon posts a form body, while WelfareGetCoupon sends a POST whose data is in
         * the query string. The two coupon endpoints need their maps encoded differently.
         */
        @FormUrlEncoded
        @POST("home/getCoupon")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }


    /**
     * 首页优惠券
     */
    public interface HomeCoupon
    {
        @GET("home/homeCoupon")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 推广信息
     */
    public interface PromotionUserInfo
    {
        /**
         * The methods from here through myFans are named after their endpoints rather than get.
         * Retrofit does not use these names; they only change how callers invoke them.
         */
        @GET("promotion/userInfo")
        Call<BaseResult> userInfo(@QueryMap Map<String, Object> map);
    }

    /**
     * 绑定支付宝
     */
    public interface alipayBind
    {
        /**
         * A GET, so every binding value in the map is written into the request URL.
         */
        @GET("promotion/alipayBind")
        Call<BaseResult> alipayBind(@QueryMap Map<String, Object> map);
    }

    /**
     * 支付宝提现申请
     */
    public interface alipayWithdrawApply
    {
        /**
         * The withdrawal request is also a GET, with all of its map entries in the query string.
         */
        @GET("promotion/alipayWithdrawApply")
        Call<BaseResult> alipayWithdrawApply(@QueryMap Map<String, Object> map);
    }

    /**
     * 支付宝信息
     */
    public interface alipayWithdrawInfo
    {
        @GET("promotion/alipayWithdrawInfo")
        Call<BaseResult> alipayWithdrawInfo(@QueryMap Map<String, Object> map);
    }

    /**
     * 检测是否绑定支付宝
     */
    public interface checkAlipayBind
    {
        @GET("promotion/checkAlipayBind")
        Call<BaseResult> checkAlipayBind(@QueryMap Map<String, Object> map);
    }

    /**
     * 推广佣金列表
     */
    public interface listPromotionCommission
    {
        @GET("promotion/listPromotionCommission")
        Call<BaseResult> listPromotionCommission(@QueryMap Map<String, Object> map);
    }

    /**
     * 推广列表
     */
    public interface listPromotion2
    {
        @GET("promotion/listPromotion2")
        Call<BaseResult> listPromotion2(@QueryMap Map<String, Object> map);
    }

    /**
     * 粉丝列表
     */
    public interface fansList
    {
        @GET("promotion/fansList")
        Call<BaseResult> fansList(@QueryMap Map<String, Object> map);
    }

    /**
     * 我的粉丝
     */
    public interface myFans
    {
        @GET("promotion/myFans")
        Call<BaseResult> myFans(@QueryMap Map<String, Object> map);
    }


    /**
     * 首页数据
     */
    public interface HomeInfo
    {
        /**
         * Differs from NewHomeData, which hits home/homeInfoNew with four fixed parameters. This
         * one takes an open map on home/homeInfo.
         */
        @GET("home/homeInfo")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 帮助中心详情
     */
    public interface HelpDetail
    {
        @GET("info/helpDetail")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 资讯详情
     */
    public interface NewsDetail
    {
        @GET("info/newsDetail")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 帮助中心列表
     */
    public interface HelpList
    {
        @GET("info/helpList")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 资讯列表
     */
    public interface NewsList
    {
        /**
         * NewsList and HelpList are both GETs under info/ and differ only in path.
         */
        @GET("info/newsList")
        Call<BaseResult> get(@QueryMap Map<String, Object> map);
    }

    /**
     * 注销账号
     */
    public interface DROP_ACCOUNT
    {
        /**
         * Account removal sends its map as a form body under user/dropAccount.
         */
        @FormUrlEncoded
        @POST("user/dropAccount")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }
    /**
     * 绑定手机号
     */
    public interface BindPhone
    {
        @FormUrlEncoded
        @POST("user/bindPhone")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }
    /**
     * 分享成功
     */
    public interface ShareSuccess
    {
        @FormUrlEncoded
        @POST("common/shareSuccess")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }
    /**
     * 第三方登录
     */
    public interface ThirdLogin
    {
        /**
         * The path string is sent exactly as written in the annotation. Any change to it changes
         * the URL the request goes to.
         */
        @FormUrlEncoded
        @POST("user/thirtLogin")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 重置密码
     */
    public interface Reset
    {
        @FormUrlEncoded
        @POST("user/findPassword")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 注册推送
     */
    public interface SetRegisterPush
    {
        /**
         * Named getData, but still a form-encoded POST to common/registerPush.
         */
        @FormUrlEncoded
        @POST("common/registerPush")
        Call<BaseResult> getData(@FieldMap Map<String, Object> map);
    }

    /**
     * 注册
     */
    public interface Register
    {
        @FormUrlEncoded
        @POST("user/register")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 验证码
     */
    public interface GetCode
    {
        @FormUrlEncoded
        @POST("common/getVcode")
        Call<BaseResult> get(@FieldMap Map<String, Object> map);
    }

    /**
     * 登陆
     */
    public interface Login
    {
        @FormUrlEncoded
        @POST("user/login")
        Call<BaseResult> login(@FieldMap Map<String, Object> map);
    }

    /**
     * 文件上传接口
     */
    public interface UploadFile
    {
        /**
         * @param file An multipart part.
         * @param map  A mapping of additional parts for inclusion in this request.
         */
        @Multipart
        @POST("upload/uploadFile")
        Call<FileBean> upload(@Part MultipartBody.Part file, @PartMap Map<String, RequestBody> map);
    }
}
