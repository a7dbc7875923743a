// Stand-in for Amap search's geocoder.RegeocodeAddress. The stand-in search finds nothing, so
// every field is null.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    public String getFormatAddress() {
        return null;
    }

    public String getBuilding() {
        return null;
    }

    public String getNeighborhood() {
        return null;
    }

    public String getTownship() {
        return null;
    }

    public String getCity() {
        return null;
    }
}
