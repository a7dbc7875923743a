/*
 * Mutable holder of a status code, a result code, a message and a nested record holding one
 * string.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;

public class ProvinceBean implements Serializable {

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

    /**
     * null until setData is called, so callers must check before reading cityid.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * cityid has only a getter, so it stays null unless the private field is written
         * reflectively, and getCityid then returns null.
         */
        private String cityid;

        public String getCityid() {
            return cityid;
        }
    }
}
