/*
 * Asks the user for an email address and requests that the server send the contract of one order
 * to it. The order id arrives through newInstance and is read back in onCreate. The submit button
 * checks the address locally, then sendEmail posts a signed request with the user's id and uuid
 * while a progress dialog shows. On success the server message is shown and the page closes; any
 * other response shows the message and the page stays open.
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
import com.velnodex.employer.utils.RegularUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.ToastUtils;

import java.util.HashMap;

/**
 * 发送合同至邮箱
 */

public class SendEmailFragment extends BaseFragment {

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_text)
    TextView titleText;
    @BindView(R.id.email_edit)
    EditText emailEdit;
    @BindView(R.id.summit_text)
    TextView summitText;
    Unbinder unbinder;

    /**
     * orderidStr comes from the arguments and stays null when none were given; emailStr is
     * refreshed from the input just before each send.
     */
    private String orderidStr;
    private String emailStr;

    public static SendEmailFragment newInstance(String orderid) {
        Bundle bundle = new Bundle();
        SendEmailFragment fragment = new SendEmailFragment();
        bundle.putString("orderid", orderid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            orderidStr = getArguments().getString("orderid");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sendemail, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        titleText.setText("下载合同");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.title_back, R.id.summit_text})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // Hides the soft keyboard opened by the email field before leaving the page.
                hideSoftInput();
                _mActivity.onBackPressed();
                break;
            case R.id.summit_text:
                // Surrounding spaces are trimmed first, so input of only spaces counts as empty
                // and gets the enter-an-address prompt.
                emailStr = emailEdit.getText().toString().trim();
                if (TextUtils.isEmpty(emailStr)) {
                    ToastUtils.show(mContext, "请输入电子邮箱地址");
                    return;
                } else if (!RegularUtils.isEmail(emailStr)) {
                    ToastUtils.show(mContext, "请输入正确的电子邮箱地址");
                    return;
                }
                sendEmail();
                break;
            default:
                break;
        }
    }


    /**
     * 上传合同方法
     */
    private void sendEmail() {
        // The dialog is shown before the request and dismissed at the start of both callbacks,
        // before any parsing.
        showDialog();
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderidStr);
        mHashMap.put("email", emailStr);
        mHashMap.put("platform", "1");
        // The signature covers the map as it stands, so any new parameter must be put before this
        // line.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap_下载合同接口", mHashMap.toString());
        HttpUtils.post(mContext, UrlAddress.UPLOAD_CONTRACT, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int statusCode, String content) {
                super.onSuccess(statusCode, content);
                dismissDialog();
                LogUtils.e("content_下载合同接口", content.toString());
                MessageBean mMessageBean = new Gson().fromJson(content.toString(), MessageBean.class);
                // Success needs both the success status and a result of 1; the server's message is
                // toasted in both branches, and only success goes back.
                if (mMessageBean.getStatus() == UrlAddress.SUCCESS_CODE && mMessageBean.getResult() == 1) {
                    ToastUtils.show(mContext, mMessageBean.getMsg());
                    _mActivity.onBackPressed();
                } else {
                    ToastUtils.show(mContext, mMessageBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable error) {
                super.onFailure(error);
                // A transport failure only closes the dialog; the page and the typed address stay
                // so the user can submit again.
                dismissDialog();
            }
        });
    }
}
