// Stand-in for the Amap location SDK (a GPS/network location device). The fix comes from the setting
// employer.location = "province,city,cityCode,latitude,longitude"; without it every request fails
// with error 12, as a device without a location source does.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String PROPERTY = "employer.location";

    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** Answers once, later on the main thread, as the SDK does. */
    public void startLocation() {
        final AMapLocation fix = fix(System.getProperty(PROPERTY, ""));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(fix);
                }
            }
        });
    }

    /** Releases the client: a fix still on its way reaches no listener. */
    public void onDestroy() {
        listener = null;
    }

    private static AMapLocation fix(String setting) {
        String[] p = setting.split(",");
        if (p.length == 5) {
            try {
                return new AMapLocation(0, p[0], p[1], p[2], Double.parseDouble(p[3]), Double.parseDouble(p[4]));
            } catch (NumberFormatException ignored) {
                // a malformed setting is no fix
            }
        }
        return new AMapLocation(12, null, null, null, 0, 0);
    }
}
