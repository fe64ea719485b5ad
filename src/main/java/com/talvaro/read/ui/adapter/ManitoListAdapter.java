/*
 * Shows a list of featured authors, each with a circular avatar, name and intro.
 */
package com.talvaro.read.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvaro.read.R;
import com.talvaro.read.bean.ManitoListInfo;
import com.talvaro.read.view.recyclerview.adapter.BaseViewHolder;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.talvaro.read.view.recyclerview.glide.GlideCircleTransform;

/**
 * 大神列表适配器
 */
public class ManitoListAdapter extends RecyclerArrayAdapter<ManitoListInfo> {

    public ManitoListAdapter(Activity context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<ManitoListInfo>(parent, R.layout.item_manito_list) {
            @Override
            public void setData(ManitoListInfo manitoListInfo, int position) {
                super.setData(manitoListInfo, position);
                // Glide ties the load to this context, and the placeholder fills the view until
                // the avatar arrives.
                Glide.with(getContext()).load(manitoListInfo.getAvatar())
                        .placeholder(R.mipmap.lc_default_head_avatar)
                        .transform(new GlideCircleTransform(getContext()))
                        .into((ImageView) holder.getView(R.id.iv_icon));
                // A null name or intro is shown as empty text.
                holder.setText(R.id.text_name, manitoListInfo.getName() == null ? "" : manitoListInfo.getName());
                holder.setText(R.id.text_info, manitoListInfo.getIntro() == null ? "" : manitoListInfo.getIntro());
            }
        };
    }
}
