// Stand-in for the Amap location SDK (a GPS/network location device: no fix can come here, the served SDK only reports an error).
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
