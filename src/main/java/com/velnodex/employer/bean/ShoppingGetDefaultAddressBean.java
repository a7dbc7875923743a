/*
 * Holds a response whose data block is one address record. The record has id, fullname, phone,
 * address, province, city, county and area as strings, plus an is_default int. Values pass through
 * setters and getters unchanged, with no format checks on the phone or address parts, and unset
 * fields read null or 0.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;

public class ShoppingGetDefaultAddressBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    /**
     * data is a single record, not a list, and is null when never set.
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
         * id is a String, so compare it with equals, not ==.
         */
        private String id;
        private String fullname;
        private String phone;
        private String address;
        /**
         * province, city, county and area are stored apart from address and nothing here joins
         * them, so any full address line has to be built by the caller.
         */
        private String province;
        private String city;
        private String county;
        private String area;
        /**
         * is_default is an int rather than a boolean; it reads 0 until set, and any int is
         * accepted.
         */
        private int is_default;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getFullname() {
            return fullname;
        }

        public void setFullname(String fullname) {
            this.fullname = fullname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getCounty() {
            return county;
        }

        public void setCounty(String county) {
            this.county = county;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public int getIs_default() {
            return is_default;
        }

        public void setIs_default(int is_default) {
            this.is_default = is_default;
        }
    }
}
