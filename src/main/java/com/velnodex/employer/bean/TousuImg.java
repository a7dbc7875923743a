/*
 * Holds a public pic string and an isAdd flag, which stays false by default because the empty
 * constructor sets nothing.
 */
package com.velnodex.employer.bean;

public class TousuImg {

    public TousuImg() {

    }
    public boolean isAdd;
    public String pic;

}
