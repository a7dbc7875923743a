/*
 * Holds a spec string, a count, a double price and a list of spec strings, with plain getters and
 * setters.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectSpecsBean implements Serializable {

    private String specs;
    private int count;
    /**
     * price is a double and count an int; no total is computed here.
     */
    private double price;
    /**
     * Starts as an empty list, so getSpecsList is non-null on a fresh instance; setSpecsList can
     * replace it with any list, including null.
     */
    private List<String> specsList = new ArrayList<>();

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public List<String> getSpecsList() {
        return specsList;
    }

    public void setSpecsList(List<String> specsList) {
        this.specsList = specsList;
    }
}
