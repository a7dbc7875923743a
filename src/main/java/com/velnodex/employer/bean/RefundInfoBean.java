/*
 * Mutable holder for a status code, a result code, a message and one nested record that groups
 * three sub-records: refund details, a goods record and a titled list of name-and-type entries.
 * Every class in the tree is a plain bean with getters and setters, implements Serializable so the
 * whole tree serializes with the outer object, and keeps every amount and date as an unparsed
 * string.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class RefundInfoBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    /**
     * data starts null, so getData returns null for an instance whose setter was never called.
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

    public static class DataBean implements Serializable {

        /**
         * Each of the three sub-records is null until its setter is called, so readers must check
         * before dereferencing.
         */
        private Refund_infoBean refund_info;
        private GoodsBean goods;
        private ButtonBeanX button;

        public Refund_infoBean getRefund_info() {
            return refund_info;
        }

        public void setRefund_info(Refund_infoBean refund_info) {
            this.refund_info = refund_info;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public ButtonBeanX getButton() {
            return button;
        }

        public void setButton(ButtonBeanX button) {
            this.button = button;
        }

        /**
         * amount and dateline are raw strings; nothing here checks their format, so parsing and
         * null handling fall to the caller.
         */
        public static class Refund_infoBean implements Serializable {

            private String amount;
            private String content;
            /**
             * dispose_idea and content are free text kept exactly as set.
             */
            private String dispose_idea;
            private String dateline;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDispose_idea() {
                return dispose_idea;
            }

            public void setDispose_idea(String dispose_idea) {
                this.dispose_idea = dispose_idea;
            }

            public String getDateline() {
                return dateline;
            }

            public void setDateline(String dateline) {
                this.dateline = dateline;
            }
        }

        /**
         * Has the same five string fields as RefundApplyBean.DataBean.GoodsBean but is a distinct
         * type, so the two are not interchangeable and must be copied field by field.
         */
        public static class GoodsBean implements Serializable {

            private String pic_url;
            private String goods_title;
            private String goods_specs;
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

        /**
         * Wraps a title and a list of ButtonBean entries; the outer DataBean's button field holds
         * this wrapper, while the button field here is the list, so reaching one entry takes
         * getButton().getButton().get(i).
         */
        public static class ButtonBeanX implements Serializable {

            private String title;
            private List<ButtonBean> button;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Returns the stored list itself, not a copy, and null until setButton is called.
             */
            public List<ButtonBean> getButton() {
                return button;
            }

            public void setButton(List<ButtonBean> button) {
                this.button = button;
            }

            /**
             * A name plus an int type; type reads 0 when never set, the same as an explicit 0.
             */
            public static class ButtonBean implements Serializable {

                private String name;
                private int type;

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
            }
        }
    }
}
