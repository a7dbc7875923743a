/*
 * Holds a status int, a result int, a msg string and a list of DataBean groups; each group has an
 * id, a catename and a list of GrapauntBean rows. A row stores name, pic, sex, age, provname,
 * feedback and price as strings, level and units as ints, and a ck flag. Reading a row therefore
 * goes through getData().get(i).getGrapaunt().get(j), and any list along that path may be null.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class GetPopupNeedsBean implements Serializable {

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
        private String catename;
        /**
         * getGrapaunt returns this list itself, so rows added or flagged through it change the
         * group.
         */
        private List<GrapauntBean> grapaunt;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCatename() {
            return catename;
        }

        public void setCatename(String catename) {
            this.catename = catename;
        }

        public List<GrapauntBean> getGrapaunt() {
            return grapaunt;
        }

        public void setGrapaunt(List<GrapauntBean> grapaunt) {
            this.grapaunt = grapaunt;
        }

        public static class GrapauntBean implements Serializable {

            private String name;
            private String pic;
            private String sex;
            /**
             * age is a string, so comparing ages as text orders "9" after "10"; numeric comparison
             * needs Integer.parseInt first.
             */
            private String age;
            private String provname;
            private String feedback;
            /**
             * price is a string, while level and units below are ints that read 0 when unset;
             * GetChangeRangeBean.DataBean keeps level and units as strings, so moving values
             * between them needs String.valueOf or Integer.parseInt.
             */
            private String price;
            private int level;
            private int units;
            /**
             * ck is kept per row, so several rows across groups can be flagged at once; nothing
             * here clears the others when one is set.
             */
            private boolean ck;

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

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getLevel() {
                return level;
            }

            public void setLevel(int level) {
                this.level = level;
            }

            public int getUnits() {
                return units;
            }

            public void setUnits(int units) {
                this.units = units;
            }

            public boolean isCk() {
                return ck;
            }

            public void setCk(boolean ck) {
                this.ck = ck;
            }
        }
    }
}
