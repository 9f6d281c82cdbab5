package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK's base-map place (the stand-in draws no base map, so none is
 * ever clicked).
 */
public class MapPoi {
}
