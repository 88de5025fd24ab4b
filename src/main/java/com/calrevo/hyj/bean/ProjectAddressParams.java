/*
 * Project address with province, city, district and a comma-separated coordinate string; the two
 * methods parse that string into AMap point types and return null when it is empty or has no
 * comma.
 */
package com.calrevo.hyj.bean;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;

public class ProjectAddressParams implements Serializable {
    public String area; // 区
    public String city; // 城市
    public String province; // 省份
    public String address; // 地址
    public String latitudeLongitude; // 经纬度（逗号分隔）

    public LatLonPoint latLonPoint() {
        // Reads the first part as latitude and the second as longitude, so "22.5,114.0" gives
        // (22.5, 114.0); a part that is not numeric throws NumberFormatException.
        if(!TextUtils.isEmpty(latitudeLongitude)&&latitudeLongitude.contains(",")){
            String[] latlongArr = latitudeLongitude.split(",");
            double latitude = Double.valueOf(latlongArr[0]);
            double longitude = Double.valueOf(latlongArr[1]);

            LatLonPoint lonPoint = new LatLonPoint(latitude, longitude);
            return lonPoint;

        }
        return null;
    }

    public LatLng LatLngPoint() {
        // Parses the same way as latLonPoint but builds a map LatLng.
        if(!TextUtils.isEmpty(latitudeLongitude)&&latitudeLongitude.contains(",")){
            String[] latlongArr = latitudeLongitude.split(",");
            double latitude = Double.valueOf(latlongArr[0]);
            double longitude = Double.valueOf(latlongArr[1]);

            LatLng lonPoint = new LatLng(latitude, longitude);
            return lonPoint;

        }
        return null;
    }
}
