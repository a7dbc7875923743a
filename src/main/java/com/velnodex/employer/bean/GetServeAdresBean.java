/*
 * Holds a status int, a result int, a msg string and one DataBean with adres, deadres, lat and lng
 * strings, all read and written through plain accessors.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;

public class GetServeAdresBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    /**
     * data is a single object, not a list, and stays null until setData is called.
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

        private String adres;
        private String deadres;
        /**
         * lat and lng are strings, so using them as numbers needs Double.parseDouble, which throws
         * NullPointerException when the field is unset and NumberFormatException on non-numeric
         * text.
         */
        private String lat;
        private String lng;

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

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }
}
