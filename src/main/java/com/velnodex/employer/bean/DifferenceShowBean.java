/*
 * Holds a response envelope of two int codes, a message and one nested DataBean record. DataBean
 * keeps string ids, names, contact and picture fields, counts and two int codes as plain fields
 * with no logic between them. Every level implements Serializable, so the record can be passed as
 * a whole through Java serialization.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;

public class DifferenceShowBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    /**
     * Null until set, so readers of getData() must check it before use.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Its status is a separate field from the outer envelope's status, so setting one never
     * changes the other.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String hid;
        private String sid;
        private String nid;
        /**
         * sorderid, serperd, sertimes and twiceprice have getters but no setters, so they can only
         * be filled by code that writes fields directly, such as deserialization, not through this
         * class's methods.
         */
        private String sorderid;
        private String catename;
        private String name;
        private String mobile;
        private String pic;
        private String number;
        private String serperd;
        private String sertimes;
        /**
         * Primitive int, so an absent value reads as 0 rather than null, unlike the String fields
         * around it.
         */
        private int status;
        private int level;
        /**
         * Kept as a String, not a number; any arithmetic on it needs parsing first, and the caller
         * must handle a null or non-numeric value.
         */
        private String twiceprice;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getHid() {
            return hid;
        }

        public void setHid(String hid) {
            this.hid = hid;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getNid() {
            return nid;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public String getSorderid() {
            return sorderid;
        }

        public String getCatename() {
            return catename;
        }

        public void setCatename(String catename) {
            this.catename = catename;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getSerperd() {
            return serperd;
        }

        public String getSertimes() {
            return sertimes;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getTwiceprice() {
            return twiceprice;
        }
    }
}
