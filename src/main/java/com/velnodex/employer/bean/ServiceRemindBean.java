/*
 * Holds a name, an int id and a ck flag; the two-argument constructor sets name and id and leaves
 * ck false until setCk is called, while the no-argument constructor leaves name null and id 0.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;

public class ServiceRemindBean implements Serializable {

    private String name;
    private int id;
    private boolean ck;

    public ServiceRemindBean() {
    }

    public ServiceRemindBean(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isCk() {
        return ck;
    }

    public void setCk(boolean ck) {
        this.ck = ck;
    }
}
