/*
 * Lists catalogue entries, each showing a name and its update time formatted by DateFormatter. The
 * list is kept by reference from the constructor, refreshDate puts new entries in front and
 * redraws all rows, and getItemCount reports zero while the list is null. Every bind installs a
 * CatalogueClickListener holding this adapter and the row's position, which passes taps to the
 * constructor's listener.
 */
package com.torbedor.iReader.bookdetails.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbedor.iReader.bookdetails.R;
import com.torbedor.iReader.bookdetails.bean.CatalogueBean;
import com.torbedor.iReader.bookdetails.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

public final class CatalogueAdapter extends RecyclerView.Adapter<CatalogueAdapter.CatalogueViewHolder>
{

    // 上下文对象
    private Context context;
    // 列表元素
    private List<CatalogueBean> catalogues;
    // 布局填充器
    private LayoutInflater inflater;

    // 列表项点击监听
    CatalogueItemClickListener itemClickListener;

    public CatalogueAdapter(Context context, List<CatalogueBean> catalogues, CatalogueItemClickListener itemClickListener)
    {
        this.context = context;
        this.catalogues = catalogues;
        inflater = LayoutInflater.from(context);
        this.itemClickListener = itemClickListener;
    }

    /**
     * 更新列表
     */
    public void refreshDate(List<CatalogueBean> catalogues)
    {
        // Creates the list when the constructor was given null, so the insert below has somewhere
        // to go.
        if (this.catalogues == null)
        {
            this.catalogues = new ArrayList<>();
        }

        if (catalogues != null && catalogues.size() > 0)
        {
            // New entries go before the existing ones; a null or empty argument leaves the list as
            // it is and triggers no redraw.
            this.catalogues.addAll(0, catalogues);
            this.notifyDataSetChanged();
        }
    }

    /**
     * 获取列表
     */
    public List<CatalogueBean> getCatalogueList()
    {
        // Hands out the live list itself, so changes made by callers need a notify call to show.
        return catalogues;
    }

    @Override
    public CatalogueViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_details_catalogue_simple_text, parent, false);
        CatalogueViewHolder holder = new CatalogueViewHolder(itemView);

        return holder;
    }

    @Override
    public void onBindViewHolder(CatalogueViewHolder holder, int position) {

        // Guards against positions outside the list; a null list never reaches here because
        // getItemCount then returns 0.
        if (position < 0 || catalogues.size() <= position)
        {
            return;
        }

        CatalogueBean bean = catalogues.get(position);

        holder.nameText.setText(bean.name);
        // update_time is in seconds; the formatter takes milliseconds.
        String date = DateFormatter.getTimeStr(bean.update_time * 1000L);
        holder.dateText.setText(date);
        // Binds the row's current position into a new listener, replacing any listener left on a
        // recycled view.
        holder.itemView.setOnClickListener(new CatalogueClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        if (catalogues == null)
        {
            return 0;
        }
        return catalogues.size();
    }

    /**
     * item点击监听接口
     */
    public interface CatalogueItemClickListener
    {
        /**
         * item点击回调
         */
        void onItemClick(int index);
    }

    /**
     * 目录适配器ViewHolder
     */
    static final class CatalogueViewHolder extends RecyclerView.ViewHolder
    {

        // item根布局
        public View itemView;
        // 名称
        public TextView nameText;
        // 日期
        public TextView dateText;

        CatalogueViewHolder(View itemView)
        {
            super(itemView);
            this.itemView = itemView;

            this.nameText = itemView.findViewById(R.id.idcst_title);
            this.dateText = itemView.findViewById(R.id.idcst_date);
        }
    }
}
