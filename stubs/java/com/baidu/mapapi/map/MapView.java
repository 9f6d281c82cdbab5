package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for the Baidu map SDK's map view (the SDK is an AAR that needs a device): an empty
 * FrameLayout holding one BaiduMap. Its touches go to the map's touch listener; a drag moves the
 * map, a tap clicks the marker under the finger or the map.
 */
public class MapView extends FrameLayout {

    private static boolean mapCustomEnable;

    private final BaiduMap map = new BaiduMap(this);
    private boolean zoomControlsShown = true;
    private Point zoomControlsPosition;
    private float lastX, lastY, downX, downY;
    private boolean dragging;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MapView(Context context, BaiduMapOptions options) {
        super(context);
    }

    public BaiduMap getMap() {
        return map;
    }

    public static void setMapCustomEnable(boolean enable) {
        mapCustomEnable = enable;
    }

    /**
     * Only stored: this stub draws no zoom controls, unlike the SDK's view.
     */
    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void setZoomControlsPosition(Point point) {
        zoomControlsPosition = point;
    }

    /**
     * Empty, as is onResume; the SDK's view pauses and resumes map rendering in these.
     */
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        map.clear();
    }

    /**
     * Handles only one-finger drag and tap; the SDK's view also zooms on a two-finger pinch.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.touched(event);
        float slop = 24 * getResources().getDisplayMetrics().density;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) < slop / 3) {
                    break;
                }
                map.dragBy(event.getX() - lastX, event.getY() - lastY, !dragging);
                dragging = true;
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.dragEnded();
                } else {
                    map.tapped(event.getX(), event.getY(), slop);
                }
                break;
        }
        return true;
    }
}
