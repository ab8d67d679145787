/*
 * Carries the server's description of one book and exposes it only through getters.
 * BookCityFragment parses each section's list JSON into both this class and BookCityDetailBean. It
 * passes these fuller objects to HotListActivity when a section's 更多 is tapped.
 */
package com.solritec.xgyd.read.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A book as the server lists it (detail, lists, search, filters). score holds a float as text; status_enum 2 = finished.
 */
public class BookListBean implements Serializable {
    private String book_id;
    private String title;
    private String ver_pic;
    private String desc;
    private String author;
    /**
     * Kept as text, so a caller must parse it to get the float and deal with empty or malformed
     * values itself.
     */
    private String score;
    private String status;
    private String cate_main;
    private String tips;
    private String chapter_cnt;
    private String last_chapter;
    private String update_tips;
    private String bottom_text;
    private String special_label;
    /**
     * The int fields below read 0 when they are never set.
     */
    private int words_cnt;
    private int popularity_num;
    private int status_enum;
    /**
     * Null unless the reply sets it, since no default list is assigned.
     */
    private List<String> category;

    public String getBook_id() {
        return book_id;
    }

    public String getTitle() {
        return title;
    }

    public String getVer_pic() {
        return ver_pic;
    }

    public String getDesc() {
        return desc;
    }

    public String getAuthor() {
        return author;
    }

    public String getScore() {
        return score;
    }

    public String getStatus() {
        return status;
    }

    public String getCate_main() {
        return cate_main;
    }

    public String getTips() {
        return tips;
    }

    public String getChapter_cnt() {
        return chapter_cnt;
    }

    public String getLast_chapter() {
        return last_chapter;
    }

    public String getUpdate_tips() {
        return update_tips;
    }

    public String getBottom_text() {
        return bottom_text;
    }

    public String getSpecial_label() {
        return special_label;
    }

    public int getWords_cnt() {
        return words_cnt;
    }

    public int getPopularity_num() {
        return popularity_num;
    }

    public int getStatus_enum() {
        return status_enum;
    }

    public List<String> getCategory() {
        return category;
    }
}
