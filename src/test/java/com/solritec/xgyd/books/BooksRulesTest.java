/*
 * Checks the edge rules behind the book screens: a history row adding its book to the shelf, an
 * off-sale book leaving it, the empty shelf's link to the book city, and the history screen with
 * nothing to manage. It reuses BooksJobsTest's static helpers and resets the same static config,
 * account and preference state before each test, because those settings and the shelf and history
 * singletons outlive a single test.
 */
package com.solritec.xgyd.books;

import static com.solritec.xgyd.books.BooksJobsTest.fragment;
import static com.solritec.xgyd.books.BooksJobsTest.history;
import static com.solritec.xgyd.books.BooksJobsTest.idle;
import static com.solritec.xgyd.books.BooksJobsTest.itemAt;
import static com.solritec.xgyd.books.BooksJobsTest.selectTab;
import static com.solritec.xgyd.books.BooksJobsTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.solritec.xgyd.AppTest;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.acitivity.BookDetailActivity;
import com.solritec.xgyd.read.acitivity.HistoryActivity;
import com.solritec.xgyd.read.acitivity.MainActivity;
import com.solritec.xgyd.read.fragment.BookHistoryFragment;
import com.solritec.xgyd.read.fragment.BookShelfAddFragment;
import com.solritec.xgyd.read.fragment.BookShelfFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;
import bookshelf.BookshelfManager;
import config.AppConfig;
import readhistory.ReadHistoryManager;
import util.SharedPrefs;

/** The rules and error paths the bookshelf, search, rank and history jobs rest on. */
public class BooksRulesTest extends AppTest {

    /**
     * getNextStartedActivity on the application's shadow also sees starts made from the host
     * activity, which emptyHistoryRefusesEditMode relies on.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** A plain screen to call a starter from. */
    private static android.app.Activity host() {
        // Built fresh on each call; it gives a static starter a started Activity without building
        // any app screen.
        return Robolectric.buildActivity(android.app.Activity.class).setup().get();
    }

    @Before
    public void freshState() {
        AppConfig.welfareMode = 0;
        AppConfig.defaultSearchHint = "";
        AccountManager.getInstance().logout();
        SharedPrefs.getInstance().putBoolean("user_privacy", true);
    }

    /** A history row puts its book on the shelf; a book taken off sale (code 7000) leaves the shelf when its detail opens. */
    @Test
    public void historyRowAddsToShelfAndOffSaleBookLeavesIt() {
        // 1006 is put only in history here, so the shelf starts empty and shows its empty view.
        ReadHistoryManager.getInstance().addHistory(history("1006", "宫墙柳"));
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        selectTab(main, 0);
        BookShelfFragment shelfTab = fragment(main, BookShelfFragment.class);
        BookShelfAddFragment shelf = fragment(main, BookShelfAddFragment.class);
        assertEquals(View.VISIBLE, shelf.getView().findViewById(R.id.ll_none_data_view).getVisibility());

        shelfTab.getView().findViewById(R.id.tv_history).performClick();
        idle();
        View row = itemAt(fragment(main, BookHistoryFragment.class).getView().findViewById(R.id.rey_history), 0);
        TextView add = row.findViewById(R.id.txt_add_book);
        assertEquals("加入书架", add.getText().toString());
        // In a history row the same txt_add_book view first adds the book, then, relabelled 去阅读,
        // opens its detail.
        add.performClick();
        assertEquals("去阅读", add.getText().toString());
        assertTrue(BookshelfManager.getInstance().isInBookshelf("1006"));

        // tv_shelf switches back from the history page to the shelf grid, where the added book
        // sits at position 1 after the add cell.
        shelfTab.getView().findViewById(R.id.tv_shelf).performClick();
        idle();
        RecyclerView grid = shelf.getView().findViewById(R.id.rey_shelf);
        assertEquals(View.VISIBLE, shelf.getView().findViewById(R.id.smart_refresh).getVisibility());
        assertTrue(texts(itemAt(grid, 1)).contains("宫墙柳"));

        add.performClick(); // 去阅读 opens the detail
        Intent toDetail = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), toDetail.getComponent().getClassName());
        // Main is paused while the detail screen is set up; after the off-sale toast and the shelf
        // removal, resuming and idling must bring the shelf back to its empty view.
        mc.pause();
        Robolectric.buildActivity(BookDetailActivity.class, toDetail).setup();
        waitFor(() -> "该书已下架".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(BookshelfManager.getInstance().isInBookshelf("1006"));
        mc.resume();
        idle();
        assertEquals(View.VISIBLE, shelf.getView().findViewById(R.id.ll_none_data_view).getVisibility());
    }

    /** The empty shelf's 去书城 switches to the book city tab. */
    @Test
    public void emptyShelfLeadsToBookCity() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectTab(main, 0);
        ViewPager tabs = main.findViewById(R.id.vp_content);
        assertEquals(0, tabs.getCurrentItem());
        // With welfareMode 0 the book city is pager position 1, so img_go_book_city must move the
        // pager from 0 to 1.
        fragment(main, BookShelfAddFragment.class).getView().findViewById(R.id.img_go_book_city).performClick();
        idle();
        assertEquals(1, tabs.getCurrentItem());
    }

    /** With no history the history screen refuses edit mode. */
    @Test
    public void emptyHistoryRefusesEditMode() {
        // The screen is opened through its own static starter and built from the recorded Intent,
        // so it opens as the app opens it, here with no history rows.
        HistoryActivity.startHistoryActivity(host());
        HistoryActivity screen = Robolectric.buildActivity(HistoryActivity.class,
                Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals(View.GONE, screen.findViewById(R.id.smart_refresh).getVisibility());
        TextView editor = screen.findViewById(R.id.txt_editor);
        // With an empty list, clicking the editor must leave the label 管理, show the 无可管理内容 toast
        // and keep ll_editor gone.
        editor.performClick();
        assertEquals("管理", editor.getText().toString());
        assertEquals("无可管理内容", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_editor).getVisibility());
    }
}
