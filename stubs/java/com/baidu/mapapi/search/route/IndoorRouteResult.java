package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's indoor route answer (never asked for by the app).
 */
public class IndoorRouteResult extends SearchResult {
}
