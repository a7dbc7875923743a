/*
 * Holds a status int, a result int, a msg string and a list of DataBean entries. Each entry keeps
 * id, coupon_id and title strings, subtprice and fullprice as doubles, enddate as a long, lists of
 * CateBean and GoodsBean rows that each hold a name, and a check flag.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class GetOrderCouponDataBean implements Serializable {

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
        /**
         * id and coupon_id are separate fields, so an entry can carry two different identifiers
         * side by side.
         */
        private String coupon_id;
        private String title;
        /**
         * As doubles these amounts are binary fractions, so a value such as 0.1 is stored only
         * approximately and 0.1 + 0.2 evaluates to 0.30000000000000004; they also read 0.0 rather
         * than null when unset.
         */
        private double subtprice;
        private double fullprice;
        /**
         * A long holds values up to 9223372036854775807 and reads 0 when unset; the same field is
         * a string in GetGoodsCouponBean.
         */
        private long enddate;
        private List<CateBean> cate;
        private List<GoodsBean> goods;
        /**
         * The check flag lives on each entry, so marking one entry leaves the rest unchanged
         * unless other code clears them.
         */
        private boolean check;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(String coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getSubtprice() {
            return subtprice;
        }

        public void setSubtprice(double subtprice) {
            this.subtprice = subtprice;
        }

        public double getFullprice() {
            return fullprice;
        }

        public void setFullprice(double fullprice) {
            this.fullprice = fullprice;
        }

        public long getEnddate() {
            return enddate;
        }

        public void setEnddate(long enddate) {
            this.enddate = enddate;
        }

        public List<CateBean> getCate() {
            return cate;
        }

        public void setCate(List<CateBean> cate) {
            this.cate = cate;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        /**
         * CateBean and GoodsBean share the same single-name shape but are separate types, and are
         * also separate from the CatedataBean and GoodsBean nested in GetGoodsCouponBean.
         */
        public static class CateBean implements Serializable {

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
