/*
 * Models a response envelope whose data holds an isupdate flag and an UpdataBean with con and
 * isforup. Unlike the envelope, the inner classes offer getters only.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;

public class UpdataAppBean implements Serializable {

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
     * No setters: these fields can be filled only by field access, such as reflection-based
     * parsing, never through this class's methods.
     */
    public static class DataBean implements Serializable {

        private boolean isupdate;
        private UpdataBean updata;

        public boolean isIsupdate() {
            return isupdate;
        }

        public UpdataBean getUpdata() {
            return updata;
        }

        public static class UpdataBean implements Serializable {

            private String con;
            /**
             * An int, so an absent value reads as 0.
             */
            private int isforup;

            public String getCon() {
                return con;
            }

            public int getIsforup() {
                return isforup;
            }
        }
    }
}
