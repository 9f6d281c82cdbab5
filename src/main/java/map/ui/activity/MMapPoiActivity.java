/*
 * Starts locating as soon as the activity is created. Once a fix arrives, it either takes the
 * user's own position as the target (when there is no bean extra) or geocodes the bean's name in
 * its code city. onGetGeoCodeSucceed then marks the target and ends loading. Each of the five
 * category rows then runs a keyword POI search around that target, and after the base class
 * handles the results, the area near the target is shown.
 */
package map.ui.activity;

import android.os.Bundle;

import com.baidu.mapapi.search.poi.PoiResult;

import map.R;

import modulebase.ui.model.ItemInfo;
import modulebase.utils.other.ToastUtil;

/**
 * 周边：地址（bean的name，城市在code）附近的酒店、餐饮、银行、药店、加油站
 * Without a bean it shows what is near the user.
 */
public class MMapPoiActivity extends BaseMapActivity {

    private ItemInfo mapBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mmap_activity_poi, true);
        setBarColor();
        setBarBack();
        setBarTvText(1, "周边");
        mapView = findViewById(R.id.map_view);
        baiduMap = mapView.getMap();
        findViewById(R.id.map_poi_hotel_rl).setOnClickListener(this);
        findViewById(R.id.map_poi_dining_rl).setOnClickListener(this);
        findViewById(R.id.map_poi_bank_rl).setOnClickListener(this);
        findViewById(R.id.map_poi_drug_rl).setOnClickListener(this);
        findViewById(R.id.map_poi_jyz_rl).setOnClickListener(this);
        // Read before doRequest so onLocationSucceed knows which path to take; it is null when the
        // extra is absent.
        mapBean = (ItemInfo) getObjectExtra("bean");
        doRequest();
    }

    @Override
    protected void doRequest() {
        onLocationStart();
    }

    @Override
    protected void onLocationSucceed() {
        onMapLocation();
        if (mapBean == null) {
            // Without a bean, the user's fix becomes the target and geocoding is skipped by
            // calling its success handler directly.
            tagLoction = meLoction;
            onGetGeoCodeSucceed();
            return;
        }
        onGeoCoder(1, mapBean.getCode(), mapBean.getName(), null);
    }

    @Override
    protected void onGetGeoCodeSucceed() {
        onMapTag();
        loadingSucceed();
    }

    @Override
    protected void onClick(int id) {
        String keyWord;
        if (id == R.id.map_poi_hotel_rl) {
            keyWord = "酒店";
        } else if (id == R.id.map_poi_dining_rl) {
            keyWord = "餐饮";
        } else if (id == R.id.map_poi_bank_rl) {
            keyWord = "银行";
        } else if (id == R.id.map_poi_drug_rl) {
            keyWord = "药店";
        } else if (id == R.id.map_poi_jyz_rl) {
            keyWord = "加油站";
        } else {
            // Clicks from any other view do nothing.
            return;
        }
        // Blocks searching until a target has been set, for example when the user taps before
        // locating or geocoding has finished.
        if (tagLoction == null) {
            ToastUtil.show("获取地址失败");
            return;
        }
        onPoiSearch(keyWord);
    }

    @Override
    protected void onPoiSearchResult(PoiResult result) {
        super.onPoiSearchResult(result);
        //标出地址和周边范围
        showNearbyArea(tagLoction.latLng, true);
    }
}
