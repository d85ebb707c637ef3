// Stand-in for the Tencent location SDK's TencentLocationManager (the SDK loads native code and a dex, which can't run
// under Robolectric): the fix is the setting obvara.location ("lat,lng"); above the GEO level, its province, city and
// nearby place come from the Tencent geocoder web service (host from obvara.backend, key from the manifest's
// TencentMapSDK meta-data). Fixes repeat at the request's interval until the listener is removed.
package com.tencent.map.geolocation;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class TencentLocationManager {
    private static final TencentLocationManager instance = new TencentLocationManager();
    private final Set<TencentLocationListener> listeners = ConcurrentHashMap.newKeySet();
    private Context context;

    public static TencentLocationManager getInstance(Context context) {
        instance.context = context.getApplicationContext();
        return instance;
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener, Looper looper) {
        listeners.add(listener);
        locate(request, listener, new Handler(looper));
        // Registration always reports 0, meaning success, whatever the request. The SDK returns a
        // nonzero code when it can't start locating.
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        listeners.remove(listener);
    }

    private void locate(TencentLocationRequest request, TencentLocationListener listener, Handler handler) {
        new Thread(() -> {
            TencentLocation location = new TencentLocation();
            int error = TencentLocation.ERROR_OK;
            String reason = "success";
            try {
                String[] ll = System.getProperty("obvara.location", "30.2741,120.1551").split(",");
                double lat = Double.parseDouble(ll[0].trim()), lng = Double.parseDouble(ll[1].trim());
                if (request.getRequestLevel() != TencentLocationRequest.REQUEST_LEVEL_GEO) name(location, lat, lng);
            } catch (Exception e) {
                error = TencentLocation.ERROR_NETWORK;
                reason = e.toString();
            }
            int code = error;
            String message = reason;
            handler.post(() -> {
                if (!listeners.contains(listener)) return;
                listener.onLocationChanged(location, code, message);
                if (listeners.contains(listener))
                    handler.postDelayed(() -> locate(request, listener, handler), request.getInterval());
            });
        }).start();
    }

    private void name(TencentLocation location, double lat, double lng) throws Exception {
        String key = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                .metaData.getString("TencentMapSDK");
        String host = System.getProperty("obvara.backend", "https://apis.map.qq.com").replaceAll("/+$", "");
        HttpURLConnection http = (HttpURLConnection) new URL(host + "/ws/geocoder/v1/?location=" + lat + "," + lng
                + "&key=" + URLEncoder.encode(key, "UTF-8")).openConnection();
        JSONObject reply;
        try (InputStream in = http.getInputStream()) {
            reply = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
        if (reply.getInt("status") != 0) throw new IllegalStateException(reply.optString("message"));
        JSONObject result = reply.getJSONObject("result"), ad = result.getJSONObject("ad_info");
        location.province = ad.getString("province");
        location.city = ad.getString("city");
        location.pois.add(new TencentPoi(result.getJSONObject("formatted_addresses").getString("recommend"),
                result.getString("address"), lat, lng));
    }
}
