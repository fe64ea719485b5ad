/*
 * RecyclerArrayAdapter binds each row by calling setData with the item and its position. The
 * setters reach views by id through getView, which caches them per holder, and image URLs load
 * through Glide.
 */
package com.talvaro.read.view.recyclerview.adapter;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Row holder of RecyclerArrayAdapter. Subclasses fill the row in setData through the view helpers
 * reached by the holder field; views are looked up once and cached.
 */
public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    protected BaseViewHolder<M> holder = this;
    private SparseArray<View> views = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
    }

    /**
     * Called on every bind; the default does nothing.
     */
    public void setData(M data, int position) {
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        // A missing id caches null, so it is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    /**
     * The cached view is cast, so an id belonging to another view type throws ClassCastException.
     */
    public void setText(int viewId, CharSequence text) {
        ((TextView) getView(viewId)).setText(text);
    }

    public void setVisible(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
    }

    public void setImageResource(int viewId, @DrawableRes int resId) {
        ((ImageView) getView(viewId)).setImageResource(resId);
    }

    public void setImageUrl(int viewId, String url) {
        Glide.with(itemView.getContext()).load(url).into((ImageView) getView(viewId));
    }

    public void setImageUrl(int viewId, String url, @DrawableRes int placeholder) {
        setImageUrl(itemView.getContext(), viewId, url, placeholder);
    }

    /**
     * Glide ties the load to the given context's lifecycle; the placeholder also shows when the
     * load fails.
     */
    public void setImageUrl(Context context, int viewId, String url, @DrawableRes int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into((ImageView) getView(viewId));
    }
}
