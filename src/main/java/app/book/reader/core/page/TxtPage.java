package app.book.reader.core.page;

import java.util.ArrayList;
import java.util.List;

/**
 * One laid-out page of a chapter. The first titleLines lines are the chapter title; a line ending
 * in '\n' closes its paragraph (the gap below it is the paragraph spacing). start counts the
 * characters of the chapter's earlier pages, so a page can be found again after a new layout.
 */
class TxtPage {
    final List<String> lines = new ArrayList<>();
    int titleLines;
    int start;
}
