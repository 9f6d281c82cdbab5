/*
 * Lets the user pick an address by dragging the map under a fixed pin. After the user is located,
 * it searches points of interest near the coordinate under the pin tip and lists those that have a
 * location. Touch and map-status callbacks record when the map last changed and lift the pin image
 * while dragging. Once movement stops, they drop the pin and run a new search. isSearch keeps at
 * most one search pending, and isRest makes the next result replace the list instead of appending
 * to it. Choosing a row posts an AddrEvent over EventBus and closes the screen.
 */
package map.ui.activity;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Projection;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.PoiResult;

import java.util.ArrayList;
import java.util.List;

import map.R;
import map.ui.adapter.AddrOptionAdapter;
import map.ui.bean.AddrItem;
import map.ui.view.MapLayout;

import modulebase.utils.other.ActivityNavigator;
import modulebase.util.common.LogUtil;
import modulebase.ui.event.AddrEvent;
import modulebase.ui.model.ItemInfo;

import org.greenrobot.eventbus.EventBus;

public class AddrOptionMapActivity extends BaseMapActivity implements AdapterView.OnItemClickListener {

    private ImageView mapTagIv;
    private ImageView mapTagTopIv;
    private ImageView mapLocationIv;
    private AddrOptionAdapter adapter;
    /**
     * Pin tip position: the horizontal centre and bottom edge of mapTagIv. A value of 0 means it
     * has not been measured yet.
     */
    private float tagX, tagY;
    private TextView addrCityTv;
    /**
     * isSearch blocks new searches while one is pending; isRest makes the next result replace the
     * list rather than append to it.
     */
    private boolean isSearch, isRest;
    private String city;
    private MapLayout mapLayout;
    /**
     * Time in ms of the last touch-down or map movement. A value of 0 means no drag is waiting for
     * a settle check.
     */
    private long timeChange;
    private String key;
    /**
     * Resting top of the raised pin image, cached the first time it is needed.
     */
    private int tagTop;

    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            // Message 100 is the delayed search sent after locating or re-centring.
            case 100:
                onAddrPoiSearch();
                break;
            // Message 101 is the settle check. If nothing has moved for 500 ms, the pin drops and
            // a search runs; otherwise the check repeats 500 ms later. A timeChange of 0 means the
            // pin was already reset, so the message does nothing.
            case 101:
                long time = System.currentTimeMillis();
                if (timeChange == 0) {
                    return;
                }
                // For example, a last change at 1,000 ms checked at 1,300 ms is only 300 ms old,
                // so it waits again; checked at 1,600 ms, it resets.
                if (time - timeChange >= 500) {
                    onRestTagView();
                } else {
                    getHandler().sendEmptyMessageDelayed(101, 500);
                }
                break;
        }
    }

    @Override
    protected void doRequest() {
        onLocationStart();
    }

    @Override
    public void onBackPressed() {
        // When mapLayout.resetPosition reports that it handled the press, back does only that and
        // the screen stays open.
        if (mapLayout.resetPosition()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected int onValidRadius() {
        return 600;
    }

    @Override
    protected void onLocationSucceed() {
        mapLocationIv.setVisibility(View.VISIBLE);
        loadingSucceed();
        onMapLocation();
        // The located city is shown in the header and later handed to the text search screen.
        city = meLoction.city;
        addrCityTv.setText(city);
        // Schedules the first search one second later through message 100 instead of running it
        // immediately.
        getHandler().sendEmptyMessageDelayed(100, 1000);
    }

    /**
     * Zero means not yet measured, so each position is cached the first time it is needed.
     */
    private void initTagView() {
        if (tagY == 0) {
            tagY = mapTagIv.getTop() + mapTagIv.getHeight();
        }
        if (tagX == 0) {
            tagX = mapTagIv.getLeft() + mapTagIv.getWidth() / 2;
        }
        if (tagTop == 0) {
            tagTop = mapTagTopIv.getTop();
        }
        // Lifts the top pin image 60 px above its resting position while the map is touched.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = tagTop - 60;
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mapTagTopIv.setLayoutParams(params);
    }

    /**
     * Drops the pin image back to its resting top and clears timeChange so pending settle checks
     * stop, then starts a fresh search.
     */
    private void onRestTagView() {
        if (tagTop == 0) {
            tagTop = mapTagTopIv.getTop();
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = tagTop;
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mapTagTopIv.setLayoutParams(params);
        timeChange = 0;
        onAddrPoiSearch();
    }

    private void onAddrPoiSearch() {
        // Searches started from the map use this fixed keyword, and their result replaces the
        // list.
        isRest = true;
        onAddrPoiSearch("楼");
    }

    /**
     * Converts the pin tip to a coordinate and starts a search. It skips the search when the
     * activity is destroyed, when no projection or coordinate is available, or when a search is
     * already pending. The key is stored even when the search is skipped for a missing projection.
     */
    private void onAddrPoiSearch(String key) {
        LogUtil.log("搜索");
        if (isDestroy) {
            return;
        }
        this.key = key;
        Projection projection = baiduMap.getProjection();
        if (projection == null) {
            return;
        }
        if (tagY == 0) {
            tagY = mapTagIv.getTop() + mapTagIv.getHeight();
        }
        if (tagX == 0) {
            tagX = mapTagIv.getLeft() + mapTagIv.getWidth() / 2;
        }
        Point point = new Point();
        point.x = (int) tagX;
        point.y = (int) tagY;
        LatLng latLng = projection.fromScreenLocation(point);
        if (latLng == null) {
            return;
        }
        // A call made while a search is pending is dropped; the result or failure callback clears
        // isSearch.
        if (isSearch) {
            return;
        }
        isSearch = true;
        onPoiSearch(latLng, key);
    }

    @Override
    protected void onPoiSearchResult(PoiResult result) {
        isSearch = false;
        List<PoiInfo> infos = result.getAllPoi();
        LogUtil.log("搜索成功" + infos.size());
        List<AddrItem> items = new ArrayList<>();
        // Points of interest without a location are skipped, because the chosen row must supply
        // latitude and longitude.
        for (int i = 0; i < infos.size(); i++) {
            PoiInfo info = infos.get(i);
            AddrItem item = new AddrItem();
            item.selected = false;
            item.name = info.name;
            item.area = info.area;
            item.city = info.city;
            item.address = info.address;
            LatLng latLng = info.getLocation();
            if (latLng != null) {
                item.latitude = String.valueOf(latLng.latitude);
                item.longitude = String.valueOf(latLng.longitude);
                items.add(item);
            }
        }
        // A search started through onAddrPoiSearch() replaces the list; any other result is
        // appended to it.
        if (isRest) {
            isRest = false;
            adapter.setItems(items);
        } else {
            adapter.addAll(items);
        }
    }

    @Override
    protected void onPoiSearchFailed(int errorCode) {
        LogUtil.log("搜索失败");
        // Clears isSearch so the next drag can search again; the list keeps its previous rows.
        isSearch = false;
    }

    @Override
    protected void onClick(int id) {
        if (id == R.id.addr_search_ll) {
            ItemInfo info = new ItemInfo();
            // Opens the text search screen with the current city in info.code.
            info.index = 1;
            info.code = city;
            ActivityNavigator.startActivity(AddrOptionSearchActivity.class, info);
            return;
        }
        if (id == R.id.map_me_location_iv) {
            // Re-centres on the user, then searches one second later through message 100.
            onMeLocationCentre();
            getHandler().sendEmptyMessageDelayed(100, 1000);
            return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mmap_activity_addr_option_map, true);
        setAdrBarColor();
        setBarLineShow(false);
        setBarBack(modulebase.easy.R.drawable.mbase_back_white);
        setBarTvText(1, "选择地址");
        mapView = findViewById(R.id.map_view);
        baiduMap = mapView.getMap();
        mapTagIv = findViewById(R.id.map_tag_iv);
        mapTagTopIv = findViewById(R.id.map_tag_top_iv);
        addrCityTv = findViewById(R.id.addr_city_tv);
        mapLocationIv = findViewById(R.id.map_me_location_iv);
        mapLocationIv.setVisibility(View.GONE);
        mapLocationIv.setOnClickListener(this);
        findViewById(R.id.addr_search_ll).setOnClickListener(this);
        mapLayout = findViewById(R.id.map_layout);
        mapLayout.setupLayout();
        ListView lv = findViewById(R.id.addres_lv);
        lv.setOnItemClickListener(this);
        adapter = new AddrOptionAdapter();
        lv.setAdapter(adapter);
        baiduMap.setOnMapStatusChangeListener(new MapStatusListener());
        baiduMap.setOnMapTouchListener(new MapTouchListener());
        getHandler();
        doRequest();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AddrItem item = adapter.getItem(position);
        AddrEvent event = new AddrEvent();
        event.type = 1;
        event.latitude = item.latitude;
        event.longitude = item.longitude;
        event.city = item.city;
        event.district = item.area;
        // The point-of-interest name becomes the event's address and its area the district; only
        // ExpressAddrCreateActivity is targeted.
        event.address = item.name;
        event.setTargets(new String[]{"ExpressAddrCreateActivity"});
        EventBus.getDefault().post(event);
        finish();
    }

    class MapStatusListener implements BaiduMap.OnMapStatusChangeListener {

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {
            LogUtil.log("onMapStatusChangeStart1");

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {
            LogUtil.log("onMapStatusChangeStart2");
        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {
            LogUtil.log("onMapStatusChange3");
            // Each movement refreshes timeChange, so a pending settle check keeps waiting.
            timeChange = System.currentTimeMillis();
        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            // When the map settles, the pin drops and a search runs even without a settle check
            // from touch-up.
            onRestTagView();
        }
    }

    class MapTouchListener implements BaiduMap.OnMapTouchListener {


        @Override
        public void onTouch(MotionEvent event) {
            switch (event.getAction()) {
                // Touch-down lifts the pin, stamps the time and cancels any pending settle check
                // so it cannot fire mid-drag.
                case MotionEvent.ACTION_DOWN:
                    initTagView();
                    timeChange = System.currentTimeMillis();
                    getHandler().removeMessages(101);
                    break;
                case MotionEvent.ACTION_UP:
                    // Touch-up schedules the settle check 500 ms later.
                    getHandler().sendEmptyMessageDelayed(101, 500);
                    break;
            }
        }
    }
}
