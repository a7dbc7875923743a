/*
 * Uses the same public-field envelope as the order reply, but here data carries units, duration,
 * price and id, all as strings.
 */
package com.velnodex.employer.bean;

public class CleaningPutOrderBean {

    public int status;
    public DataBean data;
    public int result;
    public String msg;

    public static class DataBean {

        public String units;
        public String duration;
        public String price;
        public String id;
    }
}
