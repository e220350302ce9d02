/*
 * Shows thumbnail images, loaded through Glide from each bean's show value, in a RecyclerView and
 * reports taps to the constructor's listener. The list is kept by reference, refreshDate puts new
 * thumbnails in front and redraws every row, and getItemCount reports zero while it is null. Each
 * bind attaches a ThumbsClickListener with this adapter and the row's position.
 */
package com.torbedor.iReader.bookdetails.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.torbedor.iReader.bookdetails.R;
import com.torbedor.iReader.bookdetails.bean.BookDetailsThumbsBean;
import com.torbedor.ui.rc.RCImageView;
import com.torbedor.utils.Util;

import java.util.ArrayList;
import java.util.List;

public final class ThumbsAdapter extends RecyclerView.Adapter<ThumbsAdapter.ThumbsViewHolder>
{

    // 上下文对象
    private Context context;
    // 列表元素
    private List<BookDetailsThumbsBean> thumbs;
    // 布局填充器
    private LayoutInflater inflater;

    // 列表项点击监听
    ThumbsItemClickListener itemClickListener;

    public ThumbsAdapter(Context context, List<BookDetailsThumbsBean> thumbs, ThumbsItemClickListener itemClickListener)
    {
        this.context = context;
        this.thumbs = thumbs;
        inflater = LayoutInflater.from(context);
        this.itemClickListener = itemClickListener;
    }

    /**
     * 更新列表
     */
    public void refreshDate(List<BookDetailsThumbsBean> thumbs)
    {
        if (this.thumbs == null)
        {
            this.thumbs = new ArrayList<>();
        }

        if (thumbs != null && thumbs.size() > 0)
        {
            // New thumbnails go before existing ones; a null or empty argument leaves the list
            // alone and skips the redraw.
            this.thumbs.addAll(0, thumbs);
            this.notifyDataSetChanged();
        }
    }

    /**
     * 获取列表
     */
    public List<BookDetailsThumbsBean> getPicList()
    {
        // Returns the adapter's own list, so callers' edits show only after a notify call.
        return thumbs;
    }

    @Override
    public ThumbsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_layout_simple_vartical_pic, parent, false);
        ThumbsViewHolder holder = new ThumbsViewHolder(itemView);

        return holder;
    }

    @Override
    public void onBindViewHolder(ThumbsViewHolder holder, int position) {

        if (position < 0 || thumbs.size() <= position)
        {
            return;
        }

        BookDetailsThumbsBean bean = thumbs.get(position);

        // Loading is tied to the adapter's context through Glide.with, and into() replaces
        // whatever the recycled view showed.
        Glide.with(context).load(bean.show).into(holder.picView);

        holder.itemView.setOnClickListener(new ThumbsClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        if (thumbs == null)
        {
            return 0;
        }
        return thumbs.size();
    }

    /**
     * item点击监听接口
     */
    public interface ThumbsItemClickListener
    {
        /**
         * item点击回调
         */
        void onItemClick(int index);
    }

    /**
     * 缩略图列表ViewHolder
     */
    static final class ThumbsViewHolder extends RecyclerView.ViewHolder
    {

        // item根布局
        View itemView;
        // 图片
        RCImageView picView;

        ThumbsViewHolder(View itemView)
        {
            super(itemView);
            this.itemView = itemView;

            this.picView = itemView.findViewById(R.id.item_simple_pic);
            // A corner radius of 4 passed through Util.dipToPixel2, half the radius
            // BookInfoAdapter uses for its covers.
            this.picView.setRadius(Util.dipToPixel2(4));
        }
    }
}
