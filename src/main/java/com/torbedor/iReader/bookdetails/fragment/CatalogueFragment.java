/*
 * Shows a book's chapter catalogue one page of 20 entries at a time, sortable by chapter id and
 * switchable between pages. The book id comes from the fragment arguments. onViewCreated asks the
 * presenter for page 1, and the presenter answers through getCatalogueSucceed. That callback
 * stores the paging info, refills the shared list, sorts it in the current order and refreshes the
 * total, range and sort labels. Tapping the range label opens a dialog of page ranges built from
 * the total count, and picking one requests that page. The sort toggle reorders the loaded rows in
 * place without a new request.
 */
package com.torbedor.iReader.bookdetails.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.base.FragmentBase;
import com.torbedor.iReader.bookdetails.R;
import com.torbedor.iReader.bookdetails.adpter.CatalogueAdapter;
import com.torbedor.iReader.bookdetails.bean.CatalogueBean;
import com.torbedor.iReader.bookdetails.bean.CatalogueDownComparator;
import com.torbedor.iReader.bookdetails.bean.CataloguePageInfo;
import com.torbedor.iReader.bookdetails.bean.CatalogueUpComparator;
import com.torbedor.iReader.bookdetails.bean.ChapterChoiceBean;
import com.torbedor.iReader.bookdetails.dialog.ChapterChoiceDialog;
import com.torbedor.iReader.bookdetails.presenter.CataloguePresenter;
import com.torbedor.iReader.bookdetails.presenter.CataloguePresenterImpl;
import com.torbedor.iReader.bookdetails.view.CatalogueCallback;
import com.torbedor.ireadercartoon.plugin.PluginRely;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Describe: 目录界面;
 */
public class CatalogueFragment extends FragmentBase implements View.OnClickListener, CatalogueCallback {
    /**
     * Argument key under which the caller passes the book id.
     */
    public static final String BOOK_ID = "book_id";
    /**
     * Read from the arguments in onCreate. It stays null when no arguments were given, yet is
     * still passed to the presenter and to chapter opening.
     */
    String bookId;
    CataloguePresenter presenter;

    private TextView totalChapter;
    private TextView rangeText;
    private TextView sortText;
    private ImageView sortImg;
    private RecyclerView recyclerView;
    private CatalogueAdapter adapter;
    /**
     * Single list instance shared with the adapter. It is cleared and refilled in place rather
     * than reassigned, so the adapter always sees the current rows.
     */
    List<CatalogueBean> list = new ArrayList<>();
    /**
     * true 从小到大开始
     */
    private boolean sort = true;
    /**
     * Most recently created range dialog; the choice listener dismisses it after requesting a
     * page.
     */
    ChapterChoiceDialog dialog = null;
    private CatalogueUpComparator upComparator = new CatalogueUpComparator();
    private CatalogueDownComparator downComparator = new CatalogueDownComparator();
    /**
     * Total chapter count from the last paging info. Until the first success it is 0, so the
     * labels read 共0话 and 1-0话.
     */
    private int totalCount;
    /**
     * Last paging info received. While it is null, the dialog marks page 0 as current.
     */
    private CataloguePageInfo pageInfo;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            bookId = getArguments().getString(BOOK_ID);
        }

        // Created here so it exists before onViewCreated sends the first request; onDestroy
        // detaches it.
        presenter = new CataloguePresenterImpl(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_catalogue, container, false);
        View backBtn = view.findViewById(R.id.details_header_left_btn);
        totalChapter = view.findViewById(R.id.catalogue_chapter_total);
        totalChapter.setText("共" + totalCount + "话");
        View rangeImg = view.findViewById(R.id.catalogue_chapter_range_img);
        rangeText = view.findViewById(R.id.catalogue_chapter_range_text);
        // Shows the first page's range using totalCount as it stands now; getCatalogueSucceed
        // rewrites this label later.
        updateRangeText(1);
        rangeImg.setOnClickListener(this);
        rangeText.setOnClickListener(this);
        sortImg = view.findViewById(R.id.catalogue_chapter_sort_img);
        sortText = view.findViewById(R.id.catalogue_chapter_sort_text);
        sortImg.setOnClickListener(this);
        sortText.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        recyclerView = view.findViewById(R.id.catalogue_list_view);
        updateSortText(sort);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentActivity activity = getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        // The handler looks the tapped row up in the shared list, so after a re-sort a position
        // maps to whichever entry now sits there.
        adapter = new CatalogueAdapter(getActivity(), list, new CatalogueAdapter.CatalogueItemClickListener() {
            @Override
            public void onItemClick(int position) {
                 // Guards against positions that no longer exist after the list has been refilled.
                 if (list!=null && list.size() > position) {
                     CatalogueBean bean = list.get(position);
                     if (bean != null) {
                         PluginRely.openCartoonByChapterId(bookId, bean.id);
                     }
                 }
            }
        });
        recyclerView.setAdapter(adapter);
        // First load is page 1 with 20 entries per page. The range text and the dialog labels also
        // assume 20 per page, so all three must change together.
        presenter.getCatalogue(bookId, 1, 20);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter!=null) {
            presenter.detachView();
        }
    }

    /**
     * Builds the label for a 1-based page at 20 entries per page, capping the end at totalCount.
     * For example, page 3 of 45 chapters gives start 41 and end 60, which is capped to 45, so the
     * label reads 41-45话.
     */
    private void updateRangeText(int currentPage) {
        if(currentPage <=0 && rangeText == null){
            return;
        }
        int start = (currentPage-1)*20 + 1;
        int end = currentPage*20;
        if (end>totalCount) {
            end = totalCount;
        }
        rangeText.setText(start + "-" +end + "话");
    }

    /**
     * true selects the ascending text and the up icon; each view is updated only once it has been
     * bound.
     */
    private void updateSortText(boolean sort) {
        if(sortText != null)sortText.setText(sort?"正序":"倒序");
        if(sortImg != null)sortImg.setImageResource(sort?R.drawable.icon_catalogue_sort_up:R.drawable.icon_catalogue_sort_down);
    }


    /**
     * Presenter callback for one loaded page. When pageInfo is null, the previous totalCount is
     * kept.
     */
    @Override
    public void getCatalogueSucceed(int currentPage, List<CatalogueBean> dataList, CataloguePageInfo pageInfo) {
        this.pageInfo = pageInfo;
        if (pageInfo != null) {
            totalCount = pageInfo.total_record;
        }
        totalChapter.setText("共" + totalCount + "话");
        updateData(dataList);
        // Runs after totalCount is updated above, so a partial last page shows its real end.
        updateRangeText(currentPage);
        updateSortText(sort);
        scrollToTop();
    }

    /**
     * Scrolls only when there is at least one row.
     */
    private void scrollToTop() {
        if (recyclerView != null && list != null && list.size() > 0) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * Replaces the shown rows with one page of entries and sorts them in the current order rather
     * than keeping the order they arrived in. tempList must be non-null, or addAll throws.
     */
    private void updateData(List<CatalogueBean> tempList) {
        list.clear();
        list.addAll(tempList);
        Collections.sort(list, sort ? upComparator : downComparator);
        adapter.notifyDataSetChanged();
        scrollToTop();
    }

    /**
     * A failure leaves the previous rows and labels unchanged.
     */
    @Override
    public void getCatalogueFailure(int errorCode, String errorMsg) {

    }

    /**
     * Returns the live list instance, so callers see later refills and re-sorts.
     */
    public List<CatalogueBean> getList() {
        return list;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The back button hands off to the activity's back handling, which is skipped if the
        // activity is finishing.
        if (id == R.id.details_header_left_btn) {
            FragmentActivity activity = getActivity();
            if (activity!=null && !activity.isFinishing()) {
                activity.onBackPressed();
            }
        } else if (id == R.id.catalogue_chapter_range_img || id == R.id.catalogue_chapter_range_text) {
            showDialog();
        } else if (id == R.id.catalogue_chapter_sort_img || id == R.id.catalogue_chapter_sort_text) {
            // Flipping the order re-sorts only the loaded page, in place and without a request.
            // Descending order therefore applies within the current 20 entries, not across the
            // whole book.
            sort = !sort;
            Collections.sort(list, sort ? upComparator : downComparator);
            if(adapter != null)adapter.notifyDataSetChanged();
            updateSortText(sort);
            scrollToTop();
        }
    }

    /**
     * Builds a new dialog on every tap, with choices derived from totalCount and the current page
     * taken from pageInfo.
     */
    private void showDialog() {
        FragmentActivity activity = getActivity();
        if (activity!=null && !activity.isFinishing()) {
            List<ChapterChoiceBean> choices = createChoiceBean(totalCount);
            ChapterChoiceDialog.ChapterChoiceListener listener = new ChapterChoiceDialog.ChapterChoiceListener() {
                @Override
                public void onClick(ChapterChoiceBean bean) {
                    // Requests the picked page with the same page size of 20, then dismisses the
                    // dialog at once, before the result arrives.
                    presenter.getCatalogue(bookId, bean.page, 20);
                    if (dialog!= null) {
                        dialog.dismiss();
                    }
                }
            };
            dialog = new ChapterChoiceDialog(activity,pageInfo==null ? 0 : pageInfo.current_page,choices,listener);
            dialog.show();
        }
    }

    /**
     * Splits totalCount into pages of 20, rounding up. For example, 45 gives 2 full pages plus a
     * remainder of 5, so there are three choices labelled 1-20话, 21-40话 and 41-45话. A total of 0
     * yields an empty list.
     */
    private List<ChapterChoiceBean> createChoiceBean(int totalCount) {
        List<ChapterChoiceBean> choices = new ArrayList<>();
        int count = totalCount/20;
        int remainder = totalCount%20;
        if(remainder>0){
            count ++;
        }
        for (int i = 1; i <=count ; i++) {
            ChapterChoiceBean bean = new ChapterChoiceBean();
            bean.page = i;
            int start = (i-1)*20 + 1;
            int end = i*20;
            if(end > totalCount){
                end = totalCount;
            }
            bean.text = start + "-" + end + "话";
            choices.add(bean);
        }
        return choices;
    }

}
