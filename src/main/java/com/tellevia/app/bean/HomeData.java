/*
 * Carries one stored record's fields between storage and the list that shows it. Every field is
 * plain and set one at a time, so a record is complete only after all of its setters have run.
 */
package com.tellevia.app.bean;

/**
 * One saved recognition record of table WenJian, as the home list shows it.
 */
public class HomeData {
    /**
     * Record key. It is 0 until setId stores one, since int fields default to 0.
     */
    private int id;
    private String url;
    private String fileName;
    private String contentType;
    private String recognition;
    private String recognition2;
    /**
     * Stored as text and never parsed, so any sorting or comparison works on the string.
     */
    private String time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public String getRecognition() {
        return recognition;
    }

    public void setRecognition(String recognition) {
        this.recognition = recognition;
    }

    public String getRecognition2() {
        return recognition2;
    }

    public void setRecognition2(String recognition2) {
        this.recognition2 = recognition2;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
