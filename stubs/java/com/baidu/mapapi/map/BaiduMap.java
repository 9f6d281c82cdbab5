/*
 * A change from setMapStatus reaches the status listener only through a Runnable posted to the
 * main looper, while drags from MapView call it at once. Overlays keep a reference back to this
 * map, and clear() sets it to null.
 */
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's map (the SDK is an AAR that needs a device). No tiles: it keeps
 * its overlays in a list, its centre and zoom, and the "my location" state. A change of state is
 * followed by posted start, change and finish calls to the status listener; MapView passes its
 * touches, drags and taps here.
 */
public class BaiduMap {

    /** Reason given to onMapStatusChangeStart: a gesture, or a change made by the app. */
    public static final int REASON_GESTURE = 1;
    public static final int REASON_DEVELOPER_CHANGE = 3;

    final MapView view;
    LatLng target = new LatLng(39.915, 116.404);
    float zoom = 12;
    private final List<Overlay> overlays = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    private OnMapStatusChangeListener statusListener;
    private OnMapTouchListener touchListener;
    private OnMapClickListener clickListener;
    private OnMarkerClickListener markerClickListener;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
    }

    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
    }

    /** The markers whose position lies within bounds. */
    public List<Marker> getMarkersInBounds(LatLngBounds bounds) {
        List<Marker> markers = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker && bounds.contains(((Marker) overlay).getPosition())) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    public MapStatus getMapStatus() {
        return new MapStatus(target, zoom);
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.bounds != null) {
            target = update.bounds.getCenter();
            zoom = zoomToShow(update.bounds);
        }
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = Math.max(3, Math.min(21, update.zoom));
        }
        final MapStatus status = getMapStatus();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (statusListener == null) {
                    return;
                }
                statusListener.onMapStatusChangeStart(status, REASON_DEVELOPER_CHANGE);
                statusListener.onMapStatusChange(status);
                statusListener.onMapStatusChangeFinish(status);
            }
        });
    }

    /** The largest zoom at which bounds fit the view (a 256-pixel view before layout). */
    private float zoomToShow(LatLngBounds bounds) {
        // This is the stub's own estimate, not the SDK's projection: 111320 m per degree, then 18
        // minus log2 of metres per pixel, floored. For bounds 0.01° tall and no wider at latitude
        // 30 in a 256-pixel view, 1113.2 / 256 ≈ 4.35 m per pixel, log2 ≈ 2.12, level ≈ 15.88, so
        // zoom 15.
        double lat = Math.toRadians(bounds.getCenter().latitude);
        double height = (bounds.northeast.latitude - bounds.southwest.latitude) * 111320;
        double width = (bounds.northeast.longitude - bounds.southwest.longitude) * 111320 * Math.cos(lat);
        int pixels = Math.min(view.getWidth(), view.getHeight());
        double metresPerPixel = Math.max(height, width) / (pixels > 0 ? pixels : 256);
        if (metresPerPixel <= 0) {
            return 21;
        }
        double level = 18 - Math.log(metresPerPixel) / Math.log(2);
        return (float) Math.max(3, Math.min(21, Math.floor(level)));
    }

    /** A drag by (dx, dy) pixels: the map follows the finger. */
    void dragBy(float dx, float dy, boolean first) {
        Projection projection = getProjection();
        Point centre = projection.toScreenLocation(target);
        target = projection.fromScreenLocation(new Point(
                Math.round(centre.x - dx), Math.round(centre.y - dy)));
        if (statusListener == null) {
            return;
        }
        MapStatus status = getMapStatus();
        if (first) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChangeStart(status, REASON_GESTURE);
        }
        statusListener.onMapStatusChange(status);
    }

    void dragEnded() {
        if (statusListener != null) {
            statusListener.onMapStatusChangeFinish(getMapStatus());
        }
    }

    void touched(MotionEvent event) {
        if (touchListener != null) {
            touchListener.onTouch(event);
        }
    }

    /** A tap at (x, y): the nearest marker within slop pixels, else the map itself. */
    void tapped(float x, float y, float slop) {
        Projection projection = getProjection();
        Marker nearest = null;
        double best = slop;
        for (Overlay overlay : new ArrayList<>(overlays)) {
            if (!(overlay instanceof Marker)) {
                continue;
            }
            // A marker is hit by the distance of its point from the tap, not by the area of its
            // icon as in the SDK; because the test is d <= best, a later marker at the same
            // distance wins.
            Point p = projection.toScreenLocation(((Marker) overlay).getPosition());
            double d = Math.hypot(p.x - x, p.y - y);
            if (d <= best) {
                best = d;
                nearest = (Marker) overlay;
            }
        }
        if (nearest != null && markerClickListener != null && markerClickListener.onMarkerClick(nearest)) {
            return;
        }
        if (clickListener != null) {
            clickListener.onMapClick(projection.fromScreenLocation(
                    new Point(Math.round(x), Math.round(y))));
        }
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    /**
     * The data is only stored and returned by getLocationData; unlike the SDK's location layer,
     * nothing is drawn.
     */
    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public MyLocationConfiguration getLocationConfiguration() {
        return myLocationConfiguration;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }
}
