package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for the Baidu search SDK's detail answer.
 */
public class PoiDetailSearchResult extends SearchResult {

    List<PoiDetailInfo> details;

    public List<PoiDetailInfo> getPoiDetailInfoList() {
        return details;
    }
}
