/*
 * Models a response whose payload is three levels deep: data is a DataBeanXX, whose data is a
 * DataBeanX holding desc, an int mcratio and a list of name and value string pairs.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class NeedServeBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    /**
     * Reaching one pair takes getData().getData().getData().get(i); each step can return null, so
     * callers check every level before use.
     */
    private DataBeanXX data;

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

    public DataBeanXX getData() {
        return data;
    }

    public void setData(DataBeanXX data) {
        this.data = data;
    }

    /**
     * Has no field besides data and serves only as the extra wrapper level between the response
     * and DataBeanX.
     */
    public static class DataBeanXX implements Serializable {

        private DataBeanX data;

        public DataBeanX getData() {
            return data;
        }

        public void setData(DataBeanX data) {
            this.data = data;
        }

        /**
         * Static nested inside DataBeanXX; its full name is NeedServeBean.DataBeanXX.DataBeanX.
         */
        public static class DataBeanX implements Serializable {

            private String desc;
            /**
             * mcratio is an int that starts at 0 and is stored as given, with no range check.
             */
            private int mcratio;
            private List<DataBean> data;

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public int getMcratio() {
                return mcratio;
            }

            public void setMcratio(int mcratio) {
                this.mcratio = mcratio;
            }

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            /**
             * name and value are both strings, so any number held in value must be parsed by the
             * reader.
             */
            public static class DataBean implements Serializable {

                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getValue() {
                    return value;
                }

                public void setValue(String value) {
                    this.value = value;
                }
            }
        }
    }
}
