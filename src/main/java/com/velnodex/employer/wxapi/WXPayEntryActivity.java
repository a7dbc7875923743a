/*
 * Receives WeChat's callback intent and lets the SDK dispatch it to onResp, which posts a pay
 * response's error code as a WeixinPay event and closes the activity. The API is created with the
 * app id that WXPayUtils recorded when it sent its last request.
 */
package com.velnodex.employer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velnodex.employer.eventbus.WeixinPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat opens this activity (the SDK requires this name) with the pay result; it is passed on
 * as an eventbus.WeixinPay and the activity closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WXPayUtils.lastAppId);
        // handleIntent returns false for an intent the SDK cannot dispatch, so nothing would ever
        // call onResp and the activity would stay open with nothing to show.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the callback now being handled.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses post an event; any other response type just closes the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new WeixinPay(resp.errCode));
        }
        finish();
    }
}
