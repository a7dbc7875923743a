package com.velnodex.employer.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.velnodex.employer.bean.LoginBean;
import com.velnodex.employer.data.AppConfig;
import com.velnodex.employer.utils.AtyContainer;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Base of the app's activities. onCreate sets mContext and mLoginBean, then calls initView
 * (which sets the content view), initData and setListener in that order.
 */
public class BaseActivity extends SupportActivity {

    public Context mContext;
    /** The stored login, or null when logged out; screens reload it after a login. */
    public LoginBean mLoginBean;

    private LoadingDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mLoginBean = AppConfig.getAppConfig(this).getUser();
        AtyContainer.getInstance().addActivity(this);
        initView();
        initData();
        setListener();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    protected void setListener() {
    }

    @Override
    protected void onDestroy() {
        closeProgressDialog();
        AtyContainer.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this);
        }
        progressDialog.showSafely();
    }

    public void closeProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismissSafely();
        }
    }

    /** Starts the activity with no transition animation. */
    public void startActivityNoAnim(Intent intent) {
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /** A short toast at the given gravity. */
    public void showText(String msg, int gravity) {
        Toast toast = Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.setGravity(gravity, 0, 0);
        toast.show();
    }
}
