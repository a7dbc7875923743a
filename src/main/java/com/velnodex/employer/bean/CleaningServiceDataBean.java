/*
 * Holds a status, result and msg around a three-level data tree: DataBeanX with name, mobile,
 * price and location strings, a list of ServetimedataBean days, and each day's list of DataBean
 * slots. Every level is Serializable, and the two isSelected flags start false on each new
 * instance.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class CleaningServiceDataBean implements Serializable {

    public int status;
    public int result;
    public String msg;
    public DataBeanX data;

    public static class DataBeanX implements Serializable {

        public String name;
        public String mobile;
        public String price;
        public String aprice;
        public String catename;
        public String type;
        public String adres;
        public String deadres;
        public String lat;
        public String lng;
        public String curdate;
        public List<ServetimedataBean> servetimedata;

        public static class ServetimedataBean implements Serializable {

            public String date;
            public boolean isSelected = false;
            public List<DataBean> data;
            public String week;

            public static class DataBean implements Serializable {

                public String date;
                public String aprice;
                public String price;
                /**
                 * Stored as an int rather than a boolean, and it is the only field here with a
                 * getter and setter, while the sibling fields are read directly.
                 */
                public int disable;
                public boolean isSelected = false;

                public int getDisable() {
                    return disable;
                }

                public void setDisable(int disable) {
                    this.disable = disable;
                }
            }
        }
    }
}
