/*
 * Holds goods_id, goods_specs and goods_nums as strings, filled either by the three-argument
 * constructor or by the setters after the no-argument one.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;

/**
 * Sent as JSON to the add-to-cart request; the field names are its keys.
 */
public class GoodsAddCartBean implements Serializable {

    private String goods_id;
    private String goods_specs;
    private String goods_nums;

    public GoodsAddCartBean() {
    }

    /**
     * All three parameters are String, so passing them in the wrong order still compiles; the
     * order is goods_id, goods_specs, then goods_nums.
     */
    public GoodsAddCartBean(String goods_id, String goods_specs, String goods_nums) {
        this.goods_id = goods_id;
        this.goods_specs = goods_specs;
        this.goods_nums = goods_nums;
    }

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
}
