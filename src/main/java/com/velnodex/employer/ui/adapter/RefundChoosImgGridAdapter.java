/*
 * Backs a grid of picked images. An entry flagged isAdd is drawn as an add button, and every other
 * entry is drawn as a rounded picture with a delete badge. Taps are forwarded to the GridListener,
 * add() from the add cell and del(position) from a picture's badge, so the host edits the list and
 * calls setData to redraw.
 */
package com.velnodex.employer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.velnodex.employer.R;
import com.velnodex.employer.bean.TousuImg;

import java.util.List;

public class RefundChoosImgGridAdapter extends BaseAdapter {
    private Context mContext;
    private List<TousuImg> datas;
    private GridListener listener;

    public RefundChoosImgGridAdapter(Context mContext, List<TousuImg> datas) {
        this.mContext = mContext;
        this.datas = datas;
    }

    /**
     * The listener should be set before any cell is tapped, because the click handlers call it
     * without a null check.
     */
    public void setListener(GridListener listener) {
        this.listener = listener;
    }

    /**
     * A null list counts as zero cells, so the grid can be shown before any data arrives.
     */
    @Override
    public int getCount() {
        if (datas != null && datas.size() > 0) {
            return datas.size();
        } else {
            return 0;
        }
    }

    public void setData(List<TousuImg> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the entry, so callers read entries from their
        // own list.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Each newly inflated cell stores its two image views in a ViewHolder tag, so a recycled
        // cell skips the lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_refund_grid, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.iv_img = convertView.findViewById(R.id.iv_img);
            viewHolder.iv_del = convertView.findViewById(R.id.iv_del);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();

        }

        if (datas.size() > 0) {
            TousuImg img = datas.get(position);
            if (img.isAdd) {
                Glide.with(mContext).load(R.mipmap.icon_tousu_add).into(viewHolder.iv_img);
                viewHolder.iv_del.setVisibility(View.GONE);
                viewHolder.iv_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.add();
                    }
                });
            } else {
                viewHolder.iv_del.setVisibility(View.VISIBLE);
                viewHolder.iv_del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.del(position);
                    }
                });
                Glide.with(mContext).load(img.pic).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(viewHolder.iv_img);
                // A recycled cell may still carry the add listener from an earlier add-button
                // binding, and clearing it keeps a tap on a picture from calling add().
                viewHolder.iv_img.setOnClickListener(null);
            }

        }

        return convertView;
    }

    static class ViewHolder {
        ImageView iv_img;
        ImageView iv_del;
    }

    public interface GridListener {
        void add();

        void del(int pos);
    }
}
