/*
 * Lets the user pick a place on a map and returns it to the calling activity. Once the location
 * permission is granted, initLocation sets up the map and a location source, and the map
 * activating that source runs startLocation. Its one-shot fix fills mList with nearby POIs and
 * centres the camera. Map taps reverse-geocode through searchLocation, while city picks and typed
 * keywords go through cityToLatLng, and both end in searchPoi, which refills mList. The shared
 * fields latitude, longitude, city, curCity, province, location and mList are rewritten by
 * whichever callback arrives last, and a row tap while the map is visible saves the choice and
 * finishes with RESULT_OK.
 */
package com.obvara.activity;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvara.R;
import com.obvara.adapter.TencentPOIAdapter;
import com.obvara.base.BaseActivity;
import com.obvara.bean.LocationChoiceBean;
import com.obvara.common.Constants;
import com.obvara.common.Host;
import com.obvara.common.Interface;
import com.obvara.interf.PermissionCallBack;
import com.obvara.util.PermissionUtil;
import com.obvara.util.SPUtils;
import com.obvara.util.SingleGson;
import com.obvara.widget.CustomToolbar;
import com.obvara.widget.citypicker.adapter.OnPickListener;
import com.obvara.widget.citypicker.model.City;
import com.obvara.widget.citypicker.pop.CityPickPop;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentPoi;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.LocationSource;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.UiSettings;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.yanzhenjie.permission.runtime.Permission;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TencentMapActivity extends BaseActivity implements TencentMap.OnMapClickListener {
    /**
     * Request code passed by start to startActivityForResult; callers compare it in
     * onActivityResult to recognise this picker's result.
     */
    public static final int REQUEST_CODE = 0x29a;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.near)
    RecyclerView rvNear;
    @BindView(R.id.address)
    TextView tvCity;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.llContent)
    LinearLayout llContent;
    @BindView(R.id.frameMapContent)
    FrameLayout frameMapContent;
    private TencentLocationManager locationManager;
    private TencentMap tencentMap;
    private TencentPOIAdapter tencentPOIAdapter;
    private TencentLocationListener tencentLocationListener;
    private LocationSource.OnLocationChangedListener locationChangedListener; //定位监听器
    /**
     * A single Location object that is reused rather than rebuilt; each fix, search or map tap
     * overwrites its coordinates and hands it to the map's OnLocationChangedListener to move the
     * pin.
     */
    private Location location = new Location(LocationManager.NETWORK_PROVIDER); //用于设置中心点和定位大头针位置，固定为该Provider即可
    /**
     * The current centre. It is overwritten by location fixes, by list taps in search mode and by
     * cityToLatLng's geocoding; searchPoi's parameters of the same names shadow these fields.
     */
    private double latitude;
    private double longitude;
    /**
     * city follows the last fix or list choice; curCity also follows city-picker choices and is
     * the query that cityToLatLng geocodes.
     */
    private String city = "", curCity;
    private String province = "";
    /**
     * Backing list owned jointly with tencentPOIAdapter; every change is followed by
     * notifyDataSetChanged, and item clicks index straight into it by position.
     */
    private List<LocationChoiceBean> mList = new ArrayList<>();
    private String title;

    /**
     * Opens the picker for a result; getIntentData falls back to a fixed title when the title
     * extra is null or empty.
     */
    public static void start(Activity activity, String title) {
        activity.startActivityForResult(new Intent(activity, TencentMapActivity.class).putExtra("title", title), REQUEST_CODE);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_tencent_map;
    }

    @Override
    public int setStatusBarColor() {
        return R.color.white;
    }

    @Override
    public void getIntentData() {
        String title = getIntent().getStringExtra("title");
        this.title = TextUtils.isEmpty(title) ? "地图" : title;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        CustomToolbar customToolbar = findViewById(R.id.customtoolbar);
        customToolbar.setMainTitle(title);
        customToolbar.setMainTitleLeftDrawable(R.mipmap.icon_back);
        customToolbar.findViewById(R.id.lt_main_title_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tencentPOIAdapter = new TencentPOIAdapter(R.layout.item_address_search, mList);
        tencentPOIAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The map frame is GONE only while the soft keyboard is open, as set by the
                // listener below. A tap in that state chooses a search area: it clears the box,
                // hides the keyboard, recentres on the row and searches again; with the map
                // visible, the tap is the final choice.
                if (frameMapContent.getVisibility() == View.GONE) {
                    etSearch.setText("");
                    KeyboardUtils.hideSoftInput(mBaseActivity);
                    LocationChoiceBean choiceBean = mList.get(position);
                    tvCity.setText(choiceBean.getCity());
                    latitude = choiceBean.getLatitude();
                    longitude = choiceBean.getLongitude();
                    city = curCity = choiceBean.getCity();
                    province = choiceBean.getProvince();
                    tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
                    // cityToLatLng geocodes curCity, just set to the row's city, then searches the
                    // row's name around that point.
                    cityToLatLng(choiceBean.getName());
                } else {
                    Intent intent = new Intent();
                    LocationChoiceBean choiceBean = mList.get(position);

                    intent.putExtra("longitude", choiceBean.getLongitude());
                    intent.putExtra("latitude", choiceBean.getLatitude());
                    intent.putExtra("address", choiceBean.getAddress());
                    intent.putExtra("name", choiceBean.getName());
                    intent.putExtra("city", choiceBean.getCity());
                    intent.putExtra("province", choiceBean.getProvince());
                    // The choice is also persisted for other screens: the area name is province,
                    // city and district joined with no separator, and the coordinates are stored
                    // as strings.
                    SPUtils.save("areaName", choiceBean.getProvince() + choiceBean.getCity() + choiceBean.getDistrict());
                    SPUtils.save("LATITUDE", String.valueOf(choiceBean.getLatitude()));
                    SPUtils.save("LONGITUDE", String.valueOf(choiceBean.getLongitude()));
                    Constants.setCity(choiceBean.getCity());

                    KeyboardUtils.hideSoftInput(TencentMapActivity.this);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        rvNear.setLayoutManager(new LinearLayoutManager(this));
        rvNear.setAdapter(tencentPOIAdapter);
        KeyboardUtils.registerSoftInputChangedListener(mBaseActivity, new KeyboardUtils.OnSoftInputChangedListener() {
            @Override
            public void onSoftInputChanged(int height) {
                ViewGroup.LayoutParams params = llContent.getLayoutParams();
                // A non-zero height means the keyboard is open, so the content shrinks by the
                // keyboard height to keep the list above it. Hiding the map also switches item
                // taps into search mode.
                if (height != 0) {
                    params.height = llContent.getHeight() - height;
                    llContent.setLayoutParams(params);
                    frameMapContent.setVisibility(View.GONE);
                } else {
                    // -1 is MATCH_PARENT, which restores the full height once the keyboard closes.
                    params.height = -1;
                    llContent.setLayoutParams(params);
                    frameMapContent.setVisibility(View.VISIBLE);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME send action or a hardware Enter key; event is null for plain IME
                // actions, hence the null check before reading its key code.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    cityToLatLng(etSearch.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        // The map is only set up after the location permission group is granted, so tencentMap and
        // the location source stay unset until then.
        PermissionUtil.checkPermission(this, new PermissionCallBack() {
            @Override
            public void success() {
                initLocation();
            }
        }, Permission.Group.LOCATION);
    }

    /**
     * Click handler bound to both ivLocation and the city label. ivLocation refetches the device
     * location; the label opens a city picker whose picked city, or its own located city, becomes
     * curCity and is then geocoded and searched.
     */
    public void cancelSearch(View view) {
        switch (view.getId()) {
            case R.id.ivLocation:
                startLocation();
                break;
            case R.id.address:
                final CityPickPop pickPop = new CityPickPop(this);
                pickPop.setOnPickListener(new OnPickListener() {
                    @Override
                    public void onPick(int position, City data) {
                        tvCity.setText(data.getName());
                        curCity = data.getName();
                        // The city name serves as both geocode target and search keyword, so this
                        // lists places matching the city name around its centre.
                        cityToLatLng(curCity);
                    }

                    @Override
                    public void onLocation(String city) {
                        tvCity.setText(city);
                        curCity = city;
                        cityToLatLng(curCity);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                pickPop.showPopupWindow();
                break;
        }
    }

    /**
     * 获取GPS定位信息
     */
    private void startLocation() {
        // Each call builds a new listener; the one from the previous call is removed first.
        locationManager = TencentLocationManager.getInstance(mBaseActivity);
        if (tencentLocationListener != null) {
            locationManager.removeUpdates(tencentLocationListener);
        }
        // POI request level makes each fix carry a nearby POI list, which the listener turns into
        // mList rows.
        TencentLocationRequest request = TencentLocationRequest.create();
        request.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_POI);
        tencentLocationListener = new TencentLocationListener() {
            @Override
            public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
                // On a successful fix, city, province and the label update even when no POIs came
                // back; in that case the previous list is kept but still refreshed.
                if (i == TencentLocation.ERROR_OK && location != null) {
                    city = curCity = tencentLocation.getCity();
                    province = tencentLocation.getProvince();
                    tvCity.setText(tencentLocation.getCity());
                    if (!tencentLocation.getPoiList().isEmpty()) {
                        mList.clear();
                        for (int index = 0; index < tencentLocation.getPoiList().size(); index++) {
                            TencentPoi tencentPoi = tencentLocation.getPoiList().get(index);
                            // The first POI, not the raw fix, becomes the centre: it sets latitude
                            // and longitude, the pin and the camera at zoom 15, and it is the only
                            // row checked.
                            if (index == 0) {
                                latitude = tencentPoi.getLatitude();
                                longitude = tencentPoi.getLongitude();

                                location.setLatitude(latitude);
                                location.setLongitude(longitude);
                                location.setAccuracy(tencentLocation.getAccuracy());  //设置精度参数
                                location.setBearing(tencentLocation.getBearing());  //设置方向角参数
                                // locationChangedListener is null until the map activates the
                                // location source and after deactivate, so it is skipped then.
                                if (locationChangedListener != null) {
                                    locationChangedListener.onLocationChanged(location);  //将新的location信息通知给SDK
                                }

                                // tencentMap is null until location permission is granted.
                                if (tencentMap != null) {
                                    tencentMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15));
                                }
                            }
                            LocationChoiceBean locationChoiceBean = new LocationChoiceBean();
                            locationChoiceBean.setChecked(index == 0);
                            locationChoiceBean.setName(tencentPoi.getName());
                            // Rows show the POI address followed by its name, and district holds
                            // only the POI address; city and province come from the fix.
                            locationChoiceBean.setAddress(tencentPoi.getAddress() + tencentPoi.getName());
                            locationChoiceBean.setLatitude((index == 0) ? latitude : tencentPoi.getLatitude());
                            locationChoiceBean.setLongitude((index == 0) ? longitude : tencentPoi.getLongitude());
                            locationChoiceBean.setCity(curCity);
                            locationChoiceBean.setProvince(province);
                            locationChoiceBean.setDistrict(tencentPoi.getAddress());
                            mList.add(locationChoiceBean);
                        }
                    }
                    tencentPOIAdapter.notifyDataSetChanged();
                    // Removing the listener after the first success makes each call a single fix.
                    // A failed fix leaves it registered, so updates keep arriving until one
                    // succeeds or onDestroy removes it.
                    locationManager.removeUpdates(this);
                }
            }

            @Override
            public void onStatusUpdate(String s, int i, String s1) {
            }
        };
        // Callbacks are delivered on the main looper, which is why they can touch views and the
        // shared fields directly.
        locationManager.requestLocationUpdates(request, tencentLocationListener, Looper.getMainLooper());
    }

    private void initLocation() {
        // Disables rotation, hides the accuracy circle by giving it zero colours and width, and
        // uses a custom icon for the my-location marker. Map taps are routed to onMapClick, and a
        // custom location source connects startLocation's fixes to the on-map pin.
        tencentMap = mapView.getMap(); //获取地图实例
        UiSettings settings = tencentMap.getUiSettings();
        settings.setRotateGesturesEnabled(false); //禁止旋转
        tencentMap.setMyLocationEnabled(true);
        tencentMap.setMyLocationStyle(new MyLocationStyle().strokeColor(0).strokeWidth(0).fillColor(0)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_map_location)));
        tencentMap.setOnMapClickListener(this);
        //设置定位资源
        tencentMap.setLocationSource(new LocationSource() {
            @Override
            public void activate(OnLocationChangedListener onLocationChangedListener) {
                // activate keeps the SDK's listener so that later fixes, searches and taps can
                // move the pin. If the calling thread has no Looper, it shows a toast and neither
                // stores the listener nor starts locating.
                Looper looper = Looper.myLooper();
                if (null == looper) {
                    ToastUtils.showShort("myLooper获取失败，无法定位！");
                } else {
                    locationChangedListener = onLocationChangedListener;
                    startLocation();
                }
            }

            @Override
            public void deactivate() {
                locationChangedListener = null;
            }
        });
        tencentMap.setMyLocationEnabled(true);
    }

    /**
     * 根据城市关键字获取定位
     */
    protected void cityToLatLng(final String keyWord) {
        // Two steps: the web service geocodes curCity, not keyWord, into latitude and longitude,
        // then searchPoi looks for keyWord around that point with the first result preselected. If
        // the body cannot be parsed, the old coordinates stay and the search still runs; a network
        // failure empties the list instead.
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(SingleGson.getGson()))
                .baseUrl(Host.url("https://apis.map.qq.com/")).build();
        retrofit.create(Interface.CityToLatLng.class).get(curCity, "YOUR_TENCENT_MAP_KEY").enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    // The body arrives as a plain Object, so it is serialised back to JSON text to
                    // read result.location.lat and lng.
                    JSONObject jsonObject = new JSONObject(SingleGson.getGson().toJson(response.body()));
                    JSONObject result = jsonObject.getJSONObject("result").getJSONObject("location");
                    latitude = result.getDouble("lat");
                    longitude = result.getDouble("lng");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                searchPoi(keyWord, latitude, longitude, true);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                clearData();
            }
        });
    }

    /**
     * 根据地址关键字搜索地址列表
     */
    private void searchPoi(final String keyWord, final double latitude, final double longitude, final boolean defChooseFirst) {
        TencentSearch tencentSearch = new TencentSearch(this);
        // The centre is the given point and 1000000 is passed as the search radius; with
        // autoExtend the SDK may widen it. Up to 30 results come back per page.
        SearchParam.Nearby nearby = new SearchParam.Nearby(new LatLng(latitude, longitude), 1000000).autoExtend(true); //加autoExtend(true)后，会自动扩大搜索半径
        SearchParam params = new SearchParam(keyWord, nearby).pageSize(30);
        tencentSearch.search(params, new HttpResponseListener<BaseObject>() {
            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                // On failure the SDK's message is shown as a toast and the list is left unchanged.
                Toast.makeText(getApplicationContext(), s, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onSuccess(int i, BaseObject baseObject) {
                // A null body or null data leaves the list as it was, without a refresh.
                if (baseObject == null) {
                    return;
                }
                SearchResultObject searchResultObject = (SearchResultObject) baseObject;
                if (searchResultObject.data == null) {
                    return;
                }
                if (!searchResultObject.data.isEmpty()) {
                    // When called from cityToLatLng, defChooseFirst replaces the list and moves
                    // the pin to the first result. From searchLocation it is false, so the tapped
                    // place already in mList stays first and unchecked results are appended after
                    // it.
                    if (defChooseFirst) {
                        mList.clear();
                        location.setLatitude(searchResultObject.data.get(0).latLng.latitude);  //设置纬度
                        location.setLongitude(searchResultObject.data.get(0).latLng.longitude); //设置经度
                        // Skipped if the map's location source has not been activated.
                        if (locationChangedListener != null) {
                            locationChangedListener.onLocationChanged(location);  //将新的location信息通知给SDK
                        }
                    }
                    // Unlike the location-fix path, city, province and district here come from
                    // each result's ad_info.
                    for (int index = 0; index < searchResultObject.data.size(); index++) {
                        SearchResultObject.SearchResultData poi = searchResultObject.data.get(index);
                        LocationChoiceBean locationChoiceBean = new LocationChoiceBean();
                        locationChoiceBean.setChecked(defChooseFirst && index == 0);
                        locationChoiceBean.setName(poi.title);
                        locationChoiceBean.setAddress(poi.address + poi.title);
                        locationChoiceBean.setLatitude(poi.latLng.latitude);
                        locationChoiceBean.setLongitude(poi.latLng.longitude);
                        locationChoiceBean.setCity(poi.ad_info.city);
                        locationChoiceBean.setProvince(poi.ad_info.province);
                        locationChoiceBean.setDistrict(poi.ad_info.district);
                        mList.add(locationChoiceBean);
                    }
                } else {
                    // An empty result clears the search box and keeps whatever the list held.
                    etSearch.setText("");
                }
                tencentPOIAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The map view is driven by the activity lifecycle; each callback here is forwarded to it
        // after the matching super call.
        mapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mapView.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mapView.onRestart();
    }

    @Override
    protected void onDestroy() {
        // A listener whose fixes all failed is still registered, so updates are stopped before the
        // map is destroyed.
        if (locationManager != null && tencentLocationListener != null) {
            locationManager.removeUpdates(tencentLocationListener);
        }
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // A tap anywhere on the map becomes a reverse-geocode of that point.
        searchLocation(latLng);
    }

    /**
     * 通过经纬度搜索地址
     */
    public void searchLocation(final LatLng latLng) {
        // The point is sent as "lat,lng" to the reverse-geocoding service. The result rebuilds the
        // list as one checked row named by the recommended formatted address and moves the pin
        // there; searchPoi then appends, unchecked, places matching the returned address near the
        // point. Any exception in the handler, such as a missing JSON key, or a network failure
        // empties the list.
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create(SingleGson.getGson()))
                .baseUrl(Host.url("https://apis.map.qq.com/")).build();
        retrofit.create(Interface.LocationToLatLng.class).get(latLng.latitude + "," + latLng.longitude, "YOUR_TENCENT_MAP_KEY").enqueue(new retrofit2.Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                try {
                    mList.clear();
                    JSONObject jsonObject = new JSONObject(SingleGson.getGson().toJson(response.body()));
                    JSONObject result = jsonObject.getJSONObject("result");
                    JSONObject adInfo = result.getJSONObject("ad_info");
                    String address = result.getString("address");

                    LocationChoiceBean locationChoiceBean = new LocationChoiceBean();
                    locationChoiceBean.setName(result.getJSONObject("formatted_addresses").getString("recommend"));
                    // The address is the full address followed by the recommended name, the same
                    // address-plus-name form the other paths use.
                    locationChoiceBean.setAddress(address + locationChoiceBean.getName());
                    locationChoiceBean.setCity(adInfo.getString("city"));
                    locationChoiceBean.setProvince(adInfo.getString("province"));
                    locationChoiceBean.setDistrict(adInfo.getString("district"));
                    locationChoiceBean.setLatitude(latLng.latitude);
                    locationChoiceBean.setLongitude(latLng.longitude);
                    locationChoiceBean.setChecked(true);

                    location.setLatitude(latLng.latitude);  //设置纬度
                    location.setLongitude(latLng.longitude); //设置经度
                    locationChangedListener.onLocationChanged(location);  //将新的location信息通知给SDK
                    for (int index = 0; index < mList.size(); index++) {
                        mList.get(index).setChecked(false);
                    }
                    mList.add(locationChoiceBean);
                    tencentPOIAdapter.notifyDataSetChanged();

                    searchPoi(address, latLng.latitude, latLng.longitude, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    clearData();
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                clearData();
            }
        });
    }

    /**
     * Empties the list and refreshes the adapter; any exception is only logged.
     */
    private void clearData() {
        try {
            mList.clear();
            tencentPOIAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
