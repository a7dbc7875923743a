/*
 * Mutable holder of a status code, a result code, a message and a list of nested item records
 * whose five fields are all strings. Nothing here sorts, filters or parses; values pass through
 * setters and getters unchanged.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class ShoppinGoodsSearchCollectBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    /**
     * The list is stored and returned by reference, so adding to the returned list changes this
     * bean; it is null until setData is called.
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

        private String id;
        private String title;
        private String pic_url;
        /**
         * price and volumesum are strings, so comparing them as text puts "10" before "9"; parse
         * them before sorting or summing.
         */
        private String price;
        private String volumesum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getVolumesum() {
            return volumesum;
        }

        public void setVolumesum(String volumesum) {
            this.volumesum = volumesum;
        }
    }
}
