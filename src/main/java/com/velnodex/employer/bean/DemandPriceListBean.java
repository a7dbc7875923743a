/*
 * Pairs a String id with a list of String values; unlike DemandPriceBean it holds many values and
 * no flag, and the list may be null.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class DemandPriceListBean implements Serializable {

    private String id;
    private List<String> value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<String> getValue() {
        return value;
    }

    public void setValue(List<String> value) {
        this.value = value;
    }
}
