/*
 * Shows a waiting-for-acceptance screen for an order on a map. On creation it reads the saved
 * checkout values from preferences and asks the server for matching shops. It then marks those
 * shops, starts a countdown marker at the user's position and animates fading rings around it.
 * While the screen is started it polls the order state every 5 seconds; once the state is 2 it
 * fetches the order detail, keeps only the accepting shop and draws a dashed bicycling route to
 * the user. A background countdown thread, a ring Timer thread and the main thread share the user
 * marker, the ring list and the ring counter, so that state is guarded by mapLock.
 */
package com.obvara.activity.shoppingcar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.activity.MainActivity;
import com.obvara.app.FruitApplication;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.order.OrderDetailResult;
import com.obvara.bean.order.OrderStatusResult;
import com.obvara.bean.shoppingcar.OrderShopListBean;
import com.obvara.bean.shoppingcar.ShopListResult;
import com.obvara.common.Interface;
import com.obvara.fragment.MyPopUtil;
import com.obvara.param.OrderParam;
import com.obvara.param.ShoppingCarParam;
import com.obvara.test.TXPositionBean;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SPUtils;
import com.obvara.util.SharedPreferencesUtil;
import com.obvara.util.SingleGson;
import com.obvara.util.ToastUtil;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.BicyclingParam;
import com.tencent.lbssearch.object.result.BicyclingResultObject;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.Circle;
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each map object here is created after the map is taken in initViews, so initViews must run
 * before requestOnCreate and onStart, whose work draws on tencentMap.
 */
public class OrderGrabbingMapActivity extends BaseActivity {

    private MapView mMapView;
    private TencentMap tencentMap;
    private TextView tvInfo;
    private LatLng mLatLng;
    private Marker mUserMarker;
    private Polyline polyline;
    /**
     * Shops from the last shop-list response, with the default shop first; the markers and the
     * name match in getOrderDetail both read from this list.
     */
    private List<TXPositionBean> mList = new ArrayList<>();
    /**
     * Every shop marker currently on the map, so reset can remove them all.
     */
    private List<Marker> mShopsMarker = new ArrayList<>();
    /**
     * The first Timer drives the ring animation and the second polls the order state; each is set
     * to null on cancel so that a new one is built on the next start.
     */
    private Timer timer, timerOrderState;
    private TimerTask timerTask, timerTaskOrderState;
    private Thread userThread;
    /**
     * Guards mUserMarker, circles and count, which the countdown thread, the ring TimerTask and
     * the main thread all change.
     */
    private final Object mapLock = new Object();
    /**
     * Set first in onDestroy so the countdown thread does not redraw a marker after interruption
     * while the screen is being torn down.
     */
    private volatile boolean destroyed;
    /**
     * Number of rings drawn in the current animation cycle, from 0 to circleCount.
     */
    private int count = 0;//计时器count
    /**
     * Ring step scaled by zoom: each ring's radius is (max zoom − current zoom) × radius × ring
     * number.
     */
    private double radius = 16;//基本半径
    /**
     * Rings per cycle; when count reaches this value all rings are removed and count restarts at
     * 0.
     */
    private int circleCount = 8;//多级效果依赖该参数控制计时器效果

    /**
     * Seconds left on the countdown, not minutes; it is saved to preferences every tick so a
     * reopened screen resumes from the saved value.
     */
    private int twoMinute;
    private ArrayList<Circle> circles = new ArrayList<>();
    private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
    private SimpleDateFormat sdfyMd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    private long orderId;

    @Override
    public int initLayout() {
        return R.layout.activity_order_grabbing_map;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    /**
     * The status poll starts on every onStart, and onStop cancels it, so polling runs only while
     * the screen is visible.
     */
    @Override
    public void onStart() {
        mMapView.onStart();
        super.onStart();
        showTimer();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        if (null != mMapView) {
            mMapView.onPause();
        }
        super.onPause();
    }

    /**
     * cancelTimerOrderState nulls both poll objects, which lets the next onStart build a fresh
     * Timer; a cancelled Timer cannot be scheduled again.
     */
    @Override
    public void onStop() {
        if (null != mMapView) {
            mMapView.onStop();
        }
        super.onStop();
        cancelTimerOrderState();
    }

    /**
     * Interrupting the countdown thread after destroyed is set makes it return without redrawing;
     * the map view is then released and nulled, which the null checks in onPause and onStop rely
     * on.
     */
    @Override
    public void onDestroy() {
        destroyed = true;
        cancelTimer();
        if (null != userThread) {
            userThread.interrupt();
        }
        if (null != mMapView) {
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
    }

    /**
     * orderId goes in as a long extra, and getIntentData reads it back with 0 as the default when
     * the extra is missing.
     */
    public static void startActivity(Context mBaseActivity, long orderId) {
        mBaseActivity.startActivity(new Intent(mBaseActivity, OrderGrabbingMapActivity.class).putExtra("orderId", orderId));
    }

    @Override
    public void getIntentData() {
        orderId = getIntent().getLongExtra("orderId", 0);
    }

    /**
     * The five checkout values are read back from preferences under their pay_ keys, so they must
     * have been saved before this screen opens.
     */
    @Override
    public void requestOnCreate() {
        super.requestOnCreate();
        getShopList(SharedPreferencesUtil.getStringData(mBaseActivity, "pay_goods_json"),
                SharedPreferencesUtil.getIntData(mBaseActivity, "pay_try_eat_type"),
                SharedPreferencesUtil.getStringData(mBaseActivity, "pay_province"),
                SharedPreferencesUtil.getDoubleData(mBaseActivity, "pay_latitude"),
                SharedPreferencesUtil.getDoubleData(mBaseActivity, "pay_longitude"));
        MyPopUtil.showCouponPop(mBaseActivity);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initCustomToolbar("待接单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mMapView = findViewById(R.id.mapview);
        tvInfo = findViewById(R.id.tvInfo);
        tencentMap = mMapView.getMap();
        // The negative padding shifts the compass, and disabling the scale, tilt and rotation
        // keeps the view flat and north-up for the markers and rings.
        tencentMap.getUiSettings().setCompassExtraPadding(-100);
        tencentMap.getUiSettings().setScaleViewEnabled(false);
        tencentMap.getUiSettings().setTiltGesturesEnabled(false);
        tencentMap.getUiSettings().setRotateGesturesEnabled(false);
    }

    /**
     * super is not called; instead the ring timer stops, the map view is released and MainActivity
     * is brought forward with CLEAR_TOP.
     */
    @Override
    public void onBackPressed() {
        cancelTimer();
        if (null != mMapView) {
            mMapView.onDestroy();
            mMapView = null;
        }
        startActivity(new Intent(mBaseActivity, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
    }

    /**
     * Requests the shops for the saved cart and location, then builds the marker list, centres the
     * camera and starts the countdown and rings.
     */
    private void getShopList(String goodsJson, int tryEat, String province, double latitude, double longitude) {
        Interface.CartShopList userLogin = CommonUtils.getRetrofit().create(Interface.CartShopList.class);
        ShoppingCarParam param = new ShoppingCarParam();
        param.setToken(FruitApplication.getUserInfo().getToken(mBaseActivity));
        param.setLongitude(longitude);
        param.setLatitude(latitude);
        param.setProvince(province);
        param.setGoodsjson(goodsJson);
        param.setOrigin(SharedPreferencesUtil.getIntData(mBaseActivity, "pay_origin"));
        // Any value other than 1 is sent as 0, so only the exact value 1 requests try-eat.
        if (1 == tryEat) {
            param.setTry_eat(tryEat);
        } else {
            param.setTry_eat(0);
        }
        // The sign is computed from the filled param, so it must stay after every setter; a field
        // set later would not be covered by it.
        param.setSign(CommonUtils.getMapParams(param));
        showDialog(true);
        userLogin.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        if (null != mBaseActivity && !mBaseActivity.isFinishing()) {
                            ShopListResult result = null;
                            // A parse failure is swallowed and leaves result null, which falls
                            // through to the no-shops toast.
                            try {
                                result = SingleGson.getGson().fromJson(data, ShopListResult.class);
                            } catch (Exception e) {
                            }
                            if (null != result && null != result.getShopList()) {
                                OrderShopListBean listBean = new OrderShopListBean();
                                ShopListResult.DefualtShopBean defualtShopBean = result.getDefualtShop();
                                // The default shop comes back as a separate object; it is copied
                                // field by field into a list bean and inserted at index 0, so it
                                // is marked and matched like the others.
                                if (null != defualtShopBean) {
                                    listBean.setLatitude(defualtShopBean.getLatitude());
                                    listBean.setLongitude(defualtShopBean.getLongitude());
                                    listBean.setLogourl(defualtShopBean.getLogourl());
                                    listBean.setAddress(defualtShopBean.getAddress());
                                    listBean.setClose_time(defualtShopBean.getClose_time());
                                    listBean.setOpen_time(defualtShopBean.getOpen_time());
                                    listBean.setDistance(defualtShopBean.getDistance());
                                    listBean.setGoodsCount(defualtShopBean.getGoodsCount());
                                    listBean.setName(defualtShopBean.getName());
                                    listBean.setShopid(defualtShopBean.getShopid());
                                    result.getShopList().add(0, listBean);
                                }

                                for (int i = 0; i < result.getShopList().size(); i++) {
                                    OrderShopListBean bean = result.getShopList().get(i);
                                    LatLng shopLatLng = new LatLng(bean.getLatitude(), bean.getLongitude());
                                    // Distance is multiplied by 1000 and truncated, so 1.2345
                                    // becomes 1234.
                                    mList.add(new TXPositionBean(bean.getName(), (int) (bean.getDistance() * 1000), 223, shopLatLng));
                                }
                                mLatLng = new LatLng(latitude, longitude);
                                tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mLatLng, 15f));
                                // With change false, handlerOrder first clears the map through
                                // reset and then places one marker per shop in mList.
                                handlerOrder("", null, null, false);
                                // This call must follow handlerOrder, because reset inside it
                                // interrupts the countdown thread and cancels the ring timer.
                                setUserMarker(true);
                                setSpannable(tvInfo, mList.size());
                            } else {
                                ToastUtil.showShortToast(mBaseActivity, "暂无符合门店");
                            }
                        }
                    }

                    @Override
                    public void onError(String error, String message) {
                        CommonUtils.showErrorToast(mBaseActivity, message);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }

    /**
     * The prefix before the count is exactly 22 characters, so the red span starts right after it
     * and covers only the digits of i; for i = 12 it spans offsets 22 to 24.
     */
    private void setSpannable(TextView textview, int i) {
        SpannableString str = new SpannableString("您好！我们已为您自动匹配到接单范围内最优质的" + i + "家服务门店，请耐心等待~");
        ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
        str.setSpan(span, 22, ("您好！我们已为您自动匹配到接单范围内最优质的" + i).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        textview.setText(str);
    }

    /**
     * With true it starts the per-second countdown marker and the rings; with false it draws a
     * plain user marker without time and saves 0, so the next countdown starts fresh at 120
     * seconds.
     */
    private void setUserMarker(boolean should) {
        if (should) {
            twoMinute = SPUtils.getInt("DISPATCH_MINUTE");
            // A saved 0 means no countdown was in progress, so the default of 120 seconds is used.
            if (0 == twoMinute) {
                twoMinute = 120;
            }
            if (userThread == null) {
                userThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The counter is decremented before drawing, so from 120 the first label
                        // reads 1:59; the loop ends at 0 or on interrupt.
                        while (twoMinute > 0 && !userThread.isInterrupted()) {
                            twoMinute--;
                            synchronized (mapLock) {
                                if (null != mUserMarker) {
                                    mUserMarker.remove();
                                }
                                // Splits seconds into minutes and seconds and pads a one-digit
                                // second: 65 gives 1:05, 9 gives 0:09.
                                int min = twoMinute / 60;
                                String sec = String.valueOf(twoMinute - min * 60);
                                View view = LayoutInflater.from(mBaseActivity).inflate(R.layout.custom_user_infowindow, null);
                                TextView tvTime = view.findViewById(R.id.tvTime);
                                tvTime.setText(min + ":" + ((sec.length() > 1) ? sec : ("0" + sec)));
                                // The inflated label is turned into a bitmap, because the marker
                                // icon takes an image, not a live view.
                                Marker marker = tencentMap.addMarker(new MarkerOptions(mLatLng).icon(BitmapDescriptorFactory.fromBitmap(tencentMap.getMapContext(), getBitmapFromView(view))).level(2));
                                if (null != mUserMarker) {
                                    mUserMarker.remove();
                                }
                                mUserMarker = marker;
                            }
                            SPUtils.saveInt("DISPATCH_MINUTE", twoMinute);
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                                if (!destroyed) {
                                    setUserMarker(false);
                                }
                                return;
                            }
                        }
                        // Reached when the countdown hits 0 or the interrupt flag is seen between
                        // sleeps; both lead to the plain marker.
                        if (!destroyed) {
                            setUserMarker(false);
                        }
                    }
                });
            }
            userThread.start();
            startTimer();
        } else {
            // Held because the countdown thread may replace mUserMarker at the same moment.
            synchronized (mapLock) {
                if (null != mUserMarker) {
                    mUserMarker.remove();
                }
                View view = LayoutInflater.from(mBaseActivity).inflate(R.layout.custom_user_infowindow, null);
                TextView tvTime = view.findViewById(R.id.tvTime);
                tvTime.setVisibility(View.GONE);
                Marker marker = tencentMap.addMarker(new MarkerOptions(mLatLng).icon(BitmapDescriptorFactory.fromBitmap(tencentMap.getMapContext(), getBitmapFromView(view))).level(2));
                mUserMarker = marker;
            }
            SPUtils.saveInt("DISPATCH_MINUTE", 0);
        }
    }

    /**
     * Measures the view at its natural size, lays it out at that size and returns its drawing
     * cache; any throwable gives null.
     */
    public Bitmap getBitmapFromView(View view) {
        try {
            // Drops any earlier cache so the bitmap reflects the view's current text.
            view.destroyDrawingCache();
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            return view.getDrawingCache();
        } catch (Throwable e) {
        }
        return null;

    }

    /**
     * With change false it marks every shop in mList; with true it marks only the given shop with
     * the time label and requests a bicycling route from that shop to userLatLng. Both paths start
     * from reset, so earlier markers, rings, the route and the countdown are gone.
     */
    private void handlerOrder(String time, TXPositionBean txPositionBean, LatLng userLatLng, boolean change) {
        View view = LayoutInflater.from(mBaseActivity).inflate(R.layout.custom_shop_infowindow, null);
        TextView tvTime = view.findViewById(R.id.tvTime);
        TextView tvShopName = view.findViewById(R.id.tvShopName);
        reset();
        if (change) {
            LatLng shopLatLng = txPositionBean.getLatLng();
            // The guard runs after reset, so a null position still leaves the map cleared.
            if (shopLatLng == null || userLatLng == null) return;
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(time);
            tvShopName.setText(txPositionBean.getShopName());
            Marker marker = tencentMap.addMarker(new MarkerOptions(shopLatLng).icon(BitmapDescriptorFactory.fromBitmap(tencentMap.getMapContext(), getBitmapFromView(view))).level(2));
            mShopsMarker.add(marker);
            // The route goes from the shop as start to the user as destination.
            BicyclingParam bicyclingParam = new BicyclingParam(shopLatLng, userLatLng);
            TencentSearch tencentSearch = new TencentSearch(mBaseActivity);
            tencentSearch.getRoutePlan(bicyclingParam, new HttpResponseListener<BicyclingResultObject>() {
                @Override
                public void onSuccess(int statusCode, BicyclingResultObject responseObject) {
                    if (responseObject == null) {
                        return;
                    }
                    BicyclingResultObject result = responseObject;
                    // One dashed line is added per returned route; the field keeps the line from
                    // the last route, and reset removes that one.
                    for (BicyclingResultObject.Route route : result.result.routes) {
                        List<LatLng> polyline = route.polyline;
                        PolylineOptions options = new PolylineOptions().addAll(polyline)
                                .color(-1231233).width(5.0f);
                        List<Integer> list = new ArrayList<Integer>();
                        // Dash pattern: 10 units drawn, then 5 left blank.
                        list.add(10);//实心线长度
                        list.add(5);//空白线长度
                        options.pattern(list);
                        OrderGrabbingMapActivity.this.polyline = tencentMap.addPolyline(options);
                    }
                }

                @Override
                public void onFailure(int statusCode, String responseString, Throwable throwable) {
                }
            });
        } else {
            // One label view is reused; for each shop its name is set and the view is turned into
            // a new bitmap before the marker is added.
            for (int i = 0; i < mList.size(); i++) {
                tvTime.setVisibility(View.GONE);
                tvShopName.setText(mList.get(i).getShopName());
                Marker marker = tencentMap.addMarker(new MarkerOptions(mList.get(i).getLatLng()).icon(BitmapDescriptorFactory.fromBitmap(tencentMap.getMapContext(), getBitmapFromView(view))).level(2));
                mShopsMarker.add(marker);
            }
        }
    }

    /**
     * Tears down everything drawn so far: ring timer and rings, the route, the countdown thread,
     * the user marker and every shop marker.
     */
    private void reset() {
        cancelTimer();
        clearCircle();
        if (null != polyline) {
            polyline.remove();
        }
        if (null != userThread) {
            userThread.interrupt();
        }
        synchronized (mapLock) {
            if (null != mUserMarker) {
                mUserMarker.remove();
                mUserMarker = null;
            }
        }
        for (int i = 0; i < mShopsMarker.size(); i++) {
            mShopsMarker.get(i).remove();
        }
        mShopsMarker.clear();
    }

    /**
     * A new task is built only while timerTask is null, and cancelTimer nulls it, so each start
     * after a cancel gets a new Timer and task.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }

        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    synchronized (mapLock) {
                        // A run already underway when cancelTimer nulls timerTask sees the
                        // mismatch and adds no ring.
                        if (timerTask != this) {
                            return;
                        }
                        count++;
                        // Alpha falls as rings grow: 255, 127, 85, 63, 51, 42, 36, then 31 for the
                        // eighth.
                        int toColor = 255 / count;
                        int color = Color.argb(toColor, 255, 255, 255);
                        Circle circle = tencentMap.addCircle(new CircleOptions()
                                .center(mLatLng)
                                .radius(((tencentMap.getMaxZoomLevel() - tencentMap.getCameraPosition().zoom) * radius) * count)
                                .fillColor(color)///填充颜色
                                .strokeWidth(0)
                                .strokeColor(0x00000000)
                                .clickable(false)
                                .level(1));
                        circles.add(circle);
                        // On the eighth ring all rings are removed and count resets, so a new
                        // cycle starts on the next tick.
                        if (circleCount == count) {
                            clearCircle();
                        }
                    }
                }
            };
        }
        // Starts at once and repeats every 111 ms, so a full eight-ring cycle lasts about 0.9
        // seconds.
        timer.schedule(timerTask, 0, 111);
    }

    /**
     * Holds mapLock because the ring task adds rings from the Timer thread.
     */
    private void clearCircle() {
        synchronized (mapLock) {
            count = 0;
            for (int i = 0; i < circles.size(); i++) {
                circles.get(i).remove();
            }
            circles.clear();
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * The task runs on the Timer thread at once and then every 5 seconds; each run only enqueues a
     * request, and Retrofit delivers the reply to the callback.
     */
    private void showTimer() {
        if (timerOrderState == null) {
            timerOrderState = new Timer();
        }
        if (timerTaskOrderState == null) {
            timerTaskOrderState = new TimerTask() {
                @Override
                public void run() {
                    getOrderStatus(orderId);
                }
            };
        }
        // Runs on each onStart; the nulled fields after cancelTimerOrderState ensure a fresh Timer
        // and task.
        timerOrderState.schedule(timerTaskOrderState, 0, 5000);
    }

    private void cancelTimerOrderState() {
        if (timerOrderState != null) {
            timerOrderState.cancel();
            timerOrderState = null;
        }
        if (timerTaskOrderState != null) {
            timerTaskOrderState.cancel();
            timerTaskOrderState = null;
        }
    }

    /**
     * 获取订单状态
     */
    private void getOrderStatus(long orderId) {
        // Polls one order's state; state 2 moves the screen to the accepted view and stops further
        // polling.
        Interface.GetOrderStatus userLogin = CommonUtils.getRetrofit().create(Interface.GetOrderStatus.class);
        OrderParam orderParam = new OrderParam();
        orderParam.setToken(CommonUtils.getUserToken(mBaseActivity));
        orderParam.setOrderid(orderId);
        // As with the other requests, the sign is taken over the param only after token and order
        // id are set.
        orderParam.setSign(CommonUtils.getMapParams(orderParam));
        userLogin.get(CommonUtils.getPostMap(orderParam)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        // Replies arriving after the screen is finishing or destroyed are ignored.
                        if (null != mBaseActivity && !mBaseActivity.isFinishing() && !mBaseActivity.isDestroyed()) {
                            OrderStatusResult orderStatusResult = null;
                            try {
                                orderStatusResult = SingleGson.getGson().fromJson(data, OrderStatusResult.class);
                            } catch (Exception e) {
                            }
                            // Only state 2 triggers the detail request; any other state, or a
                            // reply that fails to parse, leaves polling running.
                            if (null != orderStatusResult && 2 == orderStatusResult.getOrderState()) {
                                getOrderDetail(OrderGrabbingMapActivity.this.orderId, orderStatusResult.getWaitMsg());
                                cancelTimerOrderState();
                            }
                        }
                    }

                    @Override
                    public void onError(String error, String message) {
                        CommonUtils.showErrorToast(mBaseActivity, message);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }

    /**
     * Loads the order detail to learn which shop accepted, then redraws the map for that shop
     * alone.
     */
    private void getOrderDetail(long orderId, String waitMsg) {
        Interface.OrderDetail userLogin = CommonUtils.getRetrofit().create(Interface.OrderDetail.class);
        OrderParam param = new OrderParam();
        param.setToken(FruitApplication.getUserInfo().getToken(mBaseActivity));
        param.setOrderid(orderId);
        param.setSign(CommonUtils.getMapParams(param));
        showDialog(true);
        userLogin.get(CommonUtils.getPostMap(param)).enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String data) {
                        if (null != mBaseActivity && !mBaseActivity.isFinishing()) {
                            OrderDetailResult result = null;
                            try {
                                result = SingleGson.getGson().fromJson(data, OrderDetailResult.class);
                            } catch (Exception e) {
                            }
                            if (null != result && null != result.getOrderInfo()) {
                                initCustomToolbar("已接单");
                                for (int i = 0; i < mList.size(); i++) {
                                    // The accepting shop is found by exact name match against
                                    // mList; the first match wins, and without one only the
                                    // toolbar title changes.
                                    if (mList.get(i).getShopName().equals(result.getOrderInfo().getShop_name())) {
                                        tvInfo.setText(mList.get(i).getShopName() + "已收到您的订单，正在配货中···\n" + waitMsg);
                                        // The text before the first full-width comma in waitMsg
                                        // becomes the marker's time label; for "A，B" the label
                                        // shows "A".
                                        handlerOrder(waitMsg.split("，")[0], mList.get(i), mLatLng, true);
                                        // Called after handlerOrder, whose reset has stopped the
                                        // countdown, so the user marker is redrawn without a time.
                                        setUserMarker(false);
                                        break;
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(String error, String message) {
                        CommonUtils.showErrorToast(mBaseActivity, message);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }
}
