/*
 * Holds a response whose data is a list of entries. Each entry has an id, goods_id, title,
 * pic_url, price and sum as strings, the ints kcsum, is_upper, is_dj and is_del, a boolean check
 * and a specs list. Each spec has a specs string, a goodsId and a specs_val list of name and
 * checked pairs. All types are Serializable holders with getters and setters and no validation, so
 * unset fields read null, 0 or false.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class ShoppingGetCartDataBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    /**
     * data is a list of entries rather than one object, and it stays null until setData is called.
     */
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
        private String goods_id;
        private String title;
        private String pic_url;
        /**
         * price and sum are Strings, so any arithmetic on them needs parsing first; a null or
         * non-numeric value fails at that parse, not here.
         */
        private String price;
        private String sum;
        private String goods_specs;
        /**
         * kcsum, is_upper, is_dj and is_del are ints that read 0 until set, and any int is stored
         * as given.
         */
        private int kcsum;
        private int is_upper;
        private int is_dj;
        private int is_del;
        /**
         * check is the only boolean in this entry and uses an is-style getter; it reads false
         * until setCheck is called.
         */
        private boolean check;
        /**
         * specs is returned as the stored reference and may be null when never set.
         */
        private List<SpecsBean> specs;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic_url() {
            return pic_url;
        }

        public void setPic_url(String pic_url) {
            this.pic_url = pic_url;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getSum() {
            return sum;
        }

        public void setSum(String sum) {
            this.sum = sum;
        }

        public String getGoods_specs() {
            return goods_specs;
        }

        public void setGoods_specs(String goods_specs) {
            this.goods_specs = goods_specs;
        }

        public int getKcsum() {
            return kcsum;
        }

        public void setKcsum(int kcsum) {
            this.kcsum = kcsum;
        }

        public int getIs_upper() {
            return is_upper;
        }

        public void setIs_upper(int is_upper) {
            this.is_upper = is_upper;
        }

        public int getIs_dj() {
            return is_dj;
        }

        public void setIs_dj(int is_dj) {
            this.is_dj = is_dj;
        }

        public int getIs_del() {
            return is_del;
        }

        public void setIs_del(int is_del) {
            this.is_del = is_del;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public List<SpecsBean> getSpecs() {
            return specs;
        }

        public void setSpecs(List<SpecsBean> specs) {
            this.specs = specs;
        }

        public static class SpecsBean implements Serializable {

            private String specs;
            /**
             * goodsId uses camel case, while the outer entry uses goods_id; they are separate
             * fields and nothing keeps them equal.
             */
            private String goodsId;
            private List<SpecsValBean> specs_val;

            public String getSpecs() {
                return specs;
            }

            public void setSpecs(String specs) {
                this.specs = specs;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public List<SpecsValBean> getSpecs_val() {
                return specs_val;
            }

            public void setSpecs_val(List<SpecsValBean> specs_val) {
                this.specs_val = specs_val;
            }

            public static class SpecsValBean implements Serializable {

                private String name;
                /**
                 * checked is an int, not a boolean, and reads 0 until set; setChecked stores any
                 * int it is given.
                 */
                private int checked;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public int getChecked() {
                    return checked;
                }

                public void setChecked(int checked) {
                    this.checked = checked;
                }
            }
        }
    }
}
