package com.baidu.mapapi.search.route;

/**
 * Stand-in for the Baidu search SDK's mass transit (between cities) route question: from one node to another.
 */
public class MassTransitRoutePlanOption {

    PlanNode from;
    PlanNode to;

    public MassTransitRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public MassTransitRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
