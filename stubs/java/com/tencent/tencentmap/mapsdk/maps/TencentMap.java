// Stand-in for the Tencent map SDK's TencentMap (its map engine is native and can't load under Robolectric): the
// camera, overlays and my-location state of one MapView; it activates the location source and takes its fixes.
package com.tencent.tencentmap.mapsdk.maps;

import android.location.Location;

import com.tencent.tencentmap.mapsdk.maps.model.CamerParameter;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.Circle;
import com.tencent.tencentmap.mapsdk.maps.model.CircleOptions;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;
import com.tencent.tencentmap.mapsdk.maps.model.PolylineOptions;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TencentMap implements TencentMapContext {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    final MapView view;
    final List<Object> overlays = new CopyOnWriteArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    volatile CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(39.9087, 116.3975), 10);
    OnMapClickListener clickListener;
    MyLocationStyle myLocationStyle;
    volatile Location myLocation;
    private LocationSource source;
    private boolean myLocationEnabled, active;

    TencentMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public TencentMapContext getMapContext() {
        return this;
    }

    public float getMaxZoomLevel() {
        return 20;
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        CamerParameter p = update.getParams();
        // Only a camera update built from a target and a zoom is applied, and any other kind
        // throws. The SDK's moveCamera also applies zoom-only, scroll and bounds updates.
        if (p.iCamerType != CamerParameter.NEWLATLNG_ZOOM)
            throw new UnsupportedOperationException("camera update " + p.iCamerType);
        camera = CameraPosition.fromLatLngZoom(p.newLatLngZoom_latLng, p.newLatLngZoom_zoom);
        view.postInvalidate();
    }

    public Marker addMarker(MarkerOptions options) {
        return add(new Marker(this, options));
    }

    public Circle addCircle(CircleOptions options) {
        return add(new Circle(this, options));
    }

    public Polyline addPolyline(PolylineOptions options) {
        return add(new Polyline(this, options));
    }

    private <T> T add(T overlay) {
        overlays.add(overlay);
        view.postInvalidate();
        return overlay;
    }

    public void remove(Object overlay) {
        overlays.remove(overlay);
        view.postInvalidate();
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
    }

    public void setLocationSource(LocationSource locationSource) {
        deactivate();
        source = locationSource;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        if (!enabled) {
            deactivate();
        } else if (source != null && !active) {
            active = true;
            source.activate(location -> {
                myLocation = location;
                view.postInvalidate();
            });
        }
    }

    void deactivate() {
        if (active) {
            active = false;
            source.deactivate();
        }
    }
}
