/*
 * Pairs a price string with a check flag; the one-argument constructor sets only the price, so
 * check starts false until setCheck is called.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;

public class SearchPriceBean implements Serializable {

    private String price;
    private boolean check;

    public SearchPriceBean() {
    }

    public SearchPriceBean(String price) {
        this.price = price;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
