/*
 * Tests the reading screen as the book detail screen opens it. Covered are page turns by tap and
 * volume key, the chapter drawer and seek bar, the error and retry of a failed chapter, and text
 * size, background and page mode with their persistence. Also covered are reading history, the
 * end-of-book screen, and back closing the menu and then the drawer before offering to shelve the
 * book. openFromDetail clicks the read button and builds ReadActivity from the intent it starts;
 * loader reaches the PageLoader through the PageView. Positions are read by pausing the reader,
 * which stores {chapter, page} in BookRepository.
 */
package com.solritec.xgyd.reader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.solritec.xgyd.AppTest;
import com.solritec.xgyd.R;
import com.solritec.xgyd.db.bean.ReadHistoryDBBean;
import com.solritec.xgyd.read.acitivity.BookDetailActivity;
import com.solritec.xgyd.read.acitivity.BookFinishActivity;
import com.solritec.xgyd.read.acitivity.ReadActivity;
import com.solritec.xgyd.read.ui.dialog.ExitBookReadeDialog;
import com.solritec.xgyd.read.ui.dialog.ReadSettingDialog;
import com.solritec.xgyd.read.view.PageView;
import com.solritec.xgyd.read.widget.PageMode;
import com.solritec.xgyd.read.widget.PageStyle;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.book.reader.core.model.local.BookRepository;
import app.book.reader.core.model.local.ReadSettingManager;
import app.book.reader.core.page.PageLoader;
import bookshelf.BookshelfManager;
import host.ServerHost;
import readhistory.ReadHistoryManager;

/**
 * The reader, opened from the book detail screen's read button, against the stand-in server. Native
 * graphics where a test needs pages laid out by the real text metrics, or pixels.
 */
public class ReaderTest extends AppTest {

    static ActivityController<ReadActivity> openFromDetail(String bookId) {
        // Same addressing as the detail screen's other openers: an explicit package plus the "id"
        // extra.
        Intent detail = new Intent().setClassName("com.solritec.xgyd", BookDetailActivity.class.getName()).putExtra("id", bookId);
        BookDetailActivity activity = Robolectric.buildActivity(BookDetailActivity.class, detail).setup().get();
        // the read button reads once the book's details have arrived
        waitFor(() -> !((android.widget.TextView) activity.findViewById(R.id.tv_title)).getText().toString().isEmpty());
        activity.findViewById(R.id.ll_go_read).performClick();
        Intent read = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        // setup runs create, start and resume. The controller is returned rather than the activity
        // so that tests can pause, destroy or recreate the reader.
        return Robolectric.buildActivity(ReadActivity.class, read).setup();
    }

    static PageLoader loader(Activity reader) {
        return ((PageView) reader.findViewById(R.id.read_pv_page)).getPageLoader(null, reader);
    }

    static void tap(PageView page, float x) {
        // DOWN and UP at the same point, 50 ms apart and halfway down the view, make a tap rather
        // than a drag; x alone picks the left, middle or right zone.
        long t = SystemClock.uptimeMillis();
        float y = page.getHeight() / 2f;
        page.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The saved {chapter, page}: the reader keeps its position when it is paused. */
    static int[] position(ActivityController<ReadActivity> reader) {
        // Pausing makes the reader save its position and resuming lets the test go on. The record
        // is always read for book 1001, so only tests on that book can use this helper.
        reader.pause().resume();
        return BookRepository.getInstance().getBookRecord("1001");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void readButtonOpensChapterPagesTurnsAndDrawerJumps() {
        ActivityController<ReadActivity> controller = openFromDetail("1001");
        ReadActivity reader = controller.get();
        PageLoader loader = loader(reader);
        PageView page = reader.findViewById(R.id.read_pv_page);
        // A non-zero width shows the view was laid out, which the pagination depends on.
        assertTrue(page.getWidth() > 0);
        waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
        // opened by id: the fetched details fill the toolbar and the drawer header
        androidx.appcompat.widget.Toolbar toolbar = reader.findViewById(R.id.toolbar);
        waitFor(() -> "青石巷的雨".equals(String.valueOf(toolbar.getTitle())));
        assertEquals("已完结 共4章", ((android.widget.TextView) reader.findViewById(R.id.tv_book_num_chapter)).getText().toString());
        assertEquals(4, loader.getChapterCategory().size());
        assertEquals(0, loader.getChapterPos());

        tap(page, page.getWidth() * 0.9f);          // right third: next page
        // One tap to the right moves to {chapter 0, page 1}.
        assertArrayEquals(new int[]{0, 1}, position(controller));
        // onKeyDown returns true when the reader consumes the volume key, and volume down turns
        // one page forward.
        assertTrue(reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN)));
        assertArrayEquals(new int[]{0, 2}, position(controller));
        // Volume up goes back to page 1; that is not checked directly, but the single left tap
        // after it landing on page 0 shows it.
        assertTrue(reader.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        tap(page, page.getWidth() * 0.1f);          // left third: previous page
        assertArrayEquals(new int[]{0, 0}, position(controller));
        tap(page, page.getWidth() * 0.1f);          // nothing before the first page
        assertArrayEquals(new int[]{0, 0}, position(controller));

        // the chapter drawer lists the chapters and jumps to one
        reader.findViewById(R.id.read_tv_category).performClick();
        ListView drawer = reader.findViewById(R.id.read_iv_category);
        assertEquals(4, drawer.getAdapter().getCount());
        // A jump goes to the chapter's first page, so the saved position becomes {2, 0}.
        drawer.performItemClick(drawer, 2, 2);
        waitFor(() -> loader.getChapterPos() == 2 && loader.getPageStatus() == PageLoader.STATUS_FINISH);
        assertArrayEquals(new int[]{2, 0}, position(controller));
    }

    @Test
    public void failedChapterShowsErrorAndIsRetriedByTappingTheMiddle() {
        ActivityController<ReadActivity> controller = openFromDetail("1001");
        ReadActivity reader = controller.get();
        PageLoader loader = loader(reader);
        PageView page = reader.findViewById(R.id.read_pv_page);
        waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);

        // Kept so it can be restored. ServerHost.api is a static field, so the change affects
        // every request made in the meantime.
        String api = ServerHost.api;
        ServerHost.api = "http://127.0.0.1:1";       // nothing answers there
        loader.skipToChapter(3);
        // skipToChapter switches to LOADING at once, before any answer arrives.
        assertEquals(PageLoader.STATUS_LOADING, loader.getPageStatus());
        SeekBar progress = reader.findViewById(R.id.read_sb_chapter_progress);
        waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_ERROR);
        // The chapter seek bar stays disabled while the chapter is in error.
        assertFalse(progress.isEnabled());

        // The host is restored before the retry, so the retry can succeed.
        ServerHost.api = api;
        tap(page, page.getWidth() / 2f);             // the middle retries a failed chapter
        waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
        assertEquals(3, loader.getChapterPos());
        assertTrue(progress.isEnabled());
    }

    /** How many pages the book's first chapter is laid into: page turns until the next chapter. */
    static int pagesOfFirstChapter(PageLoader loader) {
        // Counts page 0 as 1, then adds one for each turn that stays in chapter 0. The turn that
        // enters chapter 1, or a false from skipToNextPage, ends the loop uncounted. Example: for
        // three pages, the turns to pages 2 and 3 count and the fourth turn lands in chapter 1,
        // giving 3. Afterwards it jumps back to chapter 0.
        loader.skipToChapter(0);
        int pages = 1;
        while (loader.skipToNextPage() && loader.getChapterPos() == 0) {
            pages++;
        }
        loader.skipToChapter(0);
        return pages;
    }

    /** The colour the page shows at its left margin. */
    static int pageBackground(PageView page) {
        // A full-size ARGB bitmap receives the drawing. The pixel at x = 2, halfway down, lies in
        // the margin away from the text.
        Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
        page.draw(new Canvas(bitmap));
        return bitmap.getPixel(2, page.getHeight() / 2);
    }

    /** The same colour, give or take the drawing's rounding. */
    static void assertColor(int expected, int actual) {
        // Shifts 0, 8 and 16 compare blue, green and red; alpha is not compared. Each channel may
        // be off by at most 6. Example: expected 0xFFF0E0D0 and actual 0xFFF2DED0 differ by 0, 2
        // and 2 and pass.
        for (int shift = 0; shift < 24; shift += 8) {
            int diff = ((expected >> shift) & 0xff) - ((actual >> shift) & 0xff);
            assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual), Math.abs(diff) <= 6);
        }
    }

    static ReadSettingDialog openSettings(ReadActivity reader) {
        PageView page = reader.findViewById(R.id.read_pv_page);
        // Tapping the middle shows the menu, whose settings button then opens the dialog.
        tap(page, page.getWidth() / 2f);             // the middle opens the menu
        reader.findViewById(R.id.read_tv_setting).performClick();
        ReadSettingDialog dialog = (ReadSettingDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Running the looper lets the dialog finish laying out, so its style list has children to
        // click.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void settingsRelayThePageAndAreKeptForTheNextOpening() {
        ActivityController<ReadActivity> controller = openFromDetail("1001");
        ReadActivity reader = controller.get();
        PageLoader loader = loader(reader);
        PageView page = reader.findViewById(R.id.read_pv_page);
        ReadSettingManager settings = ReadSettingManager.getInstance();
        waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
        // Chapter 1 must be cached as well, because pagesOfFirstChapter only stops counting once
        // it turns into chapter 1.
        waitFor(() -> BookRepository.getInstance().isChapterCached("1001", loader.getChapterCategory().get(1).getLink()));
        int defaultPages = pagesOfFirstChapter(loader);

        ReadSettingDialog dialog = openSettings(reader);
        int size = settings.getTextSize();
        // The dialog shows the size currently stored in the settings.
        assertEquals(String.valueOf(size), dialog.mTvFont.getText().toString());
        dialog.mTvFontPlus.performClick();
        assertEquals(size + 1, settings.getTextSize());
        dialog.mCbFontDefault.performClick();
        // After the default checkbox and one minus, the dialog shows 65; the assertion message
        // below treats that as 65px.
        dialog.mTvFontMinus.performClick();
        assertEquals("65", dialog.mTvFont.getText().toString());
        int bigPages = pagesOfFirstChapter(loader);
        // The larger text must spread the first chapter over more pages, and the message reports
        // both counts if it does not.
        assertTrue(bigPages + " pages at 65px, " + defaultPages + " at " + size, bigPages > defaultPages);

        RecyclerView styles = dialog.mRvBg;
        // The third style row selects BG_2, and the page is expected to draw in its colour right
        // away.
        styles.getChildAt(2).performClick();
        assertEquals(PageStyle.BG_2, settings.getPageStyle());
        int bg2 = ContextCompat.getColor(reader, PageStyle.BG_2.getBgColor());
        assertColor(bg2, pageBackground(page));
        dialog.mRbSlide.performClick();
        assertEquals(PageMode.SLIDE, settings.getPageMode());
        dialog.dismiss();

        // Night mode replaces the background colour; toggling it off brings BG_2 back.
        reader.findViewById(R.id.read_tv_night_mode).performClick();
        assertTrue(settings.isNightMode());
        assertColor(ContextCompat.getColor(reader, PageStyle.NIGHT.getBgColor()), pageBackground(page));
        reader.findViewById(R.id.read_tv_night_mode).performClick();
        assertFalse(settings.isNightMode());
        assertColor(bg2, pageBackground(page));
        // Queued main-looper work is run before the reader is torn down.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();

        // A fresh reader for the same book must come up with the kept size, background and page
        // mode.
        ActivityController<ReadActivity> again = openFromDetail("1001");
        PageLoader next = loader(again.get());
        waitFor(() -> next.getPageStatus() == PageLoader.STATUS_FINISH);
        assertEquals(bigPages, pagesOfFirstChapter(next));
        assertColor(bg2, pageBackground(again.get().findViewById(R.id.read_pv_page)));
        assertEquals("65", openSettings(again.get()).mTvFont.getText().toString());
        // Page mode is checked only through the settings singleton, not on the new screen.
        assertEquals(PageMode.SLIDE, settings.getPageMode());
    }

    @Test
    public void progressGoesToHistoryAndTheBookEndLeadsToTheFinishScreen() {
        ActivityController<ReadActivity> controller = openFromDetail("1003");
        PageLoader loader = loader(controller.get());
        waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
        // The next-chapter button moves the reader to chapter 1.
        controller.get().findViewById(R.id.read_tv_next_chapter).performClick();
        waitFor(() -> loader.getChapterPos() == 1 && loader.getPageStatus() == PageLoader.STATUS_FINISH);
        String chapterName = loader.getChapterCategory().get(1).getTitle();
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();

        // The history entry is read only after the reader has been destroyed.
        ReadHistoryDBBean last = ReadHistoryManager.getInstance().getLastRead();
        assertEquals("1003", last.getBook_id());
        assertEquals("星港来信", last.getTitle());
        assertEquals(1, last.getChapterNo());
        assertEquals(chapterName, last.getChapterName());
        assertFalse(last.getVer_pic().isEmpty());                 // the cover the history list shows

        // opened again it goes on from there; turning past the book's last page leads to the end screen
        ActivityController<ReadActivity> again = openFromDetail("1003");
        PageLoader next = loader(again.get());
        waitFor(() -> next.getPageStatus() == PageLoader.STATUS_FINISH);
        // opened by id, the book's details come in on their own
        android.widget.TextView name = again.get().findViewById(R.id.tv_book_name);
        waitFor(() -> name.getText().length() > 0);
        assertEquals(1, next.getChapterPos());
        again.get().findViewById(R.id.read_tv_next_chapter).performClick();
        waitFor(() -> next.getChapterPos() == 2 && next.getPageStatus() == PageLoader.STATUS_FINISH);
        Intent end = null;
        // Up to 50 turns, checking after each one whether an activity was started. Turning past
        // the last page of chapter 2 starts BookFinishActivity. If 50 turns are not enough, end
        // stays null and the next line throws NullPointerException.
        for (int turns = 0; end == null && turns < 50; turns++) {
            next.skipToNextPage();
            end = Shadows.shadowOf(again.get()).getNextStartedActivity();
        }
        assertEquals(BookFinishActivity.class.getName(), end.getComponent().getClassName());
        // Reaching the end leaves the loader on chapter 2.
        assertEquals(2, next.getChapterPos());
        BookFinishActivity finish = Robolectric.buildActivity(BookFinishActivity.class, end).setup().get();
        assertEquals("星港来信", ((android.widget.TextView) finish.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, finish.findViewById(R.id.ll_true).getVisibility());   // a finished book
        RecyclerView related = finish.findViewById(R.id.ry_you_like);
        waitFor(() -> related.getAdapter() != null);
        assertEquals(8, related.getAdapter().getItemCount());                          // 8 of the other books on sale
    }

    /** Runs the drawer's slide to its end, frame by frame (the host draws no frames by itself). */
    static void slide(androidx.drawerlayout.widget.DrawerLayout drawer) {
        // Sixty frames of 20 ms advance the looper by 1.2 s, and computeScroll moves the drawer's
        // drag helper one step per frame.
        for (int frame = 0; frame < 60; frame++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
            drawer.computeScroll();
        }
    }

    @Test
    public void backClosesMenuThenDrawerBeforeLeavingAndTheSeekBarJumpsChapters() {
        ActivityController<ReadActivity> controller = openFromDetail("1002");
        ReadActivity reader = controller.get();
        PageLoader loader = loader(reader);
        PageView page = reader.findViewById(R.id.read_pv_page);
        waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);

        View menu = reader.findViewById(R.id.read_ll_bottom_menu);
        // A tap in the middle shows the bottom menu.
        tap(page, page.getWidth() / 2f);
        assertEquals(View.VISIBLE, menu.getVisibility());
        reader.onBackPressed();                       // back first closes the menu
        assertEquals(View.GONE, menu.getVisibility());
        assertFalse(reader.isFinishing());

        tap(page, page.getWidth() / 2f);
        SeekBar progress = reader.findViewById(R.id.read_sb_chapter_progress);
        // The maximum is 3 for four chapters, so the progress value is a chapter index.
        assertEquals(3, progress.getMax());
        progress.setProgress(3);
        // setProgress on its own does not jump. Calling the listener's onStopTrackingTouch acts as
        // if the finger had been lifted.
        Shadows.shadowOf(progress).getOnSeekBarChangeListener().onStopTrackingTouch(progress);
        waitFor(() -> loader.getChapterPos() == 3 && loader.getPageStatus() == PageLoader.STATUS_FINISH);

        reader.findViewById(R.id.read_tv_category).performClick();   // the menu gives way to the drawer
        assertEquals(View.GONE, menu.getVisibility());
        androidx.drawerlayout.widget.DrawerLayout drawer = reader.findViewById(R.id.read_dl_slide);
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(androidx.core.view.GravityCompat.START));
        // Back with the drawer open closes the drawer, and slide runs the closing animation.
        reader.onBackPressed();
        slide(drawer);
        assertFalse(drawer.isDrawerOpen(androidx.core.view.GravityCompat.START));
        assertFalse(reader.isFinishing());

        // the book is not on the shelf: leaving offers to add it
        reader.onBackPressed();
        assertFalse(reader.isFinishing());
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof ExitBookReadeDialog && offer.isShowing());
        // Choosing "add" puts the book on the shelf and finishes the reader.
        offer.findViewById(R.id.tv_add).performClick();
        assertTrue(reader.isFinishing());
        assertTrue(BookshelfManager.getInstance().isInBookshelf("1002"));
    }

    @Test
    public void fontSizeStaysBetween15And120() {
        ReadActivity reader = openFromDetail("1001").get();
        PageLoader loader = loader(reader);
        waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
        ReadSettingManager settings = ReadSettingManager.getInstance();

        // Set directly at the lower bound, so pressing minus must leave both the label and the
        // stored size at 15.
        settings.setTextSize(15);
        ReadSettingDialog dialog = openSettings(reader);
        dialog.mTvFontMinus.performClick();
        assertEquals("15", dialog.mTvFont.getText().toString());
        assertEquals(15, settings.getTextSize());
        dialog.dismiss();

        // Same check at the upper bound: pressing plus at 120 must keep it at 120.
        settings.setTextSize(120);
        dialog = openSettings(reader);
        dialog.mTvFontPlus.performClick();
        assertEquals("120", dialog.mTvFont.getText().toString());
        assertEquals(120, settings.getTextSize());
    }
}
