/*
 * Holds a status int, a result int, a msg string and a list of DataBean entries, each an id
 * string, a name string and a check flag set through plain accessors.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class GetRecomAuntCateBean implements Serializable {

    private int status;
    private int result;
    private String msg;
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
         * id is a string, so two ids match by equals, not by ==.
         */
        private String id;
        private String name;
        /**
         * check starts false on each new entry and is kept per entry; setting it on one leaves the
         * others as they were.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
