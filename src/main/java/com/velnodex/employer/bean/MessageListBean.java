/*
 * Models a message list response where the entries sit two levels down: data is a DataBeanX whose
 * own data field holds the list. Each entry carries id, title, desc, date, an int type and an int
 * isread, plus a parameters object that wraps a second parameters object holding orderid and
 * ordertype.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class MessageListBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    /**
     * To reach the entries, call getData().getData(); either level can be null, so both need
     * checking before iterating.
     */
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * The X suffix separates this wrapper from the entry type DataBean, since both hold their
     * contents in fields named data.
     */
    public static class DataBeanX implements Serializable {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * Static and nested three levels deep; outside this file it is named
         * MessageListBean.DataBeanX.DataBean.
         */
        public static class DataBean implements Serializable {

            private String id;
            private String title;
            private String desc;
            /**
             * date is kept as a String; nothing here parses it or checks its format.
             */
            private String date;
            private int type;
            /**
             * isread is an int that starts at 0; setIsread stores any int, with no range check.
             */
            private int isread;
            /**
             * parameters nests twice: entry.getParameters().getParameters().getOrderid() reaches
             * orderid, and either getParameters call can return null.
             */
            private ParametersBean parameters;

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

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public int getIsread() {
                return isread;
            }

            public void setIsread(int isread) {
                this.isread = isread;
            }

            public ParametersBean getParameters() {
                return parameters;
            }

            public void setParameters(ParametersBean parameters) {
                this.parameters = parameters;
            }

            public static class ParametersBean implements Serializable {

                private ParametersBeanX parameters;

                public ParametersBeanX getParameters() {
                    return parameters;
                }

                public void setParameters(ParametersBeanX parameters) {
                    this.parameters = parameters;
                }

                /**
                 * orderid has a getter and a setter, while ordertype has only a getter, so
                 * ordertype stays null unless the field is written directly.
                 */
                public static class ParametersBeanX implements Serializable {

                    private String orderid;
                    private String ordertype;

                    public String getOrderid() {
                        return orderid;
                    }

                    public void setOrderid(String orderid) {
                        this.orderid = orderid;
                    }

                    public String getOrdertype() {
                        return ordertype;
                    }
                }
            }
        }
    }
}
