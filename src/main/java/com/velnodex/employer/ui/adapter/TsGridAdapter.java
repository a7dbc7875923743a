/*
 * Feeds a grid of complaint images: each TousuImg is either the add slot or a picture. The add
 * slot shows a fixed add icon that calls GridListener.add when tapped. A picture cell loads its
 * image with Glide and shows a delete badge that calls GridListener.del with the cell's position.
 * The hosting screen owns the list and the listener, and setData swaps the list and redraws the
 * grid. Cells are recycled through a ViewHolder stored in each cell's tag.
 */
package com.velnodex.employer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.TousuImg;

import java.util.List;

/***
 * 投诉的图片GridView adapter
 */

public class TsGridAdapter extends BaseAdapter {

    /**
     * Receives add and delete taps from the cells; it is set through setListener before the user
     * can tap.
     */
    private GridListener listener;

    /**
     * The list shown. Only the reference is stored, so changes the caller makes to the same list
     * appear after the next notifyDataSetChanged.
     */
    private List<TousuImg> datas;
    private Context mContext;

    public TsGridAdapter(Context context, List<TousuImg> data) {

        mContext = context;
        this.datas = data;
    }

    public void setListener(GridListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list and an empty list both give zero cells.
        if(datas != null && datas.size() > 0){
            return  datas.size();
        }else{
            return 0;
        }
    }

    /**
     * Replaces the list and asks the grid to rebind every visible cell.
     */
    public void setData(List<TousuImg> data){
        this.datas = data;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A null convertView means no recycled cell is available, so a new one is inflated and its
        // holder is cached in the tag; otherwise the cached holder is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tousu_grid, parent, false);
            holder = new ViewHolder();
            holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.iv_del = (ImageView)  convertView.findViewById(R.id.iv_del);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // With an empty list there is nothing to bind, so the bare cell is returned.
        if(datas.size()<=0) {
            return  convertView;
        }

        final TousuImg bean = datas.get(position);

        // The add slot has no delete badge, and only its image responds to taps.
        if(bean.isAdd){  //添加图片
            Glide.with(mContext).load(R.mipmap.icon_tousu_add).into(holder.iv_img);

            holder.iv_del.setVisibility(View.GONE);

            holder.iv_img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.add();
                }
            });

        }else {
            // Picture cells show the delete badge; the position passed to del is the one captured
            // when this cell was bound.
            holder.iv_del.setVisibility(View.VISIBLE);
            holder.iv_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.del(position);

                }
            });

            Glide.with(mContext).load(bean.pic).into(holder.iv_img);
            // Clears any add listener left over from when this recycled cell was the add slot, so
            // tapping a picture does nothing.
            holder.iv_img.setOnClickListener(null);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView iv_img;
        ImageView iv_del;
    }

    public interface GridListener{
        void add();
        void del(int position);
    }

}
