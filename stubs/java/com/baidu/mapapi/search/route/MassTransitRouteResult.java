package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu search SDK's mass transit (between cities) route answer.
 */
public class MassTransitRouteResult extends SearchResult {

    List<MassTransitRouteLine> lines = new ArrayList<>();
    TransitResultNode origin;
    TransitResultNode destination;

    public TransitResultNode getOrigin() {
        return origin;
    }

    public TransitResultNode getDestination() {
        return destination;
    }

    public List<MassTransitRouteLine> getRouteLines() {
        return lines;
    }
}
