/*
 * Holds a reply envelope of status, result and msg around a nested DataBean of prices, dates,
 * durations and day lists, all in private fields behind plain getters and setters with no checks
 * or derived values. Both classes are Serializable, so the whole graph can be written out provided
 * each list assigned to it is itself serializable.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class ConfDataBean implements Serializable {

    private int status;
    /**
     * Null until setData is called, so code that reads nested values through getData must handle a
     * null result first.
     */
    private DataBean data;
    private int result;
    private String msg;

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
     * Keeps amounts in three forms: strings such as price and totalprice, primitive doubles that
     * read 0.0 when unset, and boxed Doubles that read null when unset.
     */
    public static class DataBean implements Serializable {

        private String promotionprice;
        private String name;
        /**
         * The date fields are longs that read 0 when unset; nothing here fixes their unit or time
         * zone, so every reader must use the scale of whoever set them.
         */
        private long startdate;
        private long enddate;
        private String fullday;
        private String workday;
        private String ordyovertime;
        private String holidayovertime;
        private String price;
        private String overprice;
        private String hoverprice;
        private String totalprice;
        private long curdate;
        /**
         * Primitive, so a missing value and an explicit zero both read 0.0.
         */
        private double twiceprice;
        private double diffprice;
        /**
         * Null until set; getRestdate returns this same list rather than a copy, so changes made
         * through it alter the bean.
         */
        private List<String> restdate;
        private long lastdate;
        private int duration;    //服务/最小单位时间
        /**
         * A plain int next to duration; no method relates the two, so any total must be set
         * separately rather than derived.
         */
        private int totalduration;
        private String units;
        private long curservedate;
        private String couponprice;
        /**
         * Boxed, unlike diffprice, so it can hold null; unboxing it into a double, for example in
         * arithmetic, throws NullPointerException when it was never set.
         */
        private Double supdiffprice;         //订单额外补贴
        private Double refundprice;          //扣服务金

        /**
         * Primitive like default_price and ensure_price, so these three read 0.0 rather than null
         * when absent.
         */
        private double ensure_amount;        //当前账户保障金额

        private double default_price;        //保证金初始金额
        private double ensure_price;           //保证金
        /**
         * Like restdate, this list and pause_days are null until set and are returned by
         * reference.
         */
        private List<String> no_server_day;   //超过周数的没服务日
        private List<String> pause_days;    //暂停天数
        /**
         * Kept as text while related amounts are doubles, so combining them needs a parse such as
         * Double.parseDouble, which throws on empty or non-numeric strings.
         */
        private String preferential_amount;   //优惠立减金额

        public String getPreferential_amount() {
            return preferential_amount;
        }

        public void setPreferential_amount(String preferential_amount) {
            this.preferential_amount = preferential_amount;
        }

        public List<String> getPause_days() {
            return pause_days;
        }

        public void setPause_days(List<String> pause_days) {
            this.pause_days = pause_days;
        }

        public List<String> getNo_server_day() {
            return no_server_day;
        }

        public void setNo_server_day(List<String> no_server_day) {
            this.no_server_day = no_server_day;
        }

        public double getEnsure_price() {
            return ensure_price;
        }

        public void setEnsure_price(double ensure_price) {
            this.ensure_price = ensure_price;
        }

        public double getDefault_price() {
            return default_price;
        }

        public void setDefault_price(double default_price) {
            this.default_price = default_price;
        }

        public double getEnsure_amount() {
            return ensure_amount;
        }

        public void setEnsure_amount(double ensure_amount) {
            this.ensure_amount = ensure_amount;
        }

        public String getCouponprice() {
            return couponprice;
        }

        public void setCouponprice(String couponprice) {
            this.couponprice = couponprice;
        }

        public int getTotalduration() {
            return totalduration;
        }

        public void setTotalduration(int totalduration) {
            this.totalduration = totalduration;
        }

        public String getUnits() {
            return units;
        }

        public void setUnits(String units) {
            this.units = units;
        }

        public long getLastdate() {
            return lastdate;
        }

        public void setLastdate(long lastdate) {
            this.lastdate = lastdate;
        }

        public long getCurservedate() {
            return curservedate;
        }

        public void setCurservedate(long curservedate) {
            this.curservedate = curservedate;

        }

        /**
         * May return null, so callers that unbox the result must test for null first.
         */
        public Double getRefundprice() {
            return refundprice;
        }

        /**
         * Accepts null, which puts the value back into its unset state.
         */
        public void setRefundprice(Double refundprice) {
            this.refundprice = refundprice;
        }

        public Double getSupdiffprice() {
            return supdiffprice;
        }

        public void setSupdiffprice(Double supdiffprice) {
            this.supdiffprice = supdiffprice;
        }

        public int getDuration() {
            return duration;
        }

        /**
         * Stores any int without a range check, so zero, which is the unset default, and negative
         * values pass through.
         */
        public void setDuration(int duration) {
            this.duration = duration;
        }

        public List<String> getRestdate() {
            return restdate;
        }

        public void setRestdate(List<String> restdate) {
            this.restdate = restdate;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getStartdate() {
            return startdate;
        }

        public void setStartdate(long startdate) {
            this.startdate = startdate;
        }

        public long getEnddate() {
            return enddate;
        }

        public void setEnddate(long enddate) {
            this.enddate = enddate;
        }

        public String getFullday() {
            return fullday;
        }

        public void setFullday(String fullday) {
            this.fullday = fullday;
        }

        public String getWorkday() {
            return workday;
        }

        public void setWorkday(String workday) {
            this.workday = workday;
        }

        public String getOrdyovertime() {
            return ordyovertime;
        }

        public void setOrdyovertime(String ordyovertime) {
            this.ordyovertime = ordyovertime;
        }

        public String getHolidayovertime() {
            return holidayovertime;
        }

        public void setHolidayovertime(String holidayovertime) {
            this.holidayovertime = holidayovertime;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOverprice() {
            return overprice;
        }

        public void setOverprice(String overprice) {
            this.overprice = overprice;
        }

        public String getHoverprice() {
            return hoverprice;
        }

        public void setHoverprice(String hoverprice) {
            this.hoverprice = hoverprice;
        }

        public String getTotalprice() {
            return totalprice;
        }

        /**
         * Stores the text as given; nothing recomputes it from price, overprice or the other
         * amounts.
         */
        public void setTotalprice(String totalprice) {
            this.totalprice = totalprice;
        }

        public long getCurdate() {
            return curdate;
        }

        /**
         * Takes the same unscaled long as the other date fields.
         */
        public void setCurdate(long curdate) {
            this.curdate = curdate;
        }

        public String getPromotionprice() {
            return promotionprice;
        }

        public void setPromotionprice(String promotionprice) {
            this.promotionprice = promotionprice;
        }

        public double getTwiceprice() {
            return twiceprice;
        }

        /**
         * No rounding is applied, so binary floating-point error in a stored double reaches
         * callers unchanged.
         */
        public void setTwiceprice(double twiceprice) {
            this.twiceprice = twiceprice;
        }

        public double getDiffprice() {
            return diffprice;
        }

        public void setDiffprice(double diffprice) {
            this.diffprice = diffprice;
        }
    }
}
