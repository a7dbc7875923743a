/*
 * Models a two-level grouped list: data holds DataBeanX groups, each with a name and its own list
 * of DataBean items that carry only a name.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class NeedDetailBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    /**
     * Iterate getData() for the groups, then each group's getData() for its items; either list may
     * be null until its setter runs.
     */
    private List<DataBeanX> data;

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

    public List<DataBeanX> getData() {
        return data;
    }

    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    /**
     * The X suffix keeps the group type apart from the item type, since both have fields named
     * name and the group's items also sit in a field named data.
     */
    public static class DataBeanX implements Serializable {

        private String name;
        private List<DataBean> data;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
