/*
 * Holds a status int, a result int, a msg string and a DataBeanX wrapper whose data field is one
 * DataBean, not a list. That DataBean keeps a price string, a units int and a list of AttrBean
 * name and value pairs. Reading a pair takes getData().getData().getAttr().get(i), and each step
 * may return null.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class GetServeInfoBean implements Serializable {

    private int status;
    private int result;
    private String msg;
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

    public static class DataBeanX implements Serializable {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {

            private String price;
            /**
             * units is an int here but a string in GetChangeRangeBean.DataBean; it reads 0 when
             * unset.
             */
            private int units;
            private List<AttrBean> attr;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getUnits() {
                return units;
            }

            public void setUnits(int units) {
                this.units = units;
            }

            public List<AttrBean> getAttr() {
                return attr;
            }

            public void setAttr(List<AttrBean> attr) {
                this.attr = attr;
            }

            /**
             * Each AttrBean is a free-form name and value string pair; nothing keeps names unique,
             * so two entries may share a name and a lookup by name has to pick one.
             */
            public static class AttrBean implements Serializable {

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
