/*
 * Models a response envelope whose data is a single DataBean, not a list: a kcsum count, a price
 * string and a list of SpecsListBean groups. Each group has a name, a specs string and a list of
 * SpecsValBean options. Each option carries a name plus a check flag. That flag is the only
 * boolean here with a setter, so it can be toggled in place on the received objects.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class ShoppingGoodsSpecsBean implements Serializable {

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
         * Primitive int, so an unset value reads as 0.
         */
        private int kcsum;
        private String price;
        private List<SpecsListBean> specs_list;

        public int getKcsum() {
            return kcsum;
        }

        public void setKcsum(int kcsum) {
            this.kcsum = kcsum;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public List<SpecsListBean> getSpecs_list() {
            return specs_list;
        }

        public void setSpecs_list(List<SpecsListBean> specs_list) {
            this.specs_list = specs_list;
        }

        /**
         * Serializable like every level above, since serializing the outer bean walks into
         * specs_list and each specs_val.
         */
        public static class SpecsListBean implements Serializable {

            private String name;
            private String specs;
            /**
             * Options of this group; may be null, so check before iterating.
             */
            private List<SpecsValBean> specs_val;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSpecs() {
                return specs;
            }

            public void setSpecs(String specs) {
                this.specs = specs;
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
                 * Defaults to false; setCheck changes the same object the list holds, so the
                 * change is seen by every holder of that object.
                 */
                private boolean check;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public boolean isCheck() {
                    return check;
                }

                public void setCheck(boolean check) {
                    this.check = check;
                }
            }
        }
    }
}
