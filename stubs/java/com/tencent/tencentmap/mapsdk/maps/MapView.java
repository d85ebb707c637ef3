// Stand-in for the Tencent map SDK's MapView (its map engine is native and can't load under Robolectric): a plain
// view that draws the map's circles, routes, markers and my-location point around the camera target (Web Mercator,
// 256 px tiles) and reports a tap as a map click at the tapped coordinates.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.model.Circle;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.Polyline;

import java.util.List;

public class MapView extends View {
    private final TencentMap map = new TencentMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFEEEBE4);
        paint.setTextSize(28);
    }

    public TencentMap getMap() {
        return map;
    }

    /**
     * The lifecycle calls do nothing here, and only onDestroy has an effect, stopping the location
     * source. The SDK's MapView needs these calls to run its map engine.
     */
    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onRestart() {
    }

    public void onDestroy() {
        map.deactivate();
    }

    private double size() {
        return 256 * Math.pow(2, map.camera.zoom);
    }

    private double[] world(LatLng p) {
        double s = Math.sin(Math.toRadians(p.latitude));
        return new double[]{(p.longitude + 180) / 360 * size(), (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * size()};
    }

    private float[] screen(LatLng p) {
        double[] c = world(map.camera.target), w = world(p);
        return new float[]{(float) (w[0] - c[0] + getWidth() / 2.0), (float) (w[1] - c[1] + getHeight() / 2.0)};
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed, and only a finger lift counts, as a click. Pans, pinches and
        // rotations never move the camera, unlike the SDK's map, where gestures change the view.
        if (event.getAction() == MotionEvent.ACTION_UP && map.clickListener != null) {
            double[] c = world(map.camera.target);
            double x = c[0] + event.getX() - getWidth() / 2.0, y = c[1] + event.getY() - getHeight() / 2.0;
            map.clickListener.onMapClick(new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size())))), x / size() * 360 - 180));
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        // Overlays are drawn by kind, circles first, then lines, then markers, over a flat
        // background with no map tiles. Any z-index is ignored, unlike the SDK, which stacks
        // overlays by z-index over its tiles.
        for (Object o : map.overlays)
            if (o instanceof Circle) {
                Circle c = (Circle) o;
                float[] p = screen(c.options.getCenter());
                double metresPerPx = 40075016.686 * Math.cos(Math.toRadians(c.options.getCenter().latitude)) / size();
                paint.setColor(c.options.getFillColor());
                canvas.drawCircle(p[0], p[1], (float) (c.options.getRadius() / metresPerPx), paint);
            }
        for (Object o : map.overlays)
            if (o instanceof Polyline) {
                List<LatLng> points = ((Polyline) o).options.getPoints();
                paint.setColor(((Polyline) o).options.getColor());
                paint.setStrokeWidth(((Polyline) o).options.getWidth());
                for (int i = 1; i < points.size(); i++) {
                    float[] a = screen(points.get(i - 1)), b = screen(points.get(i));
                    canvas.drawLine(a[0], a[1], b[0], b[1], paint);
                }
            }
        for (Object o : map.overlays)
            if (o instanceof Marker) {
                Marker m = (Marker) o;
                float[] p = screen(m.options.getPosition());
                Bitmap icon = m.options.getIcon() == null ? null : m.options.getIcon().getBitmap(getContext());
                if (icon == null) {
                    paint.setColor(Color.RED);
                    canvas.drawCircle(p[0], p[1], 10, paint);
                } else {
                    canvas.drawBitmap(icon, p[0] - icon.getWidth() * m.options.getAnchorU(), p[1] - icon.getHeight() * m.options.getAnchorV(), paint);
                }
            }
        if (map.myLocation != null) {
            float[] p = screen(new LatLng(map.myLocation.getLatitude(), map.myLocation.getLongitude()));
            Bitmap icon = map.myLocationStyle == null || map.myLocationStyle.getMyLocationIcon() == null ? null
                    : map.myLocationStyle.getMyLocationIcon().getBitmap(getContext());
            paint.setColor(Color.BLUE);
            if (icon == null) canvas.drawCircle(p[0], p[1], 12, paint);
            else canvas.drawBitmap(icon, p[0] - icon.getWidth() / 2f, p[1] - icon.getHeight() / 2f, paint);
        }
        paint.setColor(Color.DKGRAY);
        canvas.drawText(String.format("%.5f, %.5f  z%.0f", map.camera.target.latitude, map.camera.target.longitude, map.camera.zoom), 16, getHeight() - 16, paint);
    }
}
