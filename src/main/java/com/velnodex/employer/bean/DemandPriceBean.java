/*
 * Holds an int id and a String value, plus a boolean ck that starts false and changes only through
 * setCk; the two-argument constructor sets id and value and leaves ck false.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;

public class DemandPriceBean implements Serializable {

    private int id;
    private String value;
    private boolean ck;

    public DemandPriceBean() {
    }

    public DemandPriceBean(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isCk() {
        return ck;
    }

    public void setCk(boolean ck) {
        this.ck = ck;
    }
}
