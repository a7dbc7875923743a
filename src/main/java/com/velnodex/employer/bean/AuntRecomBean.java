/*
 * Holds two int codes, a message and a list of DataBean entries, each made of string fields, an
 * int isbook and a nested list of AuthtagBean name/pic pairs. Every accessor reads or writes one
 * field directly, with no checks or conversion, so callers walk from getData() to each DataBean
 * and then to getAuthtag(). All three classes implement Serializable, so a whole tree can be
 * written with Java serialization as long as each List assigned is itself serializable.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure; adding,
 * removing or retyping a field changes it, and instances serialized before the change then fail to
 * deserialize with InvalidClassException.
 */
public class AuntRecomBean implements Serializable {

    /**
     * status and result are primitive ints, so a value never set reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    private int status;
    private int result;
    private String msg;
    /**
     * The getter and setter pass this reference through without copying, so changes made to the
     * returned list are seen by this object and by anyone else holding it; it is null until
     * setData is called.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every scalar here except isbook is a String, so number-like values such as price or age are
     * kept as text; arithmetic needs parsing by the caller, which throws NumberFormatException on
     * non-numeric text.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String sid;
        private String name;
        private String pic;
        private String sex;
        private String age;
        private String provname;
        private String feedback;
        private String level;
        private String price;
        private String units;
        private String servcompany;
        private String mcratio;
        /**
         * The only int in DataBean: when unset it reads 0, while the String fields read null.
         */
        private int isbook;
        /**
         * Null until setAuthtag is called, which differs from an empty list, so callers iterating
         * it must check for null first.
         */
        private List<AuthtagBean> authtag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getProvname() {
            return provname;
        }

        public void setProvname(String provname) {
            this.provname = provname;
        }

        public String getFeedback() {
            return feedback;
        }

        public void setFeedback(String feedback) {
            this.feedback = feedback;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        public String getServcompany() {
            return servcompany;
        }

        public void setServcompany(String servcompany) {
            this.servcompany = servcompany;
        }

        public String getMcratio() {
            return mcratio;
        }

        public void setMcratio(String mcratio) {
            this.mcratio = mcratio;
        }

        public int getIsbook() {
            return isbook;
        }

        public void setIsbook(int isbook) {
            this.isbook = isbook;
        }

        public List<AuthtagBean> getAuthtag() {
            return authtag;
        }

        public void setAuthtag(List<AuthtagBean> authtag) {
            this.authtag = authtag;
        }

        /**
         * A plain name/pic pair; it is Serializable so that a DataBean holding a list of them can
         * itself be serialized.
         */
        public static class AuthtagBean implements Serializable {

            private String name;
            private String pic;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
