/*
 * Models a response envelope whose data holds a real_amount and a PaydataBean of string fields:
 * appid, partnerid, prepayid, package, noncestr, timestamp, sign and alipaydoman. It is the only
 * bean in this package with a Gson annotation, which maps the JSON key package onto packageX. The
 * values are stored and returned as received; nothing here builds, checks or signs them.
 */
package com.velnodex.employer.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ShoppingPayBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * A double, unlike the price strings of the other beans, so it may carry binary rounding;
         * format it before display.
         */
        private double real_amount;
        private PaydataBean paydata;

        public double getReal_amount() {
            return real_amount;
        }

        public void setReal_amount(double real_amount) {
            this.real_amount = real_amount;
        }

        public PaydataBean getPaydata() {
            return paydata;
        }

        public void setPaydata(PaydataBean paydata) {
            this.paydata = paydata;
        }

        /**
         * Must stay Serializable because DataBean holds it as a field and the outer bean
         * implements Serializable.
         */
        public static class PaydataBean implements Serializable {

            private String appid;
            private String partnerid;
            private String prepayid;
            /**
             * package is a reserved word in Java, so no field can carry that name. SerializedName
             * tells Gson to read and write the key package through packageX; without it, packageX
             * would stay null after parsing.
             */
            @SerializedName("package")
            private String packageX;
            private String noncestr;
            /**
             * A String, not a number, so it is kept exactly as given, with no parsing or overflow.
             */
            private String timestamp;
            private String sign;
            private String alipaydoman;

            public String getAppid() {
                return appid;
            }

            public void setAppid(String appid) {
                this.appid = appid;
            }

            public String getPartnerid() {
                return partnerid;
            }

            public void setPartnerid(String partnerid) {
                this.partnerid = partnerid;
            }

            public String getPrepayid() {
                return prepayid;
            }

            public void setPrepayid(String prepayid) {
                this.prepayid = prepayid;
            }

            public String getPackageX() {
                return packageX;
            }

            public void setPackageX(String packageX) {
                this.packageX = packageX;
            }

            public String getNoncestr() {
                return noncestr;
            }

            public void setNoncestr(String noncestr) {
                this.noncestr = noncestr;
            }

            public String getTimestamp() {
                return timestamp;
            }

            public void setTimestamp(String timestamp) {
                this.timestamp = timestamp;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getAlipaydoman() {
                return alipaydoman;
            }

            public void setAlipaydoman(String alipaydoman) {
                this.alipaydoman = alipaydoman;
            }
        }
    }
}
