/*
 * Tests the book detail screen and what it leads to: the shelf toggle, the chapter list into the
 * reader, the report form, clean-up after an off-sale book, the end-of-reading recommendation, and
 * the chapter comment and reply dialogs. Each test builds its screen under Robolectric from an
 * intent carrying a book id, then waits for the server's answers before asserting. The reader
 * steps reuse ReaderTest's openFromDetail and loader. Main-looper work is flushed with idle, and
 * pause spaces out repeated submit clicks.
 */
package com.solritec.xgyd.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.solritec.xgyd.AppTest;
import com.solritec.xgyd.R;
import com.solritec.xgyd.db.bean.ReadHistoryDBBean;
import com.solritec.xgyd.read.acitivity.BookDetailActivity;
import com.solritec.xgyd.read.acitivity.JubaoActivity;
import com.solritec.xgyd.read.acitivity.LoginCodeActivity;
import com.solritec.xgyd.read.acitivity.ReadActivity;
import com.solritec.xgyd.read.acitivity.ReadFinishActivity;
import com.solritec.xgyd.read.bean.BookListBean;
import com.solritec.xgyd.read.ui.dialog.IReadCommentListDialog;
import com.solritec.xgyd.read.ui.dialog.IReadContentCommentAddDialog;
import com.solritec.xgyd.read.ui.dialog.IReadContentCommentReplyDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import account.AccountManager;
import api.ApiClient;
import api.BookApi;
import app.book.reader.core.model.local.BookRepository;
import app.book.reader.core.page.PageLoader;
import bookshelf.BookshelfManager;
import callback.ResponseCallback;
import json.JsonUtils;

/** The book detail screen, the report form, the end-of-reading screen and the chapter comment dialogs. */
public class BookDetailTest extends AppTest {

    static BookDetailActivity openDetail(String bookId) {
        // The component is set explicitly with the app's package, and the book id travels in the
        // "id" extra.
        Intent intent = new Intent().setClassName("com.solritec.xgyd", BookDetailActivity.class.getName()).putExtra("id", bookId);
        return Robolectric.buildActivity(BookDetailActivity.class, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        // The cast means id must name a TextView, or a subclass of it, in the activity's layout;
        // anything else throws ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void idle() {
        // Runs the tasks already queued on the main looper, so toasts, dialogs and list updates
        // posted by click handlers become visible.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** Past the submit buttons' double-tap guard. */
    static void pause() {
        try {
            // Thread.sleep lets real time pass rather than advancing the looper. An interrupt is
            // rethrown unchecked so callers need no throws clause.
            Thread.sleep(520);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void detailShowsTheBookLikesShelfAndItsChapterListOpensTheReader() {
        BookDetailActivity detail = openDetail("1002");
        // The title is filled in once the server's details arrive, so it is awaited before any
        // other check.
        waitFor(() -> text(detail, R.id.tv_title).equals("剑起云州"));
        assertTrue(text(detail, R.id.tv_content_num).startsWith("连载至"));
        RecyclerView like = detail.findViewById(R.id.ry_you_like);
        waitFor(() -> like.getAdapter() != null);
        assertEquals(6, like.getAdapter().getItemCount()); // 6 of the other books on sale

        TextView shelf = detail.findViewById(R.id.tv_add_book);
        assertEquals("加入书架", shelf.getText().toString());
        // Each click flips both the shelf state and the button label; the second click checks that
        // removal works as well.
        shelf.performClick();
        assertTrue(BookshelfManager.getInstance().isInBookshelf("1002"));
        assertEquals("移除书架", shelf.getText().toString());
        shelf.performClick();
        assertFalse(BookshelfManager.getInstance().isInBookshelf("1002"));
        assertEquals("加入书架", shelf.getText().toString());

        detail.findViewById(R.id.ll_directory).performClick();
        // The chapter directory is the most recently shown dialog. Its list fills asynchronously
        // with the four chapters of book 1002.
        ListView chapters = ShadowDialog.getLatestDialog().findViewById(R.id.lv_directory);
        waitFor(() -> chapters.getAdapter().getCount() == 4);
        // Position 2 is the third chapter, so the reader must open at chapter index 2.
        chapters.performItemClick(chapters, 2, 2);
        // The reader's intent is taken from the detail screen's queue and built as it is, so the
        // chosen chapter arrives through its extras.
        Intent read = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        ReadActivity reader = Robolectric.buildActivity(ReadActivity.class, read).setup().get();
        PageLoader loader = ReaderTest.loader(reader);
        waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
        assertEquals(2, loader.getChapterPos());
    }

    @Test
    public void reportPopupOpensTheFormWhichNeedsATypeAndText() {
        BookDetailActivity detail = openDetail("1001");
        detail.findViewById(R.id.img_jubao).performClick();
        // The popup is found through the application's shadow, which keeps the most recently shown
        // PopupWindow.
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.ll_pop).performClick();
        // Choosing the popup item closes it before the report screen is started.
        assertFalse(popup.isShowing());
        Intent intent = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(JubaoActivity.class.getName(), intent.getComponent().getClassName());

        JubaoActivity report = Robolectric.buildActivity(JubaoActivity.class, intent).setup().get();
        RecyclerView types = report.findViewById(R.id.recy);
        waitFor(() -> types.getAdapter() != null);
        assertEquals(6, types.getAdapter().getItemCount());              // the server's violation types
        assertEquals("举报《青石巷的雨》", text(report, R.id.tv_title));
        TextView ok = report.findViewById(R.id.tv_ok);
        ((TextView) report.findViewById(R.id.et_content)).setText("章节内容错乱");
        assertFalse(ok.isClickable());                                    // no type chosen yet
        // Flushing the looper lets the RecyclerView lay out its rows; before that, getChildAt(4)
        // could return null.
        idle();
        // Picks the fifth type. Text is already present, so both conditions now hold and submit
        // becomes clickable.
        types.getChildAt(4).performClick();
        assertTrue(ok.isClickable());
        ((TextView) report.findViewById(R.id.et_content)).setText("");
        assertFalse(ok.isClickable());                                    // empty text is refused
        ((TextView) report.findViewById(R.id.et_content)).setText("章节内容错乱");
        ok.performClick();
        // The form finishes itself only after the server accepts the report; the success toast is
        // checked after that.
        waitFor(report::isFinishing);
        assertEquals("举报成功，我们会尽快核实处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRemovedBookLeavesTheShelfAndTheCache() {
        // Seeds the shelf, a cached chapter and a reading record for book 1006, so the test can
        // show that opening its detail screen wipes all three.
        ReadHistoryDBBean removed = new ReadHistoryDBBean();
        removed.setBook_id("1006");
        removed.setTitle("宫墙柳");
        BookshelfManager.getInstance().addBook(removed);
        BookRepository.getInstance().saveChapterInfo("1006", "1006-1", "旧的章节");
        BookRepository.getInstance().saveBookRecord("1006", 3, 1);

        openDetail("1006");
        waitFor(() -> !BookshelfManager.getInstance().isInBookshelf("1006"));
        assertFalse(BookRepository.getInstance().isChapterCached("1006", "1006-1"));
        // The record's first entry is the chapter index, back to 0 from the 3 saved above.
        assertEquals(0, BookRepository.getInstance().getBookRecord("1006")[0]);
        // The toast is posted to the main looper, so the queue is run before it is read.
        idle();
        assertEquals("该书已下架", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readFinishScreenShowsTheServersRecommendation() {
        // A one-element array lets the anonymous callback store the answer; null means nothing has
        // arrived yet.
        String[] body = {null};
        BookApi.getInstance().getBookDetail("1003", new ResponseCallback() {
            @Override
            public boolean onResponse(String data, int code, String msg, int extra, boolean cached) {
                body[0] = data;
                return false;
            }
        });
        waitFor(() -> body[0] != null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The raw detail JSON is parsed into a BookListBean for startBookFinishActivity. That call
        // only fires an intent, which the test then builds into the activity.
        ReadFinishActivity.startBookFinishActivity(host, JsonUtils.fromJson(body[0], BookListBean.class));
        Intent intent = Shadows.shadowOf(host).getNextStartedActivity();
        ReadFinishActivity finish = Robolectric.buildActivity(ReadFinishActivity.class, intent).setup().get();
        assertEquals("本书完结", text(finish, R.id.tv_type1));
        assertEquals("看过《星港来信》的人都在看", text(finish, R.id.tv_recommend));
        // The recommendation arrives later than the fixed texts, so its title is awaited before
        // the chapter line is checked.
        waitFor(() -> !text(finish, R.id.tv_title_recommend).isEmpty());
        assertFalse(text(finish, R.id.tv_chapter_recommend).isEmpty());

        finish.findViewById(R.id.tv_add_book).performClick();
        // Comparing with get(0) assumes the recommended book is the first shelf entry, so the
        // shelf must start empty in this test.
        assertEquals(text(finish, R.id.tv_title_recommend), BookshelfManager.getInstance().queryAll().get(0).getTitle());
    }

    @Test
    public void chapterCommentsListAddNeedsLoginRefusesEmptyTextAndPages() {
        // Logged out on purpose, so the first submit in the add dialog leads to login instead of
        // posting.
        AccountManager.getInstance().logout();
        ActivityController<ReadActivity> screen = ReaderTest.openFromDetail("1004");
        ReadActivity reader = screen.get();
        PageLoader loader = ReaderTest.loader(reader);
        waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
        // The first chapter's link serves as the chapter id for every comment call below.
        String chapterId = loader.getChapterCategory().get(0).getLink();

        // Starts at -1, so waiting for 0 proves that the dialog really reported a count.
        int[] count = {-1};
        IReadCommentListDialog list = new IReadCommentListDialog("1004", chapterId, c -> count[0] = c);
        list.show(reader.getSupportFragmentManager(), IReadCommentListDialog.TAG);
        waitFor(() -> count[0] == 0);
        assertEquals("章评 · 0条", list.binding.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, list.binding.noChapterComment.getVisibility());

        list.binding.llSend.performClick();
        idle();
        // The add dialog is a child of the list dialog and is registered under the same TAG string
        // as its parent.
        IReadContentCommentAddDialog add = (IReadContentCommentAddDialog) list.getChildFragmentManager().findFragmentByTag(IReadCommentListDialog.TAG);
        assertNotNull(add);
        add.binding.etContent.setText("写得真好");
        add.binding.tvSubmit.performClick();                                 // not logged in: to login
        idle();
        // As a guest, submit starts LoginCodeActivity from the reader rather than posting the
        // comment.
        assertEquals(LoginCodeActivity.class.getName(), Shadows.shadowOf(reader).getNextStartedActivity().getComponent().getClassName());

        loginByOneKey("jg-reader-comments");
        add.binding.etContent.setText("");
        // Without this sleep, the second click would fall inside the double-tap guard and be
        // ignored.
        pause();
        add.binding.tvSubmit.performClick();
        idle();
        assertEquals("请输入评论内容～", ShadowToast.getTextOfLatestToast());
        add.binding.etContent.setText("写得真好");
        pause();
        add.binding.tvSubmit.performClick();
        // The count rises to 1 once the server accepts the post; the adapter and the title follow
        // from that.
        waitFor(() -> count[0] == 1);
        waitFor(() -> list.adapter.getItemCount() == 1);
        assertEquals("章评 · 1条", list.binding.tvTitle.getText().toString());
        assertEquals(View.VISIBLE, list.binding.smartRefresh.getVisibility());

        // ten more comments: the first page holds ten, loading more brings the eleventh
        int[] sent = {0};
        // Ten comments are posted straight through ApiClient, bypassing the dialog. sent counts
        // the answers, so reaching 10 means all of them have arrived.
        for (int i = 0; i < 10; i++) {
            ApiClient.getInstance().addComment("1004", "第" + i + "条", 1, 1, chapterId, 0, 0, 0, new ResponseCallback() {
                @Override
                public boolean onResponse(String data, int code, String msg, int extra, boolean cached) {
                    sent[0]++;
                    return false;
                }
            });
        }
        waitFor(() -> sent[0] == 10);
        list.refreshComments();
        // There are eleven comments in total, but the first page holds only ten entries.
        waitFor(() -> count[0] == 11 && list.adapter.getItemCount() == 10);
        // Asking for the next page brings in the eleventh comment and appends it.
        list.increasePage();
        waitFor(() -> list.adapter.getItemCount() == 11);

        // to the background and back: the list starts again from the first page, once
        screen.pause().stop().start().resume();
        // waitForAnswers lets the reload triggered by resuming finish before the adapter is
        // counted.
        waitForAnswers();
        assertEquals(10, list.adapter.getItemCount());
    }

    @Test
    public void replyRefusesEmptyTextAndReachesTheComment() {
        // Logged in from the start, so submitting a reply posts it instead of leading to login.
        loginByOneKey("jg-reader-reply");
        ActivityController<ReadActivity> screen = ReaderTest.openFromDetail("1005");
        ReadActivity reader = screen.get();
        PageLoader loader = ReaderTest.loader(reader);
        waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH);
        String chapterId = loader.getChapterCategory().get(0).getLink();
        int[] commentId = {0};
        ApiClient.getInstance().addComment("1005", "开头很好", 1, 1, chapterId, 0, 0, 0, new ResponseCallback() {
            @Override
            public boolean onResponse(String data, int code, String msg, int extra, boolean cached) {
                // The new comment's id is read from the answer's "id" field. It stays 0 until
                // then, which the wait below treats as not arrived yet.
                commentId[0] = JsonParser.parseString(data).getAsJsonObject().get("id").getAsInt();
                return false;
            }
        });
        waitFor(() -> commentId[0] > 0);

        boolean[] replied = {false};
        // Built for the comment just created, with a callback that only sets replied.
        IReadContentCommentReplyDialog reply = new IReadContentCommentReplyDialog("1005", "读者", commentId[0], 0, 0, "开头很好", 0, () -> replied[0] = true);
        reply.show(reader.getSupportFragmentManager(), "reply");
        idle();
        // With no text typed, submit shows the empty-text toast and never calls the callback.
        reply.binding.tvSubmit.performClick();
        idle();
        assertEquals("请输入回复内容～", ShadowToast.getTextOfLatestToast());
        assertFalse(replied[0]);
        reply.binding.etContent.setText("同感");
        pause();
        reply.binding.tvSubmit.performClick();
        waitFor(() -> replied[0]);
        idle();
        assertEquals("回复成功", ShadowToast.getTextOfLatestToast());

        // the reader made again (a rotation) with the sheet open: it opens without the sheet
        new IReadContentCommentReplyDialog("1005", "读者", commentId[0], 0, 0, "开头很好", 0, () -> { })
                .show(reader.getSupportFragmentManager(), "reply");
        idle();
        // recreate destroys the reader and builds it again; the new fragment manager must not
        // bring back the "reply" sheet.
        screen.recreate();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("reply"));
    }


}
