package com.lorderel.mbapp.database;

/** One search the user ran (a greenDAO entity, table of SearchHistoryDao). */
public class SearchHistory {
    private Long id;
    private String type;
    private String content;
    private String time;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** what was searched (the search screen's kind) */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /** the search text */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /** epoch seconds */
    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
