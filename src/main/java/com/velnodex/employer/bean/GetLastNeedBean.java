/*
 * Holds a status int, a result int, a msg string and a DataBeanX payload, which adds duration and
 * startdate ints, a remark string and a list of DataBean rows. Each row pairs an attr_id int with
 * a list of attr_value strings, so one id can carry several values.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class GetLastNeedBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX implements Serializable {

        private int duration;
        /**
         * startdate is a primitive int, so it reads 0 when unset and can hold at most 2147483647.
         */
        private int startdate;
        private String remark;
        private List<DataBean> data;

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getStartdate() {
            return startdate;
        }

        public void setStartdate(int startdate) {
            this.startdate = startdate;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {

            private int attr_id;
            /**
             * getAttr_value returns the stored list itself, not a copy, so adding to it changes
             * this row; it is null if nothing filled it.
             */
            private List<String> attr_value;

            public int getAttr_id() {
                return attr_id;
            }

            public List<String> getAttr_value() {
                return attr_value;
            }
        }
    }
}
