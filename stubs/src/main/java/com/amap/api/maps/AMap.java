// Stand-in for Amap's maps.AMap: keeps the camera and markers; nothing is rendered and no
// location fix arrives (no map engine or GPS here). Camera callbacks come later on the main
// thread, as from the real map.
package com.amap.api.maps;

import android.graphics.Point;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    private final MapView mapView;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    /** Beijing, the real map's starting camera. */
    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private OnCameraChangeListener onCameraChangeListener;
    private OnMyLocationChangeListener onMyLocationChangeListener;
    private MyLocationStyle myLocationStyle;
    private boolean myLocationEnabled;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The map counts as loaded at once; the listener runs on the next main-loop turn. */
    public void setOnMapLoadedListener(final OnMapLoadedListener listener) {
        if (listener != null) {
            main.post(listener::onMapLoaded);
        }
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.onCameraChangeListener = listener;
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.onMyLocationChangeListener = listener;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setMyLocationEnabled(boolean enabled) {
        // Only the flag is stored here, whereas in Amap enabling this starts locating and draws
        // the my-location dot.
        this.myLocationEnabled = enabled;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.change.apply(camera);
        final CameraPosition moved = camera;
        main.post(() -> {
            if (onCameraChangeListener != null) {
                onCameraChangeListener.onCameraChange(moved);
                onCameraChangeListener.onCameraChangeFinish(moved);
            }
        });
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        return new Projection(camera, mapView.getWidth(), mapView.getHeight());
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, new Marker.PixelResolver() {
            @Override
            public LatLng fromScreenLocation(Point point) {
                return getProjection().fromScreenLocation(point);
            }

            @Override
            public Point centre() {
                return new Point(mapView.getWidth() / 2, mapView.getHeight() / 2);
            }
        });
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    public void clear(boolean keepMyLocationOverlay) {
        // The flag is ignored here; in Amap, passing true keeps the my-location dot while the
        // other overlays are removed.
        markers.clear();
    }
}
