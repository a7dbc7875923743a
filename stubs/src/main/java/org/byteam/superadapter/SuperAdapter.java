// Stand-in for SuperAdapter (not served here): a one-layout RecyclerView adapter over the caller's list.
package org.byteam.superadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Keeps the caller's list itself (no copy), so changes to it show after notifyDataSetChanged(). */
public abstract class SuperAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {
    private final Context mContext;
    private final List<T> mData;
    private final int mLayoutResId;

    public SuperAdapter(Context context, List<T> items, int layoutResId) {
        mContext = context;
        mData = items == null ? new ArrayList<T>() : items;
        mLayoutResId = layoutResId;
    }

    public Context getContext() {
        return mContext;
    }

    public abstract void onBind(SuperViewHolder holder, int viewType, int layoutPosition, T item);

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = mContext != null ? mContext : parent.getContext();
        return new SuperViewHolder(LayoutInflater.from(context).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(SuperViewHolder holder, int position) {
        onBind(holder, getItemViewType(position), position, mData.get(position));
    }
}
