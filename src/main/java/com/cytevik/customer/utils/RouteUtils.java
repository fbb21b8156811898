/*
 * Turns direction steps into one ordered list of map coordinates and builds a dashed, geodesic
 * Maps polyline from it. extractRoutePoints walks the steps in order. For each step it adds the
 * start point, then any polyline points, then the end point. buildPolyline adds those points in
 * the same order, with the line width converted from dp to pixels.
 */
package com.cytevik.customer.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import com.google.android.gms.maps.model.LatLng;
import com.cytevik.customer.models.queue.direction.Step;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RouteUtils {
    public static final com.google.android.gms.maps.model.PatternItem dotCap = new com.google.android.gms.maps.model.Gap(20.0F);
    public static final com.google.android.gms.maps.model.PatternItem dashCap = new com.google.android.gms.maps.model.Dash(20.0F);
    /**
     * A dash and then a gap, each 20 pixels long, repeated along the line.
     */
    public static final List<com.google.android.gms.maps.model.PatternItem> patternList = Arrays.asList(dashCap, dotCap);

    public static ArrayList<LatLng> extractRoutePoints(List<Step> stepList) {
        ArrayList<LatLng> points = new ArrayList<>();
        if (stepList != null && stepList.size() > 0) {
            for (Step step : stepList) {
                addStepPoints(step, points);
            }
        }
        return points;
    }

    private static void addStepPoints(Step step, ArrayList<LatLng> points) {
        // A step's start and end locations must be non-null; only the polyline and its point list
        // may be missing.
        points.add(step.getStartLocation().getCoordination());
        if (step.getPolyline() != null) {
            List<LatLng> polylinePoints = step.getPolyline().getPointList();
            if (polylinePoints != null && polylinePoints.size() > 0) {
                for (LatLng polylinePoint : polylinePoints) {
                    points.add(polylinePoint);
                }
            }
        }
        points.add(step.getEndLocation().getCoordination());
    }

    public static com.google.android.gms.maps.model.PolylineOptions buildPolyline(Context context, ArrayList<LatLng> points, int width, int color) {
        com.google.android.gms.maps.model.PolylineOptions polylineOptions = new com.google.android.gms.maps.model.PolylineOptions()
                .width((float) dpToPx(context, width))
                .color(color)
                .geodesic(true);
        for (LatLng point : points) {
            polylineOptions.add(point);
        }
        polylineOptions.pattern(patternList);
        return polylineOptions;
    }

    private static int dpToPx(Context context, int dp) {
        // densityDpi is divided by DENSITY_DEFAULT (160): at 480 dpi a 5 dp width becomes 15 px
        // after rounding.
        int px = Math.round(dp * (context.getResources()
                .getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }
}
