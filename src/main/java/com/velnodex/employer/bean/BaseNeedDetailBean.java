/*
 * Holds two int codes, a message and one DataBean with two string fields, date and cancel_date,
 * each reached through a direct getter and setter.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;

public class BaseNeedDetailBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    /**
     * A single object rather than a list; it is null until setData is called, so
     * getData().getDate() on an unfilled instance throws NullPointerException.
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

    public static class DataBean implements Serializable {

        /**
         * Both dates are kept as plain strings, with no parsing or format check anywhere in this
         * class.
         */
        private String date;
        private String cancel_date;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getCancel_date() {
            return cancel_date;
        }

        public void setCancel_date(String cancel_date) {
            this.cancel_date = cancel_date;
        }
    }
}
