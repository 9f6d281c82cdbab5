/*
 * Unlike the SDK, which follows roads and can answer several lines, each answer here is one
 * straight line: ends 1200 m apart give 1000 s walking, 300 s biking and 120 s driving.
 */
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInPlaces;
import com.baidu.mapapi.utils.DistanceUtil;

/**
 * Stand-in for the Baidu search SDK's route planner (the SDK is an AAR that needs a device). Each
 * search answers one straight route: its length the great-circle metres between the ends, its
 * time that length at the mode's speed. A missing end: RESULT_NOT_FOUND. The answer is posted.
 */
public class RoutePlanSearch {

    /** Speeds in metres a second. */
    static final double WALKING = 1.2, BIKING = 4, DRIVING = 10, TRANSIT = 6, MASS_TRANSIT = 25;

    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    private static boolean missing(PlanNode from, PlanNode to) {
        return from == null || to == null || from.location == null || to.location == null;
    }

    private static int distance(PlanNode from, PlanNode to) {
        return (int) Math.round(DistanceUtil.getDistance(from.location, to.location));
    }

    private static int duration(PlanNode from, PlanNode to, double speed) {
        return (int) Math.round(distance(from, to) / speed);
    }

    private interface Answer {
        void give(OnGetRoutePlanResultListener listener);
    }

    private void post(final Answer answer) {
        StandInPlaces.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    answer.give(listener);
                }
            }
        });
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        final WalkingRouteResult result = new WalkingRouteResult();
        if (missing(option.from, option.to)) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.lines.add(new WalkingRouteLine(new RouteNode(option.from.location), new RouteNode(option.to.location),
                    distance(option.from, option.to), duration(option.from, option.to, WALKING)));
        }
        post(new Answer() {
            @Override
            public void give(OnGetRoutePlanResultListener listener) {
                listener.onGetWalkingRouteResult(result);
            }
        });
        return true;
    }

    public boolean bikingSearch(BikingRoutePlanOption option) {
        final BikingRouteResult result = new BikingRouteResult();
        if (missing(option.from, option.to)) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.lines.add(new BikingRouteLine(new RouteNode(option.from.location), new RouteNode(option.to.location),
                    distance(option.from, option.to), duration(option.from, option.to, BIKING)));
        }
        post(new Answer() {
            @Override
            public void give(OnGetRoutePlanResultListener listener) {
                listener.onGetBikingRouteResult(result);
            }
        });
        return true;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final DrivingRouteResult result = new DrivingRouteResult();
        if (missing(option.from, option.to)) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.lines.add(new DrivingRouteLine(new RouteNode(option.from.location), new RouteNode(option.to.location),
                    distance(option.from, option.to), duration(option.from, option.to, DRIVING)));
        }
        post(new Answer() {
            @Override
            public void give(OnGetRoutePlanResultListener listener) {
                listener.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }

    /**
     * The option's city is never read here, though the SDK plans transit within that city.
     */
    public boolean transitSearch(TransitRoutePlanOption option) {
        final TransitRouteResult result = new TransitRouteResult();
        if (missing(option.from, option.to)) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.lines.add(new TransitRouteLine(new RouteNode(option.from.location), new RouteNode(option.to.location),
                    distance(option.from, option.to), duration(option.from, option.to, TRANSIT)));
        }
        post(new Answer() {
            @Override
            public void give(OnGetRoutePlanResultListener listener) {
                listener.onGetTransitRouteResult(result);
            }
        });
        return true;
    }

    /** The ends' cities are one-degree squares. */
    public boolean masstransitSearch(MassTransitRoutePlanOption option) {
        final MassTransitRouteResult result = new MassTransitRouteResult();
        if (missing(option.from, option.to)) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.lines.add(new MassTransitRouteLine(new RouteNode(option.from.location), new RouteNode(option.to.location),
                    distance(option.from, option.to), duration(option.from, option.to, MASS_TRANSIT)));
            result.origin = new TransitResultNode(cityId(option.from.location), option.from.location);
            result.destination = new TransitResultNode(cityId(option.to.location), option.to.location);
        }
        post(new Answer() {
            @Override
            public void give(OnGetRoutePlanResultListener listener) {
                listener.onGetMassTransitRouteResult(result);
            }
        });
        return true;
    }

    /**
     * These ids are the floors of the point's degree square, not the SDK's city codes: 39.9, 116.4
     * gives 39 * 1000 + 116 = 39116.
     */
    private static int cityId(LatLng point) {
        return (int) Math.floor(point.latitude) * 1000 + (int) Math.floor(point.longitude);
    }

    public void destroy() {
        destroyed = true;
    }
}
