// Stand-in for AMap search's DistanceSearch (com.amap.api.services.route): no AMap service, so each origin's
// distance to the destination is the straight-line (haversine) distance in metres, delivered on the main thread.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DistanceSearch {
    private static final double EARTH_RADIUS_M = 6371000;
    /** AMap's success code. */
    private static final int SUCCESS = 1000;
    private OnDistanceSearchListener listener;

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int errorCode);
    }

    public static class DistanceQuery {
        private List<LatLonPoint> origins = new ArrayList<>();
        private LatLonPoint destination;

        public void setOrigins(List<LatLonPoint> origins) {
            this.origins = origins;
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }

        /** The straight-line distance is the same for every route type. */
        public void setType(int type) {
        }
    }

    public DistanceSearch(Context context) {
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    public void calculateRouteDistanceAsyn(DistanceQuery query) {
        List<DistanceItem> items = new ArrayList<>();
        // Each origin's distance is computed at once on the calling thread, and only the callback
        // is posted to the main thread. The AMap class instead sends the query to its route
        // service in the background.
        for (LatLonPoint origin : query.origins) items.add(new DistanceItem((float) haversine(origin, query.destination)));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onDistanceSearched(new DistanceResult(items), SUCCESS);
        });
    }

    private static double haversine(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude()), dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.getLatitude())) * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(h));
    }
}
