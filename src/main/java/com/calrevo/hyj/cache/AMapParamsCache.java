/*
 * Holds one app-wide slot for the most recent AMap location fix. A single eager instance keeps the
 * fix in a volatile field. setaMapLocation replaces it and getaMapLocation returns it as it is.
 * latLonPoint turns it into a LatLonPoint and falls back to (0, 0) when no fix has been stored.
 */
package com.calrevo.hyj.cache;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;

/**
 * Holds the last AMap location fix for the whole app. AMapLocationManager stores each new fix
 * here; screens read it instead of waiting for a new one.
 */
public class AMapParamsCache {

    private static final AMapParamsCache instance = new AMapParamsCache();

    /**
     * The field is volatile, so a fix stored on one thread is seen by readers on other threads
     * without locking.
     */
    private volatile AMapLocation aMapLocation;

    private AMapParamsCache() {
    }

    public static AMapParamsCache getInstance() {
        return instance;
    }

    /**
     * The last fix, or null before the first one.
     */
    public AMapLocation getaMapLocation() {
        return aMapLocation;
    }

    public void setaMapLocation(AMapLocation aMapLocation) {
        this.aMapLocation = aMapLocation;
    }

    /**
     * The last fix as a search point. Before the first fix this is (0, 0), the same "unknown"
     * position the screens use when no location is cached.
     */
    public LatLonPoint latLonPoint() {
        // The field is read into a local once. That way the null check and both coordinate reads
        // use the same fix, even if another thread stores a new one in between.
        AMapLocation location = aMapLocation;
        if (location == null) {
            return new LatLonPoint(0, 0);
        }
        return new LatLonPoint(location.getLatitude(), location.getLongitude());
    }
}
