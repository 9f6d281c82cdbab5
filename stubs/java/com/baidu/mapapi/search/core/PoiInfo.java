package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu search SDK's place (logged as JSON by the app).
 */
public class PoiInfo {

    public String uid;
    public String name;
    public String address;
    public String city;
    public String area;
    public LatLng location;

    public LatLng getLocation() {
        return location;
    }
}
