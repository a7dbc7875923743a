/*
 * Holds two int codes, a message and one DataBeanXXX that groups three sections: adverOne,
 * adverTwo and service. Each section has a name and a list of items, and all three lists use the
 * single item type AdverOneBean.DataBean, so code that handles an item works for any section.
 * Callers go through getData(), then a section getter, then the section's own getData() for its
 * items. adverOne and adverTwo have no setters, so nothing in this class fills them, while service
 * can be set.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class DataAdHomeBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    /**
     * Null until setData is called; every section access goes through it, so
     * getData().getService() on an unfilled instance throws NullPointerException.
     */
    private DataBeanXXX data;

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

    public DataBeanXXX getData() {
        return data;
    }

    public void setData(DataBeanXXX data) {
        this.data = data;
    }

    public static class DataBeanXXX implements Serializable {

        /**
         * adverOne and adverTwo have no setters and stay null unless written at the field level,
         * for example by Java deserialization; service is the only section that can be replaced
         * through a setter.
         */
        private AdverOneBean adverOne;
        private AdverTwoBean adverTwo;
        private ServiceBean service;

        public AdverOneBean getAdverOne() {
            return adverOne;
        }

        public AdverTwoBean getAdverTwo() {
            return adverTwo;
        }

        public ServiceBean getService() {
            return service;
        }

        public void setService(ServiceBean service) {
            this.service = service;
        }

        /**
         * Its nested DataBean is the item type for all three sections, so adding or changing a
         * field there changes the items of AdverTwoBean and ServiceBean as well.
         */
        public static class AdverOneBean implements Serializable {

            private String name;
            private List<DataBean> data;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public static class DataBean implements Serializable {

                /**
                 * Every item field is a String, including type and cateid, so callers branch on
                 * them by comparing text, and an absent value reads null.
                 */
                private String type;
                private String url;
                private String title;
                private String pic;
                private String cateid;
                private String catename;
                private String sharetitle;
                private String sharecon;
                /**
                 * This data is a String, unlike the section-level data field, which is a List, so
                 * getData() on an item returns text, not items.
                 */
                private String data;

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

        /**
         * Its items have the same shape as AdverOneBean's.
         */
        public static class AdverTwoBean implements Serializable {

            private String name;
            /**
             * Declared with AdverOneBean.DataBean, so a list taken from adverOne can be passed
             * straight to setData here with no conversion.
             */
            private List<AdverOneBean.DataBean> data;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<AdverOneBean.DataBean> getData() {
                return data;
            }

            public void setData(List<AdverOneBean.DataBean> data) {
                this.data = data;
            }
        }

        /**
         * Its items have the same shape as AdverOneBean's.
         */
        public static class ServiceBean implements Serializable {

            private String name;
            /**
             * Also typed as AdverOneBean.DataBean, so the same item objects can sit in two
             * sections' lists, and a change made through one list is seen through the other.
             */
            private List<AdverOneBean.DataBean> data;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<AdverOneBean.DataBean> getData() {
                return data;
            }

            public void setData(List<AdverOneBean.DataBean> data) {
                this.data = data;
            }
        }
    }
}
