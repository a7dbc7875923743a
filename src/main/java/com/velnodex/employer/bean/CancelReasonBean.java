/*
 * Holds two int codes, a message and one DataBean that wraps a list of ReasonBean entries, each
 * with an id, a reason text and a mutable check flag. Callers reach an entry through getData(),
 * then getReason(), then the list element.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class CancelReasonBean implements Serializable {

    private int status;
    private int result;
    private String msg;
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
         * Null until set; the list reference is shared with whoever passed it in, not copied.
         */
        private List<ReasonBean> reason;

        public List<ReasonBean> getReason() {
            return reason;
        }

        public void setReason(List<ReasonBean> reason) {
            this.reason = reason;
        }

        public static class ReasonBean implements Serializable {

            private String id;
            private String reason;
            /**
             * The only boolean in the tree: every new ReasonBean starts with check false, and
             * setCheck changes it in place, so the change is visible through every reference to
             * the same entry.
             */
            private boolean check;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getReason() {
                return reason;
            }

            public void setReason(String reason) {
                this.reason = reason;
            }

            public boolean isCheck() {
                return check;
            }

            public void setCheck(boolean check) {
                this.check = check;
            }
        }
    }
}
