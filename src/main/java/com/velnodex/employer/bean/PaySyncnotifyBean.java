/*
 * Mutable holder for a status code, a result code, a message and one nested record of order and
 * contact strings, with getters and setters and no logic. The nested class implements Serializable
 * too, or serializing an outer instance that holds data would throw NotSerializableException.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;

public class PaySyncnotifyBean implements Serializable {

    /**
     * Unset ints stay 0, so a 0 read back cannot be told apart from a value that was never set.
     */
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

    /**
     * orderprice, paystatus and ispayover have getters but no setters, so they stay null unless
     * the private fields are written reflectively.
     */
    public static class DataBean implements Serializable {

        private String orderid;
        private String orderprice;
        private String paystatus;
        private String ispayover;
        private String name;
        private String mobile;

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getOrderprice() {
            return orderprice;
        }

        public String getPaystatus() {
            return paystatus;
        }

        public String getIspayover() {
            return ispayover;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
