/*
 * Drives the reading app's book screens under Robolectric, building each screen as the app would
 * and stepping from one to the next through the Intent that a click started. Each test starts from
 * the state freshState sets, builds MainActivity, finds a tab's fragment, clicks rows or buttons,
 * and feeds the captured Intent to the next activity controller. Shelf and read-history state sit
 * in singletons, so tests add history before building the screens that read it. The static helpers
 * at the end are shared with BooksRulesTest: idle advances the main looper, itemAt lays a list out
 * so its rows exist, texts flattens visible text for contains checks, and fragment searches two
 * levels of fragment managers.
 */
package com.solritec.xgyd.books;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.solritec.xgyd.AppTest;
import com.solritec.xgyd.R;
import com.solritec.xgyd.read.model.bean.CollBookBean;
import com.solritec.xgyd.db.bean.ReadHistoryDBBean;
import com.solritec.xgyd.read.acitivity.BookDetailActivity;
import com.solritec.xgyd.read.acitivity.BookTypeActivity;
import com.solritec.xgyd.read.acitivity.HistoryActivity;
import com.solritec.xgyd.read.acitivity.HotListActivity;
import com.solritec.xgyd.read.acitivity.LikeMoreActivity;
import com.solritec.xgyd.read.acitivity.MainActivity;
import com.solritec.xgyd.read.acitivity.RankListActivity;
import com.solritec.xgyd.read.acitivity.ReadActivity;
import com.solritec.xgyd.read.acitivity.SearchActivity;
import com.solritec.xgyd.read.adapter.TabAdapter;
import com.solritec.xgyd.read.fragment.BookCityFragment;
import com.solritec.xgyd.read.fragment.BookHistoryFragment;
import com.solritec.xgyd.read.fragment.BookShelfAddFragment;
import com.solritec.xgyd.read.fragment.BookShelfFragment;
import com.solritec.xgyd.read.fragment.BookTypeFragment;
import com.solritec.xgyd.read.fragment.MIneFragment;
import com.solritec.xgyd.read.ui.dialog.BookHistoryDelDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import account.AccountManager;
import bookshelf.BookshelfManager;
import config.AppConfig;
import readhistory.ReadHistoryManager;
import util.SharedPrefs;

/** Bookshelf, book city, categories, ranks, search, lists and history, each reached as the app reaches it. */
public class BooksJobsTest extends AppTest {

    /**
     * Runs before every test so that static config, the account singleton and shared preferences
     * left by an earlier test cannot change which tabs show or what the search hint is; the stored
     * user_privacy flag is set true before any screen is built.
     */
    @Before
    public void freshState() {
        AppConfig.welfareMode = 0; // tabs: shelf, city, categories, mine
        // The last part of the search test relies on this empty hint: with the box cleared, there
        // is no hint text to search with.
        AppConfig.defaultSearchHint = "";
        AccountManager.getInstance().logout();
        SharedPrefs.getInstance().putBoolean("user_privacy", true);
    }

    @Test
    public void bookCityLoadsSectionsAndOpensBookDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BookCityFragment city = fragment(main, BookCityFragment.class);
        ViewGroup content = city.getView().findViewById(R.id.ll_content);
        // The sections appear after setup, so the child count of ll_content is polled until all
        // three section views exist before any text is read.
        waitFor(() -> content.getChildCount() == 3);
        String shown = texts(content);
        assertTrue(shown, shown.contains("热门推荐") && shown.contains("完本精选") && shown.contains("连载新书"));

        // Rows are taken through itemAt because a RecyclerView under Robolectric has no view
        // holders until it has been measured and laid out.
        RecyclerView hot = content.getChildAt(0).findViewById(R.id.recycler_view);
        View first = itemAt(hot, 0);
        assertEquals("剑起云州", ((TextView) first.findViewById(R.id.tv_title)).getText().toString()); // most popular
        first.performClick();
        // getNextStartedActivity removes and returns the Intent the shadow recorded; the activity
        // is not launched, so the test builds the next screen itself from that Intent.
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1002", next.getStringExtra("id"));
    }

    @Test
    public void bookAddedInDetailShowsOnShelfOpensReaderAndIsDeletedInEditMode() {
        ActivityController<MainActivity> mc = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mc.get();
        ViewGroup content = fragment(main, BookCityFragment.class).getView().findViewById(R.id.ll_content);
        waitFor(() -> content.getChildCount() == 3);
        itemAt(content.getChildAt(0).findViewById(R.id.recycler_view), 0).performClick();
        Intent toDetail = Shadows.shadowOf(main).getNextStartedActivity();
        // Pausing the main controller before building the detail screen, and resuming it
        // afterwards, passes MainActivity through the same pause and resume a real return from the
        // detail screen would.
        mc.pause();

        ActivityController<BookDetailActivity> dc = Robolectric.buildActivity(BookDetailActivity.class, toDetail).setup();
        BookDetailActivity detail = dc.get();
        TextView addBook = detail.findViewById(R.id.tv_add_book);
        TextView title = detail.findViewById(R.id.tv_title);
        // The title is polled first so the add button's text is read only once the loaded book is
        // shown.
        waitFor(() -> "剑起云州".contentEquals(title.getText()));
        assertEquals("加入书架", addBook.getText().toString());
        addBook.performClick();
        assertEquals("移除书架", addBook.getText().toString());
        // The detail controller is stopped, not destroyed, so the same activity can be started and
        // resumed at the end to show it re-reads the shelf.
        dc.pause().stop();

        mc.resume();
        // selectTab idles the looper after the click, letting the shelf fragment finish posted
        // work before its grid is read.
        selectTab(main, 0);
        BookShelfFragment shelfTab = fragment(main, BookShelfFragment.class);
        BookShelfAddFragment shelf = fragment(main, BookShelfAddFragment.class);
        RecyclerView grid = shelf.getView().findViewById(R.id.rey_shelf);
        assertEquals(2, grid.getAdapter().getItemCount()); // the "add" cell, then the book
        View bookCell = itemAt(grid, 1);
        assertEquals("剑起云州", ((TextView) bookCell.findViewById(R.id.tv_title)).getText().toString());
        bookCell.performClick();
        Intent toReader = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), toReader.getComponent().getClassName());
        // The reader gets the whole book as a parcelable CollBookBean under
        // ReadActivity.EXTRA_COLL_BOOK, so the id is read back from that bean.
        assertEquals("1002", ((CollBookBean) toReader.getParcelableExtra(ReadActivity.EXTRA_COLL_BOOK)).get_id());

        // Edit mode is toggled by tv_edit on the outer BookShelfFragment while the editor bar and
        // grid belong to the inner BookShelfAddFragment, so both fragments are checked to agree.
        TextView edit = shelfTab.getView().findViewById(R.id.tv_edit);
        edit.performClick();
        assertEquals("完成", edit.getText().toString());
        assertEquals(View.VISIBLE, shelf.getView().findViewById(R.id.ll_editor).getVisibility());
        itemAt(grid, 1).performClick(); // marks the book
        shelf.getView().findViewById(R.id.tv_delete).performClick();
        // Idling runs whatever the delete posted before the shelf manager, the empty view and the
        // edit label are checked.
        idle();
        assertFalse(BookshelfManager.getInstance().isInBookshelf("1002"));
        assertEquals(View.VISIBLE, shelf.getView().findViewById(R.id.ll_none_data_view).getVisibility());
        assertEquals("管理", edit.getText().toString()); // the delete ends edit mode

        // the detail screen reads the same shelf
        dc.start().resume();
        assertEquals("加入书架", addBook.getText().toString());
    }

    @Test
    public void categoryOpensBookTypeWhichFiltersAndPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectTab(main, 2);
        RecyclerView categories = fragment(main, BookTypeFragment.class).getView().findViewById(R.id.rv_category);
        waitFor(() -> categories.getAdapter().getItemCount() == 4); // 男生: 玄幻 科幻 悬疑 热血
        View xuanhuan = itemAt(categories, 0);
        assertEquals("玄幻", ((TextView) xuanhuan.findViewById(R.id.tv_title)).getText().toString());
        xuanhuan.performClick();
        Intent toType = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(BookTypeActivity.class.getName(), toType.getComponent().getClassName());

        BookTypeActivity type = Robolectric.buildActivity(BookTypeActivity.class, toType).setup().get();
        RecyclerView books = type.findViewById(R.id.rv_content);
        // BookTypeActivity fills its list after setup, so the count is polled; one row means a
        // single 玄幻 book is served.
        waitFor(() -> books.getAdapter().getItemCount() == 1);
        assertTrue(texts(itemAt(books, 0)).contains("剑起云州"));

        RecyclerView status = type.findViewById(R.id.rv_update_status); // 全部 连载 完结
        // Filters are judged by polling the whole window's visible text for 暂无数据; with one
        // matching book, 完结 must empty the list and 连载 must bring the book back.
        itemAt(status, 2).performClick(); // 完结: the one 玄幻 book is still running
        waitFor(() -> texts(type.getWindow().getDecorView()).contains("暂无数据"));
        itemAt(status, 1).performClick(); // 连载
        waitFor(() -> !texts(type.getWindow().getDecorView()).contains("暂无数据"));
        RecyclerView words = type.findViewById(R.id.rv_number_status); // 全部 1800字以下 1800-2100字 2100字以上
        itemAt(words, 2).performClick(); // the book has 2105 characters
        waitFor(() -> texts(type.getWindow().getDecorView()).contains("暂无数据"));
        // Worked case: 2105 characters is above the 2100 boundary, so the middle range, position
        // 2, shows nothing, and the last range, position 3, shows the book again.
        itemAt(words, 3).performClick();
        waitFor(() -> !texts(type.getWindow().getDecorView()).contains("暂无数据"));

        SmartRefreshLayout refresh = type.findViewById(R.id.sml_content);
        // loadMore asserts that autoLoadMore returned true, so the second call fails if the failed
        // pull left the layout unable to load again.
        offline(() -> loadMore(refresh)); // a failed pull ends, and the same page is asked again
        loadMore(refresh);
        // After the empty page 2, autoLoadMore is expected to return false, taken as the
        // no-more-data state; the count staying at 1 shows the empty page added no rows.
        waitFor(() -> !refresh.autoLoadMore()); // page 2 is empty: no more data
        assertEquals(1, books.getAdapter().getItemCount());
    }

    @Test
    public void rankListShowsBoyAndGirlRanksAndOpensSearch() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment(main, BookCityFragment.class).getView().findViewById(R.id.tv_rank).performClick();
        Intent toRank = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(RankListActivity.class.getName(), toRank.getComponent().getClassName());

        RankListActivity rank = Robolectric.buildActivity(RankListActivity.class, toRank).setup().get();
        ViewPager pager = rank.findViewById(R.id.view_page);
        TabAdapter pages = (TabAdapter) pager.getAdapter();
        // pages.getItem(0) is the boys' page fragment held by the TabAdapter, so its view is read
        // directly; position 1 is the girls' page.
        RecyclerView boys = pages.getItem(0).getView().findViewById(R.id.rv_rank);
        waitFor(() -> boys.getAdapter().getItemCount() == 3);
        assertTrue(texts(itemAt(boys, 0)).contains("剑起云州")); // most popular boys' book first
        assertTrue(texts(pages.getItem(0).getView().findViewById(R.id.ll_column)).contains("好评榜"));

        rank.findViewById(R.id.tv_sex_girl).performClick();
        idle();
        // Clicking the girls' label must move the pager to page 1; the looper is idled first so
        // the page change has settled.
        assertEquals(1, pager.getCurrentItem());
        RecyclerView girls = pages.getItem(1).getView().findViewById(R.id.rv_rank);
        waitFor(() -> girls.getAdapter().getItemCount() == 2); // 宫墙柳 is off sale
        assertTrue(texts(itemAt(girls, 0)).contains("青石巷的雨"));

        rank.findViewById(R.id.iv_search).performClick();
        assertEquals(SearchActivity.class.getName(), Shadows.shadowOf(rank).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchShowsHotWordsKeepsHistoryPagesAndRecommendsWhenNothingMatches() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        fragment(main, BookCityFragment.class).getView().findViewById(R.id.tv_search).performClick();
        Intent toSearch = Shadows.shadowOf(main).getNextStartedActivity();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, toSearch).setup().get();
        RecyclerView hot = search.findViewById(R.id.rey_hot_find);
        // The adapter may still be null when polling starts, so it is checked before its count; 7
        // hot words are expected.
        waitFor(() -> hot.getAdapter() != null && hot.getAdapter().getItemCount() == 7);

        EditText box = search.findViewById(R.id.et_search);
        View go = search.findViewById(R.id.tv_search);
        RecyclerView results = search.findViewById(R.id.rv_community);
        box.setText("夜航");
        go.performClick();
        // The results adapter may likewise be null before the first search answers, hence the same
        // null check.
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1);
        assertTrue(texts(itemAt(results, 0)).contains("夜航旧案"));
        SmartRefreshLayout refresh = search.findViewById(R.id.smart_refresh);
        loadMore(refresh);
        waitFor(() -> !refresh.autoLoadMore()); // page 2 is empty
        assertEquals(1, results.getAdapter().getItemCount());

        // 11 books of a series, after a search whose pages ended: pulled up, the list shows page 2; pulled down, page 1 again
        box.setText("夜读");
        go.performClick();
        // With 11 books and pages of 10, page 1 shows 10 and page 2 adds the eleventh; the failed
        // pull between them must neither add rows nor skip page 2.
        waitFor(() -> results.getAdapter().getItemCount() == 10);
        offline(() -> loadMore(refresh)); // a failed page is asked again
        loadMore(refresh);
        waitFor(() -> results.getAdapter().getItemCount() == 11);
        idle(); // the footer settles
        // autoRefresh is the pull-down: it must start, and after idling the list goes back to page
        // 1's 10 rows, so a refresh replaces the rows rather than appending to them.
        assertTrue(refresh.autoRefresh());
        idle();
        waitFor(() -> results.getAdapter().getItemCount() == 10);

        box.setText("没有这本书");
        go.performClick();
        View noData = search.findViewById(R.id.ll_no_data);
        // A search with no match shows ll_no_data and fills rv_no_data with recommended books
        // instead of the result list.
        waitFor(() -> noData.getVisibility() == View.VISIBLE);
        RecyclerView recommend = search.findViewById(R.id.rv_no_data);
        assertEquals(16, recommend.getAdapter().getItemCount()); // the books on sale

        // back to the home view: the history shows the keywords, newest first
        search.findViewById(R.id.img_clear).performClick();
        ViewGroup history = search.findViewById(R.id.fl_history);
        // Three keywords were searched, 夜航, 夜读 and 没有这本书, so the history holds three views with
        // the latest at index 0.
        assertEquals(3, history.getChildCount());
        assertEquals("没有这本书", texts(history.getChildAt(0)));
        assertEquals("夜读", texts(history.getChildAt(1)));

        // Clearing the history asks first; only the dialog's positive button clears it, after
        // which the history block hides and the preference video_seeklist reads back empty.
        search.findViewById(R.id.search_tag_clear).performClick();
        android.app.AlertDialog ask = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(View.GONE, search.findViewById(R.id.ll_history).getVisibility());
        assertEquals("", SharedPrefs.getInstance().getString("video_seeklist", ""));

        // an empty box with no hint set searches nothing
        search.findViewById(R.id.img_clear).performClick();
        // With the box empty and defaultSearchHint empty, the search button only shows a toast and
        // the results block stays hidden.
        go.performClick();
        idle();
        // The toast text is read with texts from the toast's view rather than from a plain text
        // field.
        assertEquals("请输入搜索内容", texts(ShadowToast.getLatestToast().getView()));
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_Data).getVisibility());
    }

    @Test
    public void hotListShowsTheSectionItIsGiven() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = fragment(main, BookCityFragment.class).getView().findViewById(R.id.ll_content);
        waitFor(() -> content.getChildCount() == 3);
        // tv_more of section 1 opens that section's list; the title and rows are asserted right
        // after setup with no polling, so this screen has its rows once setup ends.
        content.getChildAt(1).findViewById(R.id.tv_more).performClick(); // 完本精选
        Intent toList = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(HotListActivity.class.getName(), toList.getComponent().getClassName());

        HotListActivity list = Robolectric.buildActivity(HotListActivity.class, toList).setup().get();
        assertEquals("完本精选", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView rows = list.findViewById(R.id.rv_community);
        assertEquals(3, rows.getAdapter().getItemCount()); // 1005, 1001, 1003
        assertTrue(texts(itemAt(rows, 0)).contains("夜航旧案"));
    }

    @Test
    public void likeMorePagesMoreBooks() {
        // LikeMoreActivity is built straight from an Intent carrying book_id, not reached by a
        // click, and its list leaves that book out.
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LikeMoreActivity.class).putExtra("book_id", "1002");
        LikeMoreActivity more = Robolectric.buildActivity(LikeMoreActivity.class, intent).setup().get();
        RecyclerView rows = more.findViewById(R.id.rv_community);
        waitFor(() -> rows.getAdapter().getItemCount() == 10); // the other 15 books on sale, a page of 10
        assertFalse(texts(itemAt(rows, 0)).contains("剑起云州"));
        offline(() -> loadMore(more.findViewById(R.id.smart_refresh))); // a failed page is asked again
        loadMore(more.findViewById(R.id.smart_refresh));
        // Worked case: 15 other books at 10 per page give 10 on page 1 and the remaining 5 on page
        // 2, so the count goes from 10 to 15 once the retried pull succeeds.
        waitFor(() -> rows.getAdapter().getItemCount() == 15);
    }

    @Test
    public void historyScreenListsOpensAndDeletesWithConfirm() {
        // History is added before MainActivity is built so the screens read it from the singleton
        // when created; 1005 is added after 1003, so as the later read it is expected first.
        ReadHistoryManager.getInstance().addHistory(history("1003", "星港来信"));
        ReadHistoryManager.getInstance().addHistory(history("1005", "夜航旧案"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectTab(main, 3);
        fragment(main, MIneFragment.class).getView().findViewById(R.id.txt_history).performClick();
        Intent toHistory = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryActivity.class.getName(), toHistory.getComponent().getClassName());

        HistoryActivity screen = Robolectric.buildActivity(HistoryActivity.class, toHistory).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_community);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertTrue(texts(itemAt(rows, 0)).contains("夜航旧案")); // last read first
        itemAt(rows, 0).performClick();
        Intent toDetail = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals("1005", toDetail.getStringExtra("id"));
        // A detail opened from the history screen carries isHistory true besides the id.
        assertTrue(toDetail.getBooleanExtra("isHistory", false));

        TextView editor = screen.findViewById(R.id.txt_editor);
        editor.performClick();
        assertEquals("完成", editor.getText().toString());
        itemAt(rows, 0).performClick(); // mark 夜航旧案
        screen.findViewById(R.id.tv_delete).performClick();
        // Delete in edit mode shows a BookHistoryDelDialog; the delete takes effect through its
        // tv_confirm, after which one history entry remains, getLastRead gives 1003, and edit mode
        // ends.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof BookHistoryDelDialog);
        ask.findViewById(R.id.tv_confirm).performClick();
        idle();
        assertEquals(1, ReadHistoryManager.getInstance().getAllHistory().size());
        assertEquals("1003", ReadHistoryManager.getInstance().getLastRead().getBook_id());
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("管理", editor.getText().toString());
    }

    @Test
    public void shelfHistoryPageListsAndDeletesWithConfirm() {
        ReadHistoryManager.getInstance().addHistory(history("1001", "青石巷的雨"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        selectTab(main, 0);
        BookShelfFragment shelfTab = fragment(main, BookShelfFragment.class);
        // tv_history on the shelf tab shows the BookHistoryFragment page, found through the child
        // fragment managers once the looper has run.
        shelfTab.getView().findViewById(R.id.tv_history).performClick();
        idle();
        BookHistoryFragment page = fragment(main, BookHistoryFragment.class);
        RecyclerView rows = page.getView().findViewById(R.id.rey_history);
        assertEquals(1, rows.getAdapter().getItemCount());
        View row = itemAt(rows, 0);
        assertTrue(texts(row).contains("青石巷的雨"));
        row.performClick();
        assertEquals("1001", Shadows.shadowOf(main).getNextStartedActivity().getStringExtra("id"));

        TextView edit = shelfTab.getView().findViewById(R.id.tv_edit);
        edit.performClick();
        // tv_all_check marks every row, so one confirm empties the history and the smart_refresh
        // list hides.
        page.getView().findViewById(R.id.tv_all_check).performClick();
        page.getView().findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        idle();
        assertTrue(ReadHistoryManager.getInstance().getAllHistory().isEmpty());
        assertEquals(View.GONE, page.getView().findViewById(R.id.smart_refresh).getVisibility());
        assertEquals("管理", edit.getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    static ReadHistoryDBBean history(String bookId, String title) {
        // Only book id, title and the current time as timestamp are set; other fields keep what
        // the ReadHistoryDBBean constructor gives them.
        ReadHistoryDBBean bean = new ReadHistoryDBBean();
        bean.setBook_id(bookId);
        bean.setTitle(title);
        bean.setTimestamp(System.currentTimeMillis());
        return bean;
    }

    static void idle() {
        // Advances the paused main looper by two seconds of clock time, running every task posted
        // or delayed within that span, so delayed posts and results handed back to the main thread
        // complete.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Pulls the list up to load the next page, as a user's drag does, once the last pull has settled. */
    static void loadMore(SmartRefreshLayout refresh) {
        // The first idle lets an earlier pull settle so autoLoadMore can start; the assert fails
        // the test if it does not start; the last idle lets the requested page arrive.
        idle();
        assertTrue(refresh.autoLoadMore());
        idle();
    }

    static void selectTab(MainActivity main, int index) {
        TabLayout tabs = main.findViewById(R.id.tab);
        // The tab is selected through TabLayout as a tap would, then idled so the pager switch and
        // the fragment's setup run.
        tabs.getTabAt(index).select();
        idle();
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Searches the activity's fragments and one level of their children, returning the first
        // match in list order; deeper nesting is not searched, and no match fails with the type's
        // name.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return type.cast(child);
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row view at an adapter position, after laying the list out in a tall frame. */
    static View itemAt(RecyclerView list, int position) {
        // An exact 1080 by 6000 measure gives the list a tall frame, so rows near the top get
        // bound; a row that does not fit gets no view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out; the
        // message gives the adapter count to tell an empty list from a row out of the frame.
        if (holder == null) {
            throw new AssertionError("no row " + position + " of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    /** The texts of the shown TextViews under a view, in order. */
    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        // Each text is appended after one space, so trim drops only the leading one; for example
        // two labels 完成 and 管理 give "完成 管理", and no visible text gives an empty string.
        return out.toString().trim();
    }

    private static void collect(View v, StringBuilder out) {
        // A view that is INVISIBLE or GONE is skipped with its whole subtree, so text under a
        // hidden parent is never collected; this is why checking for 暂无数据 tracks whether the empty
        // state is shown.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty TextViews add nothing, so no extra spaces appear; EditTexts and button labels are
        // TextViews too and are collected.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.append(' ').append(((TextView) v).getText());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
