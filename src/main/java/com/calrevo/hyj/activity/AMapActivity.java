/*
 * Shows one place from a MapBean as a marker on a 2D map. onInitialize starts the MapView, reads
 * the MapBean from the launching intent and calls init. If both coordinates are nonzero, init
 * draws the point at once. Otherwise it looks up the address and city asynchronously, writes the
 * first match's coordinates back into the shared mapBean, and then runs drawPoint on the UI
 * thread. The lifecycle overrides pass each activity event on to the MapView.
 */
package com.calrevo.hyj.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.annotation.Nullable;

import butterknife.Bind;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.calrevo.hyj.R;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.h5.params.MapBean;

/**
 * 在地图上标出 MapBean 所给地点
 */
public class AMapActivity extends HYJActivity {

    /**
     * Filled in by AMapActivity$$ViewBinder from the layout's amapView id.
     */
    @Bind(R.id.amapView)
    MapView amapView;

    /**
     * The MapBean goes in as a Serializable extra under the key "MapBean", the same key
     * onInitialize reads back.
     */
    public static Intent startIntent(Context context, MapBean mapBean) {
        Intent intent = new Intent(context, AMapActivity.class);
        intent.putExtra("MapBean", mapBean);
        return intent;
    }

    /**
     * Shared by init, the geocode callback and drawPoint; the callback overwrites its latitude and
     * longitude so drawPoint can read them later.
     */
    MapBean mapBean;

    @Override
    public void onInitialize(@Nullable Bundle savedInstanceState) {
        // The MapView gets onCreate with the saved state before init calls getMap on it.
        amapView.onCreate(savedInstanceState);
        this.mapBean = (MapBean) getIntent().getSerializableExtra("MapBean");
        init();
    }

    private void init() {
        AMap aMap = amapView.getMap();
        aMap.setTrafficEnabled(true);// 显示实时路况图层，aMap是地图控制器对象。
        // MAP_TYPE_NORMAL 普通地图
        // MAP_TYPE_SATELLITE 卫星地图
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // A coordinate counts as known only when both values are nonzero, so latitude 22.5 with
        // longitude 0.0 still goes to the address lookup.
        if (0.0 != mapBean.longitude && 0.0 != mapBean.latitude) {
            // 经度longitude 纬度latitude
            drawPoint();
        } else {
            // 没有经纬度时按地址和城市查询坐标
            GeocodeSearch search;
            try {
                search = new GeocodeSearch(getContext());
            } catch (AMapException e) {
                // The search SDK refuses to start until its privacy terms are accepted.
                e.printStackTrace();
                // Without a search object no lookup runs, and the map stays without a marker.
                return;
            }
            // The lookup is by address text, with the city passed alongside it.
            GeocodeQuery query = new GeocodeQuery(mapBean.address, mapBean.city);
            search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                    // 1000 表示查询成功
                    if (i == 1000) {
                        // A null or empty result list leaves the map unmarked; when there are
                        // several matches, only the first one is used.
                        if (geocodeResult != null && geocodeResult.getGeocodeAddressList() != null && geocodeResult.getGeocodeAddressList().size() > 0) {
                            GeocodeAddress address = geocodeResult.getGeocodeAddressList().get(0);
                            LatLonPoint latLonPoint = address.getLatLonPoint();
                            // 经度longitude 纬度latitude
                            mapBean.latitude = latLonPoint.getLatitude();
                            mapBean.longitude = latLonPoint.getLongitude();
                            // The callback is not assumed to run on the UI thread, so marker
                            // drawing is posted there.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    drawPoint();
                                }
                            });
                        }
                    }
                }
            });
            search.getFromLocationNameAsyn(query);
        }
    }

    private void drawPoint() {
        MarkerOptions options = new MarkerOptions();
        // The address text is used for both the marker's title and its snippet.
        options.title(mapBean.address).snippet(mapBean.address);
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_map_red_location)));
        // LatLng takes latitude first; mapBean's fields are passed in that order here.
        LatLng point = new LatLng(mapBean.latitude, mapBean.longitude);
        options.position(point);
        // The camera is centred on the point at a fixed zoom before the marker is added at that
        // same point.
        amapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(point, 30));
        amapView.getMap().addMarker(options);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        amapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        amapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        amapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        amapView.onDestroy();
        // Here the map is destroyed before super.onDestroy, while the other lifecycle forwards
        // call super first.
        super.onDestroy();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_amap;
    }
}
