/*
 * Holds a status, result and msg plus a data object carrying orderid and cleaningid strings, all
 * in public fields.
 */
package com.velnodex.employer.bean;

public class CleaningOperOrderBean {

    public int status;
    public DataBean data;
    public int result;
    public String msg;

    public static class DataBean {

        public String orderid;
        public String cleaningid;
    }
}
