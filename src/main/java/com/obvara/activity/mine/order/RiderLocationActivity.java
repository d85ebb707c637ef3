/*
 * Shows a delivery rider's live position on a Tencent map for one order, together with the order's
 * name, phone number and address, and lets the user call the rider. The order arrives as JSON in
 * the "data" intent extra. The map uses this activity as its location source, and each position
 * fetched from the server is pushed through the listener the map supplies. A Timer started in
 * onResume and cancelled in onStop asks for the position again every nine seconds, and isLoading
 * keeps these requests from overlapping.
 */
package com.obvara.activity.mine.order;

import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.orhanobut.logger.Logger;
import com.obvara.R;
import com.obvara.base.BaseActivity;
import com.obvara.base.BaseResult;
import com.obvara.bean.order.OrderListBean;
import com.obvara.bean.order.RiderLocationResult;
import com.obvara.common.Interface;
import com.obvara.dialog.OrderOperationDialog;
import com.obvara.param.OrderParam;
import com.obvara.util.CommonUtils;
import com.obvara.util.ResultHandler;
import com.obvara.util.SingleGson;
import com.obvara.util.ToastUtil;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;

import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//骑手位置
public class RiderLocationActivity extends BaseActivity implements LocationSource {

    /**
     * View fields are filled by RiderLocationActivity_ViewBinding and become null after it
     * unbinds.
     */
    ImageView ivBack;
    TextView tvTitle;
    MapView mMapView;
    TextView tvStatus;
    TextView tvName;
    TextView tvPhone;
    TextView tvAddress;
    TextView tvCallPhone;

    private TencentMap tencentMap;
    /**
     * Set by the map in activate and cleared in deactivate; while it is null, fetched positions
     * are not drawn.
     */
    private OnLocationChangedListener locationChangedListener;

    private Timer timer;
    private TimerTask timerTask;
    /**
     * True from just before a request is queued until one of its callbacks runs; timer ticks skip
     * their request while it is set, so slow responses do not pile up.
     */
    private boolean isLoading;

    //订单类
    private OrderListBean bean;


    /**
     * Handles taps on the back icon and the call text, choosing the action by the view's id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_call_phone:
                // The call dialog is offered only when the order carries a rider phone number;
                // otherwise a toast is shown instead.
                if (bean != null && !TextUtils.isEmpty(bean.getRider_tel())) {
                    final OrderOperationDialog dialog = new OrderOperationDialog(mBaseActivity);
                    dialog.setOnSureClickListener(new OrderOperationDialog.OnSureClickListener() {
                        @Override
                        public void onSureClickListener() {
                            dialog.dismiss();
                            //点击确定，拨打电话
                            CommonUtils.call(mBaseActivity, bean.getRider_tel());
                        }
                    });
                    dialog.show();
                    dialog.setTvTitle("联系骑手");
                    dialog.setTvContent("确定拨打骑手电话?");
                    dialog.setTvOk("拨打");
                } else {
                    ToastUtil.showShortToast(mBaseActivity, "暂无骑手显示方式");
                }
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_rider_location;
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {
        return true;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void getIntentData() {
        try {
            // A parse failure is logged and leaves bean null, which makes the activity finish
            // below.
            bean = SingleGson.getGson().fromJson(getIntent().getStringExtra("data"), OrderListBean.class);
        } catch (Exception e) {
            Logger.e(e.getLocalizedMessage());
        }
        if (bean == null) finish();
    }

    @Override
    public void requestOnCreate() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Relies on getIntentData having set bean; a null name, phone number or address is shown
        // as empty text.
        tvName.setText(bean.getName() == null ? "" : bean.getName());
        tvPhone.setText(bean.getPhone() == null ? "" : bean.getPhone());
        tvAddress.setText(bean.getAddress() == null ? "" : bean.getAddress());
        initLocationOption();
    }

    @Override
    public void addListeners() {

    }

    private void getData(String token, long orderid) {
        // Nothing is sent without a token or when the order id is 0.
        if (TextUtils.isEmpty(token) || orderid == 0) return;
        Interface.RefreshRiderLocation api = CommonUtils.getRetrofit().create(Interface.RefreshRiderLocation.class);
        OrderParam param = new OrderParam();
        param.setToken(token);
        param.setOrderid(orderid);
        // The signature is computed from the param after the token and order id are set, so it
        // covers both.
        param.setSign(CommonUtils.getMapParams(param));
        // Set before enqueue so that a timer tick arriving while this call is pending skips its
        // own request.
        isLoading = true;
        Call<BaseResult> call = api.get(CommonUtils.getPostMap(param));
        call.enqueue(new Callback<BaseResult>() {
            @Override
            public void onResponse(Call<BaseResult> call, Response<BaseResult> response) {
                showDialog(false);
                // Both callbacks reset isLoading, so polling continues after a success and after a
                // failure alike.
                isLoading = false;
                ResultHandler.Handle(mBaseActivity, response.body(), new ResultHandler.OnHandleListener<BaseResult>() {
                    @Override
                    public void onSuccess(String json) {
                        // The response can arrive after the user has left the screen; in that case
                        // the views are not touched.
                        if (mBaseActivity == null || mBaseActivity.isFinishing()) return;
                        Logger.i("MTJ json: " + json);
                        RiderLocationResult result = null;
                        try {
                            result = SingleGson.getGson().fromJson(json, RiderLocationResult.class);
                        } catch (Exception e) {
                            Logger.e(e.getLocalizedMessage());
                        }
                        // A body that fails to parse is logged, and the map and status text stay
                        // as they were.
                        if (result != null) {
                            markingPoint(result.getLatitude(), result.getLongitude());
                            tvStatus.setText(OrderUtil.getELMRealTimeState(result.getStatus()));
                        }

                    }

                    @Override
                    public void onError(String code, String str) {
                        CommonUtils.showErrorToast(mBaseActivity, str);
                    }
                });
            }

            @Override
            public void onFailure(Call<BaseResult> call, Throwable t) {
                showDialog(false);
                isLoading = false;
                CommonUtils.showErrorToast(mBaseActivity, null);
            }
        });
    }

    @Override
    public void destroy() {
        // The null check means a repeated destroy call does nothing; the map view is released only
        // once.
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
    }

    @Override
    protected void onStart() {
        // The map view is sent each lifecycle call of the activity, so it can manage its own
        // rendering.
        mMapView.onStart();
        super.onStart();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        // Polling restarts each time the screen comes to the front, and it begins with an
        // immediate request because the first delay is 0.
        startTimer();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        mMapView.onStop();
        super.onStop();
        // Cancelling here means no requests are sent while the screen is hidden; onResume then
        // builds a fresh timer.
        cancelTimer();
    }

    @Override
    protected void onRestart() {
        mMapView.onRestart();
        super.onRestart();
    }


    private void initLocationOption() {
        tencentMap = mMapView.getMap();
        // Registering this activity as the location source is what lets the map hand its listener
        // to activate.
        tencentMap.setLocationSource(this);
        tencentMap.getUiSettings().setCompassExtraPadding(-100);//指南针距离顶部的距离
        tencentMap.getUiSettings().setScaleViewEnabled(false);
        tencentMap.getUiSettings().setTiltGesturesEnabled(false);//设置是否允许使用倾斜手势来操作地图
        tencentMap.getUiSettings().setRotateGesturesEnabled(false);
        tencentMap.setMyLocationEnabled(true);
        // With zero stroke, stroke width and fill, only the icon is drawn, so the rider appears as
        // a single marker with no accuracy circle.
        tencentMap.setMyLocationStyle(new MyLocationStyle()
                .strokeColor(0)
                .strokeWidth(0)
                .fillColor(0)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_geo)));
    }

    private void startTimer() {
        // A cancelled java.util.Timer cannot schedule anything again, which is why cancelTimer
        // nulls it and this line creates a new one.
        if (timer == null) timer = new Timer();
        if (timerTask == null) {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    //由于不是主线程
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            //标注骑手位置
                            if (!isLoading && bean != null)
                                getData(CommonUtils.getUserToken(mBaseActivity), bean.getDataid());
                        }
                    });
                }
            };
            // a task can be scheduled only once, so only a new one is scheduled
            timer.schedule(timerTask, 0, 9 * 1000);
        }
    }

    /**
     * Both the timer and its task are cancelled and nulled so that startTimer rebuilds them; when
     * neither exists, the call does nothing.
     */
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

    //标注点
    private void markingPoint(double latitude, double longitude) {
        // Draws only while the map holds a listener, that is, between activate and deactivate.
        if (locationChangedListener != null) {
            Location location = new Location("network");
            // If either coordinate is 0, both are replaced by the order's stored pair; for
            // example, latitude 0 with longitude 116.4 becomes the order's own latitude and
            // longitude.
            if (latitude == 0 || longitude == 0) {
                latitude = bean.getLatitude();
                longitude = bean.getLongitude();
            }
            location.setLatitude(latitude);
            location.setLongitude(longitude);
            // The camera centres on the point at zoom 15 before the listener moves the location
            // marker there.
            tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15f));
            locationChangedListener.onLocationChanged(location);
        }
    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        // Fetches the position at once instead of waiting for the next timer tick.
        if (bean != null) getData(CommonUtils.getUserToken(mBaseActivity), bean.getDataid());
    }

    @Override
    public void deactivate() {
        // From here on, markingPoint ignores fetched positions.
        locationChangedListener = null;
    }

}
