package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's map options (the defaults are all the app uses).
 */
public class BaiduMapOptions {
}
