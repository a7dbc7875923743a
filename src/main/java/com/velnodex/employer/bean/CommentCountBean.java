/*
 * Holds two int codes, a message and one DataBean of five int counters, each read and written
 * directly, with no link enforced between them.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;

public class CommentCountBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    /**
     * Null until setData is called; reading a count through getData() on an unfilled instance
     * throws NullPointerException.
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
         * All five counts are primitive ints, so unset ones read 0; nothing here keeps allCount
         * equal to the sum of the others or rejects negative values.
         */
        private int allCount;
        private int praiseCount;
        private int secondCount;
        private int badCount;
        private int imgCount;

        public int getAllCount() {
            return allCount;
        }

        public void setAllCount(int allCount) {
            this.allCount = allCount;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public int getSecondCount() {
            return secondCount;
        }

        public void setSecondCount(int secondCount) {
            this.secondCount = secondCount;
        }

        public int getBadCount() {
            return badCount;
        }

        public void setBadCount(int badCount) {
            this.badCount = badCount;
        }

        public int getImgCount() {
            return imgCount;
        }

        public void setImgCount(int imgCount) {
            this.imgCount = imgCount;
        }
    }
}
