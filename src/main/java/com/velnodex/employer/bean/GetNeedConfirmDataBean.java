/*
 * Unlike the other beans here it has no status, result or msg fields; it pairs a title and desc
 * with a list of Row entries, each carrying its own title, desc, an int dateType and a ck flag.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class GetNeedConfirmDataBean implements Serializable {

    private String title;
    private String desc;
    /**
     * Null until setRowList runs; getRowList returns this same list, not a copy.
     */
    private List<Row> rowList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<Row> getRowList() {
        return rowList;
    }

    public void setRowList(List<Row> rowList) {
        this.rowList = rowList;
    }

    public static class Row implements Serializable {

        private String title;
        private String desc;
        /**
         * dateType is a primitive int and reads 0 until setDateType is called; ck likewise reads
         * false.
         */
        private int dateType;
        private boolean ck;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getDateType() {
            return dateType;
        }

        public void setDateType(int dateType) {
            this.dateType = dateType;
        }

        public boolean isCk() {
            return ck;
        }

        public void setCk(boolean ck) {
            this.ck = ck;
        }
    }
}
