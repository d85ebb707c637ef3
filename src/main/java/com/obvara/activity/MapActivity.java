/*
 * Lets the user choose a location on a Baidu map and hands it back to the caller as "longitude",
 * "latitude" and "address" result extras. Device positioning, map taps, POI taps and suggestion
 * picks all funnel into markingPoint. That method moves the location layer, stores the coordinates
 * and starts a reverse geocode, whose callback rewrites address and refills the nearby-POI list.
 * The search box drives the suggestion list, and the finish button or a nearby-POI pick returns
 * the stored fields with RESULT_OK. addListeners uses the map, adapters and suggestion search
 * built in initViews, so it must run after it.
 */
package com.obvara.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.obvara.R;
import com.obvara.adapter.AddressPOIAdapter;
import com.obvara.adapter.AddressSearchResultAdapter;
import com.obvara.base.BaseActivity;
import com.obvara.bean.MapPoiBean;
import com.obvara.util.CommonUtils;
import com.obvara.util.SoftKeyboardUtils;
import com.obvara.widget.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView tvTitle;
    @BindView(R.id.address)
    TextView tvAddress;
    @BindView(R.id.search)
    EditText etSearch;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.near)
    RecyclerView recyclerViewNear;
    @BindView(R.id.bg)
    ImageView ivBg;
    @BindView(R.id.receiving_address)
    RecyclerView recyclerViewReceivingAddress;

    private String title;
    /**
     * Cleared only once the map's location data matches a device fix, so the first-fix block in
     * MyLocationListener can run on several consecutive fixes.
     */
    private boolean isFirstLoc = true;
    private BDAbstractLocationListener locationListener = null;
    private LocationClient client = null;
    private BaiduMap baiduMap;
    private SuggestionSearch suggestionSearch;
    private List<SuggestionResult.SuggestionInfo> listReceivingAddress;
    private AddressSearchResultAdapter adapterReceivingAddress;
    private List<MapPoiBean> listPOI;
    private AddressPOIAdapter adapterPOIAddress;
    /**
     * Boxed, so they stay null until the first device fix, map tap, suggestion pick or POI pick;
     * the finish button sends whatever they hold, null included.
     */
    private Double longitude;
    private Double latitude;
    /**
     * Set from the first device fix, then overwritten by each successful reverse geocode and by a
     * POI pick. Because the geocode answers asynchronously, pressing finish right after a tap can
     * return the new coordinates with the previous address.
     */
    private String address;

    @Override
    public int initLayout() {
        return R.layout.activity_map;
    }

    @Override
    public void getIntentData() {
        title = getIntent().getStringExtra("title");
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The header falls back to "地图" when CommonUtils.isEmpty reports the title extra empty.
        if(CommonUtils.isEmpty(title)) {
            tvTitle.setText("地图");
        } else {
            tvTitle.setText(title);
        }

        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);//设置为标准地图
        baiduMap.setTrafficEnabled(true);//开启交通图
        baiduMap.setMyLocationEnabled(true);//开启定位图层

        // One-column grids act as vertical lists. Later code never assigns new lists to these
        // adapters: it clears and refills listPOI and listReceivingAddress in place, then calls
        // notifyDataSetChanged.
        GridLayoutManager layoutManagerNear = new GridLayoutManager(mBaseActivity, 1);
        recyclerViewNear.setLayoutManager(layoutManagerNear);
        listPOI = new ArrayList<>();
        adapterPOIAddress = new AddressPOIAdapter(listPOI);
        recyclerViewNear.setAdapter(adapterPOIAddress);

        GridLayoutManager layoutManagerReceivingAddress = new GridLayoutManager(mBaseActivity, 1);
        recyclerViewReceivingAddress.setLayoutManager(layoutManagerReceivingAddress);
        listReceivingAddress = new ArrayList<>();
        adapterReceivingAddress = new AddressSearchResultAdapter(listReceivingAddress);
        recyclerViewReceivingAddress.setAdapter(adapterReceivingAddress);

        // The listener is registered before initLocation, which starts the client, so it is in
        // place for the first fix.
        locationListener = new MyLocationListener();
        client = new LocationClient(mBaseActivity);//声明LocationClient类
        client.registerLocationListener(locationListener);//注册监听函数
        initLocation();//初始化定位参数

        // Created here because addListeners attaches its result listener.
        suggestionSearch = SuggestionSearch.newInstance();
    }

    @Override
    public void requestOnCreate() {

    }

    @Override
    public void addListeners() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit that leaves text sends a new suggestion request scoped with city "中国",
                // and the results arrive in the listener set below. Clearing the box empties and
                // hides the list but shows ivBg, which onBackPressed can then hide.
                if(s.length() > 0) {
                    suggestionSearch.requestSuggestion((new SuggestionSearchOption())
                            .keyword(s.toString())
                            .city("中国"));
                } else {
                    listReceivingAddress.clear();
                    adapterReceivingAddress.notifyDataSetChanged();
                    recyclerViewReceivingAddress.setVisibility(View.GONE);
                    ivBg.setVisibility(View.VISIBLE);
                }
            }
        });

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng position) {
                markingPoint(position);//标记点
            }

            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                markingPoint(mapPoi.getPosition());//标记点
                return false;
            }
        });

        suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // Non-empty results replace the list and show it together with ivBg. Null or empty
                // results clear and hide both, so a stale list never stays on screen.
                if (suggestionResult != null) {//有结果
                    if (suggestionResult.getAllSuggestions() != null && suggestionResult.getAllSuggestions().size() > 0) {
                        listReceivingAddress.clear();
                        listReceivingAddress.addAll(suggestionResult.getAllSuggestions());
                        adapterReceivingAddress.notifyDataSetChanged();
                        recyclerViewReceivingAddress.setVisibility(View.VISIBLE);
                        ivBg.setVisibility(View.VISIBLE);
                    } else {
                        listReceivingAddress.clear();
                        adapterReceivingAddress.notifyDataSetChanged();
                        recyclerViewReceivingAddress.setVisibility(View.GONE);
                        ivBg.setVisibility(View.GONE);
                    }
                } else {//未找到相关结果
                    listReceivingAddress.clear();
                    adapterReceivingAddress.notifyDataSetChanged();
                    recyclerViewReceivingAddress.setVisibility(View.GONE);
                    ivBg.setVisibility(View.GONE);
                }
            }
        });

        // Picking a suggestion closes the list, ivBg and the keyboard before marking the point.
        // Marking the point starts the reverse geocode that refreshes address and the nearby POIs.
        adapterReceivingAddress.setOnItemClickListener(new AddressSearchResultAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(LatLng position) {
                listReceivingAddress.clear();
                adapterReceivingAddress.notifyDataSetChanged();
                recyclerViewReceivingAddress.setVisibility(View.GONE);
                ivBg.setVisibility(View.GONE);
                SoftKeyboardUtils.hideSoftKeyboard(mBaseActivity);

                markingPoint(position);//标记点
            }
        });

        // A nearby-POI pick returns at once with that POI's coordinates and its address followed
        // by its name, without calling markingPoint. listPOI is reduced to the chosen entry
        // without notifying the adapter, since the activity finishes right away. A null POI only
        // shows a toast.
        adapterPOIAddress.setOnItemClickListener(new AddressPOIAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(PoiInfo poiInfo) {
                if(poiInfo != null) {
                    listPOI.clear();
                    listPOI.add(new MapPoiBean(poiInfo, true));
                    latitude = poiInfo.getLocation().latitude;
                    longitude = poiInfo.getLocation().longitude;
                    address = poiInfo.getAddress() + poiInfo.getName();

                    Intent intent = new Intent();
                    intent.putExtra("longitude", longitude);
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("address", address);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.showShortToast(mBaseActivity, "未查询到该地址");
                }
            }
        });
    }

    /**
     * Back finishes without calling setResult. Finish returns the last stored coordinates and
     * address, which are still null if nothing was located or chosen.
     */
    @OnClick({R.id.back, R.id.finish})
    void click(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.finish:
                Intent intent = new Intent();
                intent.putExtra("longitude", longitude);
                intent.putExtra("latitude", latitude);
                intent.putExtra("address", address);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    /**
     * 实现定位监听
     */
    private class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Type 62 is reported as a toast and the callback returns, so the first-fix block
            // waits for a valid fix.
            if (location.getLocType() == 62) {//无法获取有效定位依据导致定位失败
                ToastUtil.showShortToast(mBaseActivity, "定位失败");
                return;
            }
            // 首次定位
            if (isFirstLoc) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
                // tvAddress shows only the city, not the full address kept in address.
                tvAddress.setText(location.getCity());
                address = location.getAddrStr();

                // 设置定位数据
                baiduMap.setMyLocationConfiguration(new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
                        false,
                        BitmapDescriptorFactory.fromResource(R.mipmap.icon_geo)));

                LatLng location1 = new LatLng(location.getLatitude(), location.getLongitude());
                markingPoint(location1);//标记点
                // 设置定位数据的聚焦缩放级别
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(location1, 19.0f);
                // 显示定位数据到地图上
                baiduMap.animateMapStatus(update);
                // markingPoint has just pushed these same coordinates as MyLocationData. If the
                // map reports no data or different coordinates, isFirstLoc stays true and the next
                // fix, requested every 1000 ms, repeats this whole block.
                if (baiduMap.getLocationData() != null
                        && baiduMap.getLocationData().latitude == location.getLatitude()
                        && baiduMap.getLocationData().longitude == location.getLongitude()) {
                    isFirstLoc = false;
                }
            }
        }
    }

    /**
     * 标记点
     */
    private void markingPoint(LatLng latLngLocation) {
        // Clearing all overlays first leaves at most one marker. That marker is added fully
        // transparent (alpha 0), so the point the user sees is the location layer, which follows
        // the MyLocationData set below.
        baiduMap.clear();
        LatLng point = new LatLng(latLngLocation.latitude, latLngLocation.longitude);
        // 构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_geo);
        // 构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions().position(point).icon(bitmap).alpha(0);
        baiduMap.addOverlay(option);

        // 构建定位数据
        MyLocationData.Builder builder = new MyLocationData.Builder();
        builder.longitude(latLngLocation.longitude);
        builder.latitude(latLngLocation.latitude);
        MyLocationData locationData = builder.build();
        baiduMap.setMyLocationData(locationData);
        // Recenters without changing the zoom, unlike the first fix, which animates to level 19.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLngLocation));

        longitude = latLngLocation.longitude;
        latitude = latLngLocation.latitude;

        // The reverse geocode answers asynchronously, so address and listPOI change later in its
        // callback, after the coordinates stored here.
        coordinateToAddress(latLngLocation);//坐标转地址
    }

    /**
     * 经纬度转地址
     */
    private void coordinateToAddress(LatLng latLngLocation) {
        // A fresh GeoCoder is created on every call and destroyed in whichever callback fires.
        // With overlapping taps, each request has its own instance, and the last one to answer
        // decides address and the POI list.
        GeoCoder search = GeoCoder.newInstance();
        search.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
                if (geoCodeResult != null && geoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    // 地址转坐标的结果不做处理
                }
                search.destroy();
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                if (reverseGeoCodeResult != null && reverseGeoCodeResult.error == SearchResult.ERRORNO.NO_ERROR) {
                    // address becomes the formatted address followed directly by the semantic
                    // description, with no separator. The POI list is rebuilt from scratch with
                    // each entry flagged true, and it stays empty when the result has no POI list.
                    // A null or failed result leaves both untouched.
                    address = reverseGeoCodeResult.getAddress() + reverseGeoCodeResult.getSematicDescription();
                    listPOI.clear();
                    if(reverseGeoCodeResult.getPoiList() != null) {
                        for (PoiInfo poiInfo : reverseGeoCodeResult.getPoiList()) {
                            listPOI.add(new MapPoiBean(poiInfo, true));
                        }
                    }
                    if(adapterPOIAddress != null) {
                        adapterPOIAddress.notifyDataSetChanged();
                    }
                }
                search.destroy();
            }
        });
        search.reverseGeoCode(new ReverseGeoCodeOption().location(latLngLocation));
    }

    /**
     * 初始化定位
     */
    private void initLocation() {
        // bd09ll coordinates match the Baidu map's own system, so fixes are placed directly. The
        // 1000 ms scan span keeps fixes coming every second while the client runs, and the
        // first-fix retry depends on that.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度定位模式
        option.setCoorType("bd09ll");//设置返回经纬度坐标类型
        option.setNeedDeviceDirect(true);//设置是否需要设备方向结果
        option.disableCache(false);//启用缓存定位
        option.setIsNeedAddress(true);//设置是否需要地址信息
        option.setOpenGps(true);//设置是否使用gps
        option.setLocationNotify(true);//设置是否当GPS有效时输出GPS结果
        option.setIsNeedLocationDescribe(true);//设置是否需要位置语义化结果
        option.setScanSpan(1000);//设置发起定位请求的间隔，单位ms
        client.setLocOption(option);
        client.start();
    }

    /******************************* 生命周期action *******************************/
    @Override
    protected void onStart() {
        super.onStart();
//获取位置信息
        if (!client.isStarted()) {
            client.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView is forwarded the activity's resume and pause so that map rendering follows the
        // activity lifecycle.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void destroy() {
        // 退出时销毁定位
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        suggestionSearch.destroy();
        client.unRegisterLocationListener(locationListener);
        client.stop();
        baiduMap = null;
        locationListener = null;
        client = null;
        suggestionSearch = null;
        mapView = null;
    }

    @Override
    public boolean isNeedToChangeStatusBarColor() {return true;}//是否需要设置状态栏颜色

    @Override
    public int setStatusBarColor() {return R.color.white;}//状态栏颜色资源ID

    @Override
    public void onBackPressed() {
        // Back first dismisses the suggestion list and ivBg if either is showing. Only a press
        // with both hidden closes the screen, and it sets no result.
        if(recyclerViewReceivingAddress.getVisibility() == View.VISIBLE || ivBg.getVisibility() == View.VISIBLE) {
            recyclerViewReceivingAddress.setVisibility(View.GONE);
            ivBg.setVisibility(View.GONE);
        } else {
            finish();
        }
    }
}
