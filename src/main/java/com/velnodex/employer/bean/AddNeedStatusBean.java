/*
 * Pairs a title with a level string. The two-argument constructor fills both, while the empty one
 * leaves both null until the setters run.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;

public class AddNeedStatusBean implements Serializable {

    private String title;
    private String level;

    public AddNeedStatusBean() {
    }

    public AddNeedStatusBean(String title, String level) {
        this.title = title;
        this.level = level;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }
}
