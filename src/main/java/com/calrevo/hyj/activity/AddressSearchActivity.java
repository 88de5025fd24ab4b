/*
 * Lets the user pick an address on an AMap map and returns it to the caller. The address comes
 * from a POI list filled by a keyword or nearby search, or from panning the map under a center
 * pin. POI results arrive in onPoiSearched, which fills the list and may recenter the camera. Each
 * camera-finish event can reverse-geocode the center in onRegeocodeSearched, which stores the
 * address parts and searches again by that address. The static isMap flag links these paths, so a
 * camera move to an already chosen point can skip reverse geocoding. saveAddress returns the
 * stored fields as JSON.
 */
package com.calrevo.hyj.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.google.gson.Gson;
import com.calrevo.hyj.R;
import com.calrevo.hyj.adapter.AmapPOIAdapter;
import com.calrevo.hyj.base.HYJActivity;
import com.calrevo.hyj.bean.BaseBean;
import com.calrevo.hyj.bean.ProjectAddressParams;
import com.calrevo.hyj.cache.AMapParamsCache;
import com.calrevo.hyj.manager.AMapLocationManager;
import com.calrevo.hyj.project.h5.params.MapBean;
import com.calrevo.hyj.utils.StringUtil;
import com.calrevo.hyj.utils.ToastUtil;

import java.util.ArrayList;

import per.sue.gear2.utils.ToastUtils;

public class AddressSearchActivity extends HYJActivity implements PoiSearch.OnPoiSearchListener,
        AMap.OnMapClickListener, GeocodeSearch.OnGeocodeSearchListener {


    /**
     * A new instance is built on every doSearchQuery call, and its listener is this activity.
     */
    private PoiSearch poisearch;//POI搜索

    EditText keyET;
    ListView listView;

    /**
     * saveAddress returns formatAddress, longtitude and latitude together with the region fields
     * below. Several callbacks overwrite them, so the last list tap, camera move or
     * reverse-geocode result wins.
     */
    String formatAddress;
    double longtitude;
    double latitude;
    /**
     * This city limits keyword searches. It is set from the city picker, or from the first POI of
     * a result while it is still empty.
     */
    private String cityName;

    private AmapPOIAdapter amapPOIAdapter;
    /**
     * Center of the 1000 m nearby search. It is the cached device location unless the caller
     * passed a point.
     */
    private LatLonPoint currLatLonPoint;

    TextView locationCityNameTV;

    LinearLayout mLLSearchPoi;
    MapView amapView;
    RelativeLayout mRlTitle;
    RelativeLayout mIvBack;
    RelativeLayout mRlRightAchieve;
    RelativeLayout mRlMap;
    Button mSaveAddress;
    TextView mTitle;

    private AMap aMap = null;
    /**
     * Because it is static, one value is shared by every instance and outlives the activity. It is
     * set to true before the camera moves to a point that is already chosen, so
     * onCameraChangeFinish skips one reverse-geocoding pass.
     */
    public static boolean isMap = false;
    Marker screenMarker = null;
    /**
     * addGrowMarker places this marker once at the start point. screenMarker, by contrast, stays
     * pinned to the screen center.
     */
    Marker growMarker = null;

    private ProjectAddressParams projectAddressParams;

    private String Province;
    private String city;
    private String district;
    private String township;


    /**
     * Created in drawPoint and used by getAddressByLatlng, so reverse geocoding works only after
     * drawPoint has run.
     */
    private GeocodeSearch geocodeSearch;


    /**
     * Neither factory sets the "title" extra that onInitialize reads.
     */
    public static Intent startIntent(Context context) {
        return new Intent(context, AddressSearchActivity.class);
    }

    public static Intent startIntent(Context context, ProjectAddressParams addressParams) {
        Intent intent = new Intent(context, AddressSearchActivity.class);
        // The params are read back with getSerializableExtra, so they travel as a Serializable.
        intent.putExtra("data", addressParams);
        return intent;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_poi_select;
    }

    @Override
    public boolean isCustomLayout() {
        return true;
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {

        String title = getIntent().getStringExtra("title");
        if (!StringUtil.isEmpty(title)) {
            // The title is optional; without it the layout's own text stays.
            if (mTitle != null) {
                mTitle.setText(title);
            }
        }
        // The MapView must receive onCreate with the saved state before init calls getMap.
        amapView.onCreate(savedInstanceState);
        if (AMapLocationManager.getInstance() != null) {
            AMapLocationManager.getInstance().startLocation();

            // Everything after this needs a location already cached by the location manager.
            // Without one, only an error toast is shown and the map is never set up.
            if (AMapParamsCache.getInstance().getaMapLocation() != null) {
                locationCityNameTV.setVisibility(View.GONE);
                locationCityNameTV.setText(AMapParamsCache.getInstance().getaMapLocation().getCity());
                // If the caller passes params with a point, that point replaces the device
                // location as both the nearby-search center and the map's start point.
                currLatLonPoint = AMapParamsCache.getInstance().latLonPoint();
                projectAddressParams = (ProjectAddressParams) getIntent().getSerializableExtra("data");
                if (projectAddressParams != null) {
                    if (projectAddressParams.latLonPoint() != null) {
                        currLatLonPoint = projectAddressParams.latLonPoint();
                    }
                }


                initKeyEditView();
                initListView();
                // An empty keyword starts the nearby search around currLatLonPoint.
                doSearchQuery("");


                MapBean bean = new MapBean();

                bean.latitude = currLatLonPoint.getLatitude();
                bean.longitude = currLatLonPoint.getLongitude();
                init(bean);
            } else {
                ToastUtils.showError("无法获取定位坐标，请打开位置信息", getApplication());
            }

        } else {
            ToastUtils.showError("请打开GPS定位", getApplication());
        }

    }

    /**
     * Pipe-separated POI category names, passed as the type filter of every query.
     */
    String POI_TYPE = "商务住宅|风景名胜|政府机构及社会团体|道路附属设施|地名地址信息|生活服务";

    /**
     * 查询关键词poi，关键词为空时在当前位置周边搜索
     *
     * @param keyWord 关键词
     */
    private void doSearchQuery(String keyWord) {
        PoiSearch.Query query;// Poi查询条件类

        // With an empty keyword, all listed categories are searched inside a 1000 m circle around
        // currLatLonPoint, sorted by distance, with no city. Otherwise the keyword is searched
        // inside cityName with no bound.
        if (TextUtils.isEmpty(keyWord)) {
            query = new PoiSearch.Query("", POI_TYPE, "");
            try {
                poisearch = new PoiSearch(this, query);
            } catch (AMapException e) {
                e.printStackTrace();
            }
            poisearch.setOnPoiSearchListener(this);
            poisearch.setBound(new PoiSearch.SearchBound(currLatLonPoint, 1000, true));
        } else {
            query = new PoiSearch.Query(keyWord, POI_TYPE, cityName);
            try {
                poisearch = new PoiSearch(this, query);
            } catch (AMapException e) {
                e.printStackTrace();
            }
            poisearch.setOnPoiSearchListener(this);

        }


        // Only the first page, of at most 20 items, is requested; no further pages are fetched.
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(0);//设置查第一页

        // Results arrive later in onPoiSearched.
        poisearch.searchPOIAsyn();// 异步搜索

    }

    private void initKeyEditView() {
        keyET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text starts no search, so the list keeps its last results. Setting
                // isMap makes the first hit of the new search recenter the map.
                if (!TextUtils.isEmpty(s.toString())) {
                    isMap = true;
                    doSearchQuery(s.toString());
                }
            }
        });

    }

    private void initListView() {
        amapPOIAdapter = new AmapPOIAdapter(getActivity());
        listView.setAdapter(amapPOIAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoiItem item = (PoiItem) amapPOIAdapter.getItem(position);
                // setindex marks the tapped row. The snippet serves as both the township and the
                // full address for this choice.
                amapPOIAdapter.setindex(position);
                if (item != null) {
                    city = item.getCityName();
                    Province = item.getProvinceName();
                    district = item.getAdName();
                    township = item.getSnippet();
                    formatAddress = item.getSnippet();
                }
                latitude = item.getLatLonPoint().getLatitude();
                longtitude = item.getLatLonPoint().getLongitude();
                LatLng latLng = new LatLng(latitude, longtitude);
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
                // Setting the flag means a camera-finish event that sees it skips reverse
                // geocoding, so the fields taken from this POI are kept.
                isMap = true;
            }
        });
    }

    /**
     * Whitespace counts as empty: "  " gives true, while " a " gives false.
     */
    public static boolean IsEmptyOrNullString(String s) {
        return (s == null) || (s.trim().length() == 0);
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {


    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // A non-success code clears the list and shows a toast. A success with a null result
        // changes nothing.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null) {
                if (result.getPois().size() > 0) {
                    ArrayList<PoiItem> poiItems = result.getPois();
                    // The first row is highlighted by default, matching the township taken from
                    // the first item below.
                    amapPOIAdapter.setindex(0);
                    // cityName is filled only while it is empty, so later keyword searches stay in
                    // that city until the picker changes it.
                    if (TextUtils.isEmpty(cityName)) {
                        cityName = poiItems.get(0).getCityName();
                    }
                    // Only searches flagged by isMap move the camera, to the first POI at zoom 18.
                    // The flag is cleared here, so the camera-finish event from that move
                    // reverse-geocodes the new center.
                    if (isMap) {
                        isMap = false;
                        double pddLatitude = poiItems.get(0).getLatLonPoint().getLatitude();
                        double pddLongitude = poiItems.get(0).getLatLonPoint().getLongitude();
                        MapBean bean = new MapBean();
                        bean.latitude = pddLatitude;
                        bean.longitude = pddLongitude;
                        aMap.animateCamera(CameraUpdateFactory
                                .newLatLngZoom(new LatLng(pddLatitude, pddLongitude), 18));
                    }

                    township = poiItems.get(0).getTitle();
                    amapPOIAdapter.setList(poiItems);
                } else {
                    // With no hits the flag is reset, so a later camera move is reverse-geocoded
                    // again.
                    isMap = false;
                }
            }
        } else {
            amapPOIAdapter.setList(new ArrayList<PoiItem>());
            ToastUtil.show(getApplicationContext(), "无搜索结果", 0);
        }


    }


    public void onViewClicked() {
        // Request code 1001 is matched in onActivityResult.
        startActivityForResult(CitySelectActivity.startIntent(getActivity()), 1001);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (1001 == requestCode && resultCode == RESULT_OK) {
            // Only a RESULT_OK reply from the picker is used. The fixed keyword then searches
            // inside the chosen city, and through isMap the map recenters on its first hit.
            cityName = data.getStringExtra("cityName");
            locationCityNameTV.setText(cityName);
            isMap = true;
            doSearchQuery("市政府");
        }
    }


    private void init(MapBean mapBean) {
        // The traffic layer and normal map type are set before any point is drawn.
        aMap = amapView.getMap();
        aMap.setTrafficEnabled(true);
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);

        // An exact zero in either coordinate counts as no position. The address and city are then
        // forward-geocoded, and the point is drawn from the callback. For example, latitude 0 with
        // longitude 116 takes the geocoding path.
        if (0 == mapBean.longitude || 0 == mapBean.latitude) {
            //显示城市地址经纬度
            GeocodeSearch geocodeSearch = null;
            try {
                geocodeSearch = new GeocodeSearch(getContext());
            } catch (AMapException e) {
                e.printStackTrace();
            }
            GeocodeQuery geocodeQuery = new GeocodeQuery(mapBean.address, mapBean.city);
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
                @Override
                public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                }

                @Override
                public void onGeocodeSearched(GeocodeResult result, int rCode) {
                    if (rCode == AMapException.CODE_AMAP_SUCCESS) {
                        // Only the first geocode match is used; no match leaves the map without
                        // markers.
                        if (result != null && result.getGeocodeAddressList() != null
                                && result.getGeocodeAddressList().size() > 0) {
                            GeocodeAddress address = result.getGeocodeAddressList().get(0);
                            LatLonPoint latLonPoint = address.getLatLonPoint();
                            mapBean.latitude = latLonPoint.getLatitude();
                            mapBean.longitude = latLonPoint.getLongitude();
                            // Drawing is posted to the UI thread, since the geocode callback is
                            // not assumed to run there.
                            AddressSearchActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // 获取经纬度成功，则显示在地图上
                                    drawPoint(mapBean);
                                }
                            });

                        }
                    }
                }
            });
            geocodeSearch.getFromLocationNameAsyn(geocodeQuery);
        } else {
            drawPoint(mapBean);
        }
    }

    /**
     * 根据经纬度绘制点位
     *
     * @param mapBean 点位经纬度
     */
    private void drawPoint(MapBean mapBean) {
        aMap.setOnMapClickListener(this);
        // Markers are added only after the map has loaded, because addMarkerInScreenCenter reads
        // the camera target's screen pixel.
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                // 设置所有maker显示在View中
                addMarkersToMap(mapBean);
            }
        });
        try {
            geocodeSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        // With the activity as this instance's listener, reverse-geocode results go to
        // onRegeocodeSearched.
        geocodeSearch.setOnGeocodeSearchListener(this);
        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // The camera target is stored on every finish, so saveAddress returns the point
                // under the center pin whatever moved the camera.
                latitude = cameraPosition.target.latitude;
                longtitude = cameraPosition.target.longitude;
                // User pans arrive with the flag clear and are reverse-geocoded. The flag is
                // cleared in every case, so it suppresses at most one event.
                if (!isMap) {
                    getAddressByLatlng(cameraPosition.target);
                }
                isMap = false;


            }
        });
        aMap.setOnMapClickListener(new AMap.OnMapClickListener() {

            @Override
            public void onMapClick(LatLng latLng) {
            }
        });
    }

    @Override
    public void onMapClick(LatLng latLng) {
    }

    public void checkedView(View view) {
        // Back finishes with no result set; both save controls go through saveAddress.
        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;
            case R.id.Rl_right_achieve:
            case R.id.btn_save_address:
                saveAddress();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView needs each lifecycle callback forwarded to it. On destroy the map is torn
        // down before super.
        amapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        amapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        amapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        amapView.onDestroy();
        super.onDestroy();
    }

    private void getAddressByLatlng(LatLng latLng) {
        //逆地理编码查询条件：逆地理编码查询的地理坐标点、查询范围、坐标类型。
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude, latLng.longitude);
        // Looks up the address within 500 m of the point, in AMap coordinates; the result goes to
        // onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 500, GeocodeSearch.AMAP);
        //异步查询
        geocodeSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // The result code is not checked; only a missing result or address stops processing.
        if (result == null || result.getRegeocodeAddress() == null) {
            return;
        }
        RegeocodeAddress regeocodeAddress = result.getRegeocodeAddress();
        formatAddress = regeocodeAddress.getFormatAddress();
        city = regeocodeAddress.getCity();
        Province = regeocodeAddress.getProvince();
        district = regeocodeAddress.getDistrict();
        // Falls back to the search box text when no formatted address is returned.
        if (TextUtils.isEmpty(formatAddress)) {
            formatAddress = keyET.getText().toString();
        }
        // township keeps its earlier value when no nearby POI comes back.
        if (regeocodeAddress.getPois().size() > 0) {
            township = regeocodeAddress.getPois().get(0).getTitle();
        }
        // Refreshes the list with POIs matching the new address. If both formatAddress and the
        // search box are empty, this becomes a nearby search around currLatLonPoint.
        doSearchQuery(formatAddress);
    }

    private void addMarkersToMap(MapBean bean) {
        // The screen marker goes first because it reads the camera target before moving the
        // camera.
        addMarkerInScreenCenter(bean);
        addGrowMarker(bean);
    }

    /**
     * 在屏幕中心添加一个 marker
     */
    private void addMarkerInScreenCenter(MapBean bean) {
        LatLng latLng = new LatLng(bean.latitude, bean.longitude);
        // The pixel of the current camera target is read before moveCamera. The marker is then
        // fixed at that pixel, so it stays at the view's center while the map moves under it.
        // Anchor 0.5/0.5 puts the icon's middle on that pixel.
        LatLng locationLatLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection().toScreenLocation(locationLatLng);
        amapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
        screenMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.purple_pin)));
        // 设置 screenMarker 的屏幕像素点
        screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
    }

    /**
     * 在指定位置添加一个默认样式的 marker（只添加一次）
     */
    public void addGrowMarker(MapBean bean) {
        // The null check means repeated map loads add this marker only once. It sits at the start
        // point as a default pin tinted with hue 210.
        if (growMarker == null) {
            LatLng latLng = new LatLng(bean.latitude, bean.longitude);
            MarkerOptions markerOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.defaultMarker(210.0F))
                    .position(latLng);
            growMarker = aMap.addMarker(markerOptions);
        }
    }

    private void saveAddress() {
        Intent intent = new Intent();
        ArrayList<MapBean> list = new ArrayList<>();
        MapBean bean = new MapBean();
        // For a city name of either special administrative region, district is replaced by the
        // short region name.
        if (!StringUtil.isEmpty(city) && city.contains("香港特别")) {
            district = "香港";
        }
        if (!StringUtil.isEmpty(city) && city.contains("澳门特别")) {
            district = "澳门";
        }
        bean.province = Province;
        bean.city = city;
        // The coordinates come from the last list tap or camera finish, not from the geocoded
        // address.
        bean.latitude = latitude;
        bean.longitude = longtitude;
        bean.address = formatAddress;
        bean.area = district;
        bean.township = township;
        list.add(bean);

        // The payload is a BaseBean holding one MapBean, with status "0" and an empty error
        // message, serialized with Gson into the "map" extra.
        BaseBean<MapBean> baseBean = new BaseBean<>();
        baseBean.data = list;
        baseBean.errmsg = "";
        baseBean.status = "0";

        intent.putExtra("map", new Gson().toJson(baseBean));
        // The result code is 1009, not RESULT_OK, so the caller must match that value.
        setResult(1009, intent);
        // 停止定位
        AMapLocationManager.getInstance().stopLocation();
        finish();
    }
}
