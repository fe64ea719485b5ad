/*
 * Binds each RecommendBookInfo in the adapter's list to a row inflated from
 * item_recomment_today_layout. It fills the title, author and description text and loads the cover
 * image, showing any null text field as an empty string.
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
 * 今日推荐适配器
 */

public class TodayRecommendAdapter extends RecyclerArrayAdapter<RecommendBookInfo> {
    /**
     * The Activity given to the constructor, kept here as well as handed to the base adapter.
     */
    private Activity context;
    public TodayRecommendAdapter(Activity context){
        super(context);
        this.context=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<RecommendBookInfo>(parent,R.layout.item_recomment_today_layout){
            @Override
            public void setData(RecommendBookInfo recommendBookInfo, int position) {
                super.setData(recommendBookInfo, position);
                holder.setText(R.id.tv_book_title,recommendBookInfo.getBooktitle()==null?"":recommendBookInfo.getBooktitle());
                // The cover path is appended to a fixed host prefix and loaded with the
                // application instance as context, and lc_default_avatar is passed as the fallback
                // image.
                holder.setImageUrl(ReaderApplication.getsInstance(),R.id.iv_icon, "https://res.bookhost.example/"+recommendBookInfo.getCover(), R.mipmap.lc_default_avatar);
                String introduction = recommendBookInfo.getIntroduction();
                // A null introduction skips this cleanup and is shown as an empty string below.
                if (introduction != null){
                    // Removes the literal text "&nbsp;" rather than turning it into a space.
                    // replaceAll reads this as a regex, but it has no special characters.
                    introduction = introduction.replaceAll("&nbsp;","");
                }
                holder.setText(R.id.tv_book_desc,introduction==null?"":introduction);
                holder.setText(R.id.tv_book_author,recommendBookInfo.getAuthor()==null?"":recommendBookInfo.getAuthor());
            }
        };
    }
}
