/*
 * Shows recommended books on the home page as cover, title and author cells. A null title or
 * author is shown as empty text.
 */
package com.talvaro.read.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvaro.read.R;
import com.talvaro.read.ReaderApplication;
import com.talvaro.read.bean.RecommendBookInfo;
import com.talvaro.read.view.recyclerview.adapter.BaseViewHolder;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;

/**
 * 首页推荐书籍（三列）适配器
 */
public class HomePageRecommendAdapter extends RecyclerArrayAdapter<RecommendBookInfo> {

    public HomePageRecommendAdapter(Activity context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<RecommendBookInfo>(parent, R.layout.item_homepage_recommend) {
            @Override
            public void setData(RecommendBookInfo recommendBookInfo, int position) {
                super.setData(recommendBookInfo, position);
                // The cover path is appended to a fixed image host, and the book placeholder shows
                // until the image loads.
                holder.setImageUrl(ReaderApplication.getsInstance(), R.id.iv_icon, "https://res.bookhost.example/" + recommendBookInfo.getCover(), R.mipmap.lc_book_image);
                holder.setText(R.id.tv_book_title, recommendBookInfo.getBooktitle() == null ? "" : recommendBookInfo.getBooktitle());
                holder.setText(R.id.tv_book_author, recommendBookInfo.getAuthor() == null ? "" : recommendBookInfo.getAuthor());
            }
        };
    }
}
