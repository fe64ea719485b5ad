/*
 * Binds each PushInfo into a message row with title, time and content. Any null field is shown as
 * empty text.
 */
package com.talvaro.read.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvaro.read.R;
import com.talvaro.read.bean.PushInfo;
import com.talvaro.read.view.recyclerview.adapter.BaseViewHolder;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;

public class PushMsgAdapter extends RecyclerArrayAdapter<PushInfo> {
    private Activity context;

    public PushMsgAdapter(Activity context) {
        super(context);
        this.context = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BaseViewHolder<PushInfo>(parent, R.layout.item_push_msg_list) {

            @Override
            public void setData(PushInfo baifenBean, int position) {
                // Base binding runs before the three text fields are set.
                super.setData(baifenBean, position);
                holder.setText(R.id.title_tv, baifenBean.getTitle()==null?"":baifenBean.getTitle());
                holder.setText(R.id.time_tv, baifenBean.getTime()==null?"":baifenBean.getTime());
                holder.setText(R.id.content_tv, baifenBean.getContent()==null?"":baifenBean.getContent());
            }
        };
    }


}
