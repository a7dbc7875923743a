/*
 * Holds two int codes, a message and a list of DataBean items. A DataBean is built either empty,
 * to be filled through its setters, or through the four-argument constructor, which sets only
 * name, id, imgResource and resource and leaves every other String, such as pic and url, null.
 * imgResource has no setter, so that constructor is the only place in this class that gives it a
 * non-zero value.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class CateBean implements Serializable {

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

        private String id;
        private String name;
        private String pic;
        /**
         * lpic has a getter but no setter, so nothing in this class writes it; it stays null
         * unless filled at the field level, for example by Java deserialization.
         */
        private String lpic;
        private String desc;
        private String url;
        private String sharetitle;
        private String sharecon;
        private String action;
        /**
         * Assigned only by the four-argument constructor; an instance made with the no-argument
         * constructor reads 0 here.
         */
        private int imgResource;
        /**
         * Defaults to false; setResource can change it after construction, while imgResource keeps
         * whatever the constructor gave.
         */
        private boolean resource;

        /**
         * Leaves every field at its default: Strings null, imgResource 0 and resource false.
         */
        public DataBean() {
        }

        // Offline fallback item shown with a local drawable.
        public DataBean(String name, String id, int imgResource, boolean resource) {
            // The arguments run name then id, the reverse of the field order: new DataBean("A",
            // "7", r, true) gives name "A" and id "7", and swapping the two strings still
            // compiles.
            this.name = name;
            this.id = id;
            this.imgResource = imgResource;
            this.resource = resource;
        }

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

        public String getLpic() {
            return lpic;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSharetitle() {
            return sharetitle;
        }

        public void setSharetitle(String sharetitle) {
            this.sharetitle = sharetitle;
        }

        public String getSharecon() {
            return sharecon;
        }

        public void setSharecon(String sharecon) {
            this.sharecon = sharecon;
        }

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public int getImgResource() {
            return imgResource;
        }

        public boolean isResource() {
            return resource;
        }

        public void setResource(boolean resource) {
            this.resource = resource;
        }
    }
}
