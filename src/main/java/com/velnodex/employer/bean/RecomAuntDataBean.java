/*
 * Mutable holder of a status code, a result code, a message and a list of nested person records
 * whose fields are all strings. No logic runs here; values go in through setters and come out
 * through getters unchanged.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class RecomAuntDataBean implements Serializable {

    private int status;
    private int result;
    private String msg;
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

    /**
     * Returns the list reference itself; callers that modify it change this bean.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        /**
         * headpic, cityname, ordernum and skill have getters only, so nothing but reflective
         * writes can set them; otherwise they read as null.
         */
        private String headpic;
        private String nickname;
        private String sex;
        /**
         * age and ordernum are strings, so numeric use needs parsing and a null check.
         */
        private String age;
        private String cityname;
        private String ordernum;
        private String skill;

        public String getHeadpic() {
            return headpic;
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

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getCityname() {
            return cityname;
        }

        public String getOrdernum() {
            return ordernum;
        }

        public String getSkill() {
            return skill;
        }
    }
}
