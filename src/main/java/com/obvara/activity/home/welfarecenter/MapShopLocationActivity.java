/*
 * Shows one shop's position on a Tencent map. A caller passes latitude, longitude and name as
 * intent extras, getIntentData reads them and finishes when either coordinate is zero, and
 * initViews sets up the map with a single marker. The marker icon is a small layout filled with
 * the name and rendered to a bitmap by getBitmapFromView. Each lifecycle callback forwards to the
 * MapView before calling super, and onDestroy releases the view and clears the field.
 */
package com.obvara.activity.home.welfarecenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.obvara.R;
import com.obvara.base.BaseActivity;
import com.obvara.util.TextUtil;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

public class MapShopLocationActivity extends BaseActivity {
    private MapView mMapView;
    /**
     * These come only from intent extras, and zero in either one is treated as missing.
     */
    private double lat,lng; //纬度、经度
    private String name;
    /**
     * This overload only puts an orderId extra. getIntentData reads lat, lng and name, so a screen
     * started this way sees zero coordinates and finishes.
     */
    public static void startActivity(Context context, long orderId) {
        Intent intent = new Intent(context, MapShopLocationActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * The extra keys must match the ones read in getIntentData.
     */
    public static void startActivity(Context context, double lat, double lng, String name) {
        Intent intent = new Intent(context, MapShopLocationActivity.class);
        intent.putExtra("lat", lat);
        intent.putExtra("lng", lng);
        intent.putExtra("name", name);
        context.startActivity(intent);
    }

    @Override
    public void onStart() {
        mMapView.onStart();
        super.onStart();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mMapView.onStop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The null check and the reset of the field let a repeated onDestroy pass without touching
        // a map that is already destroyed.
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_map_shop_location;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void getIntentData() {
        lat = getIntent().getDoubleExtra("lat",0);
        lng = getIntent().getDoubleExtra("lng",0);
        name = getIntent().getStringExtra("name");
        // A missing extra defaults to 0, so an absent coordinate closes the screen. So does one
        // that is exactly 0.
        if(lat == 0 || lng == 0){finish();}
    }

    private TencentMap tencentMap;
    @Override
    public void initViews(Bundle savedInstanceState) {
        initCustomToolbar("地图");
        mMapView = findViewById(R.id.mapview);
        tencentMap = mMapView.getMap();

        //调节指南针位置
        tencentMap.getUiSettings().setCompassExtraPadding( -100 );
        //禁用比例尺
        tencentMap.getUiSettings().setScaleViewEnabled(false);
        //禁止地图倾斜
        tencentMap.getUiSettings().setTiltGesturesEnabled(false);
        //双指扭动,禁止地图旋转
        tencentMap.getUiSettings().setRotateGesturesEnabled(false);

        LatLng latLng = new LatLng(lat,lng);

        // The view is inflated with no parent and never attached. It exists only to be drawn into
        // the marker bitmap below.
        View markerWindow = LayoutInflater.from(mBaseActivity).inflate(R.layout.custom_shop_location_infowindow, null);
        ((TextView) markerWindow.findViewById(2131231605)).setText(TextUtil.nullToStr(name));

        // The icon is the rendered name layout rather than a default pin, and level(2) sets the
        // marker's drawing level.
        tencentMap.addMarker(new MarkerOptions(latLng)
                .icon(BitmapDescriptorFactory.fromBitmap(tencentMap.getMapContext(), getBitmapFromView(markerWindow)))
                .level(2));

        //将镜头移动到店铺位置
        tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,15));
    }

    //把布局文件转换为位图
    public Bitmap getBitmapFromView(View markerView) {
        try {
            // Measuring with UNSPECIFIED specs lets the view take its natural size. Laying it out
            // at that size must happen before the drawing cache has content, and destroying the
            // old cache first makes the capture show the current text.
            markerView.destroyDrawingCache();
            markerView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            markerView.layout(0, 0, markerView.getMeasuredWidth(), markerView.getMeasuredHeight());
            markerView.buildDrawingCache();
            Bitmap bm = markerView.getDrawingCache();
            return bm;
        } catch (Throwable e) {
        }
        // Any failure during capture ends here, so the caller receives null.
        return null;
    }
}
