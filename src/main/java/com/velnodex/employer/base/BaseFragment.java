package com.velnodex.employer.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.velnodex.employer.R;
import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.utils.HelpUtils;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Base of the app's fragments: mContext, mActivity and mLoginBean are set on attach, the
 * no-network view (with its retry_text) is made in onCreate, and showDialog/dismissDialog drive
 * the loading overlay. Subclasses keep their own private initView/initData/setListener.
 */
public class BaseFragment extends SupportFragment {

    public Context mContext;
    public Activity mActivity;
    /** The stored login; logged out, a login with empty data (no id). Screens reload it after a login. */
    public LoginBean mLoginBean;
    /** Shown as a list's empty view when there is no network; R.id.retry_text reloads. */
    protected View viewNowifi;

    private LoadingDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof Activity) {
            mActivity = (Activity) context;
        }
        mLoginBean = AppConfig.getAppConfig(context).getUser();
        if (mLoginBean == null) loggedOut();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewNowifi = LayoutInflater.from(mContext).inflate(R.layout.base_no_network_view, null);
    }

    @Override
    public void onDestroyView() {
        dismissDialog();
        super.onDestroyView();
    }

    public void showDialog() {
        if (mActivity == null) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mActivity);
        }
        loadingDialog.showSafely();
    }

    public void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismissSafely();
        }
    }

    /** Forgets the login: the isLogin flag and the stored user. Callers tell the others. */
    public void setLogout() {
        HelpUtils.saveConfigBooleanPreference(mContext, "isLogin", false);
        AppConfig.getAppConfig(mContext).setUser(null);
        loggedOut();
    }

    private void loggedOut() {
        mLoginBean = new LoginBean();
        mLoginBean.setData(new LoginBean.DataBean());
    }
}
