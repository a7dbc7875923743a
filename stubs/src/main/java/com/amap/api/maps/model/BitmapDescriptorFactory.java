// Stand-in for Amap's maps.model.BitmapDescriptorFactory.
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {
    /**
     * Only the resource id is kept, and no bitmap is loaded, unlike Amap's, which decodes the
     * resource.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
