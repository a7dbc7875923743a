/*
 * Shows an employment contract for a chosen order inside a WebView, collects the employer's
 * identity and optional emergency contact in a dialog, and submits the signing.
 * onEnterAnimationEnd loads the contract page and calls getOrderDetail. A successful reply to that
 * call fills contractBean and opens the dialog. The dialog's confirm sends the details through
 * setOrderDetail, pushes them into the page by a JavaScript call, and starts a 10-second countdown
 * on the sign button. Tapping sign calls setOrder with the current contractBean, and a successful
 * reply opens the payment page. Leaving by either back path calls cancelAunt, which clears the
 * saved order ids and notifies the server.
 */
package com.velnodex.employer.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.velnodex.employer.R;
import com.velnodex.employer.base.BaseFragment;
import com.velnodex.employer.base.BaseWebView;
import com.velnodex.employer.bean.ContractBean;
import com.velnodex.employer.bean.MessageBean;
import com.velnodex.employer.bean.SelectAuntBean;
import com.velnodex.employer.http.HttpUtils;
import com.velnodex.employer.http.JsonResponseHandler;
import com.velnodex.employer.http.UrlAddress;
import com.velnodex.employer.ui.pay.PaySelectAuntfragment;
import com.velnodex.employer.utils.ContractDialogUtils;
import com.velnodex.employer.utils.HelpUtils;
import com.velnodex.employer.utils.LogUtils;
import com.velnodex.employer.utils.NetWorkUtils;
import com.velnodex.employer.utils.RegularUtils;
import com.velnodex.employer.utils.SignUtil;
import com.velnodex.employer.utils.StatisticalUtils;
import com.velnodex.employer.utils.StringUtils;
import com.velnodex.employer.utils.ToastUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能名称: 合同页面
 */
public class EmploymentContractFragment extends BaseFragment {

    @BindView(R.id.titleBack)
    ImageView titleBack;
    @BindView(R.id.titleText)
    TextView titleText;
    @BindView(R.id.webviews)
    BaseWebView webviews;
    @BindView(R.id.liner)
    LinearLayout liner;
    @BindView(R.id.sign_text)
    TextView signText;
    Unbinder unbinder;

    /**
     * Order data passed in through newInstance. Its id becomes orderIdStr, and the whole bean is
     * forwarded to the payment page.
     */
    private SelectAuntBean.DataBean auntDataBean;
    private String orderIdStr;
    private String nidStr;
    private String catenameStr;
    private String paySuccessType;
    private String nameStr;
    private String idCardStr;
    private String msgidStr;
    /**
     * Latest contract reply. getOrderDetail sets it on every reply, while setOrderDetail replaces
     * it only on a successful one. setOrder reads its content and version, so it must be non-null
     * before the sign button is used.
     */
    private ContractBean contractBean;
    /**
     * Countdown on the sign button, started from the dialog's confirm and cancelled in
     * onDestroyView.
     */
    private TimeCount time;

    /**
     * Arguments are read back in onCreate under the same keys. param1 must be non-null because
     * onCreate calls getId on it.
     */
    public static EmploymentContractFragment newInstance(SelectAuntBean.DataBean param1, String nid, String catename, String paySuccessType) {
        Bundle args = new Bundle();
        EmploymentContractFragment fragment = new EmploymentContractFragment();
        args.putSerializable("data", param1);
        args.putString("nid", nid);
        args.putString("catename", catename);
        args.putString("paySuccessType", paySuccessType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            auntDataBean = (SelectAuntBean.DataBean) getArguments().getSerializable("data");
            // If arguments exist but hold no "data" bean, this getId call throws, so the fragment
            // has to be created through newInstance.
            orderIdStr = auntDataBean.getId();
            nidStr = getArguments().getString("nid");
            catenameStr = getArguments().getString("catename");
            paySuccessType = getArguments().getString("paySuccessType");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_employment_contract, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound views.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The WebView is set up and starts loading the contract page before the contract data
        // request. That request's success opens the dialog whose confirm injects script into this
        // page.
        initview();
        // Scene "1" with an empty name and id card, so getOrderDetail leaves the idcard fields out
        // of the request.
        getOrderDetail("1", "", "");
        // These three stored values are cleared again by cancelAunt and by a successful setOrder.
        HelpUtils.saveString(mContext, "userid", mLoginBean.getData().getId());
        HelpUtils.saveString(mContext, "useruuid", mLoginBean.getData().getUuid());
        HelpUtils.saveString(mContext, "select_aunt_orderid", orderIdStr);
    }

    @OnClick({R.id.titleBack, R.id.sign_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titleBack:
                // The aunt selection is cancelled before leaving, in the same way
                // onBackPressedSupport does for the system back key.
                cancelAunt();
                _mActivity.onBackPressed();
                break;
            case R.id.sign_text:
                // setOrder runs only when StringUtils.isClickAllowed() returns true.
                if (StringUtils.isClickAllowed()) {
                    //去签字
                    setOrder();
                }
                break;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        cancelAunt();
        return super.onBackPressedSupport();
    }

    /**
     * Builds the identity dialog and fills it from contractBean. It is called only from
     * getOrderDetail, after a reply with success status and result 1.
     */
    private void showMessageDialog() {
        ContractDialogUtils utils = new ContractDialogUtils(_mActivity).builder();
        // Cancelling the dialog abandons the signing: the selection is cancelled and the page is
        // left.
        utils.setCancleButton(v -> {
            utils.dismiss();
            cancelAunt();
            _mActivity.onBackPressed();
        });
        utils.setMakesureButton(v -> {
            // Fields are checked in this order: name empty, name format, id card empty, id card
            // format, then phone format only when a phone was typed, so the phone is optional. The
            // first failure shows a toast and keeps the dialog open.
            nameStr = utils.name_edit.getText().toString().trim();
            idCardStr = utils.idcard_edit.getText().toString().trim();
            if (TextUtils.isEmpty(utils.name_edit.getText().toString().trim())) {
                ToastUtils.show(mContext, "请输入姓名");
            } else if (!RegularUtils.checkNameChese(utils.name_edit.getText().toString().trim())) {
                ToastUtils.show(mContext, "请输入正确格式的雇主姓名");
            } else if (TextUtils.isEmpty(utils.idcard_edit.getText().toString().trim())) {
                ToastUtils.show(mContext, "请输入身份证号码");
            } else if (!RegularUtils.isIdcard(utils.idcard_edit.getText().toString().trim())) {
                ToastUtils.showToast(mContext, "请输入正确身份证号码");
            } else if (!TextUtils.isEmpty(utils.et_phone.getText().toString())
                    && !StringUtils.isMobile(utils.et_phone.getText().toString())) {
                ToastUtils.showToast(mContext, "请输入正确手机号");
            } else if (!TextUtils.isEmpty(nameStr) && !TextUtils.isEmpty(idCardStr)
                    && RegularUtils.isIdcard(utils.idcard_edit.getText().toString().trim())) {
                // The details go to the server first. Emergency name, phone and address are
                // included only when non-empty (see setOrderDetail).
                setOrderDetail("1", nameStr, idCardStr, utils.et_name2.getText().toString(), utils.et_phone.getText().toString(),
                        utils.et_address.getText().toString());
                utils.dismiss();
                // 10000 ms in total with 1000 ms ticks, so TimeCount counts down about ten
                // per-second steps on the sign button before onFinish resets it.
                time = new TimeCount(10000, 1000);
                time.start();

                JSONObject object = new JSONObject();
                try {
                    object.put("idcard_name", nameStr);
                    object.put("idcard_number", idCardStr);
                    object.put("urgent_name", utils.et_name2.getText().toString());
                    object.put("urgent_mobile", utils.et_phone.getText().toString());
                    object.put("contract_adres", utils.et_address.getText().toString());
                    // The same five fields reach the page as one JSON text. JSONObject.quote wraps
                    // it as an escaped, double-quoted string literal, so a value such as a"b
                    // cannot end the script argument early. As a result, contract.setName receives
                    // a string, not an object.
                    String params2 = object.toString();
                    // pass the JSON as a properly escaped JS string literal
                    webviews.loadUrl("javascript:contract.setName(" + JSONObject.quote(params2) + ")");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        utils.setData(contractBean);
        // The reply that triggers this may arrive after another fragment has been opened on top,
        // so the dialog is shown only while this fragment is topmost.
        if (getTopFragment() instanceof EmploymentContractFragment) {
            utils.show();
        }
    }

    /**
     * 下单操作
     */
    private void setOrder() {
        // The progress dialog is closed in both onSuccess and onFailure.
        showDialog();

        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderIdStr);
        mHashMap.put("type", "5");
        // contractBean must already hold a contract here. Its text and version come from the last
        // successful contract reply.
        mHashMap.put("contract", contractBean.getData().getContent());
        mHashMap.put("contract_version", contractBean.getData().getVersion());
        // The sign is computed from every entry put so far and added last, so a field put after
        // this line would not be covered by it. The same order holds in the other requests below.
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());

        HttpUtils.post(mContext, UrlAddress.SET_ORDER, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, String s) {
                super.onSuccess(i, s);
                LogUtils.e("content_订单操作接口", s.toString());
                dismissDialog();
                MessageBean messageBean = new Gson().fromJson(s.toString(), MessageBean.class);
                // Only success status with result 1 moves on: the stored ids are cleared and the
                // payment page is started with the same order data. Any other reply shows the
                // server message.
                if (messageBean.getStatus() == UrlAddress.SUCCESS_CODE) {
                    if (messageBean.getResult() == 1) {
                        HelpUtils.saveString(mContext, "userid", "");
                        HelpUtils.saveString(mContext, "useruuid", "");
                        HelpUtils.saveString(mContext, "select_aunt_orderid", "");
                        start(PaySelectAuntfragment.newInstance(auntDataBean, nidStr, catenameStr, paySuccessType));
                    } else {
                        ToastUtils.show(mContext, messageBean.getMsg());
                    }

                } else {
                    ToastUtils.show(mContext, messageBean.getMsg());
                }

            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                dismissDialog();
            }
        });
    }

    /**
     * 获取合同内容
     */
    private void getOrderDetail(String scene, String idCardName, String idCardNumber) {
        showDialog();

        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderIdStr);
        mHashMap.put("scene", scene);
        mHashMap.put("platform", "1");
        // The identity fields are sent only when both are non-empty. The call from
        // onEnterAnimationEnd passes empty strings, so neither is sent.
        if (!TextUtils.isEmpty(idCardName) && !TextUtils.isEmpty(idCardNumber)) {
            mHashMap.put("idcard_name", idCardName);
            mHashMap.put("idcard_number", idCardNumber);
        }
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());

        HttpUtils.post(mContext, UrlAddress.GET_CONTRACT, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, String s) {
                super.onSuccess(i, s);
                dismissDialog();
                LogUtils.e("content_获取合同内容接口", s.toString());
                // contractBean is replaced by every reply, even a failed one, before the status is
                // checked.
                contractBean = new Gson().fromJson(s.toString(), ContractBean.class);
                // The dialog opens only for success status with result 1; otherwise the server
                // message is shown.
                if (contractBean.getStatus() == UrlAddress.SUCCESS_CODE && contractBean.getResult() == 1) {
                    showMessageDialog();
                } else {
                    ToastUtils.show(mContext, contractBean.getMsg());
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                dismissDialog();
            }
        });

    }

    /**
     * 取消阿姨选择
     */
    private void cancelAunt() {
        // Stored ids are cleared before the request, so they are gone even if the request fails.
        HelpUtils.saveString(mContext, "userid", "");
        HelpUtils.saveString(mContext, "useruuid", "");
        HelpUtils.saveString(mContext, "select_aunt_orderid", "");
        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderIdStr);
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());

        // There is no progress dialog and no user feedback: the reply is only logged and parsed.
        HttpUtils.post(mContext, UrlAddress.CANCEL_AUNT, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, String s) {
                super.onSuccess(i, s);
                LogUtils.e("content_取消阿姨选择接口", s.toString());
                MessageBean messageBean = new Gson().fromJson(s.toString(), MessageBean.class);
                if (messageBean.getStatus() == UrlAddress.SUCCESS_CODE) {
                    messageBean.getResult();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
            }
        });
    }

    /**
     * 订单信息修改
     */
    private void setOrderDetail(String scene, String idCardName, String idCardNumber, String urgent_name, String urgent_mobile, String contract_adres) {
        // Uses the same endpoint and base fields as getOrderDetail, plus the emergency contact and
        // address.
        showDialog();

        HashMap<String, String> mHashMap = new HashMap<>();
        mHashMap.put("id", mLoginBean.getData().getId());
        mHashMap.put("uuid", mLoginBean.getData().getUuid());
        mHashMap.put("orderid", orderIdStr);
        mHashMap.put("scene", scene);
        mHashMap.put("platform", "1");
        if (!TextUtils.isEmpty(idCardName) && !TextUtils.isEmpty(idCardNumber)) {
            mHashMap.put("idcard_name", idCardName);
            mHashMap.put("idcard_number", idCardNumber);
        }

        // Each optional field is left out of the request, and so out of the sign, when empty. For
        // example, with no phone typed, urgent_mobile is absent.
        if (!TextUtils.isEmpty(urgent_name)) {
            mHashMap.put("urgent_name", urgent_name);
        }
        if (!TextUtils.isEmpty(urgent_mobile)) {
            mHashMap.put("urgent_mobile", urgent_mobile);
        }
        if (!TextUtils.isEmpty(contract_adres)) {
            mHashMap.put("contract_adres", contract_adres);
        }
        mHashMap.put("sign", SignUtil.getInstance().getSign(mHashMap));
        LogUtils.e("mHashMap", mHashMap.toString());

        HttpUtils.post(mContext, UrlAddress.GET_CONTRACT, mHashMap, new JsonResponseHandler() {
            @Override
            public void onSuccess(int i, String s) {
                super.onSuccess(i, s);
                dismissDialog();
                LogUtils.e("content_获取合同内容接口", s.toString());
                ContractBean bean = new Gson().fromJson(s.toString(), ContractBean.class);
                // On a failed reply contractBean keeps its earlier value, so setOrder then sends
                // the contract from getOrderDetail. On success, setOrder sends this newer
                // contract.
                if (bean.getStatus() != 200 || bean.getResult() != 1) {
                    ToastUtils.show(mContext, bean.getMsg());
                } else {
                    contractBean = bean;
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                super.onFailure(throwable);
                // A toast appears only when the device has no network; other failures just close
                // the progress dialog.
                if (!NetWorkUtils.isNetworkConnected(_mActivity.getApplicationContext())) {
                    ToastUtils.show(getContext(), "网络连接出现问题，请重试");
                }
                dismissDialog();
            }
        });

    }

    private void initview() {
        webviews.getSettings().setDefaultTextEncodingName("utf-8");
        // JavaScript must be on, both for the page itself and for the javascript: call made from
        // the dialog's confirm.
        webviews.getSettings().setJavaScriptEnabled(true);
        webviews.setBackgroundColor(Color.argb(0, 0, 0, 0));
        // Cache, DOM storage, database and app cache are all turned off, so the contract page is
        // fetched fresh each time.
        webviews.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webviews.getSettings().setDomStorageEnabled(false);
        webviews.getSettings().setDatabaseEnabled(false);
        webviews.getSettings().setAppCacheEnabled(false);
        // The query carries the same id, uuid, orderid, scene 1 and platform 1 that getOrderDetail
        // posts.
        webviews.loadUrl(UrlAddress.CONTRACT + "?id=" + mLoginBean.getData().getId() + "&uuid=" + mLoginBean.getData().
                getUuid() + "&orderid=" + orderIdStr + "&scene=1&platform=1");
        LogUtils.e("urls", UrlAddress.CONTRACT + "?id=" + mLoginBean.getData().getId() + "&uuid=" + mLoginBean.getData().
                getUuid() + "&orderid=" + orderIdStr + "&scene=1&platform=1");
        webviews.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Below API 26 the link is loaded into this same WebView and reported as handled.
                // From 26 on, returning false lets the WebView load it itself, so links stay in
                // the WebView either way.
                if (Build.VERSION.SDK_INT < 26) {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // titleText may already be null after unbinding, and an empty page title would
                // blank the header, so both are checked.
                if (titleText != null && view != null && !TextUtils.isEmpty(view.getTitle())) {
                    titleText.setText(view.getTitle());
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                Log.i("qqq", "onReceivedError: ------->errorCode" + errorCode + ":" + description);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

            }
        });
        webviews.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                Log.i("", "onProgressChanged:----------->" + newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.i("", "onReceivedTitle:title ------>" + title);
                // A page title containing "404" is treated as a server error and shown as a toast.
                if (title.contains("404")) {
                    ToastUtils.show(mContext, "服务器错误");
                }
            }
        });

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // A message id is fetched each time the page becomes visible. onSupportInvisible then uses
        // it to add a log entry under the same fixed key.
        msgidStr = StatisticalUtils.getMsgId(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d79adf35328d0203900002f");
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // No log is added when no message id was obtained.
        if (!TextUtils.isEmpty(msgidStr)) {
            StatisticalUtils.addLog(mContext, mLoginBean.getData().getId(), mLoginBean.getData().getUuid(), "5d79adf35328d0203900002f", msgidStr);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, signText is null, so the timer is cancelled here to keep onTick or
        // onFinish from touching it.
        unbinder.unbind();
        if (time != null) {
            time.cancel();
        }
    }

    /**
     * Inner class, so it can reach signText directly.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds by integer division. For example, 9990 ms left shows 9, and 1500 ms
            // shows 1.
            signText.setText("签署合同(" + millisUntilFinished / 1000 + ")");
        }

        @Override
        public void onFinish() {
            // Sets the button enabled, restores its label without a count and applies the gradient
            // background.
            signText.setEnabled(true);
            signText.setText("签署合同");
            signText.setBackgroundResource(R.drawable.background_button_gradient_corners_rect);
        }
    }

}
