/*
 * A flat holder of five strings, wxid, openid, pic, nickname and sex, each with a getter and a
 * setter. Unlike the other beans it has no status, result or msg envelope.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;

public class VxBean implements Serializable {

    private String wxid;
    private String openid;
    private String pic;
    private String nickname;
    /**
     * A String, not an enum or number, so any value is accepted unchecked.
     */
    private String sex;

    public String getWxid() {
        return wxid;
    }

    public void setWxid(String wxid) {
        this.wxid = wxid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }
}
