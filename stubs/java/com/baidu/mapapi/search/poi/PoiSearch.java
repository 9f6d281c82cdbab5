/*
 * Unlike the SDK, which asks its server, places are made up: with a 600 m radius the five lie 100
 * to 500 m out, 72 degrees apart from a bearing set by the keyword. A detail search knows only
 * uids that a nearby search in this process put in the static FOUND map, whereas the SDK looks up
 * any uid.
 */
package com.baidu.mapapi.search.poi;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInPlaces;
import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Baidu search SDK's place search (the SDK is an AAR that needs a device). A
 * nearby search answers five places named after the keyword, spread around the point inside the
 * radius, nearest first; a detail search answers the place a nearby search gave under that uid.
 * No keyword, point or radius, or an unknown uid: RESULT_NOT_FOUND. The answer is posted.
 */
public class PoiSearch {

    private static final int COUNT = 5;
    private static final Map<String, PoiInfo> FOUND = Collections.synchronizedMap(new HashMap<String, PoiInfo>());

    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        final PoiResult result = new PoiResult();
        if (TextUtils.isEmpty(option.keyword) || option.location == null || option.radius <= 0) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.pois = nearby(option);
        }
        StandInPlaces.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    private List<PoiInfo> nearby(PoiNearbySearchOption option) {
        BDLocation here = StandInPlaces.here();
        int turn = Math.abs(option.keyword.hashCode() % 360);
        List<PoiInfo> pois = new ArrayList<>();
        for (int i = 0; i < COUNT; i++) {
            PoiInfo poi = new PoiInfo();
            double metres = option.radius * (i + 1) / (COUNT + 1.0);
            poi.location = DistanceUtil.offset(option.location, metres, turn + i * 360.0 / COUNT);
            poi.uid = StandInPlaces.uid(option.keyword, option.location, option.pageNum, i);
            poi.name = option.keyword + "(" + (i + 1) + ")";
            poi.city = here.getCity();
            poi.area = here.getDistrict();
            poi.address = here.getStreet() + (int) (DistanceUtil.getDistance(option.location, poi.location) / 10 + 1) + "号";
            pois.add(poi);
            FOUND.put(poi.uid, poi);
        }
        return pois;
    }

    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        final PoiDetailSearchResult result = new PoiDetailSearchResult();
        PoiInfo poi = option.uid == null ? null : FOUND.get(option.uid);
        if (poi == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.details = new ArrayList<>();
            result.details.add(new PoiDetailInfo(poi.name, poi.address));
        }
        StandInPlaces.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetPoiDetailResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
