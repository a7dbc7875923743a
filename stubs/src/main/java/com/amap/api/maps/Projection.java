// Stand-in for Amap's maps.Projection: Web Mercator around the camera target at the view centre.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng latLng) {
        // Tilt and bearing are ignored, so points map as on a flat, north-up view, unlike Amap's
        // projection under a tilted or rotated camera.
        double scale = 256 * Math.pow(2, camera.zoom);
        double x = (mercatorX(latLng.longitude) - mercatorX(camera.target.longitude)) * scale;
        double y = (mercatorY(latLng.latitude) - mercatorY(camera.target.latitude)) * scale;
        return new Point((int) Math.round((width / 2) + x), (int) Math.round((height / 2) + y));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = 256 * Math.pow(2, camera.zoom);
        double mx = mercatorX(camera.target.longitude) + (point.x - (width / 2)) / scale;
        double my = mercatorY(camera.target.latitude) + (point.y - (height / 2)) / scale;
        double lon = mx * 360 - 180;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, lon);
    }

    private static double mercatorX(double lon) {
        return (lon + 180) / 360;
    }

    private static double mercatorY(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }
}
