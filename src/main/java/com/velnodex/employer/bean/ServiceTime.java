/*
 * Holds a public string h and two public flags, isSelected and isCanable, both of which are false
 * by default.
 */
package com.velnodex.employer.bean;

/**
 * Description: 时间
 **/
public class ServiceTime {
    public String h;
    public boolean isSelected;
    public boolean isCanable;
}
