/*
 * Models a response with five int totals two levels down in data.data: total_price, total_goods,
 * total_get, total_evaluate and total_refund.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;

public class OrderCountBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    /**
     * Read the totals with getData().getData(); both getData calls can return null.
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
     * Wrapper with a single field, adding the extra data level above DataBean.
     */
    public static class DataBeanX implements Serializable {

        private DataBean data;

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * The five totals have getters only, so they stay 0 unless the fields are written
         * directly, such as by reflection.
         */
        public static class DataBean implements Serializable {

            /**
             * total_price is an int and so holds whole numbers only, whereas the prices in
             * OrderDetailBean are strings.
             */
            private int total_price;
            private int total_goods;
            private int total_get;
            private int total_evaluate;
            private int total_refund;

            public int getTotal_price() {
                return total_price;
            }

            public int getTotal_goods() {
                return total_goods;
            }

            public int getTotal_get() {
                return total_get;
            }

            public int getTotal_evaluate() {
                return total_evaluate;
            }

            public int getTotal_refund() {
                return total_refund;
            }
        }
    }
}
