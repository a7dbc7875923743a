/*
 * Mutable holder of a status code, a result code, a message and a nested record with a string id
 * and two int counts.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;

public class SelectAuntBean implements Serializable {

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
         * id is a string, not a number, so ids with leading zeros or letters keep their exact
         * text.
         */
        private String id;
        /**
         * units and duration are ints that default to 0; no range is enforced, so zero or negative
         * values are stored as given.
         */
        private int units;
        private int duration;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getUnits() {
            return units;
        }

        public void setUnits(int units) {
            this.units = units;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }
    }
}
