/*
 * Holds a list reply whose data field is directly a list of DataBean rows, one level shallower
 * than OrderlistBean's getData().getData(). Each row has fewer fields than OrderlistBean's row and
 * its own StatusBean. The classes are Serializable holders without logic.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class OrderlistMainBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    /**
     * May be null; the getter hands back the stored list, not a copy.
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
     * A different class from OrderlistBean.DataBeanX.DataBean, though many field names match. Rows
     * from one cannot go into the other's list without copying field by field. Here price is a
     * String, where the other row holds it as a double.
     */
    public static class DataBean implements Serializable {

        private String id;
        private String name;
        private String pic;
        private String catename;
        private String adres;
        private String deadres;
        /**
         * serperd, sertimes, ordertype and lastdate have getters but no setters, so only
         * reflective field access or Java deserialization fills them. A row built in code reads
         * null or 0L for them.
         */
        private String serperd;
        private String sertimes;
        private String tips;
        private String ordertype;
        private String units;
        private String date;
        private String price;
        /**
         * curdate and lastdate are long; nothing here compares them or checks their order.
         */
        private long curdate;
        private long lastdate;
        private StatusBean status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getCatename() {
            return catename;
        }

        public void setCatename(String catename) {
            this.catename = catename;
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

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getOrdertype() {
            return ordertype;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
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

        public StatusBean getStatus() {
            return status;
        }

        public void setStatus(StatusBean status) {
            this.status = status;
        }

        /**
         * id defaults to 0 and text to null. This class is unrelated to OrderlistBean's StatusBean
         * despite having the same fields.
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
    }
}
