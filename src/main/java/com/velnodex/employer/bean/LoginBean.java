/*
 * Models a response with status, result, msg and a data object holding the strings id, uuid,
 * giftpack and errCode.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;

public class LoginBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    /**
     * data is null until setData runs; calling getData().getId() before that throws
     * NullPointerException.
     */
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
     * Serializable so a LoginBean with data set can go through Java serialization without
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String uuid;
        private String giftpack;
        /**
         * errCode has a getter but no setter, so it is null unless the field is written directly,
         * such as by reflection.
         */
        private String errCode;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getGiftpack() {
            return giftpack;
        }

        public void setGiftpack(String giftpack) {
            this.giftpack = giftpack;
        }

        public String getErrCode() {
            return errCode;
        }
    }
}
