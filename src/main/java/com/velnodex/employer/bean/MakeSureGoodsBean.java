/*
 * Holds one goods entry as four strings, id, sum, specs and price, which the constructor sets
 * together; it is Serializable, so it can be written out as a whole object.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;

/**
 * Description: 商品实体
 **/
public class MakeSureGoodsBean implements Serializable{
    private String goodsId;     //商品id
    private String goodsSum;    //商品数量
    private String goodsSpecs;  //商品描述
    /**
     * Kept as text like the count, so any arithmetic on it needs a parse that can fail.
     */
    private String goodsPrice;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsSum() {
        return goodsSum;
    }

    public void setGoodsSum(String goodsSum) {
        this.goodsSum = goodsSum;
    }

    public String getGoodsSpecs() {
        return goodsSpecs;
    }

    public void setGoodsSpecs(String goodsSpecs) {
        this.goodsSpecs = goodsSpecs;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    /**
     * This is the only constructor and it requires all four values, so the class cannot be built
     * with no arguments.
     */
    public MakeSureGoodsBean(String goodsId, String goodsSum, String goodsSpecs, String goodsPrice) {
        this.goodsId = goodsId;
        this.goodsSum = goodsSum;
        this.goodsSpecs = goodsSpecs;
        this.goodsPrice = goodsPrice;
    }
}
