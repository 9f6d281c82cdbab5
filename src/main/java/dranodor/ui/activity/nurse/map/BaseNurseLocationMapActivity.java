/*
 * Shows a Baidu map centered on one coordinate with an animated marker, as a base for location
 * screens. onCreate initializes the map SDK. A subclass then inflates its layout, assigns mapView
 * and calls initMap, which loads the marker frames and fetches the BaiduMap. onMapTag needs both
 * baiduMap and the frame list, so it works only after that. The lifecycle callbacks pass pause,
 * resume and destroy on to mapView when it is set, and onDestroy also releases the bitmaps.
 */
package dranodor.ui.activity.nurse.map;

import android.os.Bundle;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;

import modulebase.util.common.LogUtil;
import modulebase.ui.action.MBaseNormalBar;

import dranodor.R;

public class BaseNurseLocationMapActivity extends MBaseNormalBar {

    protected MapView mapView;
    protected BaiduMap baiduMap;

    protected BitmapDescriptor bd1;
    protected BitmapDescriptor bd2;
    protected BitmapDescriptor bd3;
    /**
     * Frames for the marker animation, filled by setImagIcons in the order bd1, bd2, bd3; onMapTag
     * passes the whole list to each marker it adds.
     */
    protected ArrayList<BitmapDescriptor> giflist = new ArrayList<>();

    private void setImagIcons() {
        this.bd1 = BitmapDescriptorFactory.fromResource(R.drawable.mdoc_nurse_positioning_bg1);
        this.bd2 = BitmapDescriptorFactory.fromResource(R.drawable.mdoc_nurse_positioning_bg2);
        this.bd3 = BitmapDescriptorFactory.fromResource(R.drawable.mdoc_nurse_positioning_bg1);
        giflist.add(bd1);
        giflist.add(bd2);
        giflist.add(bd3);
    }

    /**
     * Requires mapView to be assigned first, because getMap is called on it. Calling this twice
     * appends three more frames to giflist.
     */
    public void initMap() {
        setImagIcons();
        this.baiduMap = mapView.getMap();
        mapView.showZoomControls(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before any subclass calls setContentView, because the MapView in that layout needs
        // the SDK initialized when it is inflated.
        SDKInitializer.initialize(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            MapView.setMapCustomEnable(false);
            mapView.onDestroy();
        }
        if (bd1 != null) {
            this.bd1.recycle();
        }
        if (bd2 != null) {
            this.bd2.recycle();
        }
        if (bd3 != null) {
            this.bd3.recycle();
        }
        if (giflist != null) {
            this.giflist.clear();
        }
    }

    /**
     * 地图标点
     */
    protected void onMapTag(double lat, double lgt) {
        LatLng cenpt = new LatLng(lat, lgt);
        LogUtil.log("latitude", lat);
        LogUtil.log("longitude", lgt);
        //定义地图状态
        MapStatus.Builder builder = new MapStatus.Builder();
        // Moves the camera straight to the point at zoom level 17.
        builder.target(cenpt).zoom(17);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        // 在点上显示覆盖物 MarkerOptions：定义覆盖物
        MarkerOptions taskpointoptions = new MarkerOptions().position(cenpt).icons(giflist).period(60);
        // Each call adds a new marker, and markers from earlier calls stay on the map.
        baiduMap.addOverlay(taskpointoptions);
        MapView.setMapCustomEnable(true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

}
