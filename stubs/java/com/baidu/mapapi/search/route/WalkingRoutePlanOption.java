package com.baidu.mapapi.search.route;

/**
 * Stand-in for the Baidu search SDK's walking route question: from one node to another.
 */
public class WalkingRoutePlanOption {

    PlanNode from;
    PlanNode to;

    public WalkingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public WalkingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
