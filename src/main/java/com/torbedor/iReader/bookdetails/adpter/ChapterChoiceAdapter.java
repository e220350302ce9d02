/*
 * Shows chapter ranges as text rows and marks as selected each row whose page equals the page
 * given to the constructor. The list is kept by reference, refreshDate puts new entries in front
 * and redraws all rows, and getItemCount reports zero while the list is null. Every bound row gets
 * a ChapterClickListener that reports its position to the constructor's listener.
 */
package com.torbedor.iReader.bookdetails.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.bookdetails.R;
import com.torbedor.iReader.bookdetails.bean.ChapterChoiceBean;

import java.util.ArrayList;
import java.util.List;

public final class ChapterChoiceAdapter extends RecyclerView.Adapter<ChapterChoiceAdapter.ChapterViewHolder>
{

    // 上下文对象
    private Context context;
    // 选中的页码
    private int page;
    // 列表元素
    private List<ChapterChoiceBean> choices;
    // 布局填充器
    private LayoutInflater inflater;

    // 列表项点击监听
    ChapterItemClickListener itemClickListener;

    public ChapterChoiceAdapter(Context context, int page, List<ChapterChoiceBean> choices, ChapterItemClickListener itemClickListener)
    {
        this.context = context;
        this.page = page;
        this.choices = choices;
        inflater = LayoutInflater.from(context);
        this.itemClickListener = itemClickListener;
    }

    /**
     * 更新列表
     */
    public void refreshDate(List<ChapterChoiceBean> choices)
    {
        if (this.choices == null)
        {
            this.choices = new ArrayList<>();
        }

        if (choices != null && choices.size() > 0)
        {
            // New choices go before the existing ones; a null or empty argument changes nothing
            // and skips the redraw.
            this.choices.addAll(0, choices);
            this.notifyDataSetChanged();
        }
    }

    /**
     * 获取列表
     */
    public List<ChapterChoiceBean> getChoiceList()
    {
        return choices;
    }

    @Override
    public ChapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_dialog_simple_chapter_text, parent, false);
        ChapterViewHolder holder = new ChapterViewHolder(itemView);

        return holder;
    }

    @Override
    public void onBindViewHolder(ChapterViewHolder holder, int position) {

        if (position < 0 || choices.size() <= position)
        {
            return;
        }

        // 数据源
        ChapterChoiceBean bean = choices.get(position);
        // A null entry returns before any binding, so the holder's views and click listener are
        // left as they were.
        if (bean == null)
        {
            return;
        }

        // 刷新选中状态
        holder.infoText.setSelected(bean.page == page);
        // 刷新文字
        holder.infoText.setText(bean.text);
        // 设置点击监听
        holder.itemView.setOnClickListener(new ChapterClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        if (choices == null)
        {
            return 0;
        }
        return choices.size();
    }

    /**
     * item点击监听接口
     */
    public interface ChapterItemClickListener
    {
        /**
         * item点击回调
         */
        void onItemClick(int index);
    }

    /**
     * 章节选择列表ViewHolder
     */
    static final class ChapterViewHolder extends RecyclerView.ViewHolder
    {
        // item根布局
        View itemView;
        // 章节信息
        TextView infoText;

        ChapterViewHolder(View itemView)
        {
            super(itemView);
            this.itemView = itemView;

            this.infoText = itemView.findViewById(R.id.idsct_chapter_info);
        }
    }
}
