/*
 * Shows book entries in a RecyclerView, each with a cover image loaded through Glide, a name and a
 * reader count in units of 万. The list is held by reference from the constructor, refreshDate puts
 * new entries in front and redraws every row, and getItemCount reports zero while the list is
 * null. Each bind attaches a new BookInfoClickListener that carries this adapter and the bound
 * position, so a tap reaches the constructor's listener with that index.
 */
package com.torbedor.iReader.bookdetails.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torbedor.iReader.bookdetails.R;
import com.torbedor.iReader.bookdetails.bean.BookInfoBean;
import com.torbedor.ui.rc.RCImageView;
import com.torbedor.utils.Util;

import java.util.ArrayList;
import java.util.List;

public final class BookInfoAdapter extends RecyclerView.Adapter<BookInfoAdapter.BookInfoViewHolder>
{

    // 上下文对象
    private Context context;
    // 列表元素
    private List<BookInfoBean> books;
    // 布局填充器
    private LayoutInflater inflater;

    // 列表项点击监听
    BookInfoItemClickListener itemClickListener;

    public BookInfoAdapter(Context context, List<BookInfoBean> books, BookInfoItemClickListener itemClickListener)
    {
        this.context = context;
        this.books = books;
        inflater = LayoutInflater.from(context);
        this.itemClickListener = itemClickListener;
    }

    /**
     * 更新列表
     */
    public void refreshDate(List<BookInfoBean> books)
    {
        // An adapter built with a null list gets an empty one here, so the insert below has a
        // target.
        if (this.books == null)
        {
            this.books = new ArrayList<>();
        }

        if (books != null && books.size() > 0)
        {
            // Inserts at index 0, so new entries come before the existing ones; a null or empty
            // argument changes nothing and skips the redraw.
            this.books.addAll(0, books);
            this.notifyDataSetChanged();
        }
    }

    /**
     * 获取列表
     */
    public List<BookInfoBean> getBookList()
    {
        // Returns the adapter's own list object, so edits made through it appear only after a
        // notify call.
        return books;
    }

    @Override
    public BookInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_layout_simple_vartical_pic_text, parent, false);
        BookInfoViewHolder holder = new BookInfoViewHolder(itemView);

        return holder;
    }

    @Override
    public void onBindViewHolder(BookInfoViewHolder holder, int position) {

        // books is not null-checked here; getItemCount returns 0 while it is null, so no bind can
        // reach this line then.
        if (position < 0 || books.size() <= position)
        {
            return;
        }

        BookInfoBean bean = books.get(position);

        Glide.with(context).load(bean.pic).into(holder.picView);
        holder.nameText.setText(bean.name);
        // Splits popularity into whole 万 and one truncated decimal: 123456 gives w = 12 and q =
        // 3456 / 1000 = 3, shown as "12.3万人在看".
        int w = bean.popularity / 10000;
        int q = (bean.popularity % 10000) / 1000;
        holder.readCountText.setText(w+"."+q+"万人在看");
        // The position is fixed at bind time, and the new listener replaces the one a recycled
        // view had before.
        holder.itemView.setOnClickListener(new BookInfoClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        if (books == null)
        {
            return 0;
        }
        return books.size();
    }

    /**
     * item点击监听接口
     */
    public interface BookInfoItemClickListener
    {
        /**
         * item点击回调
         */
        void onItemClick(int index);
    }

    /**
     * 书籍列表ViewHolder
     */
    static final class BookInfoViewHolder extends RecyclerView.ViewHolder
    {

        // item根布局
        public View itemView;
        // 图片
        public RCImageView picView;
        // 名称
        public TextView nameText;
        // 阅读人数
        public TextView readCountText;

        BookInfoViewHolder(View itemView)
        {
            super(itemView);
            this.itemView = itemView;

            this.picView = itemView.findViewById(R.id.ilsvct_img);
            // A corner radius of 8 passed through Util.dipToPixel2, set once when the holder is
            // created rather than on every bind.
            this.picView.setRadius(Util.dipToPixel2(8));
            this.nameText = itemView.findViewById(R.id.ilsvct_book_name);
            this.readCountText = itemView.findViewById(R.id.ilsvct_read_count);
        }
    }
}
