package app.book.reader.core.page;

/**
 * A chapter as the page loader uses it: link is the chapter id the server knows it by.
 */
public class TxtChapter {
    private String bookId;
    private String link;
    private String title;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
