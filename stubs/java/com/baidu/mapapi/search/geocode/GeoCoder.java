package com.baidu.mapapi.search.geocode;

import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInPlaces;

/**
 * Stand-in for the Baidu search SDK's geocoder (the SDK is an AAR that needs a device). An
 * address gets a stable point worked out from city and address (StandInPlaces); a point gets the
 * address of the location stand-in's city. No address or no point: RESULT_NOT_FOUND. The answer
 * is posted.
 */
public class GeoCoder {

    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        if (TextUtils.isEmpty(option.address)) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.address = option.address;
            result.location = StandInPlaces.locate(option.city, option.address);
        }
        StandInPlaces.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (option.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            BDLocation here = StandInPlaces.here();
            result.location = option.location;
            result.address = here.getProvince() + here.getCity() + here.getDistrict();
        }
        StandInPlaces.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
    }
}
