package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

/**
 * Part of the Baidu search SDK stand-in (not an SDK class): the small world its searches answer
 * from. A named place lies at a stable point 0.5 to 4.5 km from central Hangzhou, worked out
 * from its city and name; the city and district of nearby places are those of the location
 * stand-in's fix. Answers are posted to the main thread.
 */
public final class StandInPlaces {

    private static final LatLng CENTRE = new LatLng(30.279, 120.161);
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private StandInPlaces() {
    }

    public static LatLng locate(String city, String name) {
        int hash = (String.valueOf(city) + "|" + name).hashCode();
        double bearing = (hash & 0xffff) * 360.0 / 0x10000;
        double metres = 500 + ((hash >>> 16) & 0xffff) * 4000.0 / 0x10000;
        return DistanceUtil.offset(CENTRE, metres, bearing);
    }

    /** A stable id for the parts. */
    public static String uid(Object... parts) {
        StringBuilder text = new StringBuilder();
        for (Object part : parts) {
            text.append(part).append('|');
        }
        return String.format("%08x", text.toString().hashCode());
    }

    public static BDLocation here() {
        return LocationClient.getFix();
    }

    public static void post(Runnable answer) {
        HANDLER.post(answer);
    }
}
