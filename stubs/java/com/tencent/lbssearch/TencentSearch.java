// Stand-in for the map SDK's TencentSearch (the served one always calls its own host, which can't be reached here):
// the place search and the bicycling route ask the web services at obvara.backend with the served parameter
// objects' query, and hand the listener the served result objects on the main thread.
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.AdInfo;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.object.param.ParamObject;
import com.tencent.lbssearch.object.param.RoutePlanningParam;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.BicyclingResultObject;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.tools.net.http.HttpResponseListener;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

public class TencentSearch {
    private final Handler main = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    @SuppressWarnings("unchecked")
    public void search(SearchParam param, HttpResponseListener listener) {
        ask("/ws/place/v1/search", param, listener, reply -> {
            SearchResultObject o = new SearchResultObject();
            o.count = reply.getInt("count");
            o.data = new ArrayList<>();
            JSONArray data = reply.getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject p = data.getJSONObject(i), ad = p.getJSONObject("ad_info");
                // Only id, title, address, location and the province, city and district of ad_info
                // are filled for each place. The SDK's search results carry further fields, and
                // these stay unset here.
                SearchResultObject.SearchResultData d = new SearchResultObject.SearchResultData();
                d.id = p.getString("id");
                d.title = p.getString("title");
                d.address = p.getString("address");
                d.latLng = latLng(p.getJSONObject("location"));
                d.ad_info = new AdInfo();
                d.ad_info.province = ad.getString("province");
                d.ad_info.city = ad.getString("city");
                d.ad_info.district = ad.getString("district");
                o.data.add(d);
            }
            return o;
        });
    }

    public void getRoutePlan(RoutePlanningParam param, HttpResponseListener listener) {
        // Only bicycling plans are served here, and any other route param throws. The SDK's
        // getRoutePlan also plans driving, walking and transit routes.
        if (!param.getUrl().endsWith("/bicycling")) throw new UnsupportedOperationException(param.getUrl());
        ask("/ws/direction/v1/bicycling", param, listener, reply -> {
            BicyclingResultObject o = new BicyclingResultObject();
            o.result = new BicyclingResultObject.Result();
            o.result.routes = new ArrayList<>();
            JSONArray routes = reply.getJSONObject("result").getJSONArray("routes");
            for (int i = 0; i < routes.length(); i++) {
                JSONObject r = routes.getJSONObject(i);
                BicyclingResultObject.Route route = new BicyclingResultObject.Route();
                route.mode = r.getString("mode");
                route.distance = (float) r.getDouble("distance");
                route.duration = (float) r.getDouble("duration");
                route.polyline = new ArrayList<>();
                JSONArray line = r.getJSONArray("polyline");
                for (int k = 0; k + 1 < line.length(); k += 2) route.polyline.add(new LatLng(line.getDouble(k), line.getDouble(k + 1)));
                o.result.routes.add(route);
            }
            return o;
        });
    }

    private static LatLng latLng(JSONObject o) throws Exception {
        return new LatLng(o.getDouble("lat"), o.getDouble("lng"));
    }

    private interface Reader {
        BaseObject read(JSONObject reply) throws Exception;
    }

    @SuppressWarnings("unchecked")
    private void ask(String path, ParamObject param, HttpResponseListener listener, Reader reader) {
        String query = param.buildParameters().getParamString();
        new Thread(() -> {
            try {
                String host = System.getProperty("obvara.backend", "https://apis.map.qq.com").replaceAll("/+$", "");
                HttpURLConnection http = (HttpURLConnection) new URL(host + path + "?" + query).openConnection();
                JSONObject reply;
                try (InputStream in = http.getInputStream()) {
                    reply = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                }
                int status = reply.getInt("status");
                if (status != 0) {
                    String message = reply.optString("message");
                    main.post(() -> listener.onFailure(status, message, null));
                    return;
                }
                BaseObject o = reader.read(reply);
                o.status = status;
                o.message = reply.optString("message");
                main.post(() -> listener.onSuccess(status, o));
            } catch (Exception e) {
                main.post(() -> listener.onFailure(-1, String.valueOf(e), e));
            }
        }).start();
    }
}
