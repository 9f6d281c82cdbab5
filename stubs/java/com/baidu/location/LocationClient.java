package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the Baidu location SDK's client (the SDK is an AAR that needs a device). start()
 * posts one fix to the listeners: the one set with setFix, by default a point in central
 * Hangzhou with its address. A fix without a city stands for a failed fix.
 */
public final class LocationClient {

    private static BDLocation fix = defaultFix();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    private static BDLocation defaultFix() {
        BDLocation location = new BDLocation();
        location.setLatitude(30.279);
        location.setLongitude(120.161);
        location.setRadius(40);
        location.setAddress("中国", "浙江省", "杭州市", "拱墅区", "体育场路");
        location.setLocationDescribe("在杭州市体育场路附近");
        location.setPoiList(new ArrayList<>(Arrays.asList(
                new Poi("b0c4d2a1", "浙江日报大楼", 0.9), new Poi("b0c4d2a2", "武林广场", 0.8))));
        return location;
    }

    /** Sets the fix every client gives from now on (null restores the default). */
    public static void setFix(BDLocation location) {
        fix = location == null ? defaultFix() : location;
    }

    /** The fix clients give now. */
    public static BDLocation getFix() {
        return new BDLocation(fix);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        final BDLocation location = getFix();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                for (BDAbstractLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
