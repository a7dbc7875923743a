/*
 * Holds a status int, a result int, a msg string and one DataBean payload; the payload carries
 * descriptive strings, an int max and a list of MonthBean rows, each pairing a month string with a
 * preferential_amount string and a check flag. Every class nests as a static member, so a
 * MonthBean can be built without any enclosing instance, and every level implements Serializable
 * so the whole tree can go through Java serialization together.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class GetChangeRangeBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    /**
     * Stays null until setData is called, so a caller reading getData().getMonth() must handle
     * null at both levels.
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

    public static class DataBean implements Serializable {

        /**
         * max is a primitive int, so it reads 0, not null, when nothing has assigned it.
         */
        private int max;
        private String name;
        private String mobile;
        private String pic;
        private String hid;
        private String sid;
        private String catename;
        /**
         * level and units are strings here, whereas the GrapauntBean rows in GetPopupNeedsBean
         * keep level and units as ints, so moving values between the two needs Integer.parseInt,
         * which throws NumberFormatException on non-numeric text, or String.valueOf.
         */
        private String level;
        private String units;
        /**
         * The list field named month holds MonthBean rows, and each MonthBean has its own string
         * field also named month; getMonth on DataBean returns the list, getMonth on MonthBean
         * returns the string.
         */
        private List<MonthBean> month;

        public int getMax() {
            return max;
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

        public String getCatename() {
            return catename;
        }

        public void setCatename(String catename) {
            this.catename = catename;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        public List<MonthBean> getMonth() {
            return month;
        }

        public void setMonth(List<MonthBean> month) {
            this.month = month;
        }

        public static class MonthBean implements Serializable {

            private String month;
            private String preferential_amount;
            private boolean check;

            public String getMonth() {
                return month;
            }

            public void setMonth(String month) {
                this.month = month;
            }

            public String getPreferential_amount() {
                return preferential_amount;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
