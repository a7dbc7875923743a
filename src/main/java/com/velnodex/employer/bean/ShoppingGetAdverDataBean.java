/*
 * Holds one response made of a status, a result, a message and a data block. The data block groups
 * a banner list, a single adverone entry, an advertwo list and a discount section with a title and
 * an info list. Every type is a Serializable holder whose setters store values unchanged and whose
 * getters return them, so any field never set stays null or 0. BannerBean extends SimpleBannerInfo
 * from the XBanner library and returns pic_url from getXBannerUrl, the method that base type
 * declares for an item's image.
 */
package com.velnodex.employer.bean;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;
import java.io.Serializable;
import java.util.List;

public class ShoppingGetAdverDataBean implements Serializable {

    /**
     * status and result are separate ints and nothing here links them; both read 0 until set.
     */
    private int status;
    private int result;
    private String msg;
    /**
     * data is null until setData is called, so callers must check it before reaching banner,
     * adverone, advertwo or discount.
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

    /**
     * The four sections are independent and any of them may be null; adverone is a single object,
     * while banner and advertwo are lists.
     */
    public static class DataBean implements Serializable {

        /**
         * getBanner returns this same list reference, not a copy, so changes made through it show
         * in this bean.
         */
        private List<BannerBean> banner;
        private AdveroneBean adverone;
        private List<AdvertwoBean> advertwo;
        private DiscountBean discount;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public AdveroneBean getAdverone() {
            return adverone;
        }

        public void setAdverone(AdveroneBean adverone) {
            this.adverone = adverone;
        }

        public List<AdvertwoBean> getAdvertwo() {
            return advertwo;
        }

        public void setAdvertwo(List<AdvertwoBean> advertwo) {
            this.advertwo = advertwo;
        }

        public DiscountBean getDiscount() {
            return discount;
        }

        public void setDiscount(DiscountBean discount) {
            this.discount = discount;
        }

        /**
         * Extends SimpleBannerInfo so its instances can be placed in that library's banner list;
         * its own three fields are plain strings.
         */
        public static class BannerBean extends SimpleBannerInfo implements Serializable {

            private String pic_url;
            private String url;
            private String goods_id;

            /**
             * Returns pic_url as the item's image source, so a null pic_url is passed on unchanged
             * and url and goods_id play no part here.
             */
            @Override
            public Object getXBannerUrl() {
                return pic_url;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }
        }

        /**
         * Has the same four fields as AdvertwoBean and InfoBean but, unlike them, a setter for
         * each.
         */
        public static class AdveroneBean implements Serializable {

            /**
             * type is an int that reads 0 until set; no range is checked.
             */
            private int type;
            private String goods_id;
            private String url;
            private String pic_url;

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }
        }

        /**
         * Only pic_url has a setter, so type, goods_id and url can be read but not changed through
         * this class's methods.
         */
        public static class AdvertwoBean implements Serializable {

            private int type;
            private String goods_id;
            private String url;
            private String pic_url;

            public int getType() {
                return type;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getUrl() {
                return url;
            }

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }
        }

        /**
         * Pairs a title string with an info list; the list is null if never set and is returned as
         * the stored reference.
         */
        public static class DiscountBean implements Serializable {

            private String title;
            private List<InfoBean> info;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<InfoBean> getInfo() {
                return info;
            }

            public void setInfo(List<InfoBean> info) {
                this.info = info;
            }

            /**
             * Repeats AdvertwoBean's layout, again with pic_url as the only field a method can
             * set.
             */
            public static class InfoBean implements Serializable {

                private int type;
                private String goods_id;
                private String url;
                private String pic_url;

                public int getType() {
                    return type;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public String getUrl() {
                    return url;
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
}
