package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu search SDK's end of a mass transit answer, with its city's id.
 */
public class TransitResultNode {

    private final int cityId;
    private final LatLng location;

    TransitResultNode(int cityId, LatLng location) {
        this.cityId = cityId;
        this.location = location;
    }

    public int getCityId() {
        return cityId;
    }

    public LatLng getLocation() {
        return location;
    }
}
