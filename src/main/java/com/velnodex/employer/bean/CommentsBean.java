/*
 * Holds two int codes, a message and a list of DataBean entries, each with three String fields:
 * username, discon and date.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class CommentsBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    /**
     * Null until setData is called; the list is passed by reference in both directions.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String username;
        private String discon;
        /**
         * date is kept as text, so any sort by it follows string order unless the caller parses it
         * first.
         */
        private String date;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getDiscon() {
            return discon;
        }

        public void setDiscon(String discon) {
            this.discon = discon;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }
    }
}
