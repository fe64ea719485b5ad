/*
 * Feeds a pager with one centre-cropped ImageView per recommended book and leaves image loading
 * and click handling to the listener. The pager creates and removes pages as it scrolls. Each page
 * view is itself the key object the pager tracks.
 */
package com.talvaro.read.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvaro.read.bean.RecommendBookInfo;
import com.talvaro.read.ui.listener.ImageCycleViewListener;

import java.util.List;

/**
 * 轮播图适配器：每页一张图片，图片加载与点击交给监听
 */
public class ImageCycleAdapter extends PagerAdapter {

    private Context context;
    private List<RecommendBookInfo> list;
    private ImageCycleViewListener listener;

    public ImageCycleAdapter(Context context, List<RecommendBookInfo> list, ImageCycleViewListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself, so an identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the page is built, and the list is read at click
                // time.
                listener.onImageClick(list.get(position), position, imageView);
            }
        });
        // The listener receives only the cover value and the target view.
        listener.displayImage(list.get(position).getCover(), imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
