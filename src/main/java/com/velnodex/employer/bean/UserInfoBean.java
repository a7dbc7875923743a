/*
 * Models a response envelope whose data is one user record: id, pic, idcode, cityid, cityname,
 * nickname, mobile, wxid and couponsum. id, pic, nickname, mobile and wxid have setters. idcode,
 * cityid, cityname and couponsum can only be read through the class's methods.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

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
     * Serializable along with the envelope, so the whole record can travel as one Serializable
     * value, for example as an Android Intent extra.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String pic;
        /**
         * Like cityid and cityname it has no setter, so its value comes only from field-level
         * filling, never from a method here.
         */
        private String idcode;
        private String cityid;
        private String cityname;
        private String nickname;
        private String mobile;
        private String wxid;
        /**
         * Primitive int, 0 when unset, and also without a setter.
         */
        private int couponsum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getIdcode() {
            return idcode;
        }

        public String getCityid() {
            return cityid;
        }

        public String getCityname() {
            return cityname;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getWxid() {
            return wxid;
        }

        public void setWxid(String wxid) {
            this.wxid = wxid;
        }

        public int getCouponsum() {
            return couponsum;
        }
    }
}
