/*
 * Lets the user pick a service city, either from a four-column grid of opened cities or from the
 * city found by a one-shot AMap location fix. Setup starts location, through a runtime permission
 * check on Android 6.0 and later. It also fills the grid, from the CityBean passed in the
 * arguments or from a signed network request. A grid tap and a tap on the located city both end in
 * setItemCallBackData, which posts a SelectCityEvent and closes the page. It then either updates
 * the logged-in user's city on the server or stores it locally. The location callback fills
 * cityName, lng, lat and Province for later requests, and back presses are blocked until a city
 * has been stored or picked.
 */
package com.velnodex.employer.ui.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.CityBean;
import com.velnodex.employer.bean.ProvinceBean;
import com.velnodex.employer.bean.UserInfoBean;
import com.velnodex.employer.eventbus.SelectCityEvent;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.adapter.SelectCityAdapter;
import com.velnodex.employer.utils.HelpUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.NetWorkUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:城市选择
 */
public class SelectCityFragment extends BaseFragment {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.cityname_text)
    TextView citynameText;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Released in onDestroyView; unbinding sets every bound view field to null, which is why the
     * location callback and checkNetWork test for null views.
     */
    Unbinder unbinder;
    @BindView(R.id.ll_no_network)
    LinearLayout ll_no_network;//无网状态线性布局
    @BindView(R.id.tv_retry_notwork)
    TextView tv_retry_notwork;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    private SelectCityAdapter mAdapter;
    /**
     * Starts as the list passed in and is replaced by the parsed server response when getCityList
     * runs.
     */
    private CityBean mCityBean;
    /**
     * cityName comes from the arguments and is overwritten by each successful location fix; lng,
     * lat and Province are also filled in by the fix and later sent by getCityId and mySetCityId.
     */
    private String cityName;
    /**
     * The id passed in; mySetCityId sends it as curcityid, while the newly picked id goes out as
     * cityid.
     */
    private String cityId;
    private String lng;
    private String lat;
    private String Province;
    /**
     * Set before the page closes itself after a pick, so onBackPressedSupport lets that close
     * through even when no saved city name exists yet.
     */
    private boolean isItemBack = false;//是否点击过item返回的
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int BAIDU_READ_PHONE_STATE =100;

    /**
     * Packs the arguments read back in onCreate; the CityBean goes in as a Serializable, and a
     * null one makes setData fetch the list from the server.
     */
    public static SelectCityFragment newInstance(String cityname, String cityid, CityBean mCityBean, String lng, String lat) {
        Bundle bundle = new Bundle();
        SelectCityFragment fragment = new SelectCityFragment();
        bundle.putString("cityname", cityname);
        bundle.putString("cityid", cityid);
        bundle.putString("lng", lng);
        bundle.putString("lat", lat);
        bundle.putSerializable("citybean", mCityBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field stays null, so the grid is loaded over the network and
        // mySetCityId sends no position or curcityid.
        if (getArguments() != null) {
            cityName = getArguments().getString("cityname");
            mCityBean = (CityBean) getArguments().getSerializable("citybean");
            cityId = getArguments().getString("cityid");
            lng = getArguments().getString("lng");
            lat = getArguments().getString("lat");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_selectcity, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText.setText("城市选择");
        // Four cities per row; setData runs last because it may call mAdapter.setNewData straight
        // away.
        recycleview.setLayoutManager(new GridLayoutManager(mContext, 4));
        mAdapter = new SelectCityAdapter(R.layout.item_text_selectcity);
        recycleview.setAdapter(mAdapter);
        // Only clicks on item child views reach the listener, and it acts only when the clicked
        // child is city_text.
        mAdapter.setOnItemChildClickListener(onItemclickListener);

        setData();
    }

    BaseQuickAdapter.OnItemChildClickListener onItemclickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // The position indexes the adapter's current data, the CityBean.DataBean list set by
            // setData or getCityList.
            CityBean.DataBean bean = (CityBean.DataBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.city_text:
                    setItemCallBackData(bean.getId(), bean.getName());
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 选择城市的item回调
     */
    void setItemCallBackData(String id, String name) {
        // StringUtils.isClickAllowed() returns true when the tap may go ahead; a repeat within
        // 800 ms of the last accepted tap is dropped.
        if (!StringUtils.isClickAllowed()) {
            return;
        }

        // Must be set before onBackPressed below: for a logged-in user nothing here writes
        // save_cityname, so onBackPressedSupport would otherwise refuse to close the page.
        isItemBack = true;
        // Subscribers receive the name and id at once, before the server update below finishes or
        // fails.
        EventBus.getDefault().post(new SelectCityEvent(name, id));
        _mActivity.onBackPressed();

        // Logged-in users get the city sent to the server and saved to the cityadid and cityname
        // keys only on success; guests get all four keys written at once.
        if (HelpUtils.getConfigBooleanPreference(mContext, "isLogin", false)) {
            mySetCityId(id, name);
        } else {
            // Concatenating with an empty string stores the text null when id is null.
            HelpUtils.saveString(mContext, "save_cityid", id + "");//保存这次选择的城市ID
            HelpUtils.saveString(mContext, "save_cityname", name);//保存这次选择的城市名称
            HelpUtils.saveString(mContext, "cityadid", id + "");
            HelpUtils.saveString(mContext, "cityname", name);
        }
    }


    @OnClick({R.id.title_back, R.id.cityname_text, R.id.tv_retry_notwork})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                _mActivity.onBackPressed();
                break;
            case R.id.cityname_text:
                // This text appears only after an unsuccessful fix, so a tap here retries
                // location; the offline toast is only a warning, since the retry starts either
                // way.
                if ("定位失败，重新获取".equals(citynameText.getText().toString().trim())) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        showContacts();
                    } else {
                        getLocation();
                    }
                    if (!NetWorkUtils.isNetworkConnected(mContext)) {
                        ToastUtils.show(mContext, "网络连接失败，请重试");
                    }
                } else if(!citynameText.getText().toString().equals("定位中...")) {
                    getCityId(Province, cityName);
                }

                break;
            case R.id.tv_retry_notwork:
                // The retry button reruns the whole setup, both location and list loading.
                setData();
                break;
        }
    }

    /**
     * 初始化赋值
     */
    private void setData() {
        // Location starts on every call, including retries, and getLocation replaces any earlier
        // client.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            showContacts();
        } else {
            getLocation();
        }

        // Only a passed-in list with at least one entry is shown directly; a null bean, null data
        // or an empty list all fall back to the server.
        if (mCityBean == null) {
            getCityList();
        } else if (mCityBean.getData() != null && mCityBean.getData().size() > 0) {
            mAdapter.setNewData(mCityBean.getData());
        } else {
            getCityList();
        }
    }

    public void showContacts() {
        // Asks for both permissions if either is missing; when both are already granted the fix
        // starts at once.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Any exception from the request is swallowed, leaving no prompt and no location
            // attempt, so the label keeps its current text.
            try {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, BAIDU_READ_PHONE_STATE);
            } catch (Exception e) {
            }
        } else {
            getLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case BAIDU_READ_PHONE_STATE:
                // Only the first result, coarse location, is checked, so granting it alone starts
                // the fix; an empty array, as when the request is cancelled, counts as refused.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //授权成功
                    getLocation();
                } else {
                    //授权失败
                    Toast.makeText(mContext.getApplicationContext(), "获取位置权限失败，请手动开启", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    private void getLocation() {
        // Destroying the previous client keeps repeated retries from leaving several clients
        // reporting to the same listener.
        if (mLocationClient != null) mLocationClient.onDestroy();
        mLocationClient = new AMapLocationClient(mContext.getApplicationContext());

        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        mLocationOption.setGpsFirst(false);
        // Network timeout in milliseconds, 30 seconds.
        mLocationOption.setHttpTimeOut(30000);
        mLocationOption.setInterval(2000);
        mLocationOption.setNeedAddress(true);
        // A single fix is requested per call; address lookup is on because the callback reads the
        // city and province.
        mLocationOption.setOnceLocation(true);
        mLocationOption.setOnceLocationLatest(true);
        // This setter is static, so the protocol applies to every location client in the process,
        // not only this one.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        // With the cache off, a retry asks for a fresh position instead of a stored one.
        mLocationOption.setLocationCacheEnable(false);
        mLocationOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.setLocationListener(locationListener);
        mLocationClient.startLocation();
    }

    /**
     * Replaced on every getLocation call; mLocationOption holds the settings given to the current
     * client.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation loc) {
            // After onDestroyView the bound views are null, so a fix that arrives once the page's
            // view is gone is dropped.
            if (citynameText == null) {
                return;
            }
            if (null != loc) {
                // An error code of 0 marks a successful fix; only then are the shared location
                // fields updated, so a failed fix keeps the previous values.
                if (loc.getErrorCode() == 0) {
                    citynameText.setText(loc.getCity());
                    citynameText.setTextColor(Color.WHITE);
                    citynameText.setBackgroundResource(R.drawable.shape_red_corners_25);
                    // Feeds getCityId when the label is tapped and the lng and lat parameters of
                    // mySetCityId; the coordinates are kept as decimal strings.
                    cityName = loc.getCity();
                    lng = String.valueOf(loc.getLongitude());
                    lat = String.valueOf(loc.getLatitude());
                    Province = loc.getProvince();
                } else {
                    // Showing exactly this text is what makes the next label tap retry in
                    // onViewClicked.
                    citynameText.setText("定位失败，重新获取");
                    citynameText.setTextColor(Color.BLACK);
                    citynameText.setBackgroundResource(R.drawable.background_gray_round);
                }
            } else {
                citynameText.setText("定位失败，重新获取");
                citynameText.setTextColor(Color.BLACK);
                citynameText.setBackgroundResource(R.drawable.background_gray_round);
                LogUtils.e("位置", "定位失败");
            }

        }
    };

    /**
     * 获取已开通城市列表
     */
    private void getCityList() {
        // When offline, checkNetWork has already swapped in the no-network panel, whose retry
        // button calls setData again.
        if (!checkNetWork()) {
            return;
        }
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("platform", "1");
        // The signature is computed from the map as it stands, so every parameter must be put
        // before this line.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_CITYLIST, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取已开通城市列表", content.toString());
                mCityBean = new Gson().fromJson(content.toString(), CityBean.class);
                // Needs both the success status and a result of 1; otherwise the server's message
                // is shown and the grid keeps its previous contents.
                if (mCityBean.getStatus() == UrlAddress.SUCCESS_CODE && mCityBean.getResult() == 1) {
                    mAdapter.setNewData(mCityBean.getData());
                } else {
                    ToastUtils.show(mContext, mCityBean.getMsg());
                }
                // Refreshing the panel here lets a restored connection hide the no-network view.
                checkNetWork();
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                checkNetWork();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; callbacks that arrive afterwards check for null views.
        unbinder.unbind();
    }

    @Override
    public boolean onBackPressedSupport() {
        // After a pick the page closes itself, so the saved-name check is skipped.
        if (isItemBack) {
            return false;
        }
        // Returning true consumes the back press and keeps the page open; for example, on a first
        // launch with nothing under save_cityname, back only shows the prompt to choose a city.
        if (TextUtils.isEmpty(HelpUtils.getString(mContext, "save_cityname"))) {
            Toast.makeText(mContext.getApplicationContext(), "请选择服务城市", Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return false;
        }
    }

    /**
     * cityId获取
     */
    private void getCityId(String provinceName, String cityName) {
        // provinceName is the Province from the last successful fix and cityName the located city.
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("provname", provinceName);
        mHashMap.put("cityname", cityName);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_CITYID, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取城市ID", content.toString());
                ProvinceBean mProvinceBean = new Gson().fromJson(content.toString(), ProvinceBean.class);
                if (mProvinceBean.getStatus() == UrlAddress.SUCCESS_CODE && mProvinceBean.getResult() == 1) {
                    // The server's id is paired with the located name and takes the same path as a
                    // grid tap.
                    setItemCallBackData(mProvinceBean.getData().getCityid(), cityName);
                } else {
                    ToastUtils.show(mContext, mProvinceBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * 修改使用的城市接口
     */
    private void mySetCityId(String id, String cityName) {
        HashMap<String, String> mHashMap = new HashMap<>();
        // Relies on the login data held by the base class; this runs only when the isLogin
        // preference is true.
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        // A null or empty id leaves cityid out of the request.
        if (!TextUtils.isEmpty(id)) {
            mHashMap.put("cityid", id);
        }
        // Position and current city go out only as a set: if any of lng, lat or cityId is empty,
        // none of the three is sent; for example lng 116.40 and lat 39.90 with no cityId passed in
        // still omit all three.
        if (!TextUtils.isEmpty(lng) && !TextUtils.isEmpty(lat) && !TextUtils.isEmpty(cityId)) {
            mHashMap.put("lng", lng);
            mHashMap.put("lat", lat);
            mHashMap.put("curcityid", cityId);
        }
        mHashMap.put("version", StringUtils.getAppVersionName(mContext));
        // Signed last so the signature covers every parameter put above.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_USERINFO, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                LogUtils.e("content_获取会员信息接口", content.toString());
                UserInfoBean mUserInfoBean = new Gson().fromJson(content.toString(), UserInfoBean.class);
                // The local keys change only after the server accepts; on any other response the
                // previously stored city stays.
                if (mUserInfoBean.getStatus() == UrlAddress.SUCCESS_CODE && mUserInfoBean.getResult() == 1) {
                    HelpUtils.saveString(mContext, "cityadid", id + "");
                    HelpUtils.saveString(mContext, "cityname", cityName);
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }


    /**
     * 检查是否有网以及更新UI
     */
    private boolean checkNetWork() {
        // The panels are switched only while views are bound; the connectivity result is returned
        // either way.
        if (ll_no_network != null) {
            // Connected shows the content and hides the no-network panel; disconnected does the
            // reverse.
            if (NetWorkUtils.isNetworkConnected(getActivity())) {
                ll_no_network.setVisibility(View.GONE);
                ll_root.setVisibility(View.VISIBLE);
            } else {
                ll_no_network.setVisibility(View.VISIBLE);
                ll_root.setVisibility(View.GONE);
            }
        }
        return NetWorkUtils.isNetworkConnected(getActivity());
    }
}
