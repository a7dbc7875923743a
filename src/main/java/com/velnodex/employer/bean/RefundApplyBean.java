/*
 * Mutable holder for a status code, a result code, a message and one nested record with two amount
 * strings, a list of items and one goods record. The nested types form a tree of plain beans that
 * are all Serializable, so the whole tree can be serialized with the outer object. None of the
 * classes computes anything: amounts, counts and prices stay strings as given and must be parsed
 * by callers.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class RefundApplyBean implements Serializable {

    private int status;
    private int result;
    private String msg;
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
         * real_amount and logistics_price are strings; summing them needs parsing first, and
         * either may be null if never set.
         */
        private String real_amount;
        private String logistics_price;
        /**
         * The list reference is stored and returned as is, so callers share it and edits through
         * one reference show in the other.
         */
        private List<AfterSaleBean> after_sale;
        /**
         * A single goods record, unlike the after_sale list; null until setGoods is called.
         */
        private GoodsBean goods;

        public String getReal_amount() {
            return real_amount;
        }

        public void setReal_amount(String real_amount) {
            this.real_amount = real_amount;
        }

        public String getLogistics_price() {
            return logistics_price;
        }

        public void setLogistics_price(String logistics_price) {
            this.logistics_price = logistics_price;
        }

        public List<AfterSaleBean> getAfter_sale() {
            return after_sale;
        }

        public void setAfter_sale(List<AfterSaleBean> after_sale) {
            this.after_sale = after_sale;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        /**
         * check starts false and changes only through setCheck; type starts 0, which cannot be
         * told apart from an unset value.
         */
        public static class AfterSaleBean implements Serializable {

            private String name;
            private int type;
            private boolean check;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }

        /**
         * All five fields are strings, including goods_nums and goods_price, so arithmetic on them
         * needs parsing and a null check.
         */
        public static class GoodsBean implements Serializable {

            private String pic_url;
            private String goods_nums;
            private String goods_specs;
            private String goods_title;
            private String goods_price;

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public String getGoods_nums() {
                return goods_nums;
            }

            public void setGoods_nums(String goods_nums) {
                this.goods_nums = goods_nums;
            }

            public String getGoods_specs() {
                return goods_specs;
            }

            public void setGoods_specs(String goods_specs) {
                this.goods_specs = goods_specs;
            }

            public String getGoods_title() {
                return goods_title;
            }

            public void setGoods_title(String goods_title) {
                this.goods_title = goods_title;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }
        }
    }
}
