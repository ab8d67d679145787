/*
 * Plain holder for one chapter: its id, the id of its book, a title, a link and two int values,
 * start and end. Each field is read and written through its own getter and setter, with no checks.
 */
package com.solritec.xgyd.read.model.bean;

/**
 * A chapter of a book as the reader lists it.
 */
public class BookChapterBean {
    private String id;
    private String bookId;
    private String title;
    private String link;
    private int start;
    /**
     * start and end stay 0 until set.
     */
    private int end;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }
}
