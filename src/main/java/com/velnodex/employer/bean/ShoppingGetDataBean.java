/*
 * Holds a response whose data block carries one list of categories, each with an id, a catename
 * and a pic_url string. Every type is a Serializable holder that stores what its setters receive,
 * so an unset list or field reads null.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class ShoppingGetDataBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    /**
     * data is null until set, and even when present getCategory may still return null.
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

        private List<CategoryBean> category;

        public List<CategoryBean> getCategory() {
            return category;
        }

        public void setCategory(List<CategoryBean> category) {
            this.category = category;
        }

        /**
         * id is kept as a String, so two ids must be compared with equals rather than ==.
         */
        public static class CategoryBean implements Serializable {

            private String id;
            private String catename;
            private String pic_url;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getCatename() {
                return catename;
            }

            public void setCatename(String catename) {
                this.catename = catename;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }
        }
    }
}
