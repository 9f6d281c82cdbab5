package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK's screen/map conversion. Linear around the map's centre, which
 * sits at the middle of the view: at zoom 18 a pixel is one metre, each level down doubles it.
 */
public final class Projection {

    private static final double METRES_PER_DEGREE = 111320;

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    private double metresPerPixel() {
        return Math.pow(2, 18 - map.zoom);
    }

    private double degreesLngPerDegreeLat() {
        return 1 / Math.max(0.01, Math.cos(Math.toRadians(map.target.latitude)));
    }

    public LatLng fromScreenLocation(Point point) {
        double degrees = metresPerPixel() / METRES_PER_DEGREE;
        double dx = point.x - map.view.getWidth() / 2.0;
        double dy = point.y - map.view.getHeight() / 2.0;
        return new LatLng(map.target.latitude - dy * degrees,
                map.target.longitude + dx * degrees * degreesLngPerDegreeLat());
    }

    public Point toScreenLocation(LatLng latLng) {
        double pixels = METRES_PER_DEGREE / metresPerPixel();
        double dx = (latLng.longitude - map.target.longitude) * pixels / degreesLngPerDegreeLat();
        double dy = (map.target.latitude - latLng.latitude) * pixels;
        return new Point((int) Math.round(map.view.getWidth() / 2.0 + dx),
                (int) Math.round(map.view.getHeight() / 2.0 + dy));
    }
}
