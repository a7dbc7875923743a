/*
 * Models a response envelope (status, result, msg) whose data is a list of orders. Each order
 * carries its address fields, a numeric real_amount and dateline, a list of GoodsBean line items
 * and one ButtonBean. That ButtonBean in turn holds a title, a type and its own list of
 * ButtonBeanX entries, each with a name and a type. The nesting runs order → goods and order →
 * button → button list. No member does any work beyond storing and returning values.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class ShoppingGoodsOrderListBean implements Serializable {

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
     * One order. Every nested type implements Serializable so the whole tree can be serialized
     * with the outer bean; dropping it from any level makes serialization throw
     * NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String address_name;
        private String address_content;
        private String address_mobile;
        /**
         * The only amount held as a double rather than a String, so sums may show binary rounding
         * (0.1 + 0.2 gives 0.30000000000000004); format it before display.
         */
        private double real_amount;
        /**
         * Primitive long, left at 0 unless set.
         */
        private long dateline;
        private List<GoodsBean> goods;
        /**
         * A single object, not a list; its own button field holds the list of ButtonBeanX entries.
         */
        private ButtonBean button;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAddress_name() {
            return address_name;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public String getAddress_content() {
            return address_content;
        }

        public void setAddress_content(String address_content) {
            this.address_content = address_content;
        }

        public String getAddress_mobile() {
            return address_mobile;
        }

        public void setAddress_mobile(String address_mobile) {
            this.address_mobile = address_mobile;
        }

        public double getReal_amount() {
            return real_amount;
        }

        public void setReal_amount(double real_amount) {
            this.real_amount = real_amount;
        }

        public long getDateline() {
            return dateline;
        }

        public void setDateline(long dateline) {
            this.dateline = dateline;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public ButtonBean getButton() {
            return button;
        }

        public void setButton(ButtonBean button) {
            this.button = button;
        }

        /**
         * Groups a title and type with the entries in button; the field reuses the outer name, so
         * getButton here returns List<ButtonBeanX> while DataBean.getButton returns this object.
         */
        public static class ButtonBean implements Serializable {

            private String title;
            /**
             * An int, so it is 0 when unset, which cannot be told apart from an explicit 0.
             */
            private int type;
            private List<ButtonBeanX> button;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public List<ButtonBeanX> getButton() {
                return button;
            }

            public void setButton(List<ButtonBeanX> button) {
                this.button = button;
            }

            /**
             * Named ButtonBeanX, distinct from the enclosing ButtonBean, because Java does not let
             * a nested class share its enclosing class's name.
             */
            public static class ButtonBeanX implements Serializable {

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

        /**
         * One line item of an order; all six fields are Strings, including goods_nums and
         * goods_price, so totals need parsing.
         */
        public static class GoodsBean implements Serializable {

            private String goods_id;
            private String goods_specs;
            private String goods_nums;
            private String goods_title;
            private String goods_price;
            private String pic_url;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_specs() {
                return goods_specs;
            }

            public void setGoods_specs(String goods_specs) {
                this.goods_specs = goods_specs;
            }

            public String getGoods_nums() {
                return goods_nums;
            }

            public void setGoods_nums(String goods_nums) {
                this.goods_nums = goods_nums;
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

            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }
        }
    }
}
