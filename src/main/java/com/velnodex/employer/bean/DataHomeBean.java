/*
 * Holds a home-data response: an outer envelope with two int codes, a text message and a nested
 * DataBean whose banner list carries BannerBean items. Each BannerBean extends the XBanner
 * library's SimpleBannerInfo, so the list from getData().getBanner() can be used where that
 * library expects its banner entries, and the library reads each entry's image through
 * getXBannerUrl. Every level implements Serializable, so the whole tree can go through Java
 * serialization together.
 */
package com.velnodex.employer.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;
import java.io.Serializable;
import java.util.List;

public class DataHomeBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    /**
     * Null until setData is called, so callers reaching getData().getBanner() must check both
     * levels for null.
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
         * May be null or empty; nothing here defaults it to an empty list.
         */
        private List<BannerBean> banner;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        /**
         * Apart from pic, its fields are plain strings with no link to the banner library; only
         * pic reaches the library, by way of getXBannerUrl.
         */
        public static class BannerBean extends SimpleBannerInfo implements Serializable {

            private String type;
            private String url;
            private String title;
            private String pic;
            private String cateid;
            private String catename;
            private String sharetitle;
            private String sharecon;
            private String data;

            @Override
            public Object getXBannerUrl() {
                return pic;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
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

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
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

            public String getData() {
                return data;
            }

            public void setData(String data) {
                this.data = data;
            }
        }
    }
}
