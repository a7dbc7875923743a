/*
 * Holds two int codes, a message and a list of DataBean entries. Each entry has string fields and
 * two nested lists, catedata and citydata, whose items carry only a name. drawid, iscanuse,
 * catedata and citydata have getters but no setters, so nothing in this class assigns them, and
 * code that builds a DataBean by hand cannot fill them. They are filled only at the field level,
 * for example by Java deserialization. All the classes are Serializable.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class CouponBean implements Serializable {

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String id;
        private String drawid;
        private String title;
        private String desc;
        /**
         * fullprice and subtprice are Strings, so arithmetic needs parsing:
         * Double.parseDouble("100") gives 100.0, and non-numeric text throws
         * NumberFormatException.
         */
        private String fullprice;
        private String subtprice;
        private String enddate;
        /**
         * iscanuse and isdraw are text flags rather than booleans, so an unset one reads null; of
         * the two, only isdraw has a setter.
         */
        private String iscanuse;
        private String isdraw;
        /**
         * Both nested lists stay null unless filled at the field level, so callers must check for
         * null before iterating.
         */
        private List<CatedataBean> catedata;
        private List<CitydataBean> citydata;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getDrawid() {
            return drawid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getFullprice() {
            return fullprice;
        }

        public void setFullprice(String fullprice) {
            this.fullprice = fullprice;
        }

        public String getSubtprice() {
            return subtprice;
        }

        public void setSubtprice(String subtprice) {
            this.subtprice = subtprice;
        }

        public String getEnddate() {
            return enddate;
        }

        public void setEnddate(String enddate) {
            this.enddate = enddate;
        }

        public String getIscanuse() {
            return iscanuse;
        }

        public String getIsdraw() {
            return isdraw;
        }

        public void setIsdraw(String isdraw) {
            this.isdraw = isdraw;
        }

        public List<CatedataBean> getCatedata() {
            return catedata;
        }

        public List<CitydataBean> getCitydata() {
            return citydata;
        }

        /**
         * CatedataBean and CitydataBean are separate types with the same single name field, so a
         * list of one cannot be assigned where the other is expected.
         */
        public static class CatedataBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class CitydataBean implements Serializable {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
