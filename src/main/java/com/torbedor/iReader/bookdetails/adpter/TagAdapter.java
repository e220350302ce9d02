/*
 * Shows plain text tags in a RecyclerView and passes taps on them to the listener given to the
 * constructor. The list is kept by reference, refreshDate puts new tags in front and redraws every
 * row, and getItemCount reports zero while the list is null. Each bind attaches a TagClickListener
 * holding this adapter and the row's position.
 */
package com.torbedor.iReader.bookdetails.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.bookdetails.R;

import java.util.ArrayList;
import java.util.List;

public final class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder>
{

    // 上下文对象
    private Context context;
    // 列表元素
    private List<String> tags;
    // 布局填充器
    private LayoutInflater inflater;

    // 列表项点击监听
    TagItemClickListener itemClickListener;

    public TagAdapter(Context context, List<String> tags, TagItemClickListener itemClickListener)
    {
        this.context = context;
        this.tags = tags;
        inflater = LayoutInflater.from(context);
        this.itemClickListener = itemClickListener;
    }

    /**
     * 更新列表
     */
    public void refreshDate(List<String> tags)
    {
        if (this.tags == null)
        {
            this.tags = new ArrayList<>();
        }

        if (tags != null && tags.size() > 0)
        {
            // New tags come before existing ones; a null or empty argument changes nothing and
            // skips the redraw.
            this.tags.addAll(0, tags);
            this.notifyDataSetChanged();
        }
    }

    /**
     * 获取列表
     */
    public List<String> getTagList()
    {
        return tags;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_layout_tag, parent, false);
        TagViewHolder holder = new TagViewHolder(itemView);

        return holder;
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {

        // Out-of-range positions bind nothing; a null list is never bound since getItemCount then
        // returns 0.
        if (position < 0 || tags.size() <= position)
        {
            return;
        }

        String tag = tags.get(position);

        holder.tagText.setText(tag);
        // The listener carries the position as bound, replacing the one a recycled view held.
        holder.itemView.setOnClickListener(new TagClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        if (tags == null)
        {
            return 0;
        }
        return tags.size();
    }

    /**
     * item点击监听接口
     */
    public interface TagItemClickListener
    {
        /**
         * item点击回调
         */
        void onItemClick(int index);
    }

    /**
     * 标签列表ViewHolder
     */
    static final class TagViewHolder extends RecyclerView.ViewHolder
    {

        // item根布局
        View itemView;
        // 标签
        TextView tagText;

        TagViewHolder(View itemView)
        {
            super(itemView);
            this.itemView = itemView;

            this.tagText = itemView.findViewById(R.id.tag_text);
        }
    }
}
