// Stand-in for AMap search's DistanceItem (com.amap.api.services.route): one origin's distance in metres.
package com.amap.api.services.route;

public class DistanceItem {
    private final float distance;

    DistanceItem(float distance) {
        this.distance = distance;
    }

    public float getDistance() {
        return distance;
    }
}
