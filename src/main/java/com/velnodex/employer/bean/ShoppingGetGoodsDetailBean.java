/*
 * Holds a response whose data block describes one item. Its id, title, url, price and volumesum
 * are strings and cost_price is a double. The flags is_upper, is_dj, is_del and is_logistics are
 * strings, picture is a list of strings, and tags is a list of tagname and tagcolor pairs. Nothing
 * converts or checks these values, so unset fields read null or 0.0.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class ShoppingGetGoodsDetailBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    /**
     * data is a single item, not a list, and is null until setData is called.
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

        private String id;
        private String title;
        private String url;
        /**
         * price is a String while cost_price is a double, so comparing them needs price parsed
         * first; for example the text 12.50 must become 12.5 before any comparison.
         */
        private String price;
        private String volumesum;
        /**
         * cost_price reads 0.0 when never set, and that cannot be told apart from a real zero.
         */
        private double cost_price;
        /**
         * These four flags are Strings here, while the cart entries hold is_upper, is_dj and
         * is_del as ints, so they are compared as text; check a flag for null before calling
         * equals on it.
         */
        private String is_upper;
        private String is_dj;
        private String is_del;
        private String is_logistics;
        /**
         * picture is a list of plain strings, returned as the same reference that setPicture
         * stored, so edits through it change this bean.
         */
        private List<String> picture;
        /**
         * tags may be null when never set; an empty list and a null list are distinct states.
         */
        private List<TagsBean> tags;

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

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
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

        public double getCost_price() {
            return cost_price;
        }

        public void setCost_price(double cost_price) {
            this.cost_price = cost_price;
        }

        public String getIs_upper() {
            return is_upper;
        }

        public void setIs_upper(String is_upper) {
            this.is_upper = is_upper;
        }

        public String getIs_dj() {
            return is_dj;
        }

        public void setIs_dj(String is_dj) {
            this.is_dj = is_dj;
        }

        public String getIs_del() {
            return is_del;
        }

        public void setIs_del(String is_del) {
            this.is_del = is_del;
        }

        public String getIs_logistics() {
            return is_logistics;
        }

        public void setIs_logistics(String is_logistics) {
            this.is_logistics = is_logistics;
        }

        public List<String> getPicture() {
            return picture;
        }

        public void setPicture(List<String> picture) {
            this.picture = picture;
        }

        public List<TagsBean> getTags() {
            return tags;
        }

        public void setTags(List<TagsBean> tags) {
            this.tags = tags;
        }

        /**
         * tagcolor is kept as a String, and turning it into a color value is left to the caller.
         */
        public static class TagsBean implements Serializable {

            private String tagname;
            private String tagcolor;

            public String getTagname() {
                return tagname;
            }

            public void setTagname(String tagname) {
                this.tagname = tagname;
            }

            public String getTagcolor() {
                return tagcolor;
            }

            public void setTagcolor(String tagcolor) {
                this.tagcolor = tagcolor;
            }
        }
    }
}
