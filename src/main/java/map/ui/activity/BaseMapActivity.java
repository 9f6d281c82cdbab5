/*
 * Base activity that ties the map SDK to the screen: it gets the device position, geocodes a
 * target place, offers address suggestions, plans routes, searches nearby POIs, turns the compass
 * heading into the "my location" arrow, and hands navigation to external map apps. A subclass must
 * assign mapView and baiduMap, because this class never does. It then calls onLocationStart,
 * onGeoCoder and onMapTrip and overrides the empty hooks (onLocationSucceed, onGetGeoCodeSucceed,
 * onGetSuggestionBack, onMapTripMsg) to receive results. The inner listener classes write the
 * shared state: meLoction, tagLoction, routeOverlay and typeTrip. Later calls such as onMapTag,
 * onMapTripNavigation and setMapZoomLevel read that state. Each search object is created on first
 * use and released in onDestroy.
 */
package map.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.GroundOverlayOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;
import com.baidu.mapapi.search.route.BikingRouteLine;
import com.baidu.mapapi.search.route.BikingRoutePlanOption;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteLine;
import com.baidu.mapapi.search.route.MassTransitRoutePlanOption;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;

import com.common.json.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import map.R;
import map.ui.navigation.NavigationLauncher;
import map.ui.overlay.BikingRouteOverlay;
import map.ui.overlay.DrivingRouteOverlay;
import map.ui.overlay.LocationInfo;
import map.ui.overlay.MassTransitRouteOverlay;
import map.ui.overlay.NavigationTarget;
import map.ui.overlay.PoiOverlay;
import map.ui.overlay.RouteOverlay;
import map.ui.overlay.TransitRouteOverlay;
import map.ui.overlay.WalkingRouteOverlay;
import map.ui.navigation.NavigationAppPopup;
import map.ui.receiver.MapKeyCheckReceiver;
import modulebase.ui.action.MBaseNormalBar;
import modulebase.ui.popup.base.PopupCallbacks;
import modulebase.util.common.LogUtil;
import modulebase.common.util.PermissionConstants;
import modulebase.common.util.PermissionManager;
import modulebase.utils.other.ToastUtil;

/**
 * 地图页面基类
 * 具备地图相关功能
 */

public class BaseMapActivity extends MBaseNormalBar {

    //地图相关实例
    protected MapView mapView;
    /**
     * The map controller every drawing method works on. It is read from many methods but never
     * assigned here, so it must be set before any route, POI, tag or location display runs.
     */
    protected BaiduMap baiduMap;
    /**
     * Rebuilt by initLocation on every granted permission result, after any previous client is
     * stopped; it is stopped again in onDestroy.
     */
    private LocationClient locationClient;
    private SuggestionSearch suggestionSearch;
    /**
     * Route search object, created lazily by onMapTrip(int, LatLng, LatLng, String) with a
     * RoutePlanListener attached, and destroyed in onDestroy.
     */
    private RoutePlanSearch mapTrip;
    /**
     * Geocoder created lazily by onGeoCoder; its results go to GeoCoderListener.
     */
    private GeoCoder search;
    /**
     * Package-private because PoiClickOverlay uses it to start a detail search. It is created
     * lazily by either onPoiSearch overload.
     */
    PoiSearch poiSearch;

    //位置
    protected LocationInfo meLoction;
    /**
     * Target place. GeoCoderListener sets it with only latLng filled. While it is non-null,
     * onGeoCoder does nothing, so only the first successful geocode is kept.
     */
    protected LocationInfo tagLoction;

    //类型
    private RouteOverlay routeOverlay;
    /**
     * Reused across onNavigation(NavigationTarget) calls once it has been built.
     */
    private NavigationAppPopup mapPopup;
    /**
     * Mode of the route last drawn: 1 driving, 2 transit or same-city mass transit, 3 biking, 4
     * walking, 5 cross-city mass transit, 0 before any route. onMapTripNavigation reads it.
     */
    private int typeTrip;

    //开关
    protected boolean isDestroy;//是否已退出
    /**
     * True from permission grant until the next location callback. It stops onLocationStart from
     * requesting again while a fix is pending.
     */
    private boolean isLocationStart;//是否已开启定位
    /**
     * Cleared by the first onMapLocation call, so only that first call recentres the map on the
     * device.
     */
    private boolean isMapFirst = true;//是否第一次打开这个地图

    //指南针功能需要
    private SensorManager sensorManager;
    private Sensor sensorDirection, sensorMagnetic;
    /**
     * One listener instance receives both sensors. onPause and onDestroy unregister it from
     * everything at once.
     */
    private CompassListener sensorEvent = new CompassListener();

    //常量
    private int accuracyCircleFillColor = 0xFF333333;

    private int accuracyCircleStrokeColor = 0xFF999999;
    /**
     * When true, the route overlays use icon_st and icon_en for start and end, and POI markers use
     * icon_tag. When false, the route icon getters return null and POI markers use the PoiOverlay
     * default.
     */
    boolean useDefaultIcon = true;

    /**************** 类 ****************/
    class PermissionRequestHandler implements PermissionManager.PermissionCallback {
        /**
         * Only state 0 (granted) and state 3 (manual grant needed) are handled. Any other state
         * leaves isLocationStart false, so a later onLocationStart call asks again.
         */
        @Override
        public void onPermissionResult(int state, int requestCode) {
            switch (state) {
                case 0://已授权
                    // The flag is raised before the request starts, so repeated onLocationStart
                    // calls return early until LocationReceiver clears it.
                    isLocationStart = true;
                    // initLocation must run before start(), because it creates the client that
                    // start() is called on.
                    initLocation();
                    locationClient.start();
                    break;
                case 3://需要手动授权
                    PermissionManager.getInstance().showPermissionDialog(1,
                            activity, "您需要手动去授权，无此权限，无法保存名片");
                    break;
            }
        }

        @Override
        public void onPermissionCheck(boolean expired) {

        }
    }

    /**
     * Receives each fix from the location client. It decides whether the fix replaces meLoction,
     * signals failure, or is ignored.
     */
    class LocationReceiver extends BDAbstractLocationListener {//定位监听

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            isLocationStart = false;//重新开启一次
            // Four outcomes. A null fix with no earlier position reports failure. A null fix with
            // an earlier position keeps the old one silently. A fix without a city is treated the
            // same way, but with a toast added in the no-earlier-position case. Only a fix that
            // has a city replaces meLoction and fires onLocationSucceed.
            if (bdLocation == null && meLoction == null) {
                LogUtil.log("------", "定位监听-定位失败");
                loadingSucceed(true, "获取位置失败", true);
                return;
            }

            if (bdLocation == null) {
                return;
            }

            double lat = bdLocation.getLatitude();    //获取纬度信息
            double lng = bdLocation.getLongitude();
            LatLng latLng = new LatLng(lat, lng);

            String addrStr = bdLocation.getAddrStr();    //获取详细地址信息
            String country = bdLocation.getCountry();    //获取国家
            String province = bdLocation.getProvince();    //获取省份
            String city = bdLocation.getCity();    //获取城市
            String district = bdLocation.getDistrict();    //获取区县
            String street = bdLocation.getStreet();    //获取街道信息
            String locationDescribe = bdLocation.getLocationDescribe();//地址说明
            List<Poi> list = bdLocation.getPoiList();//位置附近的poi

            // Every field is copied into a new LocationInfo before validation, so a rejected fix
            // never touches the existing meLoction.
            LocationInfo locationInfo = new LocationInfo();
            locationInfo.province = province;
            locationInfo.city = city;
            locationInfo.district = district;
            locationInfo.street = street;
            locationInfo.locationDescribe = locationDescribe;
            locationInfo.address = addrStr;
            locationInfo.latLng = latLng;
            locationInfo.poiList = list;
            // The accuracy radius and direction are kept so onMapLocation and the compass listener
            // can rebuild MyLocationData from meLoction alone.
            locationInfo.radius = bdLocation.getRadius();//定位精度半径
            locationInfo.direction = bdLocation.getDirection();

            if (TextUtils.isEmpty(city) && meLoction == null) {//从未获取到位置，则显示失败
                ToastUtil.show("定位失败");
                LogUtil.log("------", "定位监听-定位失败");
                loadingSucceed(true, "获取位置失败", true);
                return;
            }
            if (TextUtils.isEmpty(city)) {//获取位置失败，不再更新该位置信息
                return;
            }
            // Replaced wholesale. Any compass heading written into the old object's direction is
            // lost until the next sensor event.
            meLoction = locationInfo;
            onLocationSucceed();
        }
    }

    /**
     * 监听是否获取地理位置成功
     * 成功则处理地址解析
     */
    class GeoCoderListener implements OnGetGeoCoderResultListener {

        /**
         * A forward geocode result sets tagLoction to a new LocationInfo holding only the
         * coordinates, then calls the onGetGeoCodeSucceed hook. A null result or any error reports
         * failure through loadingSucceed and leaves tagLoction null.
         */
        @Override
        public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            if (geoCodeResult == null || geoCodeResult.error != SearchResult.ERRORNO.NO_ERROR) {
                LogUtil.log("------", "检索-定位失败");
                loadingSucceed(true, "获取位置失败", true);
                return;
            }
            LatLng locationLatLng = geoCodeResult.getLocation();
            tagLoction = new LocationInfo();
            tagLoction.latLng = locationLatLng;
            onGetGeoCodeSucceed();
            LogUtil.log("获取地理编码", "经度" + locationLatLng.longitude + " 纬度" + locationLatLng.latitude);

        }

        /**
         * Reverse geocode results requested by onGeoCoder type 2 arrive here. Nothing is stored
         * from them, so tagLoction stays null.
         */
        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult res) {
            if (res != null && res.error != SearchResult.ERRORNO.NO_ERROR) {

            }
        }
    }

    /**
     * 搜索建议
     */
    class SuggestionListener implements OnGetSuggestionResultListener {
        /**
         * Null results, or results without a suggestion list, are dropped silently. Otherwise the
         * full list is logged as JSON and passed to the onGetSuggestionBack hook unchanged.
         */
        @Override
        public void onGetSuggestionResult(SuggestionResult res) {
            if (res == null || res.getAllSuggestions() == null) {
                return;
            }
            List<SuggestionResult.SuggestionInfo> listBack = res.getAllSuggestions();
            LogUtil.log("搜索", JsonUtils.toJson(listBack));
            onGetSuggestionBack(listBack);
        }
    }

    /**
     * 路线规划结果回调
     */
    class RoutePlanListener implements OnGetRoutePlanResultListener {
        /**
         * Each route handler follows the same steps. It toasts on a null or failed result. It
         * clears every overlay on the map and draws only the first route line with an icon
         * overlay. It routes marker clicks to that overlay and keeps it in routeOverlay for
         * setMapZoomLevel. Finally it records typeTrip and passes the line's distance and duration
         * to onMapTripMsg.
         */
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                ToastUtil.show("抱歉，未找到结果");
                return;
            }
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                LogUtil.log("检索地址有歧义，请重新设置");
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                if (result.getRouteLines().size() == 0) {
                    LogUtil.log("没有路");
                } else {
                    //创建WalkingRouteOverlay实例
                    baiduMap.clear();
                    // Only the first of the returned lines is shown and measured; the others are
                    // ignored.
                    WalkingRouteLine walkingRouteLine = result.getRouteLines().get(0);
                    WalkingRouteOverlay overlay = new WalkingIconOverlay(baiduMap);
                    // Each new route replaces the marker click listener, so only the latest
                    // overlay receives clicks.
                    baiduMap.setOnMarkerClickListener(overlay);
                    routeOverlay = overlay;
                    overlay.setData(walkingRouteLine);
                    overlay.addToMap();
                    overlay.zoomToSpan();

                    // Walking is 4, matching onMapTrip case 4 and the walking branch of
                    // onMapTripNavigation.
                    typeTrip = 4;
                    int durtation = walkingRouteLine.getDuration();//所需时间
                    int distance = walkingRouteLine.getDistance();//距离

                    LogUtil.log("步行", "距离：" + distance + " 时间：" + durtation);
                    onMapTripMsg(typeTrip, distance, durtation);
                }
            }
        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                ToastUtil.show("抱歉，未找到结果");
                return;
            }
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                LogUtil.log("检索地址有歧义，请重新设置");
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                List<BikingRouteLine> routeLines = result.getRouteLines();
                if (routeLines.size() == 0) {
                    LogUtil.log("没有路");
                } else {
                    //创建BikingRouteOverlay实例
                    baiduMap.clear();
                    BikingRouteLine bikingRouteLine = routeLines.get(0);
                    BikingRouteOverlay overlay = new BikingIconOverlay(baiduMap);
                    baiduMap.setOnMarkerClickListener(overlay);
                    routeOverlay = overlay;
                    overlay.setData(bikingRouteLine);
                    overlay.addToMap();
                    overlay.zoomToSpan();

                    int durtation = bikingRouteLine.getDuration();//所需时间
                    int distance = bikingRouteLine.getDistance();//距离

                    LogUtil.log("骑行", "距离：" + distance + " 时间：" + durtation);
                    // Biking is 3, which onMapTripNavigation hands to NavigationLauncher with mode
                    // 1.
                    typeTrip = 3;
                    onMapTripMsg(typeTrip, distance, durtation);
                }
            }
        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                ToastUtil.show("抱歉，未找到结果");
                return;
            }
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                LogUtil.log("检索地址有歧义，请重新设置");
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                List<TransitRouteLine> routeLines = result.getRouteLines();
                if (routeLines.size() == 0) {
                    LogUtil.log("没有路");
                } else {
                    //创建TransitRouteOverlay实例
                    baiduMap.clear();
                    TransitRouteLine tarnsitRouteLine = routeLines.get(0);
                    TransitRouteOverlay overlay = new TransitIconOverlay(baiduMap);
                    baiduMap.setOnMarkerClickListener(overlay);
                    routeOverlay = overlay;
                    overlay.setData(tarnsitRouteLine);
                    overlay.addToMap();
                    overlay.zoomToSpan();

                    // Plain transit shares code 2 with same-city mass transit. onMapTripNavigation
                    // has no branch for 2, so neither starts navigation.
                    typeTrip = 2;
                    int duration = tarnsitRouteLine.getDuration();//所需时间
                    int distance = tarnsitRouteLine.getDistance();//距离

                    LogUtil.log("公交", "距离：" + distance + " 时间：" + duration);
                    onMapTripMsg(typeTrip, distance, duration);

                }
            }
        }

        @Override
        public void onGetMassTransitRouteResult(MassTransitRouteResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                ToastUtil.show("抱歉，未找到结果");
                return;
            }
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                LogUtil.log("检索地址有歧义，请重新设置");
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                List<MassTransitRouteLine> routeLines = result.getRouteLines();
                if (routeLines.size() == 0) {
                    LogUtil.log("没有路");
                } else {
                    //创建MassTransitRouteOverlay实例
                    baiduMap.clear();
                    MassTransitRouteOverlay overlay = new MassTransitIconOverlay(baiduMap);
                    baiduMap.setOnMarkerClickListener(overlay);
                    routeOverlay = overlay;
                    MassTransitRouteLine massTransitRouteLine = routeLines.get(0);
                    overlay.setData(massTransitRouteLine);
                    overlay.setData(massTransitRouteLine);
                    // City ids decide the mode. For example, an origin and destination both in
                    // city 179 give setSameCity(true) and typeTrip 2. Different ids give false and
                    // typeTrip 5.
                    if (result.getOrigin().getCityId() == result.getDestination().getCityId()) {
                        overlay.setSameCity(true);
                        typeTrip = 2;
                    } else {
                        overlay.setSameCity(false);
                        typeTrip = 5;
                    }

                    baiduMap.clear();
                    overlay.addToMap();
                    overlay.zoomToSpan();
                    // Unlike the other handlers, distance and duration are read inline without
                    // logging.
                    onMapTripMsg(typeTrip, massTransitRouteLine.getDistance(), massTransitRouteLine.getDuration());
                }
            }

        }

        @Override
        public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult result) {
            if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                ToastUtil.show("抱歉，未找到结果");
                return;
            }
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                LogUtil.log("检索地址有歧义，请重新设置");
                return;
            }
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                List<DrivingRouteLine> routeLines = result.getRouteLines();
                if (routeLines.size() == 0) {
                    LogUtil.log("没有路");
                } else {
                    //创建DrivingRouteOverlay实例
                    baiduMap.clear();
                    DrivingRouteLine drivingRouteLine = routeLines.get(0);
                    DrivingRouteOverlay overlay = new DrivingIconOverlay(baiduMap);
                    baiduMap.setOnMarkerClickListener(overlay);
                    routeOverlay = overlay;
                    overlay.setData(drivingRouteLine);
                    overlay.addToMap();
                    overlay.zoomToSpan();
                    // Driving is 1. onMapTripNavigation answers it with functionNotOpened instead
                    // of launching navigation.
                    typeTrip = 1;

                    int duration = drivingRouteLine.getDuration();//所需时间
                    int distance = drivingRouteLine.getDistance();//距离
                    LogUtil.log("自驾", "距离：" + distance + " 时间：" + duration);
                    onMapTripMsg(typeTrip, distance, duration);
                }
            }
        }
    }

    /**
     * Each of the five icon overlay subclasses only swaps the start and end markers for this
     * module's icons while useDefaultIcon is true, and returns null otherwise. Overlay drawing and
     * zooming stay in the route overlay base classes.
     */
    private class WalkingIconOverlay extends WalkingRouteOverlay {
        public WalkingIconOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartIcon() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_st);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getEndIcon() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_en);
            }
            return null;
        }
    }

    private class DrivingIconOverlay extends DrivingRouteOverlay {
        public DrivingIconOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartIcon() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_st);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getEndIcon() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_en);
            }
            return null;
        }
    }

    private class BikingIconOverlay extends BikingRouteOverlay {
        public BikingIconOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartIcon() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_st);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getEndIcon() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_en);
            }
            return null;
        }
    }

    private class TransitIconOverlay extends TransitRouteOverlay {
        public TransitIconOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartIcon() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_st);
            }

            return null;
        }

        @Override
        public BitmapDescriptor getEndIcon() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_en);
            }
            return null;
        }
    }

    private class MassTransitIconOverlay extends MassTransitRouteOverlay {
        public MassTransitIconOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartIcon() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_st);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getEndIcon() {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_en);
            }
            return null;
        }
    }

    /**
     * 点击poi获得poi信息
     */
    class PoiSearchListener implements OnGetPoiSearchResultListener {

        /**
         * A null result or RESULT_NOT_FOUND maps to failure code 1 (toast). Any other error maps
         * to code 2 (log only). A successful result is drawn only if the activity has not been
         * destroyed.
         */
        @Override
        public void onGetPoiResult(PoiResult result) {
            if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
                onPoiSearchFailed(1);
                return;
            }
            if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                onPoiSearchFailed(2);
                return;
            }
            // A nearby search can answer after onDestroy has released the map view, so drawing is
            // skipped once isDestroy is set.
            if (isDestroy) {
                LogUtil.log("搜索周边停止");
                return;
            }
            onPoiSearchResult(result);
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }

        /**
         * Detail results come from PoiClickOverlay.onPoiClick. Each non-null entry produces its
         * own "name: address" toast, in list order.
         */
        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult result) {
            if (result.error != SearchResult.ERRORNO.NO_ERROR) {
                ToastUtil.show("抱歉，未找到结果");
            } else {
                List<PoiDetailInfo> poiDetailInfoList = result.getPoiDetailInfoList();
                if (null == poiDetailInfoList || poiDetailInfoList.isEmpty()) {
                    ToastUtil.show("抱歉，检索结果为空");
                    return;
                }
                for (int i = 0; i < poiDetailInfoList.size(); i++) {
                    PoiDetailInfo poiDetailInfo = poiDetailInfoList.get(i);
                    if (null != poiDetailInfo) {
                        ToastUtil.show(poiDetailInfo.getName() + ": " + poiDetailInfo.getAddress());
                    }
                }
            }
        }
    }

    /**
     * 本类用于覆写点击后操作
     */
    private class PoiClickOverlay extends PoiOverlay {
        /**
         * POI marker overlay for nearby search results. A tap triggers a detail search, and
         * markers use icon_tag while useDefaultIcon is true.
         */
        PoiClickOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int index) {
            // The index is the position in the stored PoiResult's getAllPoi list. Its uid drives a
            // detail search whose answer reaches PoiSearchListener. Returning true marks the click
            // as handled.
            super.onPoiClick(index);
            PoiInfo poi = (PoiInfo) getPoiResult().getAllPoi().get(index);
            poiSearch.searchPoiDetail((new PoiDetailSearchOption()).poiUid(poi.uid));
            return true;
        }

        @Override
        public BitmapDescriptor getMarkerIcon(int poiIndex) {
            if (useDefaultIcon) {
                return BitmapDescriptorFactory.fromResource(R.mipmap.icon_tag);
            } else {
                return super.getMarkerIcon(poiIndex);
            }
        }
    }

    /**
     * 计算当前角度
     */
    class CompassListener implements SensorEventListener {
        /**
         * The latest raw readings of each sensor. updateDirection needs both, so the heading stays
         * unset until each sensor has fired at least once.
         */
        private float[] magnetometerValues;
        private float[] accelerometerValues;
        /**
         * -1 means no heading computed yet. After a computation it holds the heading normalised to
         * 0..360 degrees.
         */
        private float direction = -1;
        /**
         * The heading last pushed to the map, used as the reference for the 3-degree threshold.
         */
        private float lastDirection;
        /**
         * The raw heading in degrees, in the range -180..180, as produced by updateDirection.
         */
        private float azimuth;

        private CompassListener() {
            getHandler();
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Headings are ignored until a location exists, because the redraw needs meLoction's
            // coordinates and radius.
            if (meLoction == null) {
                return;
            }

            // 判断当前是加速度传感器还是地磁场传感器事件
            switch (event.sensor.getType()) {
                case Sensor.TYPE_ACCELEROMETER:
                    accelerometerValues = event.values;
                    break;
                case Sensor.TYPE_MAGNETIC_FIELD:
                    magnetometerValues = event.values;
                    break;
            }

            // This is recomputed on every event from either sensor, using the newest stored value
            // of the other.
            updateDirection();

            //当值还没获取到
            if (direction == -1) {
                // This still returns while one sensor has not reported, or if the only headings
                // computed so far were exactly 0.
                return;
            }
            //将当前角度保存到位置
            meLoction.direction = azimuth;

            //相差不足3角度不更新
            if (Math.abs(azimuth - lastDirection) < 3) {
                return;
            }

            // The reference moves only on a redraw, so slow drift accumulates: 10, 12, 14 redraws
            // at 14 against 10.
            lastDirection = azimuth;
            //获取当前位置
            LatLng latLng = meLoction.latLng;
            //重新构造并显示我的位置
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(meLoction.radius)
                    .direction(meLoction.direction)
                    .latitude(latLng.latitude)
                    .longitude(latLng.longitude)
                    .build();
            // 设置定位数据
            baiduMap.setMyLocationData(locData);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        //得出当前角度和方向
        private void updateDirection() {

            // No heading can be derived until both the accelerometer and the magnetometer have
            // delivered a reading.
            if ((accelerometerValues == null) || (magnetometerValues == null)) {
                return;
            }

            // The 3x3 rotation matrix is filled by getRotationMatrix. values receives azimuth,
            // pitch and roll in radians from getOrientation.
            float[] R = new float[9];
            float[] values = new float[3];

            //计算旋转矩阵
            boolean success = SensorManager.getRotationMatrix(
                    R,//返回值，旋转矩阵
                    null,
                    accelerometerValues,
                    magnetometerValues);

            log("传感器", success);
            // 经过SensorManager.getOrientation(R, values)方法后，
            // values[0]为手机水平时与正北的夹角，单位为弧度
            SensorManager.getOrientation(
                    R,
                    values);

            //由于values[0]获取到的是手机转过的弧度。
            //弧度与夹角换算

            values[0] = (float) Math.toDegrees(values[0]);

            String direction = "";
            // The heading in degrees is mapped to an eight-way label used only in the log call.
            // For example, -0.5 rad becomes about -28.6 degrees, which falls in -85..-5 and gives
            // the northwest label.
            if (values[0] >= -5 && values[0] < 5) {
                direction = "正北";
            } else if (values[0] >= 5 && values[0] < 85) {
                direction = "东北";
            } else if (values[0] >= 85 && values[0] <= 95) {
                direction = "正东";
            } else if (values[0] >= 95 && values[0] < 175) {
                direction = "东南";
            } else if ((values[0] >= 175 && values[0] <= 180)
                    || (values[0] >= -180 && values[0] < -175)) {
                direction = "正南";
            } else if (values[0] >= -175 && values[0] < -95) {
                direction = "西南";
            } else if (values[0] >= -95 && values[0] < -85) {
                direction = "正西";
            } else if (values[0] >= -85 && values[0] < -5) {
                direction = "西北";
            }

            // The signed heading is kept as azimuth. This is what onSensorChanged stores and
            // compares, not the normalised direction.
            azimuth = values[0];

            // Negative headings are shifted by 360. For example, -28.6 becomes 331.4 and 45 stays
            // 45. An exact 0 matches neither branch and leaves the previous value in place.
            if (azimuth > 0) {
                this.direction = azimuth;
            }
            if (azimuth < 0) {
                this.direction = azimuth + 180 + 180;
            }
            log("传感器", values[0] + "");
            log("传感器", "计算出来的方位角＝" + this.direction);
            log("传感器", direction);
        }
    }

    /**
     * A new client and a new LocationReceiver are built on each call, after any earlier client is
     * stopped. Address, description, device direction and nearby POIs are all requested, so
     * LocationReceiver can fill every LocationInfo field.
     */
    private void initLocation() {
        if (locationClient != null) {
            locationClient.stop();
        }
        locationClient = new LocationClient(getApplicationContext()); // 声明LocationClient类
        locationClient.registerLocationListener(new LocationReceiver());
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);//打开才支持详细地址信息
        option.setIsNeedLocationDescribe(true);//需要地址信息描述
        option.setNeedDeviceDirect(true); //返回的定位结果包含手机机头的方向
        option.setIsNeedLocationPoiList(true);//需要位置相关POI结果
        setGeography(option);
        locationClient.setLocOption(option);
    }

    /**
     * Called lazily by both onMapSuggestion overloads so the suggestion object exists before a
     * request is made.
     */
    private void initMapSuggestion() {
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(new SuggestionListener());
    }

    /**
     * 打开相关地图软件
     */
    private void onNavigation(int type, NavigationTarget target) {
        // buttonCode from the popup selects one of three external apps, each opened with an
        // ACTION_VIEW intent. Case 1 opens a geocoder view at target.lat,target.lng. Cases 2 and 3
        // open driving routes with an empty start coordinate, start and end names encoded with
        // Uri.encode, and the app name as the source. Any other code does nothing.
        switch (type) {
            case 1:
                Uri baidu = Uri.parse("baidumap://map/geocoder?location=" + target.lat + "," + target.lng);
                Intent intentBaidu = new Intent("android.intent.action.VIEW", baidu);
                startActivity(intentBaidu);
                break;
            case 2:
                Uri qq = Uri.parse("qqmap://map/routeplan?type=drive&from=" + Uri.encode(target.startName)
                        + "&fromcoord=" + "" + "&to=" + Uri.encode(target.endName) + "&tocoord=" + target.lat + "," + target.lng
                        + "&policy=0&referer=" + getString(R.string.app_name));
                Intent intentQQ = new Intent("android.intent.action.VIEW", qq);
                startActivity(intentQQ);
                break;
            case 3:
                Uri uri2 = Uri.parse("androidamap://route?sourceApplication=" + getString(R.string.app_name) + "&slat=" +
                        "" + "&slon=" + "" + "&sname=" + Uri.encode(target.startName) + "&dlat=" + target.lat + "&dlon=" + target.lng
                        + "&dname=" + Uri.encode(target.endName) + "&dev=0&t=2");
                Intent it2 = new Intent("android.intent.action.VIEW", uri2);
                startActivity(it2);
                break;
        }
    }

    /**
     * 设置定位参数
     */
    private void setGeography(LocationClientOption option) {
        // Uses high-accuracy mode with GPS on and bd09ll coordinates, matching the BD09LL type set
        // in initMap, so fixes can go to the map without conversion. The scan span of 0 means each
        // start() produces a single fix.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//高精度定位模式
        option.setCoorType("bd09ll");//返回的定位结果坐标系
        option.setScanSpan(0);//仅定位一次
        option.setOpenGps(true);//使用gps
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setWifiCacheTimeOut(300000);//wifi缓存超时时间5分钟
        option.setEnableSimulateGps(false);
    }

    /**
     * 获取短距离距离
     */
    protected String getDistanceValue(double distance) {
        // -1 stands for an unknown distance and yields an empty string. Above 1 km the value is
        // truncated, not rounded, to one decimal: 1567 gives 1.567, then 15, then "1.5公里". Exactly
        // 1000 is not above 1 km, so it gives "1000米". 850.7 gives "850米".
        if (distance == -1) {
            return "";
        }
        double km = distance / 1000;
        if (km > 1) {
            int distanceKm = (int) (km * 10);
            return (double) distanceKm / 10 + "公里";
        }
        return (int) distance + "米";
    }

    /**
     * 初始化地图
     */
    protected void initMap() {
        // Initialises the SDK and sets its coordinate type. onCreate calls this before a subclass
        // can inflate a MapView. The key-check receiver registered here is unregistered in
        // onDestroy.
        SDKInitializer.initialize(getApplicationContext());
        SDKInitializer.setCoordType(CoordType.BD09LL);
        MapKeyCheckReceiver.getInstance().register(this);
    }

    /*****************成员方法*****************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The sensor manager must exist before onResume registers the compass and before onPause
        // or onDestroy unregisters it.
        super.onCreate(savedInstanceState);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        initMap();
    }

    /**
     * Sets isDestroy first, so POI answers arriving late are ignored. It then releases every
     * search object that was created, stops the sensors, receiver and location client, and
     * destroys the map view. mapView is set to null so the null checks in onPause and onResume
     * skip it.
     */
    @Override
    protected void onDestroy() {
        isDestroy = true;

        if (suggestionSearch != null) {
            suggestionSearch.destroy();
        }

        if (mapTrip != null) {
            mapTrip.destroy();
        }

        if (search != null) {
            search.destroy();
        }

        if (poiSearch != null) {
            poiSearch.destroy();
        }

        sensorManager.unregisterListener(sensorEvent);

        MapKeyCheckReceiver.getInstance().unregister(this);

        if (locationClient != null) {
            locationClient.stop();
        }
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }
        super.onDestroy();

    }

    /**
     * 获取位置地址跟多操作
     */
    protected void onGeoCoder(int type, String county, String address, LatLng key) {
        // Returns at once while a target is already known. Type 1 forward-geocodes address within
        // the given city, and type 2 reverse-geocodes key. Any other type sends no request.
        if (tagLoction != null) {
            return;
        }
        if (search == null) {
            search = GeoCoder.newInstance();//实例化编码查询实例
            search.setOnGetGeoCodeResultListener(new GeoCoderListener());
        }
        switch (type) {
            case 1:
                search.geocode(new GeoCodeOption().city(county).address(address));
                break;
            case 2:
                search.reverseGeoCode(new ReverseGeoCodeOption().location(key));
                break;

        }
    }

    /**
     * Hook called after GeoCoderListener stores tagLoction; overriding is optional.
     */
    protected void onGetGeoCodeSucceed() {

    }

    /**
     * 获取地址提示信息回调
     */
    protected void onGetSuggestionBack(List<SuggestionResult.SuggestionInfo> listSuggestion) {

    }

    public void onInitError() {
        loadingFailed();
    }

    /**
     * 开启定位
     */
    protected void onLocationStart() {
        // Skips the request while a fix is already pending. 903 is the request code handed to
        // PermissionManager with the location permission group.
        if (isLocationStart) {
            return;
        }
        PermissionManager.getInstance().requestPermissions(
                this,
                new PermissionRequestHandler(),
                903,
                PermissionConstants.LOCATION);
    }

    /**
     * 获取当前实时位置回调
     */
    protected void onLocationSucceed() {

    }

    /**
     * 在地图上展示我的位置
     */
    protected void onMapLocation() {
        // Does nothing until a fix exists. The first successful call also recentres at zoom 18.
        // Every call turns on the location layer, pushes the radius, direction and coordinates,
        // and sets NORMAL mode with direction shown.
        if (meLoction == null) {
            return;
        }

        LatLng locationLatLng = meLoction.latLng;

        //第一次定位自己位置时
        if (isMapFirst) {
            isMapFirst = false;
            //移动到自己位置
            onMeLocationCentre();
        }

        baiduMap.setMyLocationEnabled(true);//设置可以定位
        MyLocationData data = new MyLocationData.Builder()
                .accuracy(meLoction.radius)//更新半径
                .direction(meLoction.direction)//更新角度
                .latitude(locationLatLng.latitude)
                .longitude(locationLatLng.longitude)
                .build();
        baiduMap.setMyLocationData(data);//显示自己的位置

        MyLocationConfiguration configuration =
                new MyLocationConfiguration(
                        MyLocationConfiguration.LocationMode.NORMAL,
                        true,
                        null);//使用默认的定位图标
        baiduMap.setMyLocationConfiguration(configuration);
    }

    /**
     * 获取热门地址
     */
    protected void onMapSuggestion() {
        // Sends a fixed keyword restricted to a fixed city; the answer goes to
        // onGetSuggestionBack.
        if (suggestionSearch == null) {
            initMapSuggestion();
        }
        suggestionSearch.requestSuggestion((new SuggestionSearchOption())
                .citylimit(true).keyword("西湖").city("杭州"));
    }

    /**
     * The suggestion object is created even when the keyword is empty; an empty keyword simply
     * sends no request.
     */
    protected void onMapSuggestion(String county, String key) {
        if (suggestionSearch == null) {
            initMapSuggestion();
        }
        if (TextUtils.isEmpty(key)) {
            return;
        }
        suggestionSearch.requestSuggestion((new SuggestionSearchOption())
                .citylimit(true)
                .keyword(key)
                .city(county));
    }

    /**
     * 在地图上展示标识
     */
    protected void onMapTag() {
        // Requires tagLoction. The map centres on the target at zoom 18, every overlay is removed,
        // and a single icon_tag marker is added at the target before recentering.
        LatLng locationLatLng = tagLoction.latLng;
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(locationLatLng)
                .zoom(18)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        baiduMap.setMapStatus(mMapStatusUpdate);
        baiduMap.clear();
        OverlayOptions options = new MarkerOptions()
                .position(locationLatLng)//设置位置
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_tag));
        baiduMap.addOverlay(options);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(locationLatLng));
    }

    /**
     * 路径规划
     */
    protected void onMapTrip(int type) {
        // Plans from the device position to the target. An empty city is passed, which is used
        // only by transit mode 2.
        if (meLoction == null || tagLoction == null) {
            ToastUtil.show("获取地址失败");
            return;
        }
        onMapTrip(type, meLoction.latLng, tagLoction.latLng, "");//规划线路
    }

    /**
     * 路径规划
     */
    protected void onMapTrip(int type, LatLng start, LatLng end, String county) {
        // type selects the search: 1 driving, 2 transit (needs the city), 3 biking, 4 walking, 5
        // mass transit. Any other value sends nothing. Results arrive asynchronously in
        // RoutePlanListener.
        PlanNode stNode = PlanNode.withLocation(start);
        PlanNode enNode = PlanNode.withLocation(end);
        if (mapTrip == null) {//初始化搜索组件
            mapTrip = RoutePlanSearch.newInstance();
            mapTrip.setOnGetRoutePlanResultListener(new RoutePlanListener());
        }
        switch (type) {
            case 1:
                mapTrip.drivingSearch(
                        new DrivingRoutePlanOption()
                                .from(stNode)
                                .to(enNode)
                );
                break;
            case 2:
                mapTrip.transitSearch(
                        new TransitRoutePlanOption()
                                .from(stNode)
                                .city(county)
                                .to(enNode)
                );
                break;
            case 3:
                mapTrip.bikingSearch(
                        new BikingRoutePlanOption()
                                .from(stNode)
                                .to(enNode)
                );
                break;
            case 4:
                mapTrip.walkingSearch(
                        new WalkingRoutePlanOption()
                                .from(stNode)
                                .to(enNode)
                );
                break;
            case 5:
                mapTrip.masstransitSearch(
                        new MassTransitRoutePlanOption()
                                .from(stNode)
                                .to(enNode)
                );
                break;
        }
    }

    /**
     * 路线结果回调
     * 类型：1，自驾  2，公交  3，骑行  4，步行
     */
    protected void onMapTripMsg(int type, int distance, int duration) {

    }

    /**
     * 打开导航
     */
    protected void onMapTripNavigation() {
        // Acts on the last drawn route. Biking (3) and walking (4) launch NavigationLauncher with
        // modes 1 and 0 from meLoction to tagLoction, driving (1) reports the feature as
        // unavailable, and codes 0, 2 and 5 do nothing. Both locations must be set.
        switch (typeTrip) {
            case 1:
                functionNotOpened();
                return;
            case 3:
                NavigationLauncher.getInstance().startNavigation(this, 1,
                        meLoction.latLng,
                        tagLoction.latLng);
                break;
            case 4:
                NavigationLauncher.getInstance().startNavigation(this, 0,
                        meLoction.latLng,
                        tagLoction.latLng);
                break;
        }
    }

    /**
     * 移动到当前位置
     */
    protected void onMeLocationCentre() {
        // Uses the same zoom, 18, as onMapTag, so switching between the device and the target
        // keeps the scale.
        if (meLoction == null) {
            return;
        }

        LatLng latLng = meLoction.latLng;
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(18.0f);
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * 外部app导航
     */
    protected void onNavigation(final NavigationTarget target) {
        // When none of the three map packages is installed, a toast asks the user to install one
        // and no popup appears. Otherwise the popup lists only the installed packages, and the
        // choice goes to onNavigation(int, NavigationTarget) with the stored target.
        String packageName;

        ArrayList<String> installedApps = new ArrayList<>();
        packageName = "com.baidu.BaiduMap";
        // An app counts as installed when the package manager can launch it. The three packages
        // are checked in a fixed order, which becomes the order of the popup list.
        if (getPackageManager().getLaunchIntentForPackage(packageName) != null) {
            installedApps.add(packageName);
        }

        packageName = "com.autonavi.minimap";
        if (getPackageManager().getLaunchIntentForPackage(packageName) != null) {
            installedApps.add(packageName);
        }

        packageName = "com.tencent.map";
        if (getPackageManager().getLaunchIntentForPackage(packageName) != null) {
            installedApps.add(packageName);
        }

        if (installedApps.size() == 0) {
            ToastUtil.show("请下载地图（百度，高德，腾讯）");
            return;
        }

        // The popup is created once and reused on later calls; its listener is set on each call.
        if (mapPopup == null) {
            mapPopup = new NavigationAppPopup(this);
        }
        mapPopup.setOnPopupBackListener(new PopupCallbacks.PopupListener() {
            @Override
            public void onPopupBack(int type, int buttonCode, Object data) {
                onNavigation(buttonCode, target);
            }
        });
        mapPopup.showAvailableApps(installedApps);
        mapPopup.showLocation(Gravity.BOTTOM);
    }

    /**
     * Clearing both sensor fields is what makes onResume register the listener again after every
     * pause.
     */
    @Override
    protected void onPause() {
        if (mapView != null) {
            mapView.onPause();
        }
        sensorManager.unregisterListener(sensorEvent);
        sensorDirection = null;
        sensorMagnetic = null;
        super.onPause();
    }

    /**
     * 周边功能需要
     */
    protected void onPoiSearch(LatLng latLng, String keyWord) {
        // Nearby search around a given point within onValidRadius metres, sorted nearest first.
        // Results reach PoiSearchListener and then onPoiSearchResult.
        if (poiSearch == null) {
            poiSearch = PoiSearch.newInstance();
            poiSearch.setOnGetPoiSearchResultListener(new PoiSearchListener());
        }

        poiSearch.searchNearby(
                new PoiNearbySearchOption()
                        .keyword(keyWord)
                        .sortType(PoiSortType.distance_from_near_to_far)
                        .location(latLng)
                        .radius(onValidRadius())
                        .pageNum(30)
        );
    }

    /**
     * Same search centred on the target instead, so tagLoction must be set. It also differs in the
     * pageNum value.
     */
    protected void onPoiSearch(String keyWord) {
        if (poiSearch == null) {
            poiSearch = PoiSearch.newInstance();
            poiSearch.setOnGetPoiSearchResultListener(new PoiSearchListener());
        }

        poiSearch.searchNearby(
                new PoiNearbySearchOption()
                        .keyword(keyWord)
                        .sortType(PoiSortType.distance_from_near_to_far)
                        .location(tagLoction.latLng)
                        .radius(onValidRadius())
                        .pageNum(10)
        );
    }

    protected void onPoiSearchFailed(int type) {
        // Code 1 means nothing was found and is shown to the user. Code 2 means any other search
        // error and is only logged. Subclasses may override for other handling.
        switch (type) {
            case 1:
                ToastUtil.show("抱歉，未找到结果");
                break;
            case 2:
                LogUtil.log("发生错误");
                break;
        }
    }

    protected void onPoiSearchResult(PoiResult result) {
        // Replaces every overlay with the POI markers and zooms to fit them. Marker taps now go to
        // PoiClickOverlay, which starts the detail lookup.
        baiduMap.clear();
        PoiOverlay overlay = new PoiClickOverlay(baiduMap);
        baiduMap.setOnMarkerClickListener(overlay);
        overlay.setData(result);
        overlay.addToMap();
        overlay.zoomToSpan();
    }

    /**
     * Resumes the map view and re-registers the two compass sensors that onPause released.
     */
    @Override
    protected void onResume() {
        if (mapView != null) {
            mapView.onResume();
        }
        // Each sensor is registered on every resume, because onPause unregisters the listener
        // and clears both fields. The accelerometer uses the faster GAME
        // rate; the magnetometer uses the UI rate.
        if (sensorDirection == null) {
            sensorDirection = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            sensorManager.registerListener(sensorEvent,
                    sensorDirection,
                    SensorManager.SENSOR_DELAY_GAME);
        }
        if (sensorMagnetic == null) {
            sensorMagnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
            sensorManager.registerListener(sensorEvent,
                    sensorMagnetic,
                    SensorManager.SENSOR_DELAY_UI);
        }
        super.onResume();
    }


    /**
     * 获得周边有效半径
     */
    protected int onValidRadius() {
        // The 2000-metre radius is shared by both nearby searches and by the circle in
        // showNearbyArea, so an override changes them together.
        return 2 * 1000;
    }

    /**
     * 根据距离设定缩放地图
     */
    protected void setMapZoomLevel(double distance) {
        // routeOverlay must already hold a drawn route, because it is re-added before zooming.
        // Bands run from 21 at 20 m or less down to 1 beyond 9,000,000. For example, 250 gives 18,
        // 5000 gives 15 (up to 12000), and 50000 gives 11.
        routeOverlay.addToMap();
        LogUtil.log("BaseMapActivity", String.valueOf(distance));
        if (distance <= 20) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(21));
        } else if (distance <= 100) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(20));
        } else if (distance <= 150) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(19));
        } else if (distance <= 300) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(18));
        } else if (distance <= 600) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(17));
        } else if (distance <= 900) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(16));
        } else if (distance <= 1.2 * 10000) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(15));
        } else if (distance <= 1.5 * 10000) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(14));
        } else if (distance <= 2 * 10000) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(13));
        } else if (distance <= 4 * 10000) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(12));
        } else if (distance <= 8 * 10000) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(11));
        } else if (distance <= 16 * 10000) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(10));
        } else if (distance <= 30 * 10000) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(9));
        } else if (distance <= 60 * 10000) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(8));
        } else if (distance <= 100 * 10000) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(7));
        } else if (distance <= 200 * 10000) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(6));
        } else if (distance <= 400 * 10000) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(5));
        } else if (distance <= 500 * 10000) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(4));
        } else if (distance <= 700 * 10000) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(3));
        } else if (distance <= 900 * 10000) {
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(2));
        } else {
            baiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(1));
        }

    }

    /**
     * 显示一个范围
     */
    protected void showBound(LatLngBounds latLngs) {
        // Stretches the ground_overlay image across the bounds at 0.8 transparency and zIndex 1,
        // then centres on the bounds without changing zoom. The descriptor is recycled only after
        // the overlay has been added with it.
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.ground_overlay);
        // 在百度地图上添加Ground Overlay
        OverlayOptions options = new GroundOverlayOptions()
                .positionFromBounds(latLngs)
                .image(descriptor)
                .transparency(0.8f)
                .zIndex(1);
        baiduMap.addOverlay(options);
        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLngs.getCenter());
        baiduMap.setMapStatus(update);
        descriptor.recycle();
    }

    /**
     * 显示周边位置
     */
    protected void showNearbyArea(LatLng latLng, boolean filling) {
        // Always adds an icon_tag marker without clearing existing overlays. With filling true it
        // adds a translucent circle with a white 2-pixel stroke, whose radius is the same
        // onValidRadius used by the nearby searches.
        BitmapDescriptor mCurrentMarker = BitmapDescriptorFactory.fromResource(R.mipmap.icon_tag);
        OverlayOptions overlayOptions = new MarkerOptions()
                .position(latLng)
                .icon(mCurrentMarker);//图标
        baiduMap.addOverlay(overlayOptions);
        if (!filling) {
            return;
        }
        //构建圆形覆盖物选项
        OverlayOptions circleOptions = new CircleOptions()//圆
                .fillColor(0x40CCCCCC)//填充色
                .center(latLng)//设置圆心位置
                .stroke(new Stroke(2, Color.WHITE))//设置描边
                .radius(onValidRadius());//半径
        baiduMap.addOverlay(circleOptions);
    }

    /**
     * 日志输出
     */
    private void log(String tag, Object msg) {
    }

}
