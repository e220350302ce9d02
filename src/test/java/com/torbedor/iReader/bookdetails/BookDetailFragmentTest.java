/*
 * Drives the book detail page through the host activity and the local bookstore server, checking
 * each block the page fills from the details, catalogue and recommendation replies. Most tests
 * open a book by id with openBook, which returns only once the page is filled, then read views by
 * id from the current page. Taps go through performClick or tapRow. Reader opens are checked
 * through the message lastReaderCall returns, other routes through the fragment that becomes the
 * page, and images through the next started activity. Shelf tests read and write rows through the
 * DBAdapter singleton, which the page also reads.
 */
package com.torbedor.iReader.bookdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.torbedor.bookstore.BookstoreServer;
import com.torbedor.iReader.bookdetails.bean.BookDetailsChapterBean;
import com.torbedor.iReader.bookdetails.fragment.BookDetailFragment;
import com.torbedor.iReader.bookdetails.fragment.CatalogueFragment;
import com.torbedor.iReader.bookdetails.fragment.TagBooksFragment;
import com.torbedor.iReader.bookdetails.util.TextViewLayoutUtil;
import com.torbedor.network.URL;
import com.torbedor.utils.dao.BookItem;
import com.torbedor.utils.dao.DBAdapter;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

public class BookDetailFragmentTest extends HostTestBase {

    /**
     * Opening and waiting go together: right after open the page can still show its loading text,
     * as the first test shows, so reading views before waitForDetails would see an empty page.
     */
    private void openBook(String bookId) {
        open(ROUTE + "BookDetailFragment", BookDetailFragment.BOOK_ID, bookId);
        waitForDetails();
    }

    /**
     * Waits on three separate signs of a filled page, because the presenter's three replies reach
     * the view in no fixed order (PresenterTest sorts them before comparing). Waiting on only one
     * of them could leave the other blocks empty.
     */
    private void waitForDetails() {
        waitUntil(() -> list(R.id.details_like_list).getAdapter() != null
                && list(R.id.details_brief_book_catalog_list).getAdapter() != null
                && text(R.id.details_header_title).length() > 0);
    }

    /**
     * Scopes the lookup to one container. The picture and no-picture headers both hold ids such as
     * details_header_read_count, so a lookup from the page root could return the hidden header's
     * view.
     */
    private String text(int containerId, int id) {
        return ((TextView) view(containerId).findViewById(id)).getText().toString();
    }

    /**
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, so index must
     * be a row already on screen.
     */
    private String rowText(int listId, int index, int id) {
        View row = list(listId).findViewHolderForAdapterPosition(index).itemView;
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void opensByBookIdShowingLoadingThenTheThreeReplies() {
        // Stops the activity at start so the loading text can be seen before resume; the replies
        // are then awaited after the page is made visible.
        build(ROUTE + "BookDetailFragment", BookDetailFragment.BOOK_ID, "1").create().start();
        assertNotNull(find("加载中…"));
        controller.resume().visible();
        waitForDetails();
        assertNull(find("加载中…"));
        assertEquals("星海灯塔", text(R.id.details_header_title));
        // Book 1 has three chapters in the catalogue preview and two books in the guess-you-like
        // list.
        assertEquals(3, list(R.id.details_brief_book_catalog_list).getAdapter().getItemCount());
        assertEquals(2, list(R.id.details_like_list).getAdapter().getItemCount());
    }

    @Test
    public void opensByTheIdAfter17BInTheUrlKey() {
        // With no book_id argument the page takes the id from the url's key parameter, after 17B:
        // ab17B2 opens book 2, the bakery title.
        open(ROUTE + "BookDetailFragment", "url", "http://localhost/detail?key=ab17B2");
        waitForDetails();
        assertEquals("猫咪面包店", text(R.id.details_header_title));

        // A key without "17B" carries no id, and book 0 is not on the server.
        open(ROUTE + "BookDetailFragment", "url", "http://localhost/detail?key=a");
        // The failed load ends on the retry text rather than a page.
        waitUntil(() -> find("加载失败，点击重试") != null);
    }

    @Test
    public void bigPictureHeaderFadesInAsThePageScrolls() {
        openBook("1");
        // Book 1 has a big picture, so that header is shown and the small-picture header is gone.
        // At scroll 0 the white back button is opaque and the black one clear.
        assertEquals(View.VISIBLE, view(R.id.book_details_header_big_img_container).getVisibility());
        assertEquals(View.GONE, view(R.id.book_details_has_pic_header).getVisibility());
        View white = view(R.id.details_header_left_btn_white);
        View black = view(R.id.details_header_left_btn_black);
        assertEquals(1f, white.getAlpha(), 0f);
        assertEquals(0f, black.getAlpha(), 0f);
        int header = R.id.book_details_no_pic_header;
        assertEquals("星海灯塔", text(header, R.id.detail_no_img_book_name));
        // Author, translator and publisher are joined by full-width bars, each person followed by
        // a role label.
        assertEquals("林沐风｜作者｜苏晓晴｜译者｜青鸟动漫", text(header, R.id.detail_no_img_text_1));
        assertEquals("连载｜45话", text(header, R.id.detail_no_img_text_2));
        assertEquals("9.2", text(header, R.id.details_header_sore));
        assertEquals("3210人评分", text(header, R.id.details_header_sore_people));
        // Large counts are shown in units of 万; book 2 shows smaller ones such as 987 as plain
        // numbers.
        assertEquals("12.3万", text(header, R.id.details_header_read_count));
        assertEquals("234万", text(header, R.id.details_header_collect_count));

        NestedScrollView scrollView = view(R.id.book_details_nested_scroll_view);
        // Scrolling by half the big image's height gives 0.5 for the description container and
        // both buttons, which fits white = 1 - y/h and black = y/h, within 0.01.
        scrollView.scrollTo(0, view(R.id.book_details_header_big_img).getHeight() / 2);
        assertEquals(0.5f, view(R.id.details_header_desc_container).getAlpha(), 0.01f);
        assertEquals(0.5f, white.getAlpha(), 0.01f);
        assertEquals(0.5f, black.getAlpha(), 0.01f);
    }

    /**
     * Book 2 has no head_pic, tags, preview images, authors or ISBN, and is complete.
     */
    @Test
    public void completeBookWithoutPicturesTagsAuthorsOrIsbn() {
        openBook("2");
        assertEquals(View.VISIBLE, view(R.id.book_details_has_pic_header).getVisibility());
        assertEquals(View.GONE, view(R.id.book_details_header_big_img_container).getVisibility());
        // Without a big picture the white back button is kept invisible, so its space stays taken.
        assertEquals(View.INVISIBLE, view(R.id.details_header_left_btn_white).getVisibility());
        int header = R.id.book_details_has_pic_header;
        assertEquals("猫咪面包店", text(header, R.id.detail_small_img_book_name));
        // With no author or translator only the bar before the publisher remains.
        assertEquals("｜暖阳工作室", text(header, R.id.detail_small_img_text_1));
        // A complete book shows 已完结 where a serial shows 连载.
        assertEquals("已完结｜5话", text(header, R.id.detail_small_img_text_2));
        assertEquals("987", text(header, R.id.details_header_read_count));
        assertEquals("5万", text(header, R.id.details_header_collect_count));
        assertEquals(View.GONE, view(R.id.details_brief_tag_list).getVisibility());
        assertEquals(View.GONE, view(R.id.details_brief_book_rec_list).getVisibility());
        // A complete book's chapter line gives the total, 共5话, rather than an 更新至 line.
        assertEquals("共5话", text(R.id.details_brief_chapter_info));
        // Without an ISBN both the label and the value are gone, not just the value.
        assertEquals(View.GONE, view(R.id.details_book_info_bookid_key).getVisibility());
        assertEquals(View.GONE, view(R.id.details_book_info_bookid_value).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void longBriefShowsThreeLinesAndTheExpandButtonToggles() {
        openBook("1");
        TextView brief = view(R.id.details_brief_info);
        View expand = view(R.id.details_brief_info_expand);
        assertEquals(3, brief.getMaxLines());
        assertEquals(View.VISIBLE, expand.getVisibility());
        expand.performClick();
        // Expanding raises maxLines to 100, and a second click sets it back to 3.
        assertEquals(100, brief.getMaxLines());
        expand.performClick();
        assertEquals(3, brief.getMaxLines());

        openBook("2");
        // Book 2's brief fits, so the expand button is invisible rather than gone.
        assertEquals(View.INVISIBLE, view(R.id.details_brief_info_expand).getVisibility());

        // A height limit leaves the view without a line limit.
        TextView plain = new TextView(activity);
        plain.setMaxHeight(1000);
        plain.setText("一");
        // getTextViewLines measures at the given width, 500 here, and a single character takes one
        // line.
        assertEquals(1, TextViewLayoutUtil.getTextViewLines(plain, 500));
    }

    @Test
    public void tappingATagOpensTheTagBooksRoute() {
        openBook("1");
        assertEquals(2, list(R.id.details_brief_tag_list).getAdapter().getItemCount());
        // Row 1 is the second tag; its name reaches the tag route under TAG_NAME.
        tapRow(R.id.details_brief_tag_list, 1);
        waitUntil(() -> page() instanceof TagBooksFragment);
        assertEquals("奇幻", page().getArguments().getString(TagBooksFragment.TAG_NAME));
    }

    @Test
    public void tappingAPreviewOpensItsOriginalImage() {
        openBook("1");
        assertEquals(3, list(R.id.details_brief_book_rec_list).getAdapter().getItemCount());
        // The third preview opens an ACTION_VIEW intent on its original image under URL_BASE_PHP,
        // not in-app.
        tapRow(R.id.details_brief_book_rec_list, 2);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(URL.URL_BASE_PHP + "/img/b1_p3_ori.png", intent.getDataString());
    }

    @Test
    public void latestChapterLineOfASerialTellsTheUpdateTime() {
        openBook("1");
        // The last chapter is months old.
        assertEquals("更新至45话", text(R.id.details_brief_chapter_info));
    }

    @Test
    public void updateTimeIsRelativeUnderSevenDays() {
        openBook("1");
        // The page is cast so its view callback can be called directly with a chapter bean alone;
        // the other arguments are null.
        BookDetailFragment fragment = (BookDetailFragment) page();
        long now = System.currentTimeMillis() / 1000;
        // Seconds before now, as update_time is in seconds. Worked cases: 2 days and 6 days 1
        // minute show days; exactly 7 days drops the prefix; 3 h 5 s shows 3 hours; 10 minutes
        // still shows 1 hour; 30 s shows no prefix; an hour ahead (-3600) shows none.
        long[] ago = {2 * 86400, 6 * 86400 + 60, 7 * 86400, 3 * 3600 + 5, 10 * 60, 30, -3600};
        String[] expected = {"2天前更新至45话", "6天前更新至45话", "更新至45话", "3小时前更新至45话",
                "1小时前更新至45话", "更新至45话", "更新至45话"};
        for (int i = 0; i < ago.length; i++) {
            BookDetailsChapterBean chapter = new BookDetailsChapterBean();
            chapter.id = 45;
            chapter.update_time = now - ago[i];
            // Each call replaces the chapter line, so one page serves every case.
            fragment.onBookDetailsSucceed(null, null, chapter, null);
            assertEquals(expected[i], text(R.id.details_brief_chapter_info));
        }
    }

    @Test
    public void cataloguePreviewShowsThreeChaptersAndOpensTheTappedOne() {
        openBook("1");
        int list = R.id.details_brief_book_catalog_list;
        assertEquals(3, list(list).getAdapter().getItemCount());
        assertEquals("第1话 雾港来信", rowText(list, 0, R.id.idcst_title));
        // Chapter dates are shown as year-month-day.
        assertEquals("2026-01-08", rowText(list, 0, R.id.idcst_date));
        tapRow(list, 1);
        // The second row is chapter 2, and the reader is asked for that book and chapter.
        assertEquals("openCartoon book=1 chapter=2", lastReaderCall());
    }

    @Test
    public void guessYouLikeShowsThreeColumnsAndOpensTheBookAtChapterOne() {
        openBook("1");
        int list = R.id.details_like_list;
        assertEquals(3, ((GridLayoutManager) list(list).getLayoutManager()).getSpanCount());
        assertEquals("猫咪面包店", rowText(list, 0, R.id.ilsvct_book_name));
        // Like-list counts are always in 万 with one decimal, so even a small count shows as 0.1万,
        // unlike the header's plain 987.
        assertEquals("5.6万人在看", rowText(list, 0, R.id.ilsvct_read_count));
        assertEquals("0.1万人在看", rowText(list, 1, R.id.ilsvct_read_count));
        tapRow(list, 1);
        // A guessed book opens in the reader at chapter 1.
        assertEquals("openCartoon book=3 chapter=1", lastReaderCall());
    }

    @Test
    public void bookInfoBlock() {
        openBook("1");
        assertEquals("本作品由版权方授权发布，内容纯属虚构，如有雷同纯属巧合。", text(R.id.details_book_info_annoce));
        assertEquals("林沐风", text(R.id.details_book_info_author_value));
        assertEquals("苏晓晴", text(R.id.details_book_info_translate_value));
        assertEquals("青鸟动漫", text(R.id.details_book_info_publisher_value));
        assertEquals(View.VISIBLE, view(R.id.details_book_info_bookid_value).getVisibility());
        assertEquals("978-7-5148-3621-9", text(R.id.details_book_info_bookid_value));
        assertEquals("2026-01-08", text(R.id.details_book_info_time_value));
        assertEquals("5.6万", text(R.id.details_book_info_count_value));
    }

    @Test
    public void addToShelfWritesTheBookAndTheNextOpeningShowsIt() {
        openBook("1");
        // Adding writes the book with mIsOperateADDBK set to 1 and its name, relabels the button
        // and shows a centered toast.
        view(R.id.book_details_add_to_shelf_btn).performClick();
        assertEquals("已加入书架", text(R.id.book_details_add_to_shelf_btn));
        assertEquals("已加入书架", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
        BookItem item = DBAdapter.getInstance().queryBookById(1);
        assertEquals(1, item.mIsOperateADDBK);
        assertEquals("星海灯塔", item.mName);

        // A fresh page reads the shelf row, so the button starts relabelled.
        open(ROUTE + "BookDetailFragment", BookDetailFragment.BOOK_ID, "1");
        assertEquals("已加入书架", text(R.id.book_details_add_to_shelf_btn));

        // A book id that is not a number can't be kept on the shelf.
        open(ROUTE + "BookDetailFragment", BookDetailFragment.BOOK_ID, "x1");
        view(R.id.book_details_add_to_shelf_btn).performClick();
        assertEquals("加入书架", text(R.id.book_details_add_to_shelf_btn));
    }

    @Test
    public void addToShelfUpdatesAnExistingRowAndResumingReadsTheShelf() {
        // A row already present for book 3 but not flagged as added leaves the button unadded.
        BookItem old = new BookItem();
        old.mBookID = 3;
        old.mName = "旧";
        DBAdapter.getInstance().insertBook(old);
        openBook("3");
        assertEquals("加入书架", text(R.id.book_details_add_to_shelf_btn));
        view(R.id.book_details_add_to_shelf_btn).performClick();
        BookItem item = DBAdapter.getInstance().queryBookById(3);
        assertEquals(1, item.mIsOperateADDBK);
        // Adding updates the flag on the existing row and keeps its name.
        assertEquals("旧", item.mName);

        openBook("2");
        // A row added while paused is picked up on resume, so the shelf is read again there.
        controller.pause();
        BookItem added = new BookItem();
        added.mBookID = 2;
        added.mIsOperateADDBK = 1;
        DBAdapter.getInstance().insertBook(added);
        controller.resume();
        assertEquals("已加入书架", text(R.id.book_details_add_to_shelf_btn));
    }

    @Test
    public void readOnlineOpensTheReader() {
        openBook("1");
        view(R.id.book_details_read_online).performClick();
        assertEquals("openCartoon book=1", lastReaderCall());
    }

    @Test
    public void backButtonsGoBack() {
        openBook("1");
        view(R.id.details_header_left_btn_black).performClick();
        // The detail page is the activity's only page, so back finishes the activity.
        assertTrue(activity.isFinishing());
        openBook("1");
        view(R.id.details_header_left_btn_white).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void catalogueEntryOpensTheCataloguePageAndBackReturns() {
        openBook("1");
        // The catalogue route gets the book id as a string under its own BOOK_ID key.
        view(R.id.details_brief_catalog_container).performClick();
        waitUntil(() -> page() instanceof CatalogueFragment);
        assertEquals("1", page().getArguments().getString(CatalogueFragment.BOOK_ID));
        view(R.id.details_header_left_btn).performClick();
        // Returning rebuilds the detail view, which must fill again without staying on the loading
        // text.
        waitUntil(() -> page() instanceof BookDetailFragment && page().getView() != null);
        waitForDetails();
        assertEquals("星海灯塔", text(R.id.details_header_title));
        assertNull(find("加载中…"));
    }

    @Test
    public void failureShowsRetryAndRetryShowsThePage() {
        // With the server down the load fails; after restart, the retry click shows the loading
        // text and then the full page.
        BookstoreServer.stop();
        open(ROUTE + "BookDetailFragment", BookDetailFragment.BOOK_ID, "1");
        waitUntil(() -> find("加载失败，点击重试") != null);
        BookstoreServer.start();
        find("加载失败，点击重试").performClick();
        assertNotNull(find("加载中…"));
        waitForDetails();
        assertNull(find("加载失败，点击重试"));
        assertEquals("星海灯塔", text(R.id.details_header_title));
    }
}
