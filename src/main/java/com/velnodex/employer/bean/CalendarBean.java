/*
 * Holds two int codes, a message and a list of DataBean entries, each with a long date and four
 * string fields that are read and written by direct accessors.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class CalendarBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    /**
     * Stored and returned by reference, not copied; null until setData is called.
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

        /**
         * The only numeric field in DataBean: as a long, an unset date reads 0 rather than null,
         * and values above Integer.MAX_VALUE fit without overflow.
         */
        private long date;
        private String day;
        /**
         * isSelect and isfinishservice are Strings, not booleans, so callers test them by
         * comparing text, and an unset value is null rather than false.
         */
        private String isSelect;
        private String isfinishservice;
        private String type;

        public long getDate() {
            return date;
        }

        public void setDate(long date) {
            this.date = date;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public String getIsSelect() {
            return isSelect;
        }

        public void setIsSelect(String isSelect) {
            this.isSelect = isSelect;
        }

        public String getIsfinishservice() {
            return isfinishservice;
        }

        public void setIsfinishservice(String isfinishservice) {
            this.isfinishservice = isfinishservice;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
