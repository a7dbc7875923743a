/*
 * Holds a page of entries under the status, result and msg envelope. The payload DataBeanX adds
 * its own status, a needstatus text, two long values (adddate and curdate), a tips title and text,
 * and the list of DataBean entries. Each entry carries name, picture, sex, age and other text
 * fields, price and units, an int isbook, and two nested lists for services and authentication
 * tags. Everything is a plain holder: no value is parsed, checked or defaulted, so ints and longs
 * start at 0 and references at null.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class AuntBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * Its int status is independent of the envelope's status; either may be 0 while the other is
     * not.
     */
    public static class DataBeanX implements Serializable {

        private int status;
        private String needstatus;
        /**
         * adddate has a getter but no setter, so only deserialization or reflection fills it.
         * curdate below has both, so code may overwrite it after loading.
         */
        private long adddate;
        private long curdate;
        private String tipstitle;
        private String tipscon;
        /**
         * This is the entries list. It is null when never set, and its order is kept as given.
         */
        private List<DataBean> data;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getNeedstatus() {
            return needstatus;
        }

        public void setNeedstatus(String needstatus) {
            this.needstatus = needstatus;
        }

        public long getAdddate() {
            return adddate;
        }

        public long getCurdate() {
            return curdate;
        }

        public void setCurdate(long curdate) {
            this.curdate = curdate;
        }

        public String getTipstitle() {
            return tipstitle;
        }

        public void setTipstitle(String tipstitle) {
            this.tipstitle = tipstitle;
        }

        public String getTipscon() {
            return tipscon;
        }

        public void setTipscon(String tipscon) {
            this.tipscon = tipscon;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One entry. All text fields, including age, price and feedback, are Strings, so comparing
         * or summing them needs parsing first; isbook alone is an int.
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
            /**
             * Like adddate, servcompany has only a getter, so app code cannot set it through an
             * accessor.
             */
            private String servcompany;
            private String mcratio;
            private String isrecom;
            /**
             * isconfirm and isrecom are Strings while isbook is an int, so a check for 1 is
             * written "1".equals(isconfirm) for one and isbook == 1 for the other.
             */
            private String isconfirm;
            private int isbook;
            private List<ServesBean> serves;
            /**
             * This resolves to DataBeanX.AuthtagBean, declared after DataBean in the enclosing
             * DataBeanX, not to a type nested in DataBean. ServesBean, by contrast, is nested in
             * DataBean itself.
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

            public String getMcratio() {
                return mcratio;
            }

            public void setMcratio(String mcratio) {
                this.mcratio = mcratio;
            }

            public String getIsrecom() {
                return isrecom;
            }

            public void setIsrecom(String isrecom) {
                this.isrecom = isrecom;
            }

            public String getIsconfirm() {
                return isconfirm;
            }

            public void setIsconfirm(String isconfirm) {
                this.isconfirm = isconfirm;
            }

            public int getIsbook() {
                return isbook;
            }

            public void setIsbook(int isbook) {
                this.isbook = isbook;
            }

            public List<ServesBean> getServes() {
                return serves;
            }

            public void setServes(List<ServesBean> serves) {
                this.serves = serves;
            }

            public List<AuthtagBean> getAuthtag() {
                return authtag;
            }

            public void setAuthtag(List<AuthtagBean> authtag) {
                this.authtag = authtag;
            }

            /**
             * Holds only a service name. An entry with no services has a null or empty serves
             * list, and each item's name may be null.
             */
            public static class ServesBean implements Serializable {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        /**
         * The entries share this class through the reference in DataBean. Each tag is a name and a
         * picture string, and either may be null.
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
