/*
 * Drives the catalogue page of book 1, whose 45 chapters come in pages of 20, through the host
 * activity. openCatalogue waits until the list has rows. rowIds reads the ids in the fragment's
 * data list, so order checks look at data rather than drawn rows. The tests cover the first page,
 * the sort toggle, the page-range dialog with its selected page, opening the reader from a row and
 * the back button.
 */
package com.torbedor.iReader.bookdetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.bookdetails.dialog.ChapterChoiceDialog;
import com.torbedor.iReader.bookdetails.fragment.CatalogueFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class CatalogueFragmentTest extends HostTestBase {

    private void openCatalogue() {
        open(ROUTE + "CatalogueFragment", CatalogueFragment.BOOK_ID, "1");
        waitUntil(() -> list(R.id.catalogue_list_view).getAdapter().getItemCount() > 0);
    }

    private List<Integer> rowIds() {
        // Reads the ids straight from the fragment's list, so no row has to be laid out.
        return ids(((CatalogueFragment) page()).getList());
    }

    /**
     * Inclusive at both ends and counts down when from is larger: range(20, 1) gives 20, 19, … 1,
     * and from == to gives one id.
     */
    private static List<Integer> range(int from, int to) {
        List<Integer> ids = new ArrayList<>();
        for (int id = from; from <= to ? id <= to : id >= to; id += from <= to ? 1 : -1) {
            ids.add(id);
        }
        return ids;
    }

    private int sortIcon() {
        // The drawable's source resource, read through its Robolectric shadow, tells the up icon
        // from the down one.
        return shadowOf(((ImageView) view(R.id.catalogue_chapter_sort_img)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensOnTheFirstPageOfTwentyInAscendingOrder() {
        openCatalogue();
        assertEquals("共45话", text(R.id.catalogue_chapter_total));
        assertEquals("1-20话", text(R.id.catalogue_chapter_range_text));
        assertEquals(range(1, 20), rowIds());
        TextView firstTitle = list(R.id.catalogue_list_view).findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.idcst_title);
        assertEquals("第1话 雾港来信", firstTitle.getText().toString());
    }

    @Test
    public void sortToggleReversesTheLoadedRows() {
        openCatalogue();
        assertEquals("正序", text(R.id.catalogue_chapter_sort_text));
        assertEquals(R.drawable.icon_catalogue_sort_up, sortIcon());
        // Text and image each toggle the order; the twenty loaded rows turn into 20 down to 1.
        view(R.id.catalogue_chapter_sort_text).performClick();
        assertEquals("倒序", text(R.id.catalogue_chapter_sort_text));
        assertEquals(R.drawable.icon_catalogue_sort_down, sortIcon());
        assertEquals(range(20, 1), rowIds());
        view(R.id.catalogue_chapter_sort_img).performClick();
        assertEquals("正序", text(R.id.catalogue_chapter_sort_text));
        assertEquals(range(1, 20), rowIds());
    }

    @Test
    public void rangePickerListsThePagesAndLoadsThePickedOne() {
        openCatalogue();
        view(R.id.catalogue_chapter_range_text).performClick();
        ChapterChoiceDialog dialog = (ChapterChoiceDialog) ShadowDialog.getLatestDialog();
        // Runs the looper so the dialog's list is laid out before its rows are read.
        step();
        RecyclerView pages = dialog.findViewById(R.id.ldcc_list_view);
        // 45 chapters in pages of 20 give two full pages and a last page of 41-45; only the
        // current page, here the first, is selected.
        String[] texts = {"1-20话", "21-40话", "41-45话"};
        assertEquals(texts.length, pages.getAdapter().getItemCount());
        for (int i = 0; i < texts.length; i++) {
            TextView choice = pages.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.idsct_chapter_info);
            assertEquals(texts[i], choice.getText().toString());
            assertEquals(i == 0, choice.isSelected());
        }
        pages.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertFalse(dialog.isShowing());
        // The picked page loads through a new reply, so the rows change only after steps.
        waitUntil(() -> rowIds().equals(range(41, 45)));
        assertEquals("41-45话", text(R.id.catalogue_chapter_range_text));

        view(R.id.catalogue_chapter_range_img).performClick();
        dialog = (ChapterChoiceDialog) ShadowDialog.getLatestDialog();
        step();
        pages = dialog.findViewById(R.id.ldcc_list_view);
        // Reopening the dialog marks the page now shown.
        assertTrue(pages.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.idsct_chapter_info).isSelected());
        dialog.findViewById(R.id.ldcc_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tappingARowOpensTheReaderAtThatChapter() {
        openCatalogue();
        // The fifth row, index 4, opens chapter 5.
        tapRow(R.id.catalogue_list_view, 4);
        assertEquals("openCartoon book=1 chapter=5", lastReaderCall());
    }

    @Test
    public void backButtonGoesBack() {
        openCatalogue();
        view(R.id.details_header_left_btn).performClick();
        assertTrue(activity.isFinishing());
    }
}
