/*
 * Lets a logged-in user send feedback text with up to five attached images. Pictures come from a
 * bottom popup that offers gallery or camera through PictureSelector; the results arrive in
 * onActivityResult and are added to datas, which backs the grid and keeps a trailing add tile
 * while it holds fewer than five entries. On submit, images are uploaded one at a time, each
 * success starting the next upload, and after the last one the collected URLs and the text are
 * posted as a signed form.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.MessageBean;
import com.velnodex.employer.bean.TousuImg;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.adapter.TsGridAdapter;
import com.velnodex.employer.utils.DialogUtilsSingle;
import com.velnodex.employer.utils.FastClick;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionFeedbackFragment extends BaseFragment {
    Unbinder unbinder;
    private PopupWindow mPopupWindow;

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.reason_edit)
    EditText reasonEdit;
    @BindView(R.id.submit_text)
    TextView submitText;
    @BindView(R.id.my_grid)
    GridView myGrid;
    TsGridAdapter gridAdapter;
    /**
     * Image entries come first, in selection order, followed by at most one add tile marked isAdd
     * at the end; uploads index this list directly, so the order matters.
     */
    List<TousuImg> datas = new ArrayList<>();
    /**
     * Count of chosen images, recomputed from datas.size() while the add tile is off the list; it
     * caps the gallery pick at 5 - selectNum and bounds the upload chain.
     */
    private int selectNum = 0;

    /**
     * Index into datas of the image now uploading; reset to 0 on each submit.
     */
    public int uploadnum = 0;

    /**
     * Server image URLs in upload order, cleared on each submit so a retry does not resend earlier
     * URLs.
     */
    private List<String> imageUrlList = new ArrayList<>();

    public static QuestionFeedbackFragment newInstance() {
        Bundle args = new Bundle();
        QuestionFeedbackFragment fragment = new QuestionFeedbackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question_feedback, container, false);
        // ButterKnife.bind creates the matching _ViewBinding, which fills the @BindView fields and
        // wires onViewClicked; the returned unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText.setText("问题反馈");
        // The grid starts with only the add tile, so a single add button shows before any image is
        // picked.
        TousuImg addTsImg = new TousuImg();
        addTsImg.isAdd = true;
        datas.add(addTsImg);

        gridAdapter = new TsGridAdapter(mContext, datas);
        myGrid.setAdapter(gridAdapter);
        gridAdapter.setListener(new TsGridAdapter.GridListener() {
            @Override
            public void add() {
                showPhotoPopup();
            }

            @Override
            public void del(int position) {
                // Below five images the add tile is present, so both the tapped image and the
                // trailing tile are removed, letting selectNum be read as the plain image count
                // before the tile goes back. Example: three images plus tile (size 4), delete one
                // gives size 3, dropping the tile gives 2, selectNum is 2, and the tile is
                // re-added.
                if (selectNum < 5) {
                    datas.remove(position);
                    datas.remove(datas.size() - 1);//去掉添加按钮
                    selectNum = datas.size() - 1 + 1;
                    if (datas.size() < 5) {
                        TousuImg addTsImg = new TousuImg();
                        addTsImg.isAdd = true;
                        datas.add(addTsImg);
                    }
                } else {
                    datas.remove(position);
                    selectNum = datas.size() - 1 + 1;
                    if (datas.size() < 5) {
                        TousuImg addTsImg = new TousuImg();
                        addTsImg.isAdd = true;
                        datas.add(addTsImg);
                    }
                }
                gridAdapter.setData(datas);
            }
        });
    }

    private void showPhotoPopup() {
        hideSoftInput();
        //设置contentView
        View contentView = View.inflate(getActivity(), R.layout.layout_photo_bottom_dialog, null);
        TextView tv_album = (TextView) contentView.findViewById(R.id.tv_album);
        TextView tv_camera = (TextView) contentView.findViewById(R.id.tv_camera);
        TextView tv_cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置背景
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置点击外部可以消失
        mPopupWindow.setOutsideTouchable(true);
        //设置可以获取焦点
        mPopupWindow.setFocusable(true);
        // The host window is dimmed to 0.7 alpha while the popup shows; the dismiss listener
        // restores it to 1, so any path that dismisses the popup also undoes the dimming.
        WindowManager.LayoutParams lp = mActivity.getWindow().getAttributes();
        //设置背景阴影
        lp.alpha = 0.7f;
        getActivity().getWindow().setAttributes(lp);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
                lp.alpha = 1f;
                getActivity().getWindow().setAttributes(lp);
            }
        });
        //设置动画
        mPopupWindow.setAnimationStyle(R.style.main_menu_photo_anim);
        //设置pupWindow的显示位置
        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    // Gallery picks allow at most 5 - selectNum images, so the gallery never takes
                    // the total above five; with two already chosen, at most three more.
                    case R.id.tv_album:
                        //相册
                        PictureSelector.create(QuestionFeedbackFragment.this)
                                .openGallery(PictureMimeType.ofImage())
                                .imageSpanCount(4)
                                .maxSelectNum(5 - selectNum)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .previewImage(false)
                                .hideBottomControls(false)
                                .compress(true)
                                .synOrAsy(false)
                                .cropCompressQuality(60)
                                .withAspectRatio(1, 1)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                        break;
                    case R.id.tv_camera:
                        //拍照
                        if (Build.VERSION.SDK_INT > 21) {
                            int permissionCheck = ContextCompat.checkSelfPermission(mActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                                requestPermissions(PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
                            } else {
                                CameraSelect();
                            }
                        } else {
                            CameraSelect();
                        }
                        break;
                    case R.id.tv_cancel:
                        //取消
                        closePopupWindow();
                        break;
                }
                // Runs after every branch, including cancel, whose own closePopupWindow call has
                // already cleared mPopupWindow, so this second call then does nothing.
                closePopupWindow();
            }
        };
        tv_album.setOnClickListener(listener);
        tv_camera.setOnClickListener(listener);
        tv_cancel.setOnClickListener(listener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing dismisses any open popup, and its dismiss listener restores the window alpha.
        closePopupWindow();
    }

    /**
     * Camera capture returns one compressed image and reports back under the same CHOOSE_REQUEST
     * code as the gallery, so onActivityResult handles both the same way.
     */
    void CameraSelect() {
        PictureSelector.create(QuestionFeedbackFragment.this)
                .openCamera(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .withAspectRatio(1, 1)
                .compress(true)
                .synOrAsy(false)
                .cropCompressQuality(60)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Does nothing unless a popup is showing; the reference is dropped only after a dismiss.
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
        LogUtils.e("会滴啊是", "activitysad");
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // A non-empty result replaces the trailing add tile with the picked images,
                // recounts selectNum while the tile is off the list, then re-adds the tile if
                // fewer than five remain. Example: two images plus tile (size 3), pick two, drop
                // the tile to get size 2, add two to get size 4, selectNum is 4, and the tile is
                // added for size 5.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    datas.remove(datas.size() - 1);
                    for (LocalMedia s : selectList) {
                        TousuImg entity = new TousuImg();
                        // The compressed file path is kept, since both pickers are set to
                        // compress, and this path is what uploadImg later sends.
                        entity.pic = s.getCompressPath();
                        entity.isAdd = false;
                        datas.add(entity);
                    }
                    selectNum = datas.size() - 1 + 1;
                    if (datas.size() < 5) {
                        TousuImg addTsImg = new TousuImg();
                        addTsImg.isAdd = true;
                        datas.add(addTsImg);
                    }
                }
                gridAdapter.setData(datas);
            }
        }
    }

    @OnClick({R.id.title_back, R.id.submit_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                _mActivity.onBackPressed();
                break;
            case R.id.submit_text:
                // Submission goes ahead only when FastClick.isFastClick() is false and the trimmed
                // text is non-empty; otherwise the tap is ignored or a prompt is toasted.
                if (!FastClick.isFastClick()) {
                    if (!TextUtils.isEmpty(reasonEdit.getText().toString().trim())) {
                        showDialog();
                        // Counters and URLs are reset before each attempt, so after a failed
                        // upload a new tap starts again from the first image.
                        uploadnum = 0;
                        imageUrlList.clear();
                        // With images, the upload chain starts at datas index 0 and sunmitReason
                        // runs from its last callback; without images, the form is posted
                        // directly.
                        if (selectNum > 0) {
                            uploadImg(datas.get(0).pic);
                        } else {
                            sunmitReason();
                        }
                    } else {
                        ToastUtils.show(mContext, "请输入反馈内容");
                    }
                }
                break;
        }
    }

    private void sunmitReason() {
        HashMap<String, String> mHashMap = new HashMap<>();
        // Both fields are read from mLoginBean's data, which must be present when submitting.
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("platform", "1");
        if (!TextUtils.isEmpty(reasonEdit.getText().toString().trim())) {
            mHashMap.put("con", reasonEdit.getText().toString().trim());
        }
        // Uploaded URLs go as one string built by StringUtils.toJsonArray; with no images the pic
        // key is still sent, empty.
        if (imageUrlList.size() > 0) {
            mHashMap.put("pic", StringUtils.toJsonArray(imageUrlList));
        } else {
            mHashMap.put("pic", "");
        }
        // The sign is computed from the map as filled so far and only then put in, so every field
        // it should cover must be added before this call.
        String sign = SignUtil.getInstance().getSign(mHashMap);
        mHashMap.put("sign", sign);
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.MEMBER_USERFEEDBACK, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                dismissDialog();
                LogUtils.e("content_提交问题反馈", response.toString());
                MessageBean userBean = new Gson().fromJson(response.toString(), MessageBean.class);
                // Success needs both the status code and a result of 1; any other reply toasts the
                // server's msg and the form stays open.
                if (userBean.getStatus() == UrlAddress.SUCCESS_CODE && userBean.getResult() == 1) {
                    showSuccessDialog();
                } else {
                    ToastUtils.show(mContext, userBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // On network failure only the progress dialog closes; no message is shown, and the
                // text and images remain for another try.
                dismissDialog();
            }
        });
    }

    private void showSuccessDialog() {
        dismissDialog();
        // The dialog cannot be cancelled, so the user leaves only through its confirm button,
        // which pops back.
        new DialogUtilsSingle(mContext).builder()
                .setCancelable(false)
                .setTitle("反馈成功")
                .setMsg("反馈成功，我们将第一时间受理您的反馈信息")
                .setMakesureButton("好的", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismissDialog();
                        _mActivity.onBackPressed();
                    }
                })
                .show();
    }


    /**
     * Sends one image file as the pic part, signed over id, uuid and platform only; each success
     * stores the returned URL and advances uploadnum. Example: with selectNum 3, after the third
     * success uploadnum is 3, which is not below 3, so sunmitReason posts the three URLs.
     */
    public void uploadImg(String path) {
        File file = new File(path);
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", mLoginBean.getData().getId());
        hashMap.put("uuid", mLoginBean.getData().getUuid());
        hashMap.put("platform", "1");
        hashMap.put("sign", SignUtil.getInstance().getSign(hashMap));
        HttpUtils.uploadFile(UrlAddress.MEMBER_UPLOADFEEDBACK, "pic", file, hashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String response) {
                super.onSuccess(statusCode, response);
                MessageBean userBean = new Gson().fromJson(response.toString(), MessageBean.class);
                if (userBean.getStatus() == UrlAddress.SUCCESS_CODE && userBean.getResult() == 1) {
                    imageUrlList.add(userBean.getData().getImgurl());
                    uploadnum += 1;
                    if (uploadnum < selectNum) {
                        uploadImg(datas.get(uploadnum).pic);
                    } else {
                        sunmitReason();
                    }
                } else {
                    // A rejected upload stops the chain, so no later image is sent and the
                    // feedback is not posted.
                    dismissDialog();
                    ToastUtils.show(getActivity(), userBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // A transport failure likewise ends the chain, with no message shown.
                dismissDialog();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; the binding throws if unbind is called
        // twice.
        unbinder.unbind();
    }

    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    // 申请权限CODE
    private static int REQUEST_PERMISSION_CODE = 1;

    /**
     * 处理权限申请的回调。
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // An empty result, as when the request is interrupted, starts as not granted, so the
            // camera opens only when every listed permission was granted.
            boolean isAllGranted = grantResults.length > 0;
            // 判断是否所有的权限都已经授予了
            for (int i = 0; i < permissions.length; i++) {
                Log.i("MainActivity", "申请的权限为：" + permissions[i] + ",申请结果：" + grantResults[i]);
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    isAllGranted = false;
                }
            }
            if (isAllGranted) {
                CameraSelect();
            }
        }
    }

}
