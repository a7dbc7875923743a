/*
 * Holds two boolean flags, canClick and canTermination, with cateId and units strings, all exposed
 * through getters and setters and Serializable as a unit.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;

/**
 * Description: 终止订单参数信息
 **/
public class TerminationBean implements Serializable {
    /**
     * Both flags start false until they are set, so a new instance returns false from isCanClick
     * and from isCanTermination.
     */
    private boolean canClick;
    private boolean canTermination;
    private String cateId;

    private String units;

    public boolean isCanClick() {
        return canClick;
    }

    public void setCanClick(boolean canClick) {
        this.canClick = canClick;
    }

    public boolean isCanTermination() {
        return canTermination;
    }

    public void setCanTermination(boolean canTermination) {
        this.canTermination = canTermination;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }
}
