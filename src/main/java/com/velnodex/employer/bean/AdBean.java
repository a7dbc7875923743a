/*
 * Holds one response whose payload is a single item: an envelope of two int codes and a message,
 * plus one nested DataBean of strings. Nothing here holds logic. Every getter returns the field as
 * last set, with ints at 0 and references null when nothing set them.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;

public class AdBean implements Serializable {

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
     * Every field here is a String, so cateid and any value that looks numeric stay text and
     * callers must parse them. None is checked or defaulted.
     */
    public static class DataBean implements Serializable {

        private String type;
        private String pic;
        private String url;
        private String title;
        private String cateid;
        private String catename;
        /**
         * This is separate from the outer data field: it is a plain String on the item, not a
         * nested bean.
         */
        private String data;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCateid() {
            return cateid;
        }

        public void setCateid(String cateid) {
            this.cateid = cateid;
        }

        public String getCatename() {
            return catename;
        }

        public void setCatename(String catename) {
            this.catename = catename;
        }

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }
    }
}
