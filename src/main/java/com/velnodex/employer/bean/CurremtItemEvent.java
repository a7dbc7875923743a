/*
 * Wraps one int type that is set at construction and can only be read back through getType, since
 * there is no setter.
 */
package com.velnodex.employer.bean;

public class CurremtItemEvent {
    private int type;

    public int getType() {
        return type;
    }

    public CurremtItemEvent(int type) {

        this.type = type;
    }
}
