/*
 * Models a response with two int codes, a message and one data object holding id, orderid, mobile,
 * msgid, imgurl and sum strings plus an int duration.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;

public class MessageBean implements Serializable {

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
     * Static nested type; create it with new MessageBean.DataBean() and attach it through setData.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String orderid;
        /**
         * duration is the only int in this type, so it starts at 0 rather than null.
         */
        private int duration;
        private String mobile;
        /**
         * msgid and imgurl have getters but no setters, so they stay null unless the fields are
         * written directly.
         */
        private String msgid;
        private String imgurl;
        /**
         * sum is a String here, while MessageRedDotBean keeps its sum as an int, so moving a value
         * between the two needs parsing.
         */
        private String sum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getMsgid() {
            return msgid;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }
    }
}
