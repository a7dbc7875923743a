// Stand-in for Amap's maps.model.Marker. A marker pinned to screen pixels keeps its place
// relative to the map view's centre, and its position follows the camera.
package com.amap.api.maps.model;

import android.graphics.Point;

public class Marker {
    /** Turns a screen point into a map position under the current camera. */
    public interface PixelResolver {
        LatLng fromScreenLocation(Point point);

        Point centre();
    }

    private final MarkerOptions options;
    private final PixelResolver resolver;
    /** Offset of the pinned point from the view centre, or null when not pinned. */
    private Point pixels;

    public Marker(MarkerOptions options, PixelResolver resolver) {
        this.options = options;
        this.resolver = resolver;
    }

    public LatLng getPosition() {
        if (pixels != null) {
            Point centre = resolver.centre();
            return resolver.fromScreenLocation(new Point(centre.x + pixels.x, centre.y + pixels.y));
        }
        return options.position;
    }

    public void setPositionByPixels(int x, int y) {
        Point centre = resolver.centre();
        pixels = new Point(x - centre.x, y - centre.y);
    }

    /** No info window is drawn here. */
    public void showInfoWindow() {
    }
}
