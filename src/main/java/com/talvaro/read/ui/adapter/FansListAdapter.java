/*
 * Lists fans with avatar, name and amount, in one of two modes fixed at construction. In ranking
 * mode each row also shows its rank and prefixes the amount with a total label. Any other type,
 * rewards mode included, hides the rank.
 */
package com.talvaro.read.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvaro.read.R;
import com.talvaro.read.bean.FansRewardProps;
import com.talvaro.read.view.recyclerview.adapter.BaseViewHolder;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * 打赏榜（FANS_TYPE_REWARDS：每次打赏）与粉丝榜（FANS_TYPE_RANKING：按打赏总额排名）适配器
 */
public class FansListAdapter extends RecyclerArrayAdapter<FansRewardProps> {

    public static final int FANS_TYPE_REWARDS = 1;
    public static final int FANS_TYPE_RANKING = 2;
    private int type;

    public FansListAdapter(Context context, List<FansRewardProps> list, int type) {
        super(context, list);
        this.type = type;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<FansRewardProps>(parent, R.layout.item_fans_list) {
            @Override
            public void setData(FansRewardProps props, int position) {
                super.setData(props, position);
                // The avatar is cropped to a circle, and a default head shows while it loads.
                Glide.with(getContext()).load(props.getAvatar())
                        .placeholder(R.mipmap.lc_default_head_avatar)
                        .bitmapTransform(new CropCircleTransformation(getContext()))
                        .into((ImageView) holder.getView(R.id.ivFansHead));
                holder.setText(R.id.tvFansName, props.getUsername());
                // The amount is inserted as text into a formatted string resource.
                String money = getContext().getString(R.string.text_reward_luochen_money, String.valueOf(props.getAmount()));
                if (type == FANS_TYPE_RANKING) {
                    holder.setVisible(R.id.tvFansNo, View.VISIBLE);
                    // The rank is the row position plus one, so position 0 shows 1.
                    holder.setText(R.id.tvFansNo, String.valueOf(position + 1));
                    // The ranking text is the total label, a space, then the formatted amount.
                    holder.setText(R.id.tvFansMoney, getContext().getString(R.string.text_fans_reward_count) + " " + money);
                } else {
                    holder.setVisible(R.id.tvFansNo, View.GONE);
                    holder.setText(R.id.tvFansMoney, money);
                }
            }
        };
    }
}
