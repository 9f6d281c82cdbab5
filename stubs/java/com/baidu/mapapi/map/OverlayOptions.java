package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's overlay description; BaiduMap.addOverlay turns it into an
 * Overlay.
 */
public abstract class OverlayOptions {

    abstract Overlay newOverlay();
}
