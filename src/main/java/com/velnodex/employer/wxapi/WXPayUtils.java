package com.velnodex.employer.wxapi;

import android.content.Context;
import android.widget.Toast;

import com.velnodex.employer.eventbus.WeixinPay;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat pay: the pay data of the server's order answer, sent to WeChat as a PayReq. The result
 * comes back through WXPayEntryActivity as an eventbus.WeixinPay.
 */
public class WXPayUtils {

    /** App id of the last request; WXPayEntryActivity opens the API with it. */
    static String lastAppId;

    private final WXPayBuilder builder;

    private WXPayUtils(WXPayBuilder builder) {
        this.builder = builder;
    }

    /**
     * Sends the request with the server's sign as it is ("NotSign": nothing is signed here). When
     * WeChat is missing or refuses the request, a failed WeixinPay is posted so the screen can
     * offer paying again.
     */
    public void toWXPayNotSign(Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
        api.registerApp(builder.appId);
        lastAppId = builder.appId;
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new WeixinPay(BaseResp.ErrCode.ERR_UNSUPPORT));
            return;
        }
        PayReq req = new PayReq();
        req.appId = builder.appId;
        req.partnerId = builder.partnerId;
        req.prepayId = builder.prepayId;
        req.packageValue = builder.packageValue;
        req.nonceStr = builder.nonceStr;
        req.timeStamp = builder.timeStamp;
        req.sign = builder.sign;
        if (!api.sendReq(req)) {
            EventBus.getDefault().post(new WeixinPay(BaseResp.ErrCode.ERR_SENT_FAILED));
        }
    }

    public static class WXPayBuilder {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public WXPayBuilder() {
        }

        public WXPayBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public WXPayBuilder setPartnerId(String partnerId) {
            this.partnerId = partnerId;
            return this;
        }

        public WXPayBuilder setPrepayId(String prepayId) {
            this.prepayId = prepayId;
            return this;
        }

        public WXPayBuilder setPackageValue(String packageValue) {
            this.packageValue = packageValue;
            return this;
        }

        public WXPayBuilder setNonceStr(String nonceStr) {
            this.nonceStr = nonceStr;
            return this;
        }

        public WXPayBuilder setTimeStamp(String timeStamp) {
            this.timeStamp = timeStamp;
            return this;
        }

        public WXPayBuilder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public WXPayUtils build() {
            return new WXPayUtils(this);
        }
    }
}
