/*
 * Keeps the items in mObjects and reports each change with a matching RecyclerView notification.
 * onCreateViewHolder wraps the subclass's OnCreateViewHolder and attaches the click listeners once
 * per holder. onBindViewHolder passes each item and its position to BaseViewHolder.setData.
 */
package com.talvaro.read.view.recyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Adapter over a list of items. Subclasses build their rows in OnCreateViewHolder; item clicks and
 * long clicks are reported with the row's position at the time of the click.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    protected List<T> mObjects;
    private Context mContext;
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    public RecyclerArrayAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public RecyclerArrayAdapter(Context context, List<T> objects) {
        mContext = context;
        mObjects = objects;
    }

    /**
     * Subclasses create rows here; the framework entry point below calls it and adds the
     * listeners.
     */
    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final BaseViewHolder viewHolder = OnCreateViewHolder(parent, viewType);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so it stays current after inserts or
                // removals; NO_POSITION, given while the row is being removed or awaits layout, is
                // ignored.
                int position = viewHolder.getAdapterPosition();
                if (mItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(position);
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = viewHolder.getAdapterPosition();
                // With no listener or no position, the long press is not consumed.
                return mItemLongClickListener != null && position != RecyclerView.NO_POSITION
                        && mItemLongClickListener.onItemLongClick(position);
            }
        });
        return viewHolder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Holders are raw types, hence the unchecked call.
        holder.setData(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    public int getCount() {
        return mObjects.size();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Returns a copy, so changing it does not touch the adapter.
     */
    public ArrayList<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public void addAll(Collection<? extends T> collection) {
        // Null or empty input changes nothing; otherwise the new items are announced as one range,
        // e.g. 5 items plus 3 gives an insert of 3 at index 5.
        if (collection == null || collection.isEmpty()) {
            return;
        }
        int start = mObjects.size();
        mObjects.addAll(collection);
        notifyItemRangeInserted(start, collection.size());
    }

    /**
     * Replaces the contents with a copy of the list.
     */
    public void addAllFixed(List<T> list) {
        // Copied first so that passing the list the adapter already holds still works; otherwise
        // clearing mObjects would empty the source before it is added back.
        List<T> items = new ArrayList<>(list);
        mObjects.clear();
        mObjects.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Shows the given list itself, so later changes made through the adapter reach it too. Null
     * shows nothing.
     */
    public void setAll(List<T> list) {
        mObjects = list != null ? list : new ArrayList<T>();
        notifyDataSetChanged();
    }

    public void insert(T object, int index) {
        mObjects.add(index, object);
        notifyItemInserted(index);
    }

    public void remove(T object) {
        // Only the first equal item is removed; an absent item changes nothing.
        int position = mObjects.indexOf(object);
        if (position >= 0) {
            remove(position);
        }
    }

    public void remove(int position) {
        mObjects.remove(position);
        notifyItemRemoved(position);
        // Rows after the removed one get new positions and are rebound, e.g. with 5 items,
        // removing index 1 notifies a change of 3 rows starting at 1.
        notifyItemRangeChanged(position, mObjects.size() - position);
    }

    public void move(int fromPosition, int toPosition) {
        // Moving index 1 to 3 in a list of 5 takes the item out, reinserts it at index 3, and
        // rebinds rows 1 to 3, which are the rows whose positions changed.
        mObjects.add(toPosition, mObjects.remove(fromPosition));
        notifyItemMoved(fromPosition, toPosition);
        notifyItemRangeChanged(Math.min(fromPosition, toPosition), Math.abs(fromPosition - toPosition) + 1);
    }

    public void clear() {
        mObjects.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }
}
