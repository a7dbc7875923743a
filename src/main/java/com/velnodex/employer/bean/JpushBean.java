/*
 * Carries one push message's fields as plain values: mostly strings, plus the ints superaunt and
 * notifactionId and the booleans isjump and click.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;

/**
 * Push message; also posted on EventBus.
 */
public class JpushBean implements Serializable {

    private String type;
    private String id;
    private String msg;
    /**
     * status is a String here, unlike the int status of the response classes, so compare it with
     * equals rather than ==.
     */
    private String status;
    private String orderid;
    private String url;
    private String pic;
    private String title;
    private String catename;
    private String cateid;
    /**
     * json is kept as a raw string; nothing here parses it, so any reader must decode it itself.
     */
    private String json;
    /**
     * superaunt can be set but has no getter, so other code cannot read it back through this
     * class.
     */
    private int superaunt;
    /**
     * isjump is likewise write-only: setIsjump exists, but no getter returns it.
     */
    private boolean isjump;
    /**
     * Starts false; isClick and setClick are the only way to read or change it from outside.
     */
    private boolean click;
    /**
     * No setter assigns notifactionId, so getNotifactionId returns 0 unless the field is written
     * directly, such as by reflection.
     */
    private int notifactionId;
    private String userid;
    private String ordertype;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCatename() {
        return catename;
    }

    public void setCatename(String catename) {
        this.catename = catename;
    }

    public String getCateid() {
        return cateid;
    }

    public void setCateid(String cateid) {
        this.cateid = cateid;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public void setSuperaunt(int superaunt) {
        this.superaunt = superaunt;
    }

    public void setIsjump(boolean isjump) {
        this.isjump = isjump;
    }

    public boolean isClick() {
        return click;
    }

    public void setClick(boolean click) {
        this.click = click;
    }

    public int getNotifactionId() {
        return notifactionId;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }
}
