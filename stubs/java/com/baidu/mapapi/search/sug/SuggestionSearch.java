package com.baidu.mapapi.search.sug;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.ArrayList;

/**
 * Stand-in for the Baidu search SDK's suggestions (the SDK is an AAR that needs a device). What
 * was typed comes back as itself and as a road, a square and a residential estate of that name,
 * each at its stable point (StandInPlaces); the district is the location stand-in's when the
 * city is its city. Nothing typed or no city: RESULT_NOT_FOUND. The answer is posted.
 */
public class SuggestionSearch {

    private static final String[] KINDS = {"", "路", "广场", "小区"};

    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    public boolean requestSuggestion(SuggestionSearchOption option) {
        final SuggestionResult result = new SuggestionResult();
        if (TextUtils.isEmpty(option.keyword) || TextUtils.isEmpty(option.city)) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            BDLocation here = StandInPlaces.here();
            boolean sameCity = here.getCity() != null
                    && (here.getCity().startsWith(option.city) || option.city.startsWith(here.getCity()));
            result.suggestions = new ArrayList<>();
            for (String kind : KINDS) {
                SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                info.key = option.keyword + kind;
                info.city = option.city;
                info.district = sameCity ? here.getDistrict() : "";
                info.uid = StandInPlaces.uid(option.city, info.key);
                info.pt = StandInPlaces.locate(option.city, info.key);
                result.suggestions.add(info);
            }
        }
        StandInPlaces.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
