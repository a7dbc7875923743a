/*
 * Groups four strings, name, address, mobile and payType, set through the three-argument
 * constructor or through the setters.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;

public class GoodsPaySuccessBean implements Serializable {

    private String name;
    private String address;
    private String mobile;
    private String payType;

    public GoodsPaySuccessBean() {
    }

    /**
     * payType is not a parameter here, so it stays null until setPayType is called, and getPayType
     * returns null after this constructor alone.
     */
    public GoodsPaySuccessBean(String name, String address, String mobile) {
        this.name = name;
        this.address = address;
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
