package com.velnodex.employer.eventbus;

/**
 * WeChat pay result (BaseResp.errCode: 0 paid, -2 cancelled, else failed).
 */
public class WeixinPay {
    private int errCode;

    public WeixinPay(int errCode) {
        this.errCode = errCode;
    }

    /**
     * "SUCCESS", "CANCEL" or "FAIL".
     */
    public String getType() {
        if (errCode == 0) {
            return "SUCCESS";
        }
        return errCode == -2 ? "CANCEL" : "FAIL";
    }
}
