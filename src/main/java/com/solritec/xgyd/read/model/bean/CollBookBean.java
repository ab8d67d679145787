/*
 * Carries a book's id, title, author, cover and update flag between screens as a Parcelable, plus
 * an in-memory chapter list. The parcel holds five values in a fixed order and leaves bookChapters
 * out, so a copy rebuilt from a parcel has a null chapter list until setBookChapters is called.
 */
package com.solritec.xgyd.read.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The book the reader opens. Only the book itself travels in the Intent; its chapters are
 * loaded by the reader when it starts.
 */
public class CollBookBean implements Parcelable {

    private String _id;
    private String title;
    private String author;
    private String cover;
    private boolean isUpdate;
    private List<BookChapterBean> bookChapters;

    public CollBookBean() {
    }

    /**
     * _id has no setter, so it is set only here or from a parcel.
     */
    public CollBookBean(String id) {
        this._id = id;
    }

    /**
     * Must read in the same order writeToParcel writes: four strings, then the flag as one byte.
     * Any reordering shifts every later value.
     */
    protected CollBookBean(Parcel in) {
        _id = in.readString();
        title = in.readString();
        author = in.readString();
        cover = in.readString();
        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
        isUpdate = in.readByte() != 0;
    }

    public static final Creator<CollBookBean> CREATOR = new Creator<CollBookBean>() {
        @Override
        public CollBookBean createFromParcel(Parcel in) {
            return new CollBookBean(in);
        }

        @Override
        public CollBookBean[] newArray(int size) {
            return new CollBookBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(title);
        dest.writeString(author);
        dest.writeString(cover);
        dest.writeByte((byte) (isUpdate ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String get_id() {
        return _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    /**
     * isUpdate has no setter, so it stays false unless a parcel brings true.
     */
    public boolean isUpdate() {
        return isUpdate;
    }

    public List<BookChapterBean> getBookChapters() {
        return bookChapters;
    }

    public void setBookChapters(List<BookChapterBean> bookChapters) {
        this.bookChapters = bookChapters;
    }
}
