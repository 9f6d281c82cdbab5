package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu search SDK's older detail answer (the stand-in answers with
 * PoiDetailSearchResult).
 */
public class PoiDetailResult extends SearchResult {
}
