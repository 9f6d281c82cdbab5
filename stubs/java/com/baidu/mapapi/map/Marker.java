package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu map SDK's marker: a point with one image or a cycle of images.
 */
public class Marker extends Overlay {

    private final LatLng position;
    private final BitmapDescriptor icon;
    private final ArrayList<BitmapDescriptor> icons;
    private final int period;

    Marker(LatLng position, BitmapDescriptor icon, ArrayList<BitmapDescriptor> icons, int period) {
        this.position = position;
        this.icon = icon;
        this.icons = icons;
        this.period = period;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public ArrayList<BitmapDescriptor> getIcons() {
        return icons;
    }

    public int getPeriod() {
        return period;
    }
}
