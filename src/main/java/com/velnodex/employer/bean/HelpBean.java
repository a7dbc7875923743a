/*
 * Models a response with two int codes, a message and a list of entries, each holding a title, a
 * desc and an int isOpen.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class HelpBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    /**
     * data stays null until setData runs, which differs from an empty list; iterating it without a
     * null check throws NullPointerException.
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

    /**
     * Static so it can be built without a HelpBean instance, and Serializable so serializing a
     * HelpBean that holds entries does not throw NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String title;
        private String desc;
        /**
         * An int rather than a boolean; it starts at 0 and setIsOpen stores any int as given.
         */
        private int isOpen;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }
    }
}
