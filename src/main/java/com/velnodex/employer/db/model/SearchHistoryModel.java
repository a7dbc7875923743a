package com.velnodex.employer.db.model;

/**
 * One search of the goods shop, kept per user (uid). The table is SEARCH_HISTORY_MODEL, written by
 * db.dao.SearchHistoryModelDao; a null id lets the database assign one.
 */
public class SearchHistoryModel {

    private Long id;
    private String content;
    private String uid;

    public SearchHistoryModel(Long id, String content, String uid) {
        this.id = id;
        this.content = content;
        this.uid = uid;
    }

    public SearchHistoryModel() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
