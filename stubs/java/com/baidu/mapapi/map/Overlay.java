package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's overlay: something drawn on a BaiduMap, kept in its list.
 */
public class Overlay {

    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}
