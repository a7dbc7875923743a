/*
 * Holds a response whose data block carries a count and a list of entries. Each entry has user,
 * nickname, face, content, dateline, specs and star strings plus an evaluation list of strings.
 * Every type is a Serializable holder with no checks, so unset fields read null or 0.
 */
package com.velnodex.employer.bean;

import java.io.Serializable;
import java.util.List;

public class ShoppingGoodsCommentBean implements Serializable {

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
         * count is stored apart from list and nothing keeps the two equal; count may be 25 while
         * list holds only the 10 entries set on it.
         */
        private int count;
        private List<ListBean> list;

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean implements Serializable {

            private String user;
            private String nickname;
            private String face;
            private String content;
            /**
             * dateline is a String, and parsing it into a time value is left to the caller.
             */
            private String dateline;
            private String specs;
            /**
             * star is a String rather than a number, so it must be parsed before it is used in any
             * calculation.
             */
            private String star;
            /**
             * evaluation is a list of strings returned as the same reference that was stored, and
             * it may be null.
             */
            private List<String> evaluation;

            public String getUser() {
                return user;
            }

            public void setUser(String user) {
                this.user = user;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getFace() {
                return face;
            }

            public void setFace(String face) {
                this.face = face;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getDateline() {
                return dateline;
            }

            public void setDateline(String dateline) {
                this.dateline = dateline;
            }

            public String getSpecs() {
                return specs;
            }

            public void setSpecs(String specs) {
                this.specs = specs;
            }

            public String getStar() {
                return star;
            }

            public void setStar(String star) {
                this.star = star;
            }

            public List<String> getEvaluation() {
                return evaluation;
            }

            public void setEvaluation(List<String> evaluation) {
                this.evaluation = evaluation;
            }
        }
    }
}
