/*
 * Holds one order's detail as a tree of serializable objects. An envelope with status, result and
 * msg wraps a single DataBean. That DataBean carries the order's identifiers, delivery address,
 * money amounts and timing numbers, a list of GoodsBean lines and an order-level ButtonBeanX, and
 * each goods line has its own spec list and ButtonXBean. Every class is a mutable field holder
 * with getters and setters and no logic, so nothing here validates, converts or defaults a value.
 * Every nested class is static and Serializable, so the whole tree can go through Java
 * serialization as long as the lists placed in it are serializable too.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes that value, and instances serialized before the change then fail to
 * deserialize with InvalidClassException. Unset fields keep Java defaults: 0 for status and
 * result, null for msg and data.
 */
public class OrderInfoBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    /**
     * Null until set, so a chain such as getData().getGoods() throws NullPointerException on a
     * fresh envelope unless data is checked first.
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

    /**
     * Being a static nested class, DataBean holds no reference to an enclosing OrderInfoBean and
     * can be serialized or passed on its own. Field names keep their underscores and the accessors
     * follow them (getOrder_no). A mapper that binds by field name, such as Gson, would follow a
     * renamed field, not its accessors.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String order_no;
        private String date;
        private String send_time;
        private String sign_time;
        /**
         * The address is kept as seven separate strings, any of which may be null; no combined
         * form exists here, so a full address line must be assembled by the caller.
         */
        private String address_name;
        private String address_mobile;
        private String address_province;
        private String address_city;
        private String address_county;
        private String address_area;
        private String address_content;
        /**
         * These four amounts are doubles and carry binary rounding: 0.1 + 0.2 evaluates to
         * 0.30000000000000004, which matters when a caller sums or compares them. No relation
         * between them, such as real_amount equalling order_price minus coupon_price, is enforced
         * here.
         */
        private double order_price;
        private double real_amount;
        private double coupon_price;
        private double logistics_price;
        /**
         * count_down, curdate and dateline are int, so none can exceed 2147483647, unlike the long
         * date fields of the other order beans. None of them is derived from the others.
         */
        private int count_down;
        private int curdate;
        private int dateline;
        /**
         * getGoods returns the stored list itself, not a copy, so adding or removing through it
         * changes this bean. For Java serialization to succeed the list set here must be
         * Serializable, e.g. an ArrayList; otherwise writeObject throws NotSerializableException.
         */
        private List<GoodsBean> goods;
        private ButtonBeanX button;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getSend_time() {
            return send_time;
        }

        public void setSend_time(String send_time) {
            this.send_time = send_time;
        }

        public String getSign_time() {
            return sign_time;
        }

        public void setSign_time(String sign_time) {
            this.sign_time = sign_time;
        }

        public String getAddress_name() {
            return address_name;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public String getAddress_mobile() {
            return address_mobile;
        }

        public void setAddress_mobile(String address_mobile) {
            this.address_mobile = address_mobile;
        }

        public String getAddress_province() {
            return address_province;
        }

        public void setAddress_province(String address_province) {
            this.address_province = address_province;
        }

        public String getAddress_city() {
            return address_city;
        }

        public void setAddress_city(String address_city) {
            this.address_city = address_city;
        }

        public String getAddress_county() {
            return address_county;
        }

        public void setAddress_county(String address_county) {
            this.address_county = address_county;
        }

        public String getAddress_area() {
            return address_area;
        }

        public void setAddress_area(String address_area) {
            this.address_area = address_area;
        }

        public String getAddress_content() {
            return address_content;
        }

        public void setAddress_content(String address_content) {
            this.address_content = address_content;
        }

        public double getOrder_price() {
            return order_price;
        }

        public void setOrder_price(double order_price) {
            this.order_price = order_price;
        }

        public double getReal_amount() {
            return real_amount;
        }

        public void setReal_amount(double real_amount) {
            this.real_amount = real_amount;
        }

        public double getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(double coupon_price) {
            this.coupon_price = coupon_price;
        }

        public double getLogistics_price() {
            return logistics_price;
        }

        public void setLogistics_price(double logistics_price) {
            this.logistics_price = logistics_price;
        }

        public int getCount_down() {
            return count_down;
        }

        public void setCount_down(int count_down) {
            this.count_down = count_down;
        }

        public int getCurdate() {
            return curdate;
        }

        public void setCurdate(int curdate) {
            this.curdate = curdate;
        }

        public int getDateline() {
            return dateline;
        }

        public void setDateline(int dateline) {
            this.dateline = dateline;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public ButtonBeanX getButton() {
            return button;
        }

        public void setButton(ButtonBeanX button) {
            this.button = button;
        }

        /**
         * Groups a status, a title and a list of ButtonBean entries at order level. Its ButtonBean
         * has the same two fields as GoodsBean.ButtonXBean.ButtonBean but is a different class. An
         * instance of one cannot be assigned or cast to the other, so code handling both must copy
         * field by field.
         */
        public static class ButtonBeanX implements Serializable {

            private String status;
            private String title;
            /**
             * Shared the same way as goods: the getter hands back the stored list, and it is null
             * until set.
             */
            private List<ButtonBean> button;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public List<ButtonBean> getButton() {
                return button;
            }

            public void setButton(List<ButtonBean> button) {
                this.button = button;
            }

            /**
             * Each entry pairs a name string with an int type, defaulting to null and 0; no set of
             * allowed type values is enforced.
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

        /**
         * One line of the order. Unlike DataBean's doubles, goods_price and goods_nums are
         * Strings, so arithmetic needs parsing. For example, Double.parseDouble("12.50") gives
         * 12.5, while null throws NullPointerException and non-numeric text throws
         * NumberFormatException.
         */
        public static class GoodsBean implements Serializable {

            private String goods_id;
            private String order_goods_id;
            private String refund_id;
            private String goods_title;
            /**
             * goods_specs is one String while specs holds a list of SpecsBean values. Both are
             * kept side by side and neither is derived from the other.
             */
            private String goods_specs;
            private String goods_price;
            private String pic_url;
            private String goods_nums;
            private List<SpecsBean> specs;
            /**
             * A per-line button group, separate from the order-level DataBean.button and of a
             * different type.
             */
            private ButtonXBean button;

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

            public String getRefund_id() {
                return refund_id;
            }

            public void setRefund_id(String refund_id) {
                this.refund_id = refund_id;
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

            public List<SpecsBean> getSpecs() {
                return specs;
            }

            public void setSpecs(List<SpecsBean> specs) {
                this.specs = specs;
            }

            public ButtonXBean getButton() {
                return button;
            }

            public void setButton(ButtonXBean button) {
                this.button = button;
            }

            /**
             * Wraps only a list, so a per-line button group has no status or title, unlike
             * ButtonBeanX. Its list follows the same shared-reference and null rules.
             */
            public static class ButtonXBean implements Serializable {

                private List<ButtonBean> button;

                public List<ButtonBean> getButton() {
                    return button;
                }

                public void setButton(List<ButtonBean> button) {
                    this.button = button;
                }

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

            /**
             * Holds one value string; a line with several specs stores several SpecsBean objects
             * in specs, kept in list order.
             */
            public static class SpecsBean implements Serializable {

                private String value;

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
