/*
 * Lists stored push messages and opens the item a user taps. configViews builds the adapter and
 * fills it from CollectionsManager's list stored under "pushList". It also sets an empty view,
 * with its own icon and text, for when that list has no items. initData then registers this
 * fragment as the item click listener, and each tap is routed by the item's type string to the
 * reader or a web page.
 */
package com.talvaro.read.ui.fragment;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.talvaro.dev.libs.base.fragment.BaseFragment;
import com.talvaro.read.R;
import com.talvaro.read.manager.CollectionsManager;
import com.talvaro.read.ui.activity.ReadActivity;
import com.talvaro.read.ui.activity.WebH5Activity;
import com.talvaro.read.ui.adapter.PushMsgAdapter;
import com.talvaro.read.view.recyclerview.MyRecyclerView;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.talvaro.read.view.recyclerview.decoration.DividerDecoration;

public class PushMessageFragment extends BaseFragment implements RecyclerArrayAdapter.OnItemClickListener {
    @BindView(R.id.push_msg_rv)
    MyRecyclerView pushMsgRv;
    @BindView(R.id.empty_view)
    View emptyView;
    private PushMsgAdapter pushMsgAdapter;

    @Override
    public void configViews() {
        pushMsgAdapter = new PushMsgAdapter(getActivity());
        pushMsgRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        pushMsgRv.setAdapter(pushMsgAdapter);
        pushMsgRv.addItemDecoration(new DividerDecoration(
                ContextCompat.getColor(activity, R.color.common_divider_narrow), 1, 0, 0));
        pushMsgRv.setHasFixedSize(true);
        // The adapter's contents come only from this one read in configViews; nothing else in this
        // class adds items.
        pushMsgAdapter.setAll(CollectionsManager.getInstance().getPushList(getActivity(), "pushList"));
        pushMsgRv.setEmptyView(emptyView);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.empty_iv);
        TextView textView = (TextView) emptyView.findViewById(R.id.empty_tv);
        imageView.setBackgroundResource(R.mipmap.wxtxx_icon);
        textView.setText(R.string.text_none_push_message);
    }

    @Override
    public void initData() {
        pushMsgAdapter.setOnItemClickListener(this);
    }

    /**
     * onPause and onDestroyView only call the base class.
     */
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_push_message;
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onItemClick(int position) {
        Bundle bundle = new Bundle();
        String type = pushMsgAdapter.getItem(position).getType();
        // Type "0" opens ReadActivity with the item's bid and cid as BookId and BookCid. Type "1"
        // opens WebH5Activity with the item's value as "url". Any other type does nothing, and so
        // does a null type, because the constant is on the left of equals.
        if ("0".equals(type)) {
            bundle.putString("BookId", pushMsgAdapter.getItem(position).getBid());
            bundle.putString("BookCid", pushMsgAdapter.getItem(position).getCid());
            mContext.baseStartActivity(ReadActivity.class, bundle);
        } else if ("1".equals(type)) {
            bundle.putString("url", pushMsgAdapter.getItem(position).getValue());
            mContext.baseStartActivity(WebH5Activity.class, bundle);
        }
    }
}
