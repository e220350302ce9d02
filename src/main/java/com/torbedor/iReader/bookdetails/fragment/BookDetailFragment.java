/*
 * Shows the detail page of one comic book. It resolves a book id from its arguments, asks a
 * BookDetailsPresenter for the data, and fills the page from the presenter's callbacks: two
 * alternative headers, a collapsible description, tags, thumbnails, a catalogue, recommendations
 * and an info block. The views are looked up once in onCreateView and the fetch starts only after
 * that, so every callback can write to the fields directly; each callback first returns if the
 * host activity is gone or finishing. Shelf membership is read from DBAdapter into isInBookShelf,
 * and the add-to-shelf button writes it there. When the header has a big picture, a scroll
 * listener fades the title bar in and crossfades the two back buttons.
 */
package com.torbedor.iReader.bookdetails.fragment;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torbedor.base.FragmentBase;
import com.torbedor.iReader.bookdetails.R;
import com.torbedor.iReader.bookdetails.adpter.CatalogueAdapter;
import com.torbedor.iReader.bookdetails.adpter.ThumbsAdapter;
import com.torbedor.iReader.bookdetails.adpter.BookInfoAdapter;
import com.torbedor.iReader.bookdetails.adpter.TagAdapter;
import com.torbedor.iReader.bookdetails.bean.BookDetailsChapterBean;
import com.torbedor.iReader.bookdetails.bean.BookDetailsInfoBean;
import com.torbedor.iReader.bookdetails.bean.BookDetailsStatBean;
import com.torbedor.iReader.bookdetails.bean.BookDetailsThumbsBean;
import com.torbedor.iReader.bookdetails.bean.BookInfoBean;
import com.torbedor.iReader.bookdetails.bean.CatalogueBean;
import com.torbedor.iReader.bookdetails.bean.CataloguePageInfo;
import com.torbedor.iReader.bookdetails.presenter.BookDetailsPresenter;
import com.torbedor.iReader.bookdetails.presenter.BookDetailsPresenterImpl;
import com.torbedor.iReader.bookdetails.util.TextViewLayoutUtil;
import com.torbedor.iReader.bookdetails.view.BookDetailsCallback;
import com.torbedor.ireadercartoon.plugin.PluginRely;
import com.torbedor.ui.rc.RCImageView;
import com.torbedor.utils.ScreenUtils;
import com.torbedor.utils.ToastUtil;
import com.torbedor.utils.Util;
import com.torbedor.utils.ViewUtil;
import com.torbedor.utils.dao.BookItem;
import com.torbedor.utils.dao.DBAdapter;

import java.util.List;

/**
 * @des 书籍详情页
 */
public class BookDetailFragment extends FragmentBase implements View.OnClickListener, BookDetailsCallback {

    /**
     * Argument key for the book id; the same key carries the id in the bundle handed to the
     * catalogue page.
     */
    public final static String BOOK_ID = "book_id";
    /**
     * Kept as text because it may come from a URL; it is never empty after onCreate, and it is
     * parsed to an int only where the shelf database needs a number.
     */
    String bookId;
    private ViewGroup mRootView;
    private BookDetailsPresenter presenter;
    private View statusBarPlaceHolder, noPicHeader, hasPicHeader;
    private View bookLikeContainer;
    private RecyclerView bookLikeRecyclerView, bookBriefTagRecyclerView, bookBriefRecRecyclerView, bookBriefCatalogueRecyclerView;
    private TextView headerTitle, noPicHeaderText1, noPicHeaderText2, noPicHeaderBookName, hasPicHeaderBookName,
            noPicHeaderSore, noPicHeaderSorePeople, noPicHeaderReadCount, noPicHeaderCollectCount,
            hasPicHeaderText1, hasPicHeaderText2, hasPicHeaderSore, hasPicHeaderSorePeople, hasPicHeaderReadCount, hasPicHeaderCollectCount,
            bookBriefCatalogueInfo, bookInfoAnnoce, bookInfoAuthorName, bookInfoTranslateName, bookInfoPublisherName, bookInfoBookIDKey, bookInfoBookID, bookInfoUpdateTime, bookInfoWordCount;
    private TextView add2Shelf;
    TextView bookBriefInfo;
    View bookBriefInfoExpandBtn, headerContainer;
    ImageView mBackBtnImgWhite, mBackBtnImgBlack;
    private ImageView bigHeaderImg;
    private FrameLayout bigHeaderImgContainer;
    private RCImageView hasPicHeaderBookImg;
    /**
     * Tints for the two back buttons, applied once in initBackHeader; the white one sits over the
     * big picture and the black one over the plain title bar.
     */
    private int white = Color.WHITE, black = Color.BLACK;
    List<BookInfoBean> mRecommendList;
    /**
     * Set in onBookDetailsSucceed and read by the scroll listener, which fades the header only
     * while this is true.
     */
    boolean hasHeaderBigPic;
    private BookDetailsInfoBean mBookInfo;
    private BookDetailsStatBean mStat;
    private BookDetailsChapterBean mChapter;
    int maxHeight;
    List<CatalogueBean> mCatalogueList;
    private CataloguePageInfo mPageInfo;
    private NestedScrollView nestedScrollView;
    /**
     * Mirrors the shelf row's mIsOperateADDBK flag; it also blocks a second add, since onClick
     * returns early when it is set.
     */
    private boolean isInBookShelf;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new BookDetailsPresenterImpl(this);
        Bundle args = getArguments();
        if (args != null) {
            bookId = args.getString(BOOK_ID);
            String url = args.getString("url");
            if (!TextUtils.isEmpty(url)) {
                String key = Uri.parse(url).getQueryParameter("key");
                if (!TextUtils.isEmpty(key)) {
                    // The book id is taken from the "key" query parameter of the "url" argument
                    // when one is given, and it overrides the BOOK_ID argument. The id is the text
                    // after the first "17B" in that key; a key without "17B" overrides nothing.
                    int index = key.indexOf("17B");
                    if (index >= 0) {
                        bookId = key.substring(index + 3);
                    }
                }
            }
        }
        // With no arguments, or an empty id and no usable key, the id becomes "0", so later
        // parsing and the presenter request always get a value.
        if (TextUtils.isEmpty(bookId)) {
            bookId = "0";
        }
        maxHeight = Util.dipToPixel2(200);
        updateAddShelfStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateAddShelfStatus();
    }

    /**
     * Looks up the book by its numeric id; a non-numeric id makes parseInt throw, and that or any
     * failure in the query counts as not on the shelf. The label only ever switches to the added
     * state, never back, and only once add2Shelf exists, which is why onCreate relies on
     * onViewCreated for the first update.
     */
    private void updateAddShelfStatus(){
        try {
            BookItem bookItem = DBAdapter.getInstance().queryBookById(Integer.parseInt(bookId));
            isInBookShelf = bookItem != null && bookItem.mIsOperateADDBK == 1;
        } catch (Exception e) {
            isInBookShelf = false;
        }
        if(isInBookShelf && add2Shelf!=null){
            add2Shelf.setText("已加入书架");
            add2Shelf.setTextColor(Color.parseColor("#59222222"));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated only once and reused when the view is recreated, so every
        // findViewById below returns views of the same tree.
        if (mRootView == null) {
            mRootView = (ViewGroup) inflater.inflate(R.layout.fragment_bookdetail, container, false);
        }
        // The loading state stays up until onBookDetailsSucceed switches to content or
        // onBookDetailsFailure switches to retry.
        initStateView(mRootView, R.layout.sh_stateview_loading_progress);
        showStateViewLoading();

        statusBarPlaceHolder = mRootView.findViewById(R.id.details_status_bar_place_holder);
        headerContainer = mRootView.findViewById(R.id.details_header_desc_container);

        nestedScrollView = mRootView.findViewById(R.id.book_details_nested_scroll_view);

        bigHeaderImgContainer = mRootView.findViewById(R.id.book_details_header_big_img_container);
        bigHeaderImg = mRootView.findViewById(R.id.book_details_header_big_img);
        add2Shelf = mRootView.findViewById(R.id.book_details_add_to_shelf_btn);
        add2Shelf.setOnClickListener(this);
        View readOnLineBtn = mRootView.findViewById(R.id.book_details_read_online);
        readOnLineBtn.setOnClickListener(this);
        initViews();
        return mRootView;
    }

    /**
     * All header, brief, recommendation and info views must be bound before the request goes out,
     * because the presenter callbacks write to these fields without null checks.
     */
    private void initViews() {
        initBackHeader();
        initNoBookPicHeader();
        initBookPicHeader();
        initBookBrief();
        initGuessYouLike();
        initBookInfo();
        presenter.getBookDetails(bookId);
    }

    private void initBackHeader() {
        mBackBtnImgWhite = mRootView.findViewById(R.id.details_header_left_btn_white);
        mBackBtnImgBlack = mRootView.findViewById(R.id.details_header_left_btn_black);
        mBackBtnImgWhite.setColorFilter(white);
        mBackBtnImgBlack.setColorFilter(black);
        headerTitle = mRootView.findViewById(R.id.details_header_title);
        mBackBtnImgWhite.setOnClickListener(this);
        mBackBtnImgBlack.setOnClickListener(this);
    }

    private void initNoBookPicHeader() {
        noPicHeader = mRootView.findViewById(R.id.book_details_no_pic_header);
        noPicHeaderBookName = noPicHeader.findViewById(R.id.detail_no_img_book_name);
        noPicHeaderText1 = noPicHeader.findViewById(R.id.detail_no_img_text_1);
        noPicHeaderText2 = noPicHeader.findViewById(R.id.detail_no_img_text_2);
        noPicHeaderSore = noPicHeader.findViewById(R.id.details_header_sore);
        noPicHeaderSorePeople = noPicHeader.findViewById(R.id.details_header_sore_people);
        noPicHeaderReadCount = noPicHeader.findViewById(R.id.details_header_read_count);
        noPicHeaderCollectCount = noPicHeader.findViewById(R.id.details_header_collect_count);
    }

    private void initBookPicHeader() {
        hasPicHeader = mRootView.findViewById(R.id.book_details_has_pic_header);
        hasPicHeaderBookImg = hasPicHeader.findViewById(R.id.detail_small_img_book);
        hasPicHeaderBookImg.setRadius(Util.dipToPixel2(8));
        hasPicHeaderBookName = hasPicHeader.findViewById(R.id.detail_small_img_book_name);
        hasPicHeaderText1 = hasPicHeader.findViewById(R.id.detail_small_img_text_1);
        hasPicHeaderText2 = hasPicHeader.findViewById(R.id.detail_small_img_text_2);
        hasPicHeaderSore = hasPicHeader.findViewById(R.id.details_header_sore);
        hasPicHeaderSorePeople = hasPicHeader.findViewById(R.id.details_header_sore_people);
        hasPicHeaderReadCount = hasPicHeader.findViewById(R.id.details_header_read_count);
        hasPicHeaderCollectCount = hasPicHeader.findViewById(R.id.details_header_collect_count);
    }

    private void initBookBrief() {
        View briefContainer = mRootView.findViewById(R.id.book_details_brief_container);
        bookBriefInfo = briefContainer.findViewById(R.id.details_brief_info);
        bookBriefInfoExpandBtn = briefContainer.findViewById(R.id.details_brief_info_expand);
        // Rotation 90 marks the expanded state: a tap then collapses the text to three lines and
        // turns the arrow to -90. Any other rotation expands the text to 100 lines and turns the
        // arrow to 90.
        bookBriefInfoExpandBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bookBriefInfoExpandBtn.getRotation() == 90) {
                    bookBriefInfoExpandBtn.setRotation(-90);
                    bookBriefInfo.setMaxLines(3);
                } else {
                    bookBriefInfoExpandBtn.setRotation(90);
                    bookBriefInfo.setMaxLines(100);
                }
            }
        });
        bookBriefTagRecyclerView = briefContainer.findViewById(R.id.details_brief_tag_list);
        bookBriefRecRecyclerView = briefContainer.findViewById(R.id.details_brief_book_rec_list);
        bookBriefCatalogueInfo = briefContainer.findViewById(R.id.details_brief_chapter_info);
        bookBriefCatalogueRecyclerView = briefContainer.findViewById(R.id.details_brief_book_catalog_list);
        View catalogueEntry = briefContainer.findViewById(R.id.details_brief_catalog_container);
        catalogueEntry.setOnClickListener(this);
    }

    private void initGuessYouLike() {
        bookLikeContainer = mRootView.findViewById(R.id.book_details_like_container);
        bookLikeRecyclerView = bookLikeContainer.findViewById(R.id.details_like_list);

    }
    private void initBookInfo(){
        View bookInfoContainer = mRootView.findViewById(R.id.book_details_book_info_container);
        bookInfoAnnoce = bookInfoContainer.findViewById(R.id.details_book_info_annoce);
        bookInfoAuthorName = bookInfoContainer.findViewById(R.id.details_book_info_author_value);
        bookInfoTranslateName = bookInfoContainer.findViewById(R.id.details_book_info_translate_value);
        bookInfoPublisherName = bookInfoContainer.findViewById(R.id.details_book_info_publisher_value);
        bookInfoBookIDKey = bookInfoContainer.findViewById(R.id.details_book_info_bookid_key);
        bookInfoBookID = bookInfoContainer.findViewById(R.id.details_book_info_bookid_value);
        bookInfoUpdateTime = bookInfoContainer.findViewById(R.id.details_book_info_time_value);
        bookInfoWordCount = bookInfoContainer.findViewById(R.id.details_book_info_count_value);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(isInBookShelf){
            add2Shelf.setText("已加入书架");
            add2Shelf.setTextColor(Color.parseColor("#59222222"));
        }
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Only scroll positions inside the picture's height are mapped; beyond it the last
                // values stay. Example: a 600 px picture scrolled by 300 px gives alpha 0.5, so
                // the title bar is half visible and each back button is at 0.5.
                if (hasHeaderBigPic) { // 大图随scrollY渐变为纯色
                    int bigPicHeight = bigHeaderImg.getHeight();
                    if (scrollY <= bigPicHeight) {
                        float alpha = (float) scrollY / bigPicHeight;
                        headerContainer.setAlpha(alpha);
                        // Past 0.9 the buttons keep the last values set below that point, so this
                        // listener never makes the white one fully transparent.
                        if (alpha < 0.9f) {
                            mBackBtnImgWhite.setAlpha(1 - alpha);
                            mBackBtnImgBlack.setAlpha(alpha);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.book_details_read_online) {
            PluginRely.openCartoon(bookId);
        } else if (viewId == R.id.book_details_add_to_shelf_btn) {
            if(isInBookShelf){
                return;
            }
            // A book id that is not numeric can't be stored on the shelf, so the tap does nothing.
            int id;
            try {
                id = Integer.parseInt(bookId);
            } catch (NumberFormatException e) {
                return;
            }
            // The flag is set before the database write, so a second tap during this call returns
            // early at the check above.
            isInBookShelf = true;
            BookItem bookItem = DBAdapter.getInstance().queryBookById(id);
            // A book not yet in the database gets a new row built from the loaded details, or with
            // only its id if details have not arrived. An existing row only has its shelf flag
            // set.
            if(bookItem == null){
                bookItem = new BookItem();
                bookItem.mBookID = id;
                if(mBookInfo!=null){
                    bookItem.mCoverPath = mBookInfo.pic;
                    bookItem.mName = mBookInfo.name;
                    bookItem.infos = mBookInfo.desc;
                }
                bookItem.mAutoOrder = -1;
                bookItem.mIsOperateADDBK = 1;
                DBAdapter.getInstance().insertBook(bookItem);
            } else {
                bookItem.mIsOperateADDBK = 1;
                DBAdapter.getInstance().updateBook(bookItem);
            }

            // Shows the added label and a centred toast with the same text.
            if(isInBookShelf){
                add2Shelf.setText("已加入书架");
                add2Shelf.setTextColor(Color.parseColor("#59222222"));
                ToastUtil.centerShow("已加入书架");
            }
        } else if (viewId == R.id.details_header_left_btn_white || viewId == R.id.details_header_left_btn_black) {
            goBack();
        } else if (viewId == R.id.details_brief_catalog_container) {
            Bundle bundle = new Bundle();
            bundle.putString(BOOK_ID, bookId);
            // The catalogue page receives only the book id, under the same BOOK_ID key this
            // fragment reads.
            PluginRely.startActivityOrFragment(getActivity(), "plugin://pluginwebdiff_ctbookdetail/CatalogueFragment", bundle);
        }
    }

    private void goBack() {
        // Returns without action when the activity is gone or already finishing; otherwise it
        // hands off to the activity's back handling.
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        activity.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public void onBookDetailsSucceed(BookDetailsInfoBean info, BookDetailsStatBean stat, BookDetailsChapterBean chapter, List<BookDetailsThumbsBean> thumbsList) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        showStateViewContent();

        mBookInfo = info;
        mStat = stat;
        mChapter = chapter;

        if (stat != null) {
            // Integer division truncates popularity to whole units of ten thousand: 125000 becomes
            // 12, shown with the 万 suffix.
            int popularity = stat.popularity/10000;
            noPicHeaderSore.setText(stat.book_rating);
            noPicHeaderSorePeople.setText(stat.vote_num + "人评分");
            noPicHeaderReadCount.setText(getReadCount(stat.book_uv));
            noPicHeaderCollectCount.setText(popularity + "万");

            hasPicHeaderSore.setText(stat.book_rating);
            hasPicHeaderSorePeople.setText(stat.vote_num + "人评分");
            hasPicHeaderReadCount.setText(getReadCount(stat.book_uv));
            hasPicHeaderCollectCount.setText(popularity + "万");
        }

        if (info != null) {
            // A non-empty head_pic selects the big-picture layout, with the no-picture header
            // shown under it. Otherwise the small cover header with a status-bar spacer is used,
            // and the cover is loaded from pic.
            if (!TextUtils.isEmpty(info.head_pic)) { // 大图
                Glide.with(activity).load(info.head_pic).into(bigHeaderImg);
                ViewUtil.goneView(new View[]{hasPicHeader, statusBarPlaceHolder});
                ViewUtil.showView(new View[]{bigHeaderImgContainer, bigHeaderImg, noPicHeader});
                hasHeaderBigPic = true;
                // Both back buttons start visible, white opaque and black transparent, so the
                // scroll listener can crossfade them over the picture.
                ViewUtil.showView(new View[]{mBackBtnImgBlack, mBackBtnImgWhite});
                mBackBtnImgWhite.setAlpha(1f);
                mBackBtnImgBlack.setAlpha(0f);
            } else { // 无大图
                Glide.with(activity).load(info.pic).into(hasPicHeaderBookImg);
                ViewUtil.showView(new View[]{hasPicHeader, statusBarPlaceHolder});
                ViewUtil.goneView(new View[]{bigHeaderImgContainer, bigHeaderImg, noPicHeader});
                hasHeaderBigPic = false;
                // Without a big picture only the black button is used; the white one is put away
                // with hideView.
                ViewUtil.showView(new View[]{mBackBtnImgBlack});
                ViewUtil.hideView(new View[]{mBackBtnImgWhite});
            }

            headerTitle.setText(info.name);
            noPicHeaderBookName.setText(info.name);
            hasPicHeaderBookName.setText(info.name);

            // Each non-null author adds "name｜text", entries are joined with "｜" and the publisher
            // follows. Example: authors A with text x and B with text y and publisher C give
            // "A｜x｜B｜y｜C"; with no authors the text starts with "｜".
            StringBuilder authorSb = new StringBuilder();
            if (info.authors != null && info.authors.size() > 0) {
                for (int i = 0; i < info.authors.size(); i++) {
                    BookDetailsInfoBean.AuthorsBean authorsBean = info.authors.get(i);
                    if (authorsBean != null) {
                        if (i != 0) {
                            authorSb.append("｜");
                        }
                        authorSb.append(authorsBean.name).append("｜").append(authorsBean.text);
                    }
                }
            }
            authorSb.append("｜").append(info.cp_name);
            noPicHeaderText1.setText(authorSb.toString());
            hasPicHeaderText1.setText(authorSb.toString());
            // The second line shows finished or serialising, decided by a case-insensitive "Y" in
            // complete_state, followed by the chapter count.
            String text2 = "Y".equalsIgnoreCase(info.complete_state) ? "已完结" : "连载";
            text2 += "｜" + info.chapter_count + "话";
            noPicHeaderText2.setText(text2);
            hasPicHeaderText2.setText(text2);

            bookBriefInfo.setText(info.desc);

            // brief info
            int maxWidth = ScreenUtils.getScreenWidth(getActivity()) - Util.dipToPixel2(16 * 4);
            int lineCount = TextViewLayoutUtil.getTextViewLines(bookBriefInfo, maxWidth);
            if (lineCount > 3) {
                bookBriefInfo.setMaxLines(3);
                bookBriefInfoExpandBtn.setVisibility(View.VISIBLE);
            } else {
                bookBriefInfoExpandBtn.setVisibility(View.INVISIBLE);
            }
            // tag
            updateBriefTag(info.tags);

            // book info
            bookInfoAnnoce.setText(info.disclaimer);
            // Authors of type 10 fill the author field and type 20 the translator field; with
            // several of one type the last wins, and other types are ignored.
            if (info.authors != null && info.authors.size()>0) {
                for (int i=0; i<info.authors.size();i++) {
                    BookDetailsInfoBean.AuthorsBean authorsBean = info.authors.get(i);
                    if (authorsBean != null) {
                        if(authorsBean.type == 10){
                            bookInfoAuthorName.setText(authorsBean.name);
                        } else if(authorsBean.type == 20){
                            bookInfoTranslateName.setText(authorsBean.name);
                        }
                    }
                }
            }
            bookInfoPublisherName.setText(info.cp_name);

            // The ISBN row, label and value, is removed entirely when there is no ISBN.
            if(TextUtils.isEmpty(info.isbn)){
                ViewUtil.goneView(new View[]{bookInfoBookIDKey,bookInfoBookID});
            } else {
                ViewUtil.showView(new View[]{bookInfoBookIDKey,bookInfoBookID});
                bookInfoBookID.setText(info.isbn);
            }

            bookInfoUpdateTime.setText(info.put_away_date);
            // The word count uses the same ten-thousand formatting as read counts.
            bookInfoWordCount.setText(getReadCount(info.word_count));
        }

        if (chapter != null) {
            // chapter.id is used as the chapter count. A finished book shows the total; any other
            // book, including when info is null, shows how recently it was updated.
            boolean status = info != null && "Y".equalsIgnoreCase(info.complete_state);
            String catalogueText = "共" + chapter.id + "话";
            if (!status) {
                catalogueText = getCatalogueTime(chapter.update_time, chapter.id);
            }
            bookBriefCatalogueInfo.setText(catalogueText);
        }
        // A null list leaves the thumbnail row as it was, while an empty one hides it inside
        // updateBriefThumb.
        if (thumbsList != null) {
            updateBriefThumb(thumbsList);
        }
    }

    /**
     * Below 10000 the count is shown as is. From 10000 on it is shown in units of ten thousand
     * with one truncated decimal: 123456 gives 12 and 3, so "12.3万", and 10000 gives "1.0万".
     */
    private String getReadCount(int readCount) {
        String readCountText = "";
        if (readCount < 10000) {
            readCountText = String.valueOf(readCount);
        } else {
            int wan = readCount / 10000;
            int qian = readCount % 10000 / 1000;
            readCountText = wan + "." + qian + "万";
        }
        return readCountText;
    }

    /**
     * updateTime is in seconds, matching the current time divided by 1000. A future time, a time
     * seven or more days ago, or one under a minute ago gives the plain "updated to N" text.
     * Otherwise days win over hours: 3 days 5 hours gives "3天前…", 2 hours 10 minutes gives
     * "2小时前…", and anything from one minute up to one hour is reported as one hour.
     */
    private String getCatalogueTime(long updateTime, int chapterCount) {
        long currentTime = System.currentTimeMillis() / 1000;
        long time = currentTime - updateTime;
        String text = "更新至" + chapterCount + "话";
        if (time < 0) return text;
        long days = time / getOneDay();
        long hours = time / getOneHour();
        long minutes = time / getOneMinute();
        if (days >= 7) {
            return text;
        } else if (days == 6) {
            return "6天前更新至" + chapterCount + "话";
        } else if (days > 0) {
            return days + "天前更新至" + chapterCount + "话";
        }
        if (hours > 0) {
            return hours + "小时前更新至" + chapterCount + "话";
        } else if (minutes > 0) {
            return "1小时前更新至" + chapterCount + "话";
        }
        return text;
    }

    /**
     * Builds a fresh horizontal layout manager and adapter on each call, and hides the row when
     * there are no tags. A tap opens the tag's book list, passing the tag under
     * TagBooksFragment.TAG_NAME; empty tags are ignored.
     */
    private void updateBriefTag(List<String> tags) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (tags == null || tags.size() == 0) {
            ViewUtil.goneView(new View[]{bookBriefTagRecyclerView});
            return;
        }
        ViewUtil.showView(new View[]{bookBriefTagRecyclerView});
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bookBriefTagRecyclerView.setLayoutManager(layoutManager);
        TagAdapter tagAdapter = new TagAdapter(activity, tags, new TagAdapter.TagItemClickListener() {
            @Override
            public void onItemClick(int index) {
                String tag = tags.get(index);
                if (!TextUtils.isEmpty(tag)) {
                    Bundle bundle = new Bundle();
                    bundle.putString(TagBooksFragment.TAG_NAME, tag);
                    PluginRely.startActivityOrFragment(getActivity(), "plugin://pluginwebdiff_ctbookdetail/TagBooksFragment", bundle);
                }
            }
        });
        bookBriefTagRecyclerView.setAdapter(tagAdapter);
    }

    /**
     * No thumbnails hides the row; otherwise a horizontal list is built, and a tap opens the
     * item's ori value as a route when it is not empty.
     */
    private void updateBriefThumb(List<BookDetailsThumbsBean> thumbsList) {
        if (thumbsList == null || thumbsList.size() == 0) {
            ViewUtil.goneView(new View[]{bookBriefRecRecyclerView});
            return;
        }
        ViewUtil.showView(new View[]{bookBriefRecRecyclerView});
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        bookBriefRecRecyclerView.setLayoutManager(layoutManager);
        ThumbsAdapter adapter = new ThumbsAdapter(getActivity(), thumbsList, new ThumbsAdapter.ThumbsItemClickListener() {
            @Override
            public void onItemClick(int index) {
                String url = thumbsList.get(index).ori;
                if (!TextUtils.isEmpty(url)) {
                    PluginRely.startActivityOrFragment(getActivity(), url, null);
                }
            }
        });
        bookBriefRecRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onBookDetailsFailure(int code, String msg) {
        showStateViewRetry();
    }

    @Override
    public void onCatalogueSucceed(List<CatalogueBean> catalogueList, CataloguePageInfo pageInfo) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        mCatalogueList = catalogueList;
        mPageInfo = pageInfo;
        updateCatalogue(catalogueList);
    }

    @Override
    public void onCatalogueFailure(int code, String msg) {
    }

    private void updateCatalogue(List<CatalogueBean> catalogueList) {
        // A new vertical layout manager and adapter replace the previous ones on every update.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bookBriefCatalogueRecyclerView.setLayoutManager(layoutManager);
        CatalogueAdapter adapter = new CatalogueAdapter(getActivity(), catalogueList, new BookDetailCatalogueClickListener(this));
        bookBriefCatalogueRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onRecommendSucceed(List<BookInfoBean> recommendList) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        mRecommendList = recommendList;
        updateGuessYouLike(recommendList);
    }

    @Override
    public void onRecommendFailure(int code, String msg) {
    }

    private void updateGuessYouLike(List<BookInfoBean> recommendList) {
        // Recommendations are laid out three per row; clicks go to a listener that receives this
        // fragment.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        bookLikeRecyclerView.setLayoutManager(layoutManager);
        BookInfoAdapter adapter = new BookInfoAdapter(getActivity(), recommendList, new BookDetailBookInfoClickListener(this));
        bookLikeRecyclerView.setAdapter(adapter);
    }

    @Override
    public void stateViewOnRetryClick() {
        super.stateViewOnRetryClick();
        if (presenter != null) {
            presenter.getBookDetails(bookId);
        }
    }

    /**
     * Returns durations in seconds, the unit getCatalogueTime works in.
     */
    private long getOneDay(){
        return 1L*24*60*60;
    }

    private long getOneHour(){
        return 1L*60*60;
    }

    private long getOneMinute(){
        return 1L*60;
    }
}
