/*
 * Holds a status int, a result int, a msg string and a list of DataBean entries; each entry keeps
 * title, content, date, pic, url, push_url and push_id strings alongside skip and canShare flags.
 * All values sit in plain fields behind accessors with no checks or conversions, so what a caller
 * reads is exactly what was last stored.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class GetListDataBean implements Serializable {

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

        private String title;
        private String content;
        /**
         * date is a plain string, so its format is whatever was stored, and sorting entries by it
         * compares text, not time: "9" sorts after "10" because '9' is greater than '1'.
         */
        private String date;
        private String pic;
        private String url;
        /**
         * push_url and push_id are separate from url, so one entry can hold both kinds of link at
         * once.
         */
        private String push_url;
        private String push_id;
        /**
         * Both flags are primitives and read false when never assigned.
         */
        private boolean skip;
        private boolean canShare;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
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

        public String getPush_url() {
            return push_url;
        }

        public void setPush_url(String push_url) {
            this.push_url = push_url;
        }

        public String getPush_id() {
            return push_id;
        }

        public void setPush_id(String push_id) {
            this.push_id = push_id;
        }

        public boolean isSkip() {
            return skip;
        }

        public void setSkip(boolean skip) {
            this.skip = skip;
        }

        public boolean isCanShare() {
            return canShare;
        }
    }
}
