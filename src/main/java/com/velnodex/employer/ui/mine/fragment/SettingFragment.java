/*
 * Shows the signed-in user's settings screen and lets the user change the avatar, nickname and
 * phone, bind or unbind WeChat, log out, or open account write-off. The user data comes in as a
 * serializable argument through newInstance. onCreate reads it and setData paints it once the
 * views are bound. Nickname and phone edits come back through onFragmentResult, which updates both
 * the labels and the held bean. WeChat changes go through the Umeng auth listener and then a
 * signed server request, and success updates the label and posts LoginBean on EventBus. Avatar
 * changes open a bottom popup whose gallery and camera paths both return on request code 188,
 * after which the compressed image is uploaded and shown.
 */
package com.velnodex.employer.ui.mine.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.bean.LogoutBean;
import com.velnodex.employer.bean.MessageBean;
import com.velnodex.employer.bean.UserInfoBean;
import com.velnodex.employer.bean.VxBean;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.activity.WriteOffActivity;
import com.velnodex.employer.ui.fragment.EditNicknameFragment;
import com.velnodex.employer.utils.DialogUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.ToastUtils;
import com.velnodex.employer.view.CircularImage;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SettingFragment extends BaseFragment {

    Unbinder unbinder;
    @BindView(R.id.logout_text)
    TextView logoutLinear;
    @BindView(R.id.phone_text)
    TextView phoneText;
    @BindView(R.id.nickname_text)
    TextView nicknameText;
    @BindView(R.id.weixinbind_linear)
    LinearLayout weixinbindLinear;
    @BindView(R.id.weixinbind_text)
    TextView weixinbindText;
    @BindView(R.id.tv_start_write_off)
    TextView tv_start_write_off;
    @BindView(R.id.phone_linear)
    LinearLayout phoneLinear;
    @BindView(R.id.tv_title)
    TextView titleText;
    @BindView(R.id.head_image)
    CircularImage head_imge;
    /**
     * User data taken from the "data" argument. It stays null when the fragment was created
     * without arguments. It is updated in place after WeChat, nickname and phone changes, so later
     * clicks see the new values.
     */
    private UserInfoBean.DataBean userBean;
    /**
     * Storage permissions requested together before opening the camera. The result arrives in
     * onRequestPermissionsResult under REQUEST_PERMISSION_CODE.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    private static int REQUEST_PERMISSION_CODE = 1;
    /**
     * The values 2 and 3 of these two codes are matched as literals in onFragmentResult.
     */
    private static int REQUEST_NICKNAME_CODE = 2;
    private static int REQUEST_PHONE_CODE = 3;
    private PopupWindow mPopupWindow;
    /**
     * "1" means the pending WeChat action is a bind and "2" means it is an unbind. It is set in
     * onViewClicked and read later by authListener and by unbindWeixin's response handler.
     */
    private String weixinType;
    /**
     * Profile taken from the WeChat auth result. It is filled only when binding and is read by
     * unbindWeixin when weixinType is "1".
     */
    private VxBean mVxBean;

    /**
     * Stores the bean under the key "data", the same key onCreate reads it back from.
     */
    public static SettingFragment newInstance(UserInfoBean.DataBean userBean) {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        args.putSerializable("data", userBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            userBean = (UserInfoBean.DataBean) getArguments().getSerializable("data");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sizes the status-bar spacer to the real status bar height, so the title row is drawn
        // below it.
        View vStatus = getView().findViewById(R.id.v_status);
        ViewGroup.LayoutParams layoutParams = vStatus.getLayoutParams();
        layoutParams.height = ImmersionBar.getStatusBarHeight(this);
        titleText.setText("设置");
        tv_start_write_off.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // setData runs here because it writes to the bound views, which exist only after
        // onCreateView has bound them.
        setData();
        setListener();
    }

    private void setListener() {
        tv_start_write_off.setOnClickListener(view -> startActivity(new Intent(getActivity(), WriteOffActivity.class)));
    }

    /**
     * Shared by both the bind path (getPlatformInfo) and the unbind path (deleteOauth). It tells
     * them apart through weixinType.
     */
    UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // Only a bind needs the WeChat profile. An unbind sends just id, uuid, type and sign.
            if ("1".equals(weixinType)) {
                mVxBean = new VxBean();
                mVxBean.setWxid(map.get("unionid"));
                mVxBean.setPic(map.get("profile_image_url"));
                mVxBean.setNickname(map.get("name"));
                mVxBean.setSex(map.get("gender"));
                mVxBean.setOpenid(map.get("openid"));
            }
            // Both bind and unbind end in the same server call. unbindWeixin reads weixinType to
            // decide which fields to send.
            unbindWeixin();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            Toast.makeText(mContext, "失败", Toast.LENGTH_LONG).show();
            LogUtils.e("微信", throwable.toString());
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
        }
    };

    /**
     * One handler for all clickable rows, reached through the listeners attached in
     * SettingFragment_ViewBinding.
     */
    @OnClick({R.id.back_linear, R.id.logout_text, R.id.phone_linear, R.id.weixinbind_linear, R.id.nickname_linear,
            R.id.head_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_linear:
                _mActivity.onBackPressed();
                break;
            case R.id.head_linear:
                showPhotoPopup();
                break;
            case R.id.logout_text:
                new DialogUtils(mContext).builder().setTitle("退出登录").setMsg("是否退出登录").setMakesureButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The logout request is sent, the screen is closed and LogoutBean is
                        // posted, in that order, so other listeners learn of the logout once this
                        // screen has been left.
                        setLogout();
                        _mActivity.onBackPressed();
                        EventBus.getDefault().post(new LogoutBean());
                    }
                }).setCancleButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                }).show();

                break;
            case R.id.nickname_linear:
                // A null or empty nickname is passed as "", so the editor never receives null.
                startForResult(EditNicknameFragment.newInstance(TextUtils.isEmpty(userBean.getNickname()) ? "" : userBean.getNickname()), REQUEST_NICKNAME_CODE);
                break;
            case R.id.phone_linear:
                startForResult(ModifyPhoneFragment.newInstance(userBean.getMobile()), REQUEST_PHONE_CODE);
                break;
            case R.id.weixinbind_linear:
                // A non-empty wxid means the account is already bound, so the click revokes auth
                // and marks an unbind ("2"). Otherwise it fetches the WeChat profile and marks a
                // bind ("1").
                if (!TextUtils.isEmpty(userBean.getWxid())) {
                    UMShareAPI.get(mContext).deleteOauth(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                    weixinType = "2";
                } else {
                    UMShareAPI.get(mContext).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                    weixinType = "1";
                }
                break;

        }
    }

    private void showPhotoPopup() {
        View popupView = View.inflate(getActivity(), R.layout.layout_photo_bottom_dialog, null);
        TextView tv_album = (TextView) popupView.findViewById(R.id.tv_album);
        TextView tv_camera = (TextView) popupView.findViewById(R.id.tv_camera);
        TextView tv_cancel = (TextView) popupView.findViewById(R.id.tv_cancel);
        // Full-width, wrap-height sheet anchored to the bottom of the activity window below.
        mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background together with outside-touchable lets a tap outside the sheet
        // dismiss it. Focusable lets it take key events such as back.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setFocusable(true);
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        // Dims the activity window to 70% while the sheet is up. The dismiss listener restores
        // 1.0, so every way of closing the sheet undims the screen.
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //在dismiss中恢复透明度
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        mPopupWindow.setAnimationStyle(R.style.main_menu_photo_anim);
        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        //设置监听
        View.OnClickListener listener = new View.OnClickListener() {
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album:
                        // Gallery picker limited to one image, with a 1:1 crop and compression.
                        // Request code 188 is the one onActivityResult checks.
                        PictureSelector.create(SettingFragment.this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageSpanCount(4)// 每行显示个数
                                .maxSelectNum(1)// 最大图片选择数量
                                .selectionMode(PictureConfig.MULTIPLE)
                                .previewImage(false)
                                .hideBottomControls(false)// 不隐藏uCrop工具栏
                                .enableCrop(true)
                                .compress(true)
                                .synOrAsy(false)
                                .cropCompressQuality(60)// 裁剪压缩质量
                                .withAspectRatio(1, 1)
                                .forResult(188);
                        break;
                    case R.id.tv_camera:
                        // Above API 21 the storage permission is checked first. If it is missing,
                        // the camera opens only after onRequestPermissionsResult sees every
                        // requested permission granted.
                        if (Build.VERSION.SDK_INT > 21) {
                            int checkPermission = ContextCompat.checkSelfPermission(mActivity,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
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
                // Runs after every branch. For cancel, the earlier call has already set
                // mPopupWindow to null, so this second call does nothing.
                closePopupWindow();
            }
        };
        //设置监听
        tv_album.setOnClickListener(listener);
        tv_camera.setOnClickListener(listener);
        tv_cancel.setOnClickListener(listener);
    }

    /**
     * Setting the field to null after dismissing makes repeated calls harmless and lets each
     * showPhotoPopup create a fresh window.
     */
    public void closePopupWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
            mPopupWindow = null;
        }
    }

    /**
     * Camera capture with the same 1:1 crop, compression and request code 188 as the gallery path,
     * so onActivityResult handles both the same way.
     */
    void CameraSelect() {
        // 单独拍照
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .compress(true)
                .synOrAsy(false)
                .cropCompressQuality(60)// 裁剪压缩质量
                .forResult(188);
    }

    //绑定/解绑微信
    private void unbindWeixin() {
        // The progress dialog shown here is dismissed in both onSuccess and onFailure.
        showDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", mLoginBean.getData().getId());
        map.put("uuid", mLoginBean.getData().getUuid());
        if ("1".equals(weixinType)) {
            map.put("wxid", mVxBean.getWxid());
            map.put("pic", mVxBean.getPic());
            if (!TextUtils.isEmpty(mVxBean.getNickname())) {
                map.put("nickname", mVxBean.getNickname());
            }
            map.put("wxopenid", mVxBean.getOpenid());
            // The gender text is mapped to a code: "男" becomes "1", "女" becomes "2", and anything
            // else, including null, becomes "0".
            if ("男".equals(mVxBean.getSex())) {
                map.put("sex", "1");
            } else if ("女".equals(mVxBean.getSex())) {
                map.put("sex", "2");
            } else {
                map.put("sex", "0");
            }
        }
        map.put("type", weixinType);
        // The signature is computed over the map as it stands at this point, so it must be added
        // last. Any field put after this line would be sent unsigned.
        map.put("sign", SignUtil.getInstance().getSign(map));
        HttpUtils.post(mContext, UrlAddress.UNBIND_WEIXIN, map, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                dismissDialog();
                LogUtils.e("content_解绑微信", content.toString());
                MessageBean messageBean = new Gson().fromJson(content.toString(), MessageBean.class);
                // Success requires both status equal to SUCCESS_CODE and result equal to 1.
                // Anything else shows the server's message and leaves the label and bean
                // unchanged.
                if (messageBean.getStatus() == UrlAddress.SUCCESS_CODE && messageBean.getResult() == 1) {
                    if ("1".equals(weixinType)) {
                        // Keeping wxid in sync makes the next click on the WeChat row take the
                        // opposite branch in onViewClicked.
                        userBean.setWxid(mVxBean.getWxid());
                        weixinbindText.setText("解绑微信");
                        weixinbindText.setTextColor(getResources().getColor(R.color.gray_text));
                    } else {
                        userBean.setWxid("");
                        weixinbindText.setText("去绑定");
                        weixinbindText.setTextColor(getResources().getColor(R.color.new_year_red));
                    }
                    // Posts LoginBean so that EventBus subscribers can react to the changed
                    // binding.
                    EventBus.getDefault().post(new LoginBean());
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
     * Does nothing when userBean is null. A failed or missing avatar falls back to mine_head_back.
     */
    private void setData() {
        if (userBean != null) {
            Glide.with(mContext).load(userBean.getPic()).apply(new RequestOptions().error(R.mipmap.mine_head_back)).into(head_imge);
            phoneText.setText(userBean.getMobile());
            nicknameText.setText(userBean.getNickname());
            // The same rule as in onViewClicked: a non-empty wxid counts as bound.
            if (!TextUtils.isEmpty(userBean.getWxid())) {
                weixinbindText.setText("解绑微信");
                weixinbindText.setTextColor(getResources().getColor(R.color.gray_text));
            } else {
                weixinbindText.setText("去绑定");
                weixinbindText.setTextColor(getResources().getColor(R.color.red_text));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView. A second unbind on the same binding throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // Starts false for an empty result array, so a cancelled request never opens the
            // camera. One denied entry also keeps it false.
            boolean isAllGranted = permissions.length > 0;
            // 判断是否所有的权限都已经授予了
            for (int i = 0; i < permissions.length; i++) {
                Log.i("MainActivity", "申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i]);
                isAllGranted = isAllGranted && grantResults[i] == PackageManager.PERMISSION_GRANTED;
            }
            if (isAllGranted) {
                // 验证是否许可权限
                CameraSelect();
            }
        }
    }

    //上传头像
    public void uploadHeadImg(final String pic) {
        // Sends the image as the "pic" part of an upload to EDIT_USER_INFO.
        File file = new File(pic);
        HashMap<String, String> body = new HashMap<>();
        body.put("id", mLoginBean.getData().getId());
        body.put("uuid", mLoginBean.getData().getUuid());
        // The signature covers only id and uuid. The file part is not in the signed map.
        body.put("sign", SignUtil.getInstance().getSign(body));
        HttpUtils.uploadFile(UrlAddress.EDIT_USER_INFO, "pic", file, body, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                MessageBean messageBean = new Gson().fromJson(content.toString(), MessageBean.class);
                if (messageBean.getStatus() == UrlAddress.SUCCESS_CODE && messageBean.getResult() == 1) {
                    // On success the local file path is shown directly, rather than reloading the
                    // picture from the server.
                    Glide.with(mContext).load(pic).apply(new RequestOptions().error(R.mipmap.mine_head_back)).into(head_imge);
                } else {
                    ToastUtils.show(getActivity(), messageBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("会滴啊是", "activitysad");
        // 188 is the request code used by both the gallery picker and the camera.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (selectList != null && selectList.size() > 0) {
                // Only the first selection is used, and its compressed path is uploaded, which
                // matches compress(true) on both pickers.
                uploadHeadImg(selectList.get(0).getCompressPath());
            }
        }
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // 2 and 3 are the values of REQUEST_NICKNAME_CODE and REQUEST_PHONE_CODE.
                case 2:
                    nicknameText.setText(data.getString("nickName"));
                    userBean.setNickname(data.getString("nickName"));
                    break;
                case 3:
                    // Masks the middle four digits. For example, "13812345678" becomes
                    // "138****5678", because the first group keeps 138, the next four digits are
                    // replaced and the last group keeps 5678. A string without 11 consecutive
                    // digits is left unchanged.
                    String phoneNew = data.getString("phone").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                    phoneText.setText(phoneNew);
                    // The bean stores the masked number, so a later phone edit is opened with the
                    // masked value.
                    userBean.setMobile(phoneNew);
                    break;
            }
        }
    }
}
