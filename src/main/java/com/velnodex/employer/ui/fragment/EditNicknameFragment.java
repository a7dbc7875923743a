/*
 * Edits the user's nickname. The current nickname comes in the arguments and is put into the text
 * field once the view exists. Saving posts the field's text, signed together with the logged-in
 * user's id and uuid, while a dialog is shown. A successful reply passes the new name back as a
 * RESULT_OK fragment result and closes the screen; any other reply shows the server message.
 */
package com.velnodex.employer.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.bean.MessageBean;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.ToastUtils;

import java.util.HashMap;

public class EditNicknameFragment extends BaseFragment {
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.edit_nickname)
    EditText edit_nickname;
    Unbinder unbinder;
    private String nickNameStr;

    /**
     * The nickname is stored under "nickName", the same key onCreate reads and the result bundle
     * uses.
     */
    public static EditNicknameFragment newInstance(String nickName) {
        Bundle args = new Bundle();
        args.putString("nickName", nickName);
        EditNicknameFragment fragment = new EditNicknameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, nickNameStr stays null, and the field starts empty.
        if (getArguments() != null) {
            nickNameStr = getArguments().getString("nickName");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_nickname, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //顶部title
        titleText.setText("修改昵称");
        // The field can be filled only here, after the views are bound, because nickNameStr is
        // read earlier in onCreate.
        edit_nickname.setText(nickNameStr);
    }

    @OnClick({R.id.title_back, R.id.btn_save})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.title_back) {
            _mActivity.onBackPressed();
        } else if (i == R.id.btn_save) {//保存昵称
            // Only an empty field is rejected; text made only of spaces is still sent.
            if (TextUtils.isEmpty(edit_nickname.getText().toString())) {
                ToastUtils.show(mContext, "请填写昵称");
            } else {
                saveNickname();
            }
        }
    }

    /**
     * 保存昵称
     */
    private void saveNickname() {
        // The dialog opened here is dismissed in both the success and failure callbacks.
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        // mLoginBean is used without a null check, so this screen expects a logged-in user.
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("nickname", edit_nickname.getText().toString());
        // The signature covers id, uuid and nickname, and is added to the map after it is
        // computed.
        String sign = SignUtil.getInstance().getSign(mHashMap);
        mHashMap.put("sign", sign);
        LogUtils.e("mHashMap", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.EDIT_USER_INFO, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                dismissDialog();
                LogUtils.e("content_昵称", content.toString());
                {//解析数据
                    MessageBean messageBean = new Gson().fromJson(content.toString(), MessageBean.class);
                    // The nickname counts as saved only when status equals SUCCESS_CODE and result
                    // is 1.
                    if (messageBean.getStatus() == UrlAddress.SUCCESS_CODE && messageBean.getResult() == 1) {
                        Bundle bundle = new Bundle();
                        // The field is read again when the reply arrives, so the result carries
                        // the text the field holds at that moment.
                        bundle.putString("nickName", edit_nickname.getText().toString());
                        // The result is set before onBackPressed, so it is in place when this
                        // fragment is closed.
                        setFragmentResult(RESULT_OK, bundle);
                        _mActivity.onBackPressed();
                    } else {
                        ToastUtils.show(mContext, messageBean.getMsg());
                    }
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // On failure, only the dialog is dismissed; no message is shown, and the screen
                // stays open for another try.
                dismissDialog();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
