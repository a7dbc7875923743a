/*
 * Holds two int codes, a message and one DataBean that bundles a list of CatedataBean entries (id,
 * name, pic, url) with a single SharedataBean (title, desc, link, pic). Callers read the list and
 * the share block separately from the same DataBean, and either can be null independently of the
 * other. Every accessor reads or writes one field directly. All four classes are Serializable, so
 * the whole tree can be written with Java serialization when the list assigned is serializable.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class CateProcterBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    /**
     * Null until setData is called; getData().getCatedata() on an unfilled instance throws
     * NullPointerException.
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

        /**
         * Shared by reference through the getter and setter; it is null until set, which differs
         * from an empty list.
         */
        private List<CatedataBean> catedata;
        /**
         * A single object rather than a list, so each DataBean carries at most one share block.
         */
        private SharedataBean sharedata;

        public List<CatedataBean> getCatedata() {
            return catedata;
        }

        public void setCatedata(List<CatedataBean> catedata) {
            this.catedata = catedata;
        }

        public SharedataBean getSharedata() {
            return sharedata;
        }

        public void setSharedata(SharedataBean sharedata) {
            this.sharedata = sharedata;
        }

        /**
         * Its pic is separate from SharedataBean's pic: there is one value per list entry and one
         * for the whole share block.
         */
        public static class CatedataBean implements Serializable {

            private String id;
            private String name;
            private String pic;
            private String url;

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
        }

        public static class SharedataBean implements Serializable {

            private String title;
            private String desc;
            private String link;
            private String pic;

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

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
