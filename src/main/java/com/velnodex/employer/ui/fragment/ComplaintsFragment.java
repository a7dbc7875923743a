/*
 * Lets the user file either an appeal or a contract-termination request for one order. It loads
 * the list of selectable reasons from the server and keeps a single chosen reason. It also builds
 * a grid of up to five pictures, taken from the gallery or the camera, and ends that grid with an
 * "add" tile while there is room. On submit it uploads the pictures one at a time, collects the
 * returned image URLs, and then posts the reason, the optional text and the URLs in one signed
 * request. A type of "7" switches all labels, prompts and the appeal_type parameter to termination
 * mode.
 */
package com.velnodex.employer.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.ComplaintsImgUploadBean;
import com.velnodex.employer.bean.MessageBean;
import com.velnodex.employer.bean.TagDataBean;
import com.velnodex.employer.bean.TerminationBean;
import com.velnodex.employer.bean.TousuImg;
import com.velnodex.employer.eventbus.RefreshServiceDetail;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.adapter.ComplaintsAdapter;
import com.velnodex.employer.ui.adapter.TsGridAdapter;
import com.velnodex.employer.utils.DialogUtils;
import com.velnodex.employer.utils.DialogUtilsSingle;
import com.velnodex.employer.utils.FastClick;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StatisticalUtils;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * A simple {@link Fragment} subclass.
 */
public class ComplaintsFragment extends BaseFragment {

    /**
     * Views bound by ButterKnife in onCreateView; they are usable only between that binding and
     * unbinder.unbind() in onDestroyView.
     */
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.reason_edit)
    EditText reasonEdit;
    Unbinder unbinder;
    @BindView(R.id.myGrid)
    GridView myGrid;
    /**
     * Order id from the arguments; it is sent with the reason query, every picture upload and the
     * final submission.
     */
    private String orderIdStr;
    /**
     * Request type from the arguments, defaulting to "2"; "7" selects termination mode and the
     * value is sent as the type of the reason query.
     */
    private String orderTypeStr;
    private ComplaintsAdapter mAdapter;
    /**
     * Reasons currently shown by mAdapter; it is replaced wholesale when getTagData succeeds.
     */
    private List<TagDataBean.DataBean> listDataBean;
    /**
     * Holds at most one entry, the reason last tapped; submission requires it to be non-empty and
     * sends the name of element 0.
     */
    private List<TagDataBean.DataBean> listSelectDataBean;
    /**
     * Server URLs of the pictures uploaded so far in the current submission, in grid order; it is
     * cleared before every new attempt.
     */
    private List<String> imageUrlList;
    /**
     * Grid model: picture entries first, then one trailing isAdd placeholder whenever there are
     * fewer than five pictures, so picture i always sits at index i.
     */
    List<TousuImg> datas = new ArrayList<>();
    TsGridAdapter gridAdapter;

    private PopupWindow mPopupWindow;//弹出框
    //授权集合
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    //权限请求码
    private static int REQUEST_PERMISSION_CODE = 1;

    @BindView(R.id.ll_termination)
    LinearLayout ll_termination;
    @BindView(R.id.ll_termination_hint)
    LinearLayout ll_termination_hint;
    @BindView(R.id.tv_complaint_reason_title)
    TextView tv_complaint_reason_title;/*有些为“申诉理由”；有些为“解约理由”*/

    /**
     * 页面统计记录
     */
    private String msgidStr;
    /**
     * Number of real pictures in datas, excluding the placeholder; it caps gallery picks at 5 -
     * selectNum and bounds the upload chain.
     */
    private int selectNum = 0;
    /**
     * Count of pictures uploaded in the current submission, which is also the index of the next
     * picture to send.
     */
    public int uploadnum = 0;

    /**
     * Termination info passed in by the caller; when null, the termination entry is not shown and
     * termination() does nothing.
     */
    private TerminationBean mTerminationBean;

    public ComplaintsFragment() {
        // Required empty public constructor
    }

    /**
     * Builds an instance with no "type" argument, so onCreate falls back to type "2".
     */
    public static ComplaintsFragment newInstance(TerminationBean bean, String param1) {
        Bundle args = new Bundle();
        ComplaintsFragment fragment = new ComplaintsFragment();
        args.putString("orderid", param1);
        fragment.setArguments(args);
        args.putSerializable("data", bean);
        return fragment;
    }

    /**
     * Builds an instance with an explicit type; termination() uses this with "7" and a null bean.
     */
    public static ComplaintsFragment newInstance(TerminationBean bean, String param1, String param2) {
        Bundle args = new Bundle();
        ComplaintsFragment fragment = new ComplaintsFragment();
        args.putString("orderid", param1);
        args.putString("type", param2);
        args.putSerializable("data", bean);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read here rather than in onViewCreated so the type default is already in
        // place when the view code branches on it.
        if (getArguments() != null) {
            orderIdStr = getArguments().getString("orderid");
            orderTypeStr = getArguments().getString("type");
            mTerminationBean = (TerminationBean) getArguments().getSerializable("data");
            if (TextUtils.isEmpty(orderTypeStr)) {
                orderTypeStr = "2";
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_complaints, container, false);
        // The returned Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.submit_text)
    TextView submitText;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MobclickAgent.onEvent(mActivity, "shensu_1");

        // The termination entry is made visible only when a bean is present and allows
        // termination; otherwise it keeps its layout default.
        if (mTerminationBean != null && mTerminationBean.isCanTermination()) {
            ll_termination.setVisibility(View.VISIBLE);
        }

        // Here a type that merely ends in "7" counts as termination, whereas the later checks
        // compare the whole string with "7".
        if (orderTypeStr.endsWith("7")) {/*解约*/
            titleText.setText("解约");
            tv_complaint_reason_title.setText("选择解约理由");
            reasonEdit.setHint("请描述您的解约理由");

            ll_termination_hint.setVisibility(View.VISIBLE);
        } else {
            titleText.setText("申诉");
        }
        // initRefresh must run before getTagData, because the request's success callback feeds
        // data into mAdapter, which initRefresh creates.
        initRefresh();
        getTagData();

        // Seeds the grid with the lone add tile, so an empty form shows exactly one tappable slot.
        TousuImg mTousuImg = new TousuImg();
        mTousuImg.isAdd = true;
        datas.add(mTousuImg);

        gridAdapter = new TsGridAdapter(mContext, datas);
        myGrid.setAdapter(gridAdapter);

        gridAdapter.setListener(new TsGridAdapter.GridListener() {
            @Override
            public void add() {
                showPhotoPopup();
            }

            // Two cases keep the placeholder rule: with fewer than five pictures the old
            // placeholder is removed and re-added at the end, and with five there is none, so only
            // the picture is removed. Example: five pictures, delete index 2, four remain,
            // selectNum becomes 4, and a new add tile is appended.
            @Override
            public void del(int index) {
                if (selectNum < 5) {
                    datas.remove(index);
                    datas.remove(datas.size() - 1);
                    // At this point datas holds only pictures, so its size is the picture count.
                    selectNum = datas.size() - 1 + 1;
                    if (datas.size() < 5) {
                        TousuImg mTousuImg = new TousuImg();
                        mTousuImg.isAdd = true;
                        datas.add(mTousuImg);
                    }
                } else {
                    datas.remove(index);
                    selectNum = datas.size() - 1 + 1;
                    if (datas.size() < 5) {
                        TousuImg mTousuImg = new TousuImg();
                        mTousuImg.isAdd = true;
                        datas.add(mTousuImg);
                    }
                }
                gridAdapter.setData(datas);
            }
        });
    }

    /**
     * 相机-相册-取消的弹框
     */
    private void showPhotoPopup() {
        // Shows a bottom sheet with album, camera and cancel options and dims the activity window
        // while it is open. The dismiss listener restores the brightness however the popup closes.
        hideSoftInput();
        View mView = View.inflate(getActivity(), R.layout.layout_photo_bottom_dialog, null);
        TextView tv_photo_album = mView.findViewById(R.id.tv_album);
        TextView tv_photo_camera = mView.findViewById(R.id.tv_camera);
        TextView tv_photo_cancel = mView.findViewById(R.id.tv_cancel);
        //初始化弹框
        mPopupWindow = new PopupWindow(mView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x0000000));//透明背景
        mPopupWindow.setOutsideTouchable(true);//设置外部点击关闭
        mPopupWindow.setFocusable(true);

        //打开弹框是屏幕变暗
        WindowManager.LayoutParams params1 = mActivity.getWindow().getAttributes();
        params1.alpha = (float) 0.7;// 0.0-1.0
        getActivity().getWindow().setAttributes(params1);
        // The dimming is undone in the dismiss listener rather than in closePopupWindow, so
        // outside touches and back presses also restore full brightness.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //关闭弹框时 屏幕恢复亮度
                WindowManager.LayoutParams params1 = getActivity().getWindow().getAttributes();
                params1.alpha = 1;// 0.0-1.0
                getActivity().getWindow().setAttributes(params1);
            }
        });
        mPopupWindow.setAnimationStyle(R.style.main_menu_photo_anim);
        // The popup is anchored to the decor view at the bottom of the screen with no offset, so
        // it spans the full width along the lower edge.
        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:

                        // Multi-select gallery pick limited to the free slots. Example: with 3
                        // pictures already chosen, at most 2 more can be picked. The result
                        // arrives in onActivityResult under request code 188.
                        PictureSelector.create(ComplaintsFragment.this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageSpanCount(4)
                                .maxSelectNum(5 - selectNum)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .previewImage(false)
                                .isCamera(false)
                                .hideBottomControls(false)
                                .compress(true)
                                .synOrAsy(false)
                                .cropCompressQuality(60)
                                .withAspectRatio(1, 1)
                                .forResult(188);
                        break;
                    case R.id.tv_camera:
                        // On API levels above LOLLIPOP, storage permission is checked at runtime
                        // first; if it is missing, the camera opens from
                        // onRequestPermissionsResult once access is granted.
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
                            } else {
                                CameraSelect();

                            }
                        } else {

                            CameraSelect();

                        }

                        break;
                    case R.id.tv_cancel:
                        closePopupWindow();
                        break;

                }
                // Runs for every option, so the sheet closes whichever item is tapped; for cancel
                // the second close does nothing because the popup reference has already been
                // cleared.
                closePopupWindow();

            }
        };
        //给控件添加点击事件
        tv_photo_album.setOnClickListener(mOnClickListener);
        tv_photo_camera.setOnClickListener(mOnClickListener);
        tv_photo_cancel.setOnClickListener(mOnClickListener);
    }

    /**
     * 拍照
     */
    void CameraSelect() {
        // Opens the camera for a single picture, compressed like the gallery picks, and reuses
        // request code 188 so both sources share the same result handling.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .withAspectRatio(1, 1)
                .compress(true)
                .synOrAsy(false)
                .cropCompressQuality(60)
                .forResult(188);
    }

    /**
     * Dismisses the popup only while it is showing, and nulls the reference so later calls do
     * nothing.
     */
    public void closePopupWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("会滴啊是", "activitysad" + data);
        // Only successful results with code 188 from either picker are handled; others leave the
        // grid untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            if (localMedia != null && localMedia.size() > 0) {
                // The trailing placeholder is dropped first so new pictures follow the existing
                // ones. The pick limit keeps the total at five or fewer.
                datas.remove(datas.size() - 1);
                for (LocalMedia media : localMedia) {
                    TousuImg mTousuImg = new TousuImg();
                    // The compressed file path is stored because both picker setups enable
                    // compression; uploadImg later opens this path.
                    mTousuImg.pic = media.getCompressPath();
                    mTousuImg.isAdd = false;
                    datas.add(mTousuImg);
                }
                // Example: two pictures plus three new ones gives datas size 5, so selectNum is 5
                // and no add tile is appended.
                selectNum = datas.size() - 1 + 1;
                if (datas.size() < 5) {
                    TousuImg mTousuImg = new TousuImg();
                    mTousuImg.isAdd = true;
                    datas.add(mTousuImg);
                }

            }
            // Refreshes the grid even when the picker returned an empty list, in which case datas
            // is unchanged.
            gridAdapter.setData(datas);
        }
    }

    /**
     * Handles back, submit and the termination entry, all bound through ButterKnife.
     */
    @OnClick({R.id.title_back, R.id.submit_text, R.id.tv_termination})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                _mActivity.onBackPressed();
                break;
            case R.id.submit_text:
                // The submit path proceeds only when FastClick.isFastClick() returns false.
                if (!FastClick.isFastClick()) {
                    if (listSelectDataBean.size() > 0) {
                        showDialog();
                        // 重新提交时从第一张图片开始上传
                        uploadnum = 0;
                        // Resetting the counter and URL list lets a retry after a failed upload
                        // start over without duplicate URLs.
                        imageUrlList.clear();
                        // With pictures, the upload chain in uploadImg ends by calling
                        // sunmitReason; without pictures, submission happens at once.
                        if (selectNum > 0) {
                            uploadImg(datas.get(0).pic);
                        } else {
                            sunmitReason();
                        }
                    } else {
                        // This prompt uses an exact "7" check, unlike the title logic in
                        // onViewCreated.
                        if (orderTypeStr.equals("7")) {
                            ToastUtils.show(mContext, "请选择解约理由");
                        } else {
                            ToastUtils.show(mContext, "请选择申诉理由");
                        }
                    }
                }
                break;
            case R.id.tv_termination:
                termination();
                break;
        }
    }

    /**
     * Opens termination mode for the same order, first showing a penalty warning for certain unit
     * and category combinations.
     */
    private void termination() {
        if (mTerminationBean == null) {
            return;
        }
        // The click is refused while the bean reports it cannot be clicked, and the user is told
        // to confirm pending orders first.
        if (!mTerminationBean.isCanClick()) {
            ToastUtils.show(mActivity, "有待确认的订单，请确认后点击");
            return;
        }
        String hintMsg = "";
        // Units "3" warn only for categories "9" and "10"; units "1" warn for "8", "9" and "10".
        // Any other combination leaves hintMsg empty and skips the dialog.
        if (mTerminationBean.getUnits().equals("3")) {
            switch (mTerminationBean.getCateId()) {
                case "9":
                case "10":
                    hintMsg = "根据服务合同条款，提前解约您将承担扣除已缴纳预付服务费的20%的违约责任（不足则全扣），请您谨慎考虑！";
                    break;
            }
        } else if (mTerminationBean.getUnits().equals("1")) {
            switch (mTerminationBean.getCateId()) {
                case "8":
                case "9":
                case "10":
                    hintMsg = "根据服务合同条款，提前解约您将承担扣除已缴纳服务费的20%的违约责任（不足则全扣），请您谨慎考虑！";
                    break;
            }
        }

        if (!TextUtils.isEmpty(hintMsg)) {
            new DialogUtils(mContext).builder()
                    .setTitle("提示")
                    .setMsg(hintMsg)
                    .setCancleButton("取消", view -> {
                    })
                    .setMakesureButton("去解约", view ->
                            startWithPop(ComplaintsFragment.newInstance(null, orderIdStr, "7")))
                    .show();

        } else {
            // The new instance gets a null bean, so its own termination entry is not made visible.
            startWithPop(ComplaintsFragment.newInstance(null, orderIdStr, "7"));
        }
    }

    /**
     * Creates the three working lists and sets up the reason list with a vertical layout, fixed
     * size and nested scrolling turned off.
     */
    private void initRefresh() {
        listDataBean = new ArrayList<>();
        listSelectDataBean = new ArrayList<>();
        imageUrlList = new ArrayList<>();
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);//设置为垂直布局，这也是默认的
        mLinearLayoutManager.setSmoothScrollbarEnabled(true);
        // Auto-measure lets the list size itself to its content inside the page's layout.
        mLinearLayoutManager.setAutoMeasureEnabled(true); //自适应内容高度，自适应item高度
        recycleview.setHasFixedSize(true); //让RecyclerView避免重新计算大小
        recycleview.setNestedScrollingEnabled(false); //关闭嵌套滑动
        recycleview.setLayoutManager(mLinearLayoutManager);
        //初始化adapter
        mAdapter = new ComplaintsAdapter(R.layout.item_complaints);
        recycleview.setAdapter(mAdapter);
        //条目中的点击事件
        mAdapter.setOnItemChildClickListener(onItemChildClickListener);
    }

    /**
     * Makes the reason list single-choice: tapping an item's select_linear area makes it the only
     * entry in listSelectDataBean and marks it in the adapter.
     */
    BaseQuickAdapter.OnItemChildClickListener onItemChildClickListener = new BaseQuickAdapter.OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            TagDataBean.DataBean dataBean = (TagDataBean.DataBean) adapter.getData().get(position);
            switch (view.getId()) {
                case R.id.select_linear:
                    // The previously tapped bean's isSelect value is left as it was; the shown
                    // selection comes from mAdapter.setSelected.
                    dataBean.setIsSelect("1");

                    listSelectDataBean.clear();
                    listSelectDataBean.add(dataBean);
                    //设置选中的代码
                    mAdapter.setSelected(position);
                    break;
            }
        }
    };

    /**
     * Posts the final appeal or termination. It expects listSelectDataBean to be non-empty and all
     * uploads to be finished, and it closes the loading dialog whether the call succeeds or fails.
     */
    private void sunmitReason() {
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderIdStr);
        mHashMap.put("type", "4");
        mHashMap.put("reason", listSelectDataBean.get(0).getName());
        // The "con" text is sent only when the trimmed input is non-empty; blank or
        // whitespace-only text omits the key entirely.
        if (!TextUtils.isEmpty(reasonEdit.getText().toString().trim())) {
            mHashMap.put("con", reasonEdit.getText().toString().trim());
        }
        // Image URLs are sent as a JSON array string; with no pictures, "reapic" is still sent as
        // an empty string.
        if (imageUrlList.size() > 0) {
            mHashMap.put("reapic", StringUtils.toJsonArray(imageUrlList));
        } else {
            mHashMap.put("reapic", "");
        }
        // appeal_type "2" marks termination and "1" marks an appeal.
        if (orderTypeStr.equals("7")) {
            mHashMap.put("appeal_type", "2");
        } else {
            mHashMap.put("appeal_type", "1");
        }
        // The signature is computed over the map built so far, so every parameter must be added
        // before this line.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.SET_ORDER, mHashMap, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                dismissDialog();
                LogUtils.e("content_提交申诉", response.toString());
                Gson mGson = new Gson();
                MessageBean messageBean = mGson.fromJson(response.toString(), MessageBean.class);
                // Success requires both the status code and a result of 1; any other reply shows
                // the server message and keeps the user on the page.
                if (messageBean.getStatus() == UrlAddress.SUCCESS_CODE && messageBean.getResult() == 1) {
                    showSuccessDialog();
                } else {
                    ToastUtils.show(mContext, messageBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                dismissDialog();
            }
        });
    }

    /**
     * Fetches the selectable reasons for this order and type. It shows the loading dialog for the
     * length of the request and fills mAdapter on success.
     */
    private void getTagData() {
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderIdStr);
        mHashMap.put("platform", "1");
        // The reason list depends on the type, so appeal and termination modes fetch different tag
        // sets.
        mHashMap.put("type", orderTypeStr);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.GET_TAGDATA, mHashMap, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                dismissDialog();
                LogUtils.e("content_获取申诉理由", response.toString());
                Gson mGson = new Gson();
                TagDataBean tagDataBean = mGson.fromJson(response.toString(), TagDataBean.class);
                if (tagDataBean.getStatus() == UrlAddress.SUCCESS_CODE && tagDataBean.getResult() == 1) {
                    // Replaces both the local list and the adapter data in one step.
                    listDataBean = tagDataBean.getData();
                    mAdapter.setNewData(listDataBean);
                } else {
                    ToastUtils.show(mContext, tagDataBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                dismissDialog();
            }
        });
    }

    /**
     * 提交申诉或解约成功弹窗
     */
    private void showSuccessDialog() {
        // Appeal texts are the defaults; only type "7" switches to the termination wording.
        String title = "申诉成功";
        String msg = "申诉成功，我们将第一时间受理您的申诉信息";
        if (orderTypeStr.equals("7")) {
            title = "解约";
            msg = "提交解约成功，我们将第一时间受理您的解约信息";
        }

        new DialogUtilsSingle(mContext).builder()
                .setTitle(title)
                .setMsg(msg)
                .setMakesureButton("好的", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tells subscribers to reload the service detail before this page closes,
                        // so the previous screen reflects the new submission.
                        EventBus.getDefault().post(new RefreshServiceDetail());
                        dismissDialog();
                        _mActivity.onBackPressed();
                    }
                })
                .show();
    }

    /**
     * Uploads one picture and, on success, chains to the next one, datas index uploadnum, until
     * selectNum pictures are done, then calls sunmitReason. Example: with selectNum 3 it uploads
     * indexes 0, 1 and 2 in sequence, then submits.
     */
    public void uploadImg(String imagePath) {
        final File file = new File(imagePath);
        HashMap<String, String> mHashMap = new HashMap<String, String>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("platform", "1");
        mHashMap.put("orderid", orderIdStr);
        // Only the account, platform and order fields are signed; the file goes as the multipart
        // part named "pic".
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        HttpUtils.uploadFile(UrlAddress.ORDER_UPLOADREAPIC, "pic", file, mHashMap, new JsonResponseHandler() {

            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                Gson gson = new Gson();
                ComplaintsImgUploadBean complaintsImgUploadBean = gson.fromJson(response.toString(), ComplaintsImgUploadBean.class);
                if (complaintsImgUploadBean.getStatus() == UrlAddress.SUCCESS_CODE && complaintsImgUploadBean.getResult() == 1) {
                    //上传成功
                    uploadnum++;
                    // URLs are appended in upload order, which matches the grid order because each
                    // upload starts only after the previous one succeeds.
                    imageUrlList.add(complaintsImgUploadBean.getData().getImgurl());
                    if (uploadnum < selectNum) {
                        uploadImg(datas.get(uploadnum).pic);
                    } else {
                        sunmitReason();
                    }
                } else {
                    // A rejected upload stops the chain with nothing submitted; the next submit
                    // click restarts from the first picture.
                    dismissDialog();
                    ToastUtils.show(getActivity(), complaintsImgUploadBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                dismissDialog();
            }
        });
    }

    /**
     * Releases the ButterKnife bindings; bound views must not be touched after this.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Gets a message id for this page each time it becomes visible, for use in the visit log
     * written when it is hidden.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        msgidStr = StatisticalUtils.getMsgId(mContext, mLoginBean.getData().getId(),
                mLoginBean.getData().getUuid(), "5d79b0155328d02039000038");
    }

    /**
     * Writes the visit log only if onSupportVisible obtained a non-empty message id.
     */
    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (!TextUtils.isEmpty(msgidStr)) {
            StatisticalUtils.addLog(mContext, mLoginBean.getData().getId(),
                    mLoginBean.getData().getUuid(), "5d79b0155328d02039000038",
                    msgidStr);
        }
    }

    /**
     * 授权控制
     *
     * @param requestCode
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Opens the camera only when the grant flag is true after the loop.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            boolean permissionsGranded = false;
            for (int i = 0; i < permissions.length; i++) {
                Log.i("MainActivity", "申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i]);
                // The flag is overwritten on each pass, so it holds the result of the last entry
                // in the arrays.
                permissionsGranded = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
            if (permissionsGranded) {
                CameraSelect();

            }
        }
    }
}
