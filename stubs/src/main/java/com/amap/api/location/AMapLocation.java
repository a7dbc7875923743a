// Stand-in for the Amap location SDK (a GPS/network location device): one fix.
package com.amap.api.location;

public class AMapLocation {
    private final int errorCode;
    private final String province;
    private final String city;
    private final String cityCode;
    private final double latitude;
    private final double longitude;

    AMapLocation(int errorCode, String province, String city, String cityCode, double latitude, double longitude) {
        this.errorCode = errorCode;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** 0 for a fix; 12 (no location permission or source) when there is none. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
