package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for the Baidu search SDK's suggestion answer (logged as JSON by the app).
 */
public class SuggestionResult extends SearchResult {

    List<SuggestionInfo> suggestions;

    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    public static class SuggestionInfo {

        public String key;
        public String city;
        public String district;
        public String uid;
        public LatLng pt;

        public LatLng getPt() {
            return pt;
        }
    }
}
