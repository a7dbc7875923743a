/*
 * Holds a payment-order reply. An envelope with status, result and msg wraps a DataBean with the
 * order number, price strings, several long dates and a PaydataBean of payment parameters. Apart
 * from plain fields, the only mapping rule is Gson's SerializedName on one field. Everything else
 * is a getter and setter holder that validates nothing.
 */
package com.velnodex.employer.bean;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class PayOrderBean implements Serializable {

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
         * ordernumber, orderprice, preferential_amount and ensure_price have getters only. They
         * are filled only by reflective binding such as Gson or by Java deserialization, so code
         * building a DataBean by hand cannot set them.
         */
        private String ordernumber;
        private String orderprice;
        private String preferential_amount;
        /**
         * Only price has a setter among the amounts. All of them are Strings, so arithmetic needs
         * parsing, and none is checked to be numeric.
         */
        private String price;
        private String ensure_price;
        /**
         * The four dates are long; orderdate has no setter, and nothing here checks that startdate
         * comes before enddate.
         */
        private long startdate;
        private long enddate;
        private long orderdate;
        private long curdate;
        private PaydataBean paydata;

        public String getOrdernumber() {
            return ordernumber;
        }

        public String getOrderprice() {
            return orderprice;
        }

        public String getPreferential_amount() {
            return preferential_amount;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getEnsure_price() {
            return ensure_price;
        }

        public long getStartdate() {
            return startdate;
        }

        public void setStartdate(long startdate) {
            this.startdate = startdate;
        }

        public long getEnddate() {
            return enddate;
        }

        public void setEnddate(long enddate) {
            this.enddate = enddate;
        }

        public long getOrderdate() {
            return orderdate;
        }

        public long getCurdate() {
            return curdate;
        }

        public void setCurdate(long curdate) {
            this.curdate = curdate;
        }

        public PaydataBean getPaydata() {
            return paydata;
        }

        public void setPaydata(PaydataBean paydata) {
            this.paydata = paydata;
        }

        /**
         * Holds the payment parameters as plain strings. sign is stored alongside the others, but
         * nothing here computes or checks it.
         */
        public static class PaydataBean implements Serializable {

            private String appid;
            private String partnerid;
            private String prepayid;
            /**
             * package is a reserved word in Java and cannot name a field, so the value lives in
             * packageX. SerializedName tells Gson to read and write it under the key package.
             * Without the annotation Gson would use the key packageX, and the incoming value would
             * not be bound.
             */
            @SerializedName("package")
            private String packageX;
            private String noncestr;
            /**
             * Kept as a String, unlike the long dates in DataBean, so its text is stored exactly
             * as given and never parsed here.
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
