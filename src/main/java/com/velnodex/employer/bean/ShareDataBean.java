/*
 * Mutable holder of a status code, a result code, a message and one nested record of four strings,
 * with getters and setters and no checks. The nested class is Serializable too, so serializing an
 * outer instance with data set does not throw.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;

public class ShareDataBean implements Serializable {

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
     * title, desc, link and pic are stored exactly as set; nothing checks that link or pic are
     * well-formed, and any of them may be null.
     */
    public static class DataBean implements Serializable {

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
