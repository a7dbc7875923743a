/*
 * Models an order detail response: status, result, msg and one DataBean with the order's fields.
 * Most of its values, including prices, dates and ids, are strings; curdate and lastdate are longs
 * and isrenew is an int. The order also carries a StatusBean, an AbnstatusBean and five lists: btn
 * labels, SalaryBean rows, ServedataBean groups of named items, AppealdataBean records and
 * PaydataBean rows. Every nested type is static and Serializable, so the whole tree can go through
 * Java serialization.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetailBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    /**
     * data is null until setData runs; every field below is reached through getData(), so a null
     * check on it comes first.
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
     * Eighteen of its forty fields have a getter but no setter; those keep their defaults (null,
     * 0L or 0) unless written directly to the field, such as by reflection.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String nid;
        private String hid;
        private String sid;
        private String cateid;
        private String catename;
        private String cateurl;
        private String name;
        private String mobile;
        private String pic;
        private String number;
        private String serperd;
        private String sertimes;
        private String pubdate;
        private String remark;
        private String adres;
        /**
         * adres and deadres are separate strings, each with its own getter and setter; nothing
         * here copies one into the other.
         */
        private String deadres;
        /**
         * cleaning_name and cleaning_mobile keep snake_case names, unlike the other fields, and
         * have getters only.
         */
        private String cleaning_name;
        private String cleaning_mobile;
        /**
         * iscontract is a String, not a boolean, so callers compare its text rather than testing
         * it as a flag.
         */
        private String iscontract;
        private String units;
        private String level;
        private String duration;
        /**
         * price, payprice, couponprice, totalprice and promotionprice are all strings, so any
         * arithmetic needs parsing first, for example "12.50" into a BigDecimal; nothing here
         * relates these values to each other.
         */
        private String price;
        private String payprice;
        private String couponprice;
        private String totalprice;
        private String promotionprice;
        /**
         * date and startdate are strings, with no parsing or format check here.
         */
        private String date;
        private String startdate;
        /**
         * curdate and lastdate are longs, unlike the string date fields above, so they default to
         * 0L; curdate has a setter, while lastdate has only a getter.
         */
        private long curdate;
        private long lastdate;
        /**
         * isrenew is an int that defaults to 0 and has no setter.
         */
        private int isrenew;
        /**
         * This status is a StatusBean object with id and text strings, not a number like the outer
         * status; getStatus() on DataBean returns that object.
         */
        private StatusBean status;
        private AbnstatusBean abnstatus;
        /**
         * btn is a list of strings at order level; each SalaryBean row carries its own btn list as
         * well.
         */
        private List<String> btn;
        private List<SalaryBean> salary;
        private List<ServedataBean> servedata;
        private List<AppealdataBean> appealdata;
        /**
         * paydata is the only list in DataBean with a setter; the other four lists can be read but
         * not replaced through methods.
         */
        private List<PaydataBean> paydata;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getNid() {
            return nid;
        }

        public void setNid(String nid) {
            this.nid = nid;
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

        public String getCateid() {
            return cateid;
        }

        public void setCateid(String cateid) {
            this.cateid = cateid;
        }

        public String getCatename() {
            return catename;
        }

        public void setCatename(String catename) {
            this.catename = catename;
        }

        public String getCateurl() {
            return cateurl;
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

        public String getPubdate() {
            return pubdate;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getAdres() {
            return adres;
        }

        public void setAdres(String adres) {
            this.adres = adres;
        }

        public String getDeadres() {
            return deadres;
        }

        public void setDeadres(String deadres) {
            this.deadres = deadres;
        }

        public String getCleaning_name() {
            return cleaning_name;
        }

        public String getCleaning_mobile() {
            return cleaning_mobile;
        }

        public String getIscontract() {
            return iscontract;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPayprice() {
            return payprice;
        }

        public String getCouponprice() {
            return couponprice;
        }

        public String getTotalprice() {
            return totalprice;
        }

        public String getPromotionprice() {
            return promotionprice;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getStartdate() {
            return startdate;
        }

        public void setStartdate(String startdate) {
            this.startdate = startdate;
        }

        public long getCurdate() {
            return curdate;
        }

        public void setCurdate(long curdate) {
            this.curdate = curdate;
        }

        public long getLastdate() {
            return lastdate;
        }

        public int getIsrenew() {
            return isrenew;
        }

        /**
         * Returns the stored StatusBean itself, so changes made through its setters are seen by
         * every holder of this DataBean.
         */
        public StatusBean getStatus() {
            return status;
        }

        public void setStatus(StatusBean status) {
            this.status = status;
        }

        public AbnstatusBean getAbnstatus() {
            return abnstatus;
        }

        public List<String> getBtn() {
            return btn;
        }

        public List<SalaryBean> getSalary() {
            return salary;
        }

        public List<ServedataBean> getServedata() {
            return servedata;
        }

        public List<AppealdataBean> getAppealdata() {
            return appealdata;
        }

        public List<PaydataBean> getPaydata() {
            return paydata;
        }

        /**
         * Stores the given list reference without copying, so later changes to the passed list
         * show through getPaydata.
         */
        public void setPaydata(List<PaydataBean> paydata) {
            this.paydata = paydata;
        }

        /**
         * Keeps both id and text as strings with setters, so a status code read from getId() must
         * be compared as a string.
         */
        public static class StatusBean implements Serializable {

            private String id;
            private String text;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * Holds only a text string; DataBean has no setter for abnstatus, so it stays null unless
         * the field is written directly.
         */
        public static class AbnstatusBean implements Serializable {

            private String text;

            public String getText() {
                return text;
            }

            public void setText(String text) {
                this.text = text;
            }
        }

        /**
         * One salary row with id, range and an int status, plus its own btn list, which has a
         * getter only.
         */
        public static class SalaryBean implements Serializable {

            private String id;
            private String range;
            /**
             * This status is an int, while DataBean's status is a StatusBean and AppealdataBean's
             * is a String; the three are unrelated types.
             */
            private int status;
            private List<String> btn;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getRange() {
                return range;
            }

            public void setRange(String range) {
                this.range = range;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public List<String> getBtn() {
                return btn;
            }
        }

        /**
         * Groups named items: name labels the group and data lists DataBeanX entries, each holding
         * one name.
         */
        public static class ServedataBean implements Serializable {

            private String name;
            private List<DataBeanX> data;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<DataBeanX> getData() {
                return data;
            }

            public void setData(List<DataBeanX> data) {
                this.data = data;
            }

            public static class DataBeanX implements Serializable {

                /**
                 * name is public and also has accessors, so it can be read or assigned either way;
                 * both touch the same field.
                 */
                public String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        /**
         * One appeal record with the strings status, reason, con, recon, date and disdate plus a
         * reapic list of strings.
         */
        public static class AppealdataBean implements Serializable {

            private String status;
            private String reason;
            /**
             * con, recon, disdate and reapic have getters only; status, reason and date are the
             * only fields that can be set through methods.
             */
            private String con;
            private String recon;
            private String date;
            private String disdate;
            private List<String> reapic;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public String getCon() {
                return con;
            }

            public String getRecon() {
                return recon;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getDisdate() {
                return disdate;
            }

            public List<String> getReapic() {
                return reapic;
            }
        }

        /**
         * One payment row of the order.
         */
        public static class PaydataBean implements Serializable {

            /**
             * name, price and date are all strings; price is kept as text, so summing rows means
             * parsing each one first.
             */
            private String name;
            private String price;
            private String date;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }
        }
    }
}
