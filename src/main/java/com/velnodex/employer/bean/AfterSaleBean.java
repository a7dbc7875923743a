/*
 * Holds a list of after-sale records. Each record ties an order, a goods item and an order line
 * together with a status text, a button text and a nested goods snapshot. The classes nest: the
 * outer envelope carries status, result and msg, each DataBean is one record, and each GoodsBean
 * is the goods shown for it. All are plain holders; nothing converts or validates, and unset
 * references read as null.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class AfterSaleBean implements Serializable {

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

    /**
     * This class is static, nested and Serializable like the outer class, so the whole tree, goods
     * included, serializes together as long as the list given to setData is itself serializable.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String order_id;
        private String goods_id;
        private String order_goods_id;
        /**
         * statu is a different field from the envelope's int status: it is a String on the record,
         * read through getStatu.
         */
        private String statu;
        /**
         * This is kept apart from statu. Both are free text, and nothing here keeps them
         * consistent.
         */
        private String status_button;
        /**
         * This may be null. getGoods returns it as is, so callers reading goods fields check it
         * first.
         */
        private GoodsBean goods;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getOrder_goods_id() {
            return order_goods_id;
        }

        public void setOrder_goods_id(String order_goods_id) {
            this.order_goods_id = order_goods_id;
        }

        public String getStatu() {
            return statu;
        }

        public void setStatu(String statu) {
            this.statu = statu;
        }

        public String getStatus_button() {
            return status_button;
        }

        public void setStatus_button(String status_button) {
            this.status_button = status_button;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public static class GoodsBean implements Serializable {

            private String pic_url;
            private String goods_title;
            private String goods_specs;
            /**
             * Price and count are Strings, so a total such as "12.50" times "2" gives 25.00 only
             * after the caller parses both values.
             */
            private String goods_price;
            private String goods_nums;

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public void setGoods_title(String goods_title) {
                this.goods_title = goods_title;
            }

            public String getGoods_specs() {
                return goods_specs;
            }

            public void setGoods_specs(String goods_specs) {
                this.goods_specs = goods_specs;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getGoods_nums() {
                return goods_nums;
            }

            public void setGoods_nums(String goods_nums) {
                this.goods_nums = goods_nums;
            }
        }
    }
}
