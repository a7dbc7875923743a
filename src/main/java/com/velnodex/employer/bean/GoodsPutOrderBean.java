/*
 * Carries goods_id, sum and goods_specs as strings that are set through the constructor, with a
 * getter and setter for each.
 */
package com.velnodex.employer.bean;

/**
 * Description: 商品下单对象
 **/
public class GoodsPutOrderBean {
    private String goods_id;
    private String sum;
    private String goods_specs;

    /**
     * Takes all three values at once and checks none of them, so null or non-numeric sum text is
     * stored as given.
     */
    public GoodsPutOrderBean(String goods_id, String sum, String goods_specs) {
        this.goods_id = goods_id;
        this.sum = sum;
        this.goods_specs = goods_specs;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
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
}
