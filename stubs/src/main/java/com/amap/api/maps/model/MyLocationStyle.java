// Stand-in for Amap's maps.model.MyLocationStyle.
package com.amap.api.maps.model;

public class MyLocationStyle {
    public static final int LOCATION_TYPE_SHOW = 0;
    public static final int LOCATION_TYPE_LOCATE = 1;
    public static final String ERROR_CODE = "errorCode";
    public static final String ERROR_INFO = "errorInfo";
    public static final String LOCATION_TYPE = "locationType";

    /**
     * Starts as LOCATION_TYPE_LOCATE in this stub, while Amap defaults to
     * LOCATION_TYPE_LOCATION_ROTATE.
     */
    private int myLocationType = LOCATION_TYPE_LOCATE;

    public MyLocationStyle myLocationType(int type) {
        this.myLocationType = type;
        return this;
    }
}
