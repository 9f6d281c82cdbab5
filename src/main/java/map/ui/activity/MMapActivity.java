/*
 * Shows a destination on the map and offers route planning. Once the user's location is found, the
 * destination from the ItemInfo extra is geocoded and tagged, and loading ends. Trip buttons
 * request a route of one of four types. The route callback shows the duration and distance,
 * toggles the navigation button according to the type, and moves the zoom controls.
 */
package map.ui.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.common.json.JsonUtils;

import map.R;
import map.ui.navigation.NavigationLauncher;

import modulebase.common.util.AppConfig;
import modulebase.util.common.LogUtil;
import modulebase.ui.model.ItemInfo;

public class MMapActivity extends BaseMapActivity {
    protected ItemInfo mapBean;
    private View mapMsgRl;
    private TextView mapMsgTv;
    private TextView mapNavigationTv;

    // formats a duration in seconds as days, hours and minutes
    private String getTime(int time) {
        // For example, 90,061 s becomes 1 day, 1 hour and 1 minute. Seconds are dropped, and
        // anything under a minute shows as one minute.
        int seconds = time % 60;
        time /= 60;
        int minutes = time % 60;
        time /= 60;
        int hours = time % 24;
        int days = time / 24;
        String date = "";
        if (days > 0) {
            date += days + "天";
        }
        if (hours > 0) {
            date += hours + "小时";
        }
        if (minutes > 0) {
            date += minutes + "分钟";
        }
        if (TextUtils.isEmpty(date)) {
            date = "1分钟";
        }
        return date;
    }

    private void test() {
        LatLng ss = new LatLng(40.047416, 116.312143);
        LatLng ee = new LatLng(40.048424, 116.313513);
        NavigationLauncher.getInstance().startNavigation(this, 0, ss, ee);
    }

    @Override
    protected void doRequest() {
        onLocationStart();
    }

    @Override
    protected void onClick(int id) {
        LogUtil.log("目的地", JsonUtils.toJson(tagLoction));
        LogUtil.log("我的位置", JsonUtils.toJson(meLoction));
        // Button ids map to route types 1 small car, 2 big car, 3 bike and 4 walk; the navigation
        // button starts navigation instead, and other ids do nothing.
        int type = 0;
        if (id == R.id.map_navigation_tv) {
            onMapTripNavigation();
            return;
        }
        if (id == R.id.map_trip_small_car_rl) {
            type = 1;
        } else if (id == R.id.map_trip_big_car_rl) {
            type = 2;
        } else if (id == R.id.map_trip_bike_rl) {
            type = 3;
        } else if (id == R.id.map_trip_walk_rl) {
            type = 4;
        } else {
            return;
        }
        onMapTrip(type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mmap_activity, true);
        setBarColor();
        setBarBack();
        setBarTvText(1, "地图导航");
        mapView = findViewById(R.id.map_view);
        mapMsgRl = findViewById(R.id.map_msg_rl);
        mapMsgTv = findViewById(R.id.map_msg_tv);
        mapNavigationTv = findViewById(R.id.map_navigation_tv);
        mapNavigationTv.setOnClickListener(this);
        mapMsgRl.setVisibility(View.GONE);
        findViewById(R.id.map_trip_small_car_rl).setOnClickListener(this);
        findViewById(R.id.map_trip_big_car_rl).setOnClickListener(this);
        findViewById(R.id.map_trip_bike_rl).setOnClickListener(this);
        findViewById(R.id.map_trip_walk_rl).setOnClickListener(this);
        baiduMap = mapView.getMap();
        mapBean = (ItemInfo) getObjectExtra("bean");
        doRequest();
    }

    @Override
    protected void onLocationSucceed() {
        // Geocodes the destination from the extra's code and name; onGetGeoCodeSucceed then tags
        // it on the map and ends loading.
        onGeoCoder(1, mapBean.getCode(), mapBean.getName(), null);
    }

    @Override
    protected void onGetGeoCodeSucceed() {
        onMapTag();
        loadingSucceed();
    }

    @Override
    protected void onMapTripMsg(int type, int distance, int time) {
        // Types 1, 3 and 4 show the navigation button, type 2 hides it, and any other type leaves
        // it unchanged.
        switch (type) {
            case 1:
            case 3:
            case 4:
                mapNavigationTv.setVisibility(View.VISIBLE);
                break;
            case 2:
                mapNavigationTv.setVisibility(View.GONE);
                break;
        }
        // Truncates the distance to two decimal places in km: 12,345 m gives 1234, and dividing by
        // 100 shows 12.34.
        double kpm = (int) (1.0 * distance / 1000 * 100);
        mapMsgRl.setVisibility(View.VISIBLE);
        mapMsgTv.setText(getTime(time) + "    " + kpm / 100 + "公里");
        Point point = new Point();
        // Places the zoom controls at 45 dp in from the right edge and 170 dp up from the bottom
        // of the map view.
        int x = (int) (mapView.getWidth() - AppConfig.getInstance().dpToPx(45));
        int y = (int) (mapView.getHeight() - AppConfig.getInstance().dpToPx(170));
        point.set(x, y);
        mapView.setZoomControlsPosition(point);
    }
}
