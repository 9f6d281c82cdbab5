package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's biking route answer.
 */
public class BikingRouteResult extends SearchResult {

    List<BikingRouteLine> lines = new ArrayList<>();

    public List<BikingRouteLine> getRouteLines() {
        return lines;
    }
}
