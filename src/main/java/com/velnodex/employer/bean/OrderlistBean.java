/*
 * Holds an order-list reply. An envelope with status, result and msg wraps a DataBeanX whose only
 * field is a list of DataBean rows, so the rows sit two data levels deep at getData().getData().
 * Each row carries identifiers and names, addresses, service text fields, money, dates, status
 * objects and a list of button strings. Many row fields have a getter but no setter, so only
 * reflective field access or Java deserialization can fill them. The classes hold no logic and
 * validate nothing.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class OrderlistBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    /**
     * Both this field and the list inside it can be null, so getData().getData().size() needs two
     * null checks.
     */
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
     * Has no field besides the list, so the list size is the only count this bean offers.
     */
    public static class DataBeanX implements Serializable {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * serperd, sertimes, serhous, delmsg, ordertype, isorder, lastdate, isrenew, payprice,
         * abnstatus, appeal and btn have getters only. On a row built with new and setters they
         * keep their defaults: null, 0 or 0L.
         */
        public static class DataBean implements Serializable {

            private String id;
            private String nid;
            private String cateid;
            private String catename;
            private String name;
            private String pic;
            private String adres;
            private String deadres;
            private String serperd;
            private String sertimes;
            private String serhous;
            private String tips;
            private String delmsg;
            private String ordertype;
            private String isorder;
            private String units;
            private String level;
            private String duration;
            private String date;
            private String startdate;
            /**
             * curdate and lastdate are long, so they hold values beyond int range; the bean
             * neither compares them nor computes a difference.
             */
            private long curdate;
            private long lastdate;
            /**
             * No setter exists, so a row created in code always reads 0 here.
             */
            private int isrenew;
            /**
             * price is a double while payprice is a String, so one row stores two amounts in
             * different types. payprice needs Double.parseDouble before arithmetic, and that call
             * throws on null or non-numeric text.
             */
            private double price;
            private String payprice;
            /**
             * status and abnstatus are separate objects of different classes with matching fields.
             * Either can be null, so getStatus().getId() throws NullPointerException when status
             * was never set.
             */
            private StatusBean status;
            private AbnstatusBean abnstatus;
            private AppealBean appeal;
            /**
             * A list of plain strings, unlike the structured button beans elsewhere. getBtn
             * returns the stored list itself, or null when unset.
             */
            private List<String> btn;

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

            public String getSerperd() {
                return serperd;
            }

            public String getSertimes() {
                return sertimes;
            }

            public String getSerhous() {
                return serhous;
            }

            public String getTips() {
                return tips;
            }

            public void setTips(String tips) {
                this.tips = tips;
            }

            public String getDelmsg() {
                return delmsg;
            }

            public String getOrdertype() {
                return ordertype;
            }

            public String getIsorder() {
                return isorder;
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

            public double getPrice() {
                return price;
            }

            public void setPrice(double price) {
                this.price = price;
            }

            public String getPayprice() {
                return payprice;
            }

            public StatusBean getStatus() {
                return status;
            }

            public void setStatus(StatusBean status) {
                this.status = status;
            }

            public AbnstatusBean getAbnstatus() {
                return abnstatus;
            }

            public AppealBean getAppeal() {
                return appeal;
            }

            public List<String> getBtn() {
                return btn;
            }

            /**
             * StatusBean and AbnstatusBean have the same shape but are separate types. id defaults
             * to 0, so an unset status cannot be told apart from one explicitly set to 0.
             */
            public static class StatusBean implements Serializable {

                private int id;
                private String text;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }

            public static class AbnstatusBean implements Serializable {

                private int id;
                private String text;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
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
             * Carries only text, with no id, unlike the two status classes.
             */
            public static class AppealBean implements Serializable {

                private String text;

                public String getText() {
                    return text;
                }

                public void setText(String text) {
                    this.text = text;
                }
            }
        }
    }
}
