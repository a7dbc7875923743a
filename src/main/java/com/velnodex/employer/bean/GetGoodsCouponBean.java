/*
 * Nests two levels of data: the top object holds a status int, a result int, a msg string and a
 * DataBeanX, whose own data field is a list of DataBean entries. Each entry carries id, name,
 * title, subtprice, fullprice and enddate strings plus lists of CatedataBean and GoodsBean rows,
 * each of which holds just a name. Reaching an entry's goods therefore takes
 * getData().getData().get(i).getGoods(), and each step may return null.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class GetGoodsCouponBean implements Serializable {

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

    /**
     * DataBeanX and the inner DataBean are separate types that both expose getData: on the outer
     * bean it returns this DataBeanX, and on DataBeanX it returns the List of DataBean.
     */
    public static class DataBeanX implements Serializable {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean implements Serializable {

            private String id;
            private String name;
            private String title;
            /**
             * subtprice and fullprice are strings in this class but doubles in
             * GetOrderCouponDataBean.DataBean, so copying an entry across needs
             * Double.parseDouble, which throws NullPointerException on null and
             * NumberFormatException on non-numeric text.
             */
            private String subtprice;
            private String fullprice;
            /**
             * enddate is a string here, while GetOrderCouponDataBean stores enddate as a long.
             */
            private String enddate;
            private List<CatedataBean> catedata;
            private List<GoodsBean> goods;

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

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getSubtprice() {
                return subtprice;
            }

            public void setSubtprice(String subtprice) {
                this.subtprice = subtprice;
            }

            public String getFullprice() {
                return fullprice;
            }

            public void setFullprice(String fullprice) {
                this.fullprice = fullprice;
            }

            public String getEnddate() {
                return enddate;
            }

            public void setEnddate(String enddate) {
                this.enddate = enddate;
            }

            public List<CatedataBean> getCatedata() {
                return catedata;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            /**
             * CatedataBean and GoodsBean have the same shape, a single name string, but are
             * distinct types, so a list of one cannot be assigned where a list of the other is
             * expected.
             */
            public static class CatedataBean implements Serializable {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            public static class GoodsBean implements Serializable {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
