/*
 * Lets the user pick a spot on a map and returns that spot's coordinates and address to the
 * caller. A marker is pinned to the centre of the screen. Each time the camera stops, the point
 * under the marker becomes latDouble/lonDouble, is reverse-geocoded to fill the name and address
 * card, and starts a 1000 m nearby POI search that fills the list. A keyword search replaces the
 * list and moves the camera to its first hit; isNeedSearch stops the nearby search that this move
 * would otherwise trigger from overwriting the keyword results. Setup runs through
 * showGPSContacts, then the permission request or a dialog, then init, and onResume runs init
 * again whenever both location permissions are granted.
 */
package com.velnodex.employer.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.ui.adapter.LocitionAdapter;
import com.velnodex.employer.utils.DialogUtilsSingle;
import com.velnodex.employer.utils.HelpUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.ToastUtils;
import com.umeng.socialize.utils.ContextUtil;

import java.util.List;

public class LocationFragment extends BaseFragment implements AMap.OnMyLocationChangeListener, PoiSearch.OnPoiSearchListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Request code for the runtime permission request; onRequestPermissionsResult acts only on
     * this code.
     */
    private static final int BAIDU_READ_PHONE_STATE = 100;
    /**
     * onActivityResult checks for this code, dismisses the permission dialog and runs init.
     */
    private static final int PRIVATE_LOCATION = 1314;
    /**
     * Sent with the location-source settings intent in showGpsDialog; when its result arrives, the
     * GPS check runs again.
     */
    private static final int PRIVATE_CODE = 1315;//开启GPS权限
    /**
     * Created anew by every init call, which also registers this fragment as its listener;
     * getAddress needs it to be set before any camera-change callback fires.
     */
    private GeocodeSearch geocoderSearch;
    @BindView(R.id.map)
    MapView mapView;
    /**
     * Stays null until init; setUpMap returns at once while it is null, so calls to setUpMap from
     * showGPSContacts or the relocation button do nothing before init.
     */
    private AMap aMap;
    @BindView(R.id.location_recycleview)
    RecyclerView locationRecycleview;
    Unbinder unbinder;
    /**
     * The picked coordinate: it comes from the arguments, is then replaced by the marker position
     * each time the camera stops, and is returned when the card is clicked; 0 in either field
     * makes setUpMap locate the device instead.
     */
    private double latDouble = 0;
    private double lonDouble = 0;
    /**
     * The first device fix seen in onMyLocationChange; 0/0 means no fix has arrived yet, and the
     * relocation button checks for that.
     */
    private double latInitDouble = 0;
    private double lonInitDouble = 0;
    @BindView(R.id.name_text)
    TextView nameText;
    @BindView(R.id.address_text)
    TextView addressText;
    @BindView(R.id.distance_text)
    TextView distanceText;
    @BindView(R.id.position_linear)
    LinearLayout positionLinear;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_text)
    TextView searchText;
    private LocitionAdapter mAdapter;
    private PoiResult poiResult; // poi查询结果
    /**
     * The most recent search query; results whose query differs from this are dropped, so a late
     * reply to an earlier search cannot replace the current list.
     */
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private List<PoiItem> poiItems;// poi数据
    /**
     * A marker held at fixed screen pixels; it stays null until the map loads or the first
     * location callback arrives, and onCameraChangeFinish does nothing while it is null.
     */
    private Marker screenMarker = null;
    private MyLocationStyle myLocationStyle;
    /**
     * Reset to 0 before every search, so only the first page of results is ever requested.
     */
    private int currentPage = 0;
    /**
     * City of the current spot: reverse geocoding sets it, and so does the first POI of any search
     * result; it bounds keyword searches and is the value the card click checks against the
     * service city.
     */
    private String cityNameStr;

    /**
     * Stores the starting coordinate under the keys that onCreate reads back; passing 0 for either
     * value sends setUpMap into device-location mode.
     */
    public static LocationFragment newInstance(double lat, double lon) {
        Bundle args = new Bundle();
        LocationFragment fragment = new LocationFragment();
        args.putDouble("latDouble", lat);
        args.putDouble("lonDouble", lon);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getDouble returns 0 for a missing key, which also leads to device-location mode.
        if (getArguments() != null) {
            latDouble = getArguments().getDouble("latDouble");
            lonDouble = getArguments().getDouble("lonDouble");
        }
    }

    /**
     * Both dialogs are kept as fields so that onResume, onActivityResult and onDestroyView can
     * dismiss them.
     */
    DialogUtilsSingle dialogUtilsSingle;
    DialogUtilsSingle dialogLocationUtilsSingle;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_location,
                container, false);
        unbinder = ButterKnife.bind(this, view);
        // MapView needs every lifecycle call forwarded by hand: onCreate here, and onResume,
        // onPause, onSaveInstanceState and onDestroy in the callbacks below.
        mapView.onCreate(savedInstanceState);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter has to exist before any POI result arrives, because both search callbacks
        // call mAdapter.setNewData.
        initReFresh();
        showGPSContacts();
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The listener returns true for every action, so every editor action is consumed,
                // even though only DONE starts a search.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    //点击搜索要执行的方法
                    hideSoftInput();
                    String aa = searchEdit.getText().toString().trim();
                    doSearchByKeyQuery(aa);
                }
                return true;
            }
        });
    }

    @OnClick({R.id.back_image, R.id.relocation_text, R.id.position_linear, R.id.search_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_image:
                _mActivity.onBackPressed();
                break;
            case R.id.relocation_text:
                // Example: after a first fix at (31.2, 121.5), the camera moves there at zoom 18;
                // before any fix, setUpMap is tried again instead.
                if (latInitDouble != 0 && lonInitDouble != 0) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latInitDouble,
                            lonInitDouble), 18));
                } else {
                    setUpMap();
                }
                break;
            case R.id.position_linear:
                //直接返回定位到的信息
                LogUtils.e("定位到的是什么", cityNameStr + "----");
                LogUtils.e("定位到的是什么", HelpUtils.getString(mContext, "cityname") + "=====");
                // The spot is accepted only when the stored "cityname" is non-empty and is a
                // substring of cityNameStr; for example, "Hangzhou" matches "Hangzhou City". The
                // result is returned with code -1, the value of Activity.RESULT_OK, and the
                // fragment is then popped.
                if (!TextUtils.isEmpty(HelpUtils.getString(mContext, "cityname")) && cityNameStr.contains(HelpUtils.getString(mContext, "cityname"))) {
                    Bundle bundle = new Bundle();
                    bundle.putDouble("lat", latDouble);
                    bundle.putDouble("lon", lonDouble);
                    bundle.putString("address", addressText.getText().toString().trim());
                    setFragmentResult(-1, bundle);
                    _mActivity.onBackPressed();
                } else {
                    ToastUtils.show(mContext, "仅可在服务城市下单，请重新选择");
                }
                break;
            case R.id.search_text:
                hideSoftInput();
                String aa = searchEdit.getText().toString().trim();
                doSearchByKeyQuery(aa);
                break;
        }
    }

    /**
     * Only the GPS provider is checked here. On API 23 and above, missing permissions are
     * requested at runtime; below that they are only checked, and if they are missing the
     * app-settings dialog is shown.
     */
    public void showGPSContacts() {
        LocationManager status = (LocationManager) (mContext.getSystemService(Context.LOCATION_SERVICE));
        if (status.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            setUpMap();
            if (Build.VERSION.SDK_INT >= 23) {

                if ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                        && (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                    // 已有定位权限，直接初始化
                    LogUtils.e("定位初始化", "1111111111111");
                    init();
                } else {
                    // 没有定位权限，申请定位权限
                    requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, BAIDU_READ_PHONE_STATE);
                }
            } else {
                showContacts();
            }
        } else {
            showGpsDialog();
        }


    }


    /**
     * This dialog cannot be cancelled; its button opens the system location settings for a result.
     * The isAdded guard is there because starting an activity from a fragment that is not attached
     * throws.
     */
    private void showGpsDialog() {
        dialogUtilsSingle = new DialogUtilsSingle(mContext).builder().setTitle("提示")
                .setMsg("尚未开启定位功能，将无法使用您的位置信息")
                .setCancelable(false)
                .setMakesureButton("去开启", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (isAdded()) {
                            Intent intent = new Intent();
                            intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                            startActivityForResult(intent, PRIVATE_CODE);
                        }

                    }
                });
        dialogUtilsSingle.show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("返回了么", "-=-=-=-=-=");
        switch (requestCode) {
            case PRIVATE_LOCATION:
                // Both branches are gated by StringUtils.isClickAllowed; when it returns false,
                // the result is ignored.
                if (StringUtils.isClickAllowed()) {
                    dialogLocationUtilsSingle.dismiss();
                    LogUtils.e("定位初始化", "222222222");
                    init();
                }
                break;
            case PRIVATE_CODE:
                // Coming back from the location settings repeats the GPS check, which shows this
                // dialog again if GPS is still off.
                if (StringUtils.isClickAllowed() && dialogUtilsSingle != null) {
                    dialogUtilsSingle.dismiss();
                    // 设置完成后返回到原来的界面
                    showGPSContacts();
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LogUtils.e("权限", "定位权限frag" + grantResults.length);
        // Only the first entry, the coarse-location result, decides which branch runs.
        if (requestCode == BAIDU_READ_PHONE_STATE && grantResults.length > 0) {
            LogUtils.e("权限", "定位权限frag111111");
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                //允许权限，初始化定位。
                init();
                LogUtils.e("定位初始化", "33333333333");
            } else {
                //拒绝权限，弹出提示框。
                showPositionDialog();
            }
        }

    }

    /**
     * Set when the user goes to the app settings; after that, every resume without both
     * permissions opens the permission dialog again.
     */
    private boolean isLocation = false;

    /**
     * The app-details settings screen is opened with plain startActivity, so no result comes back;
     * onResume detects the return instead.
     */
    private void showPositionDialog() {
        dialogLocationUtilsSingle = new DialogUtilsSingle(mContext).builder().setTitle("定位权限")
                .setMsg("请开启定位权限")
                .setCancelable(false)
                .setMakesureButton("去开启", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        isLocation = true;
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", ContextUtil.getPackageName(), null);
                        intent.setData(uri);
                        startActivity(intent);

                    }
                });
        dialogLocationUtilsSingle.show();
    }

    /**
     * Used below API 23, where permissions are granted at install time, so they are only checked
     * here and never requested.
     */
    public void showContacts() {

        LogUtils.e("查看权限", (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) + "");
        if ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {


            init();
        } else {

            showPositionDialog();
        }
    }

    /**
     * 发起逆地理编码
     */
    public void getAddress(double lat, double lon) {
        // Asks for the address within 200 m of the point, using AMAP coordinates; the answer
        // arrives asynchronously in onRegeocodeSearched.
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat, lon), 200,
                GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
    }

    /**
     * 初始化
     */
    private void init() {
        // init can run many times, from onResume and from the permission callbacks; the geocoder
        // and the location listener are set again each time, but the map and setUpMap are set up
        // only the first time.
        geocoderSearch = new GeocodeSearch(mContext);
        geocoderSearch.setOnGeocodeSearchListener(this);
        if (aMap == null) {
            aMap = mapView.getMap();
            setUpMap();
        }
        aMap.setOnMyLocationChangeListener(this);
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        if (aMap == null || aMap.getUiSettings() == null) {
            return;
        }
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setMyLocationButtonEnabled(false); //设置默认定位按钮是否显示
        myLocationStyle = new MyLocationStyle();
        // When the map finishes loading, its overlays are cleared, the zoom is set to 19 and the
        // centre marker is added.
        aMap.setOnMapLoadedListener(() -> {
            aMap.clear();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(19));
            addMarkerInScreenCenter();
        });

        aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                if (screenMarker == null) {
                    return;
                }
                LogUtils.e("位置--", screenMarker.getPosition() + "");
                latDouble = screenMarker.getPosition().latitude;
                lonDouble = screenMarker.getPosition().longitude;
                getAddress(latDouble, lonDouble);
                if (isNeedSearch) {
                    doSearchQuery();
                }
                isNeedSearch = true;
            }
        });
        // With a starting coordinate, the camera is placed there at zoom 18 with tilt 30 and
        // bearing 30, and a nearby search runs at once. Without one, the LOCATE style lets the map
        // move to the device fix.
        if (latDouble != 0 && lonDouble != 0) {
            aMap.setMyLocationStyle(myLocationStyle.myLocationType(
                    MyLocationStyle.LOCATION_TYPE_SHOW));
            changeCamera(
                    CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng
                            (latDouble, lonDouble), 18f, 30f, 30f)));
            doSearchQuery();
        } else {
            aMap.setMyLocationStyle(myLocationStyle.myLocationType(
                    MyLocationStyle.LOCATION_TYPE_LOCATE));
        }
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }

    /**
     * 调用moveCamera来改变可视区域
     */
    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update);
    }

    //根据关键词搜索
    protected void doSearchByKeyQuery(String city) {
        // The keyword search passes the fixed type string below as its category filter and
        // cityNameStr as its city; it asks for 20 results per page, first page only.
        currentPage = 0;
        String ss = "01|02|03|04|05|06|07|08|09|10|11|12|13|14|15|16|17|18|19|22|970000|990000|991000|991001|991400|991401";
        query = new PoiSearch.Query(city, ss, cityNameStr);
        // 设置每页最多返回多少条poiitem
        query.setPageSize(20);
        // 设置查第一页
        query.setPageNum(currentPage);
        poiSearch = new PoiSearch(mContext, query);
        // Unlike onPoiSearched, this listener also moves the camera to the first hit at zoom 18.
        // It clears isNeedSearch so that the camera stop caused by this move does not replace the
        // keyword results with nearby ones.
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int errorCode) {
                if (errorCode == AMapException.CODE_AMAP_SUCCESS) {//搜索POI的结果
                    if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                        if (poiResult.getQuery().equals(query)) {// 是否是同一条
                            LocationFragment.this.poiResult = poiResult;
                            LogUtils.e("poiItems", LocationFragment.this.poiResult.toString());
                            poiItems = LocationFragment.this.poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                            if (poiItems != null && poiItems.size() > 0) {
                                cityNameStr = poiItems.get(0).getCityName();
                                mAdapter.setNewData(poiItems);
                                LogUtils.e("poiItems", poiItems.toString());
                                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(poiItems.get(0).getLatLonPoint().getLatitude(),
                                        poiItems.get(0).getLatLonPoint().getLongitude()), 18));
                                isNeedSearch = false;
                            } else {
                                ToastUtils.show(mContext, "未搜索到您想要的地址");
                            }
                        }
                    } else {
                        ToastUtils.show(mContext, "未搜索到您想要的地址");

                    }
                } else {
                    // On failure, the error code itself is shown in a toast.
                    ToastUtils.show(mContext, errorCode);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }


    //周边查询
    protected void doSearchQuery() {
        currentPage = 0;
        // Uses an empty keyword and city and a null type, so only the bound limits results: a 1000
        // m circle around latDouble/lonDouble, sorted by distance.
        query = new PoiSearch.Query("", null, "");
        // 设置每页最多返回多少条poiitem
        query.setPageSize(20);
        // 设置查第一页
        query.setPageNum(currentPage);

        LatLonPoint lp = new LatLonPoint(latDouble, lonDouble);
        poiSearch = new PoiSearch(mContext, query);
        poiSearch.setOnPoiSearchListener(this);
        // 设置搜索区域为以lp点为圆心，其周围1000米范围
        poiSearch.setBound(new PoiSearch.SearchBound(lp, 1000, true));
        poiSearch.searchPOIAsyn();// 异步搜索
    }

    /**
     * Set to false after a keyword search moves the camera; read and reset in
     * onCameraChangeFinish.
     */
    private boolean isNeedSearch = true;

    /**
     * 在屏幕中心添加一个Marker坐标
     */
    private void addMarkerInScreenCenter() {
        // The marker is created at the screen pixel of the camera target and then pinned to those
        // pixels, so it stays centred while the map pans and its getPosition gives the coordinate
        // under the centre.
        LatLng latLng = aMap.getCameraPosition().target;
        Point screenPosition = aMap.getProjection()
                .toScreenLocation(latLng);
        screenMarker = aMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.icon_locationing)));
        //设置Marker在屏幕上,不跟随地图移动
        screenMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        LogUtils.e("位置", screenMarker.getPosition() + "");
    }


    @Override
    public void onMyLocationChange(Location location) {
        if (location != null) {
            Log.e("amap", "onMyLocationChange 定位成功， lat: " + location.getLatitude() + " lon: " + location.getLongitude());
            Bundle bundle = location.getExtras();
            // The map's overlays are cleared and a new centre marker replaces screenMarker on each
            // location callback.
            aMap.clear(false);
            //在屏幕中心添加一个Marker坐标
            addMarkerInScreenCenter();

            if (bundle != null) {
                // 定位错误码
                int errorCode = bundle.getInt(MyLocationStyle.ERROR_CODE);
                String errorInfo = bundle.getString(MyLocationStyle.ERROR_INFO);
                // 定位类型，可能为GPS WIFI等
                int locationType = bundle.getInt(MyLocationStyle.LOCATION_TYPE);

                // Only the first fix is kept, so the relocation button always goes back to where
                // the device was first located.
                if (latInitDouble == 0 && lonInitDouble == 0) {
                    //首次获取经纬度
                    latInitDouble = location.getLatitude();
                    lonInitDouble = location.getLongitude();

                }
                Log.e("amap", "定位信息， code: " + errorCode + " errorInfo: " + errorInfo + " locationType: " + locationType);
                // 定位服务未开启
                if (6 == errorCode) {
                    showGpsDialog();
                }
            } else {
                Log.e("amap", "定位信息， bundle is null ");
            }

        } else {
            Log.e("amap", "定位失败");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
        // This runs on every resume, including the first, so at startup init can run both here and
        // through the showGPSContacts path; the dialogs are dismissed first because the
        // permissions are now present.
        if ((ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) && (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            if (dialogUtilsSingle != null) {
                dialogUtilsSingle.dismiss();
            }
            if (dialogLocationUtilsSingle != null) {
                dialogLocationUtilsSingle.dismiss();
            }
            init();
        } else {
            if (isLocation) {
                //二次从设置中返回，从后台进前台。
                showPositionDialog();
            }
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is destroyed before unbind, because unbinding clears the bound view fields.
        if (mapView != null) {
            mapView.onDestroy();
        }
        unbinder.unbind();
        if (dialogLocationUtilsSingle != null && dialogLocationUtilsSingle.isShowing()) {
            dialogLocationUtilsSingle.dismiss();
        }
        if (dialogUtilsSingle != null && dialogUtilsSingle.isShowing()) {
            dialogUtilsSingle.dismiss();
        }

    }


    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Nearby results only fill the list and update cityNameStr; unlike keyword results, they
        // do not move the camera.
        if (i == AMapException.CODE_AMAP_SUCCESS) {//搜索POI的结果
            if (poiResult != null && poiResult.getQuery() != null) {// 搜索poi的结果
                if (poiResult.getQuery().equals(query)) {// 是否是同一条
                    this.poiResult = poiResult;
                    LogUtils.e("poiItems", this.poiResult.toString());
                    poiItems = this.poiResult.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    if (poiItems != null && poiItems.size() > 0) {
                        cityNameStr = poiItems.get(0).getCityName();
                        mAdapter.setNewData(poiItems);
                    } else {
                        ToastUtils.show(mContext, "未搜索到您想要的地址");
                    }
                }
            } else {
                ToastUtils.show(mContext, "未搜索到您想要的地址");

            }
        } else {
            ToastUtils.show(mContext, i);
        }
    }


    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    /**
     * Sets up the vertical result list and attaches the item-click handler that returns a chosen
     * POI.
     */
    private void initReFresh() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        layoutManager.setSmoothScrollbarEnabled(true);
        layoutManager.setAutoMeasureEnabled(true);
        //对于所有ViewHolder相同类型并且高度是固定的时候可调用，可以提升性能
        locationRecycleview.setHasFixedSize(true);
        //关闭嵌套滑动
        locationRecycleview.setNestedScrollingEnabled(false);
        locationRecycleview.setLayoutManager(layoutManager);
        mAdapter = new LocitionAdapter(R.layout.item_location);
        locationRecycleview.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);
    }

    /**
     * Applies the same service-city rule as the card, but to the POI's own city; the returned
     * address is the POI title, or its snippet when the title is empty.
     */
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = (adapter, view, position) -> {
        PoiItem poiItem = (PoiItem) adapter.getData().get(position);
        LogUtils.e("定位到的是什么-", poiItem.getCityName() + "----");
        LogUtils.e("定位到的是什么-", HelpUtils.getString(mContext, "cityname") + "=====");
        //返回选中的地点信息
        if (!TextUtils.isEmpty(HelpUtils.getString(mContext, "cityname")) && poiItem.getCityName().contains(HelpUtils.getString(mContext, "cityname"))) {
            Bundle bundle = new Bundle();
            bundle.putDouble("lat", poiItem.getLatLonPoint().getLatitude());
            bundle.putDouble("lon", poiItem.getLatLonPoint().getLongitude());
            if (TextUtils.isEmpty(poiItem.getTitle())) {
                bundle.putString("address", poiItem.getSnippet());
            } else {
                bundle.putString("address", poiItem.getTitle());
            }

            setFragmentResult(-1, bundle);
            _mActivity.onBackPressed();
        } else {
            ToastUtils.show(mContext, "仅可在服务城市下单，请重新选择");
        }


    };

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        // nameText is null once the views are unbound, so a reverse-geocode reply that arrives
        // after onDestroyView is ignored.
        if (nameText == null) {
            return;
        }
        if (i == AMapException.CODE_AMAP_SUCCESS) {
            if (regeocodeResult != null && regeocodeResult.getRegeocodeAddress() != null
                    && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                // The card's name is the building if there is one, else the neighborhood, else the
                // township.
                if (!TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getBuilding())) {
                    nameText.setText(regeocodeResult.getRegeocodeAddress().getBuilding());
                } else if (!TextUtils.isEmpty(regeocodeResult.getRegeocodeAddress().getNeighborhood())) {
                    nameText.setText(regeocodeResult.getRegeocodeAddress().getNeighborhood());
                } else {
                    nameText.setText(regeocodeResult.getRegeocodeAddress().getTownship());
                }
                addressText.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
                cityNameStr = regeocodeResult.getRegeocodeAddress().getCity();
                // The card becomes visible only after a successful reverse geocode has set
                // cityNameStr, so a card click always follows such a result.
                positionLinear.setVisibility(View.VISIBLE);
            }

        } else {
            ToastUtils.show(mContext, i);
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}
