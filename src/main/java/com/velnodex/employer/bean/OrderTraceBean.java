/*
 * Holds a shipment trace reply. An envelope with status, result and msg wraps a DataBeanX, which
 * carries an express title and number, a TracesBean listing trace entries, and a PaymentBean and a
 * SubmitBean, each with a date and a title. All classes are Serializable static field holders with
 * getters and setters and no logic, so nothing orders, filters or validates the entries.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class OrderTraceBean implements Serializable {

    private int status;
    private int result;
    private String msg;
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    /**
     * DataBeanX and TracesBean.DataBean are unrelated types despite the similar names. Within this
     * file, DataBean refers to the trace entry, not to this class.
     */
    public static class DataBeanX implements Serializable {

        private String express_title;
        private String express_no;
        /**
         * traces is an object wrapping the list, not the list itself, so reaching the entries
         * takes getTraces().getData(), and either step can return null.
         */
        private TracesBean traces;
        private PaymentBean payment;
        private SubmitBean submit;

        public String getExpress_title() {
            return express_title;
        }

        public void setExpress_title(String express_title) {
            this.express_title = express_title;
        }

        public String getExpress_no() {
            return express_no;
        }

        public void setExpress_no(String express_no) {
            this.express_no = express_no;
        }

        public TracesBean getTraces() {
            return traces;
        }

        public void setTraces(TracesBean traces) {
            this.traces = traces;
        }

        public PaymentBean getPayment() {
            return payment;
        }

        public void setPayment(PaymentBean payment) {
            this.payment = payment;
        }

        public SubmitBean getSubmit() {
            return submit;
        }

        public void setSubmit(SubmitBean submit) {
            this.submit = submit;
        }

        public static class TracesBean implements Serializable {

            /**
             * Entries stay in whatever order the list was given; time is an unparsed String, so
             * nothing here sorts by it.
             */
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            public void setData(List<DataBean> data) {
                this.data = data;
            }

            public static class DataBean implements Serializable {

                /**
                 * This status is a String per entry, unrelated to the int status in the envelope.
                 */
                private String status;
                private String time;
                private String context;

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getTime() {
                    return time;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public String getContext() {
                    return context;
                }

                public void setContext(String context) {
                    this.context = context;
                }
            }
        }

        /**
         * PaymentBean and SubmitBean have identical fields but are separate classes, so one cannot
         * be passed where the other is expected. Shared handling must read date and title from
         * each one separately.
         */
        public static class PaymentBean implements Serializable {

            /**
             * Stored as given; no date format is checked or parsed.
             */
            private String date;
            private String title;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        public static class SubmitBean implements Serializable {

            private String date;
            private String title;

            public String getDate() {
                return date;
            }

            public void setDate(String date) {
                this.date = date;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
