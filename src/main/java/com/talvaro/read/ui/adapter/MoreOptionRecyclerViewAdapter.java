/*
 * Shows a list of MoreOption entries grouped by type title, with a header at the start of each run
 * of equal titles. A row tap goes to the OnItemClickListener as the position stored in the content
 * layout's tag. For font entries, tapping the state label starts a download or applies the font.
 * The adapter changes entry states itself: setItemState marks one entry per group as USED, binding
 * marks a font found complete on disk as DOWNLOADED, and the download callbacks move the entry
 * from DOWNLOADING to DOWNLOADED or back to UN_DOWNLOAD.
 */
package com.talvaro.read.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvaro.dev.libs.base.Constant;
import com.talvaro.dev.libs.base.eventbus.MessageEvent;
import com.talvaro.dev.libs.utils.FileUtils;
import com.talvaro.dev.libs.views.DownloadProgressView;
import com.talvaro.read.R;
import com.talvaro.read.bean.MoreOption;
import com.talvaro.read.callback.DownloadHttpResponseCallback;
import com.talvaro.read.ui.activity.MoreOptionActivity;
import com.talvaro.read.ui.listener.OnItemClickListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MoreOptionRecyclerViewAdapter extends RecyclerView.Adapter<MoreOptionRecyclerViewAdapter.DefaultViewHolder> {

    /**
     * Created on the first setMoreOptionEntryList call; until then getItemCount is 0 and getItem
     * returns null.
     */
    private List<MoreOption> moreOptionEntryList;

    private Context mContext;

    /**
     * Tags stored on each row's root view: 1 for row 0, 2 for a row whose type title differs from
     * the row above, 3 for a row that continues the group above.
     */
    public static final  int FIRST_STICKY_VIEW = 1;
    public static final  int HAS_STICKY_VIEW = 2;
    public static final  int NONE_STICKY_VIEW = 3;
    /**
     * Copied into each holder when the holder is created, so it must be set before rows are first
     * laid out; the download-finish callback reads this field directly instead.
     */
    private OnItemClickListener mOnItemClickListener;

    public MoreOptionRecyclerViewAdapter(Context context) {
        this.mContext = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * A null or empty list keeps the current entries but still refreshes; otherwise entries are
     * copied into the adapter's own list, so later changes to the caller's list do not show here.
     */
    public void setMoreOptionEntryList(List<MoreOption> list){
        if(moreOptionEntryList == null){
            moreOptionEntryList = new ArrayList<>();
        }
        if(list != null && list.size() >0){
            moreOptionEntryList.clear();
            moreOptionEntryList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns null for an index outside 0..size-1 or before any list was set.
     */
    public MoreOption getItem(int index){
        if(moreOptionEntryList != null && moreOptionEntryList.size() > index && index >= 0){
            return moreOptionEntryList.get(index);
        }
        return null;
    }

    /**
     * Every entry whose type title equals item's becomes UN_USE, unless it is not downloaded or
     * still downloading, and the one
     * with the same name becomes USED. Other groups are untouched. Returns false only when there
     * are no entries, even if nothing matched. item must be non-null.
     */
    public boolean setItemState(MoreOption item){
        if(moreOptionEntryList != null && moreOptionEntryList.size() > 0){
            for (int i = 0; i < moreOptionEntryList.size(); i++) {
                // Example: font entries A (USED), B (DOWNLOADED), C (UN_DOWNLOAD) and item B give
                // A UN_USE, B UN_USE then USED, C unchanged.
                if(TextUtils.equals(item.getTypeTitle(), moreOptionEntryList.get(i).getTypeTitle())){
                    if(moreOptionEntryList.get(i).getState() != MoreOption.MORE_OPTION_STATE_UN_DOWNLOAD
                        && moreOptionEntryList.get(i).getState() != MoreOption.MORE_OPTION_STATE_DOWNLOADING){
                        moreOptionEntryList.get(i).setState(MoreOption.MORE_OPTION_STATE_UN_USE);//全部的状态改为UNUSE
                    }
                    if(TextUtils.equals(item.getName(), moreOptionEntryList.get(i).getName())){
                        moreOptionEntryList.get(i).setState(MoreOption.MORE_OPTION_STATE_USED);//该item状态改为使用中状态
                    }
                }
            }
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        return moreOptionEntryList == null ? 0 : moreOptionEntryList.size();
    }

    @Override
    public DefaultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCompatCreateViewHolder(onCreateContentView(parent, viewType), viewType);
    }

    public View onCreateContentView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_option_recycler_view, parent, false);
    }

    public DefaultViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
        DefaultViewHolder defaultViewHolder = new DefaultViewHolder(realContentView);
        // Later setOnItemClickListener calls do not reach holders that already exist.
        defaultViewHolder.mOnItemClickListener = mOnItemClickListener;
        return defaultViewHolder;
    }

    @Override
    public void onBindViewHolder(final DefaultViewHolder holder, int position) {
        final MoreOption moreOptionEntry = moreOptionEntryList.get(position);
        // The position that DefaultViewHolder.onClick passes to the listener; rewritten on every
        // bind because holders are recycled.
        holder.relativeLayout.setTag(position);

        // Only the row above is compared, so titles X, X, Y, X get tags 1, 3, 2, 2 and headers on
        // rows 0, 2 and 3.
        if(position == 0){
            holder.getTvHeaderView().setVisibility(View.VISIBLE);
            holder.setTvHeaderView(moreOptionEntry.getTypeTitle());
            //设置标题view可见
            holder.itemViewLayout.setTag(FIRST_STICKY_VIEW);
        }else if(!TextUtils.equals(moreOptionEntry.getTypeTitle(), moreOptionEntryList.get(position - 1).getTypeTitle())){//相同类型的在一组，与上一个item类型不同就显示header
            holder.getTvHeaderView().setVisibility(View.VISIBLE);
            holder.setTvHeaderView(moreOptionEntry.getTypeTitle());
            //设置标题view可见
            holder.itemViewLayout.setTag(HAS_STICKY_VIEW);
        }else{
            holder.getTvHeaderView().setVisibility(View.GONE);
            holder.itemViewLayout.setTag(NONE_STICKY_VIEW);
        }

        // Only UN_USE rows make the root view clickable; the tap listener itself sits on the
        // content layout.
        holder.setItemViewClickable(moreOptionEntry.getState() == MoreOption.MORE_OPTION_STATE_UN_USE);
        holder.setTvOptionTitle(moreOptionEntry.getName());
        holder.setIvIsUsedVisibile(moreOptionEntry.getState() == MoreOption.MORE_OPTION_STATE_USED ? View.VISIBLE : View.GONE);
        // A zero icon id hides the icon and leaves its old background in place.
        if(moreOptionEntry.getIconId() != 0){
            holder.setIconBg(moreOptionEntry.getIconId());
        }
        holder.setIconVisibile(moreOptionEntry.getIconId() != 0 ? View.VISIBLE : View.GONE);
        // Reset on every bind, so a recycled holder does not keep a typeface from an earlier font
        // row.
        holder.getTvOptionTitle().setTypeface(Typeface.DEFAULT);

        if(moreOptionEntry.getType() == MoreOption.MORE_OPTION_FONT){
            String fontPath = FileUtils.createDir(Constant.PATH_FONT)+ "/" + moreOptionEntry.getFontName();
            // A font counts as present when its name is non-empty and the file exists with at
            // least the expected size; 40 KB of an expected 100 KB leaves the state alone. Because
            // this runs before the state checks below, a complete file turns UN_DOWNLOAD or UN_USE
            // into DOWNLOADED.
            if(!moreOptionEntry.getFontName().equals("") && new File(fontPath).exists() && FileUtils.getFileSize(fontPath) >= moreOptionEntry.getFontSize()){
                Typeface typeface= Typeface.createFromFile(fontPath);
                holder.getTvOptionTitle().setTypeface(typeface);
                if(moreOptionEntry.getState() != MoreOption.MORE_OPTION_STATE_USED){
                    moreOptionEntry.setState(MoreOption.MORE_OPTION_STATE_DOWNLOADED);
                }
            }

            // Progress view and size start hidden, and only the matching state shows them again;
            // the size text is set on every font row but is visible only for UN_DOWNLOAD.
            holder.setDownloadProgressViewVisible(View.GONE);
            holder.setTvFontSizeVisible(View.GONE);
            holder.setTvFontSize(FileUtils.formatFileSizeToString(moreOptionEntry.getFontSize()));
            // The label shows the download string for UN_DOWNLOAD and the used string for
            // DOWNLOADED and UN_USE; it is hidden for USED and for DOWNLOADING, which shows the
            // progress view instead.
            if(moreOptionEntry.getState() == MoreOption.MORE_OPTION_STATE_USED){
                holder.setTvFontStateVisible(View.GONE);
            }else if(moreOptionEntry.getState() == MoreOption.MORE_OPTION_STATE_UN_DOWNLOAD){
                holder.setTvFontSizeVisible(View.VISIBLE);
                holder.setTvFontStateVisible(View.VISIBLE);
                holder.setTvFontState(mContext.getResources().getString(R.string.text_more_option_font_download));
            }else if(moreOptionEntry.getState() == MoreOption.MORE_OPTION_STATE_DOWNLOADING){
                holder.setTvFontStateVisible(View.GONE);
                holder.setDownloadProgressViewVisible(View.VISIBLE);
            }else if(moreOptionEntry.getState() == MoreOption.MORE_OPTION_STATE_DOWNLOADED
                || moreOptionEntry.getState() == MoreOption.MORE_OPTION_STATE_UN_USE){
                holder.setTvFontStateVisible(View.VISIBLE);
                holder.setTvFontState(mContext.getResources().getString(R.string.text_more_option_font_used));
            }

            // Replaced on each bind and captures this entry, holder, fontPath and the bind-time
            // position; taps while USED or DOWNLOADING do nothing.
            holder.getTvFontState().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(moreOptionEntry.getState() == MoreOption.MORE_OPTION_STATE_UN_DOWNLOAD){
                        // Set before the request starts, so a second tap before onStart cannot
                        // start another download.
                        moreOptionEntry.setState(MoreOption.MORE_OPTION_STATE_DOWNLOADING);
                        MoreOptionActivity.httpDownload(moreOptionEntry.getUrl(), fontPath, new DownloadHttpResponseCallback() {
                            @Override
                            public void onStart(int contentLength) {
                                moreOptionEntry.setState(MoreOption.MORE_OPTION_STATE_DOWNLOADING);
                                holder.getDownloadProgressView().setProgress(0);
                                holder.getDownloadProgressView().setMaxProgress(100);
                                notifyItemChanged(position);
                            }

                            @Override
                            public void onProgress(int currentLength, int totalLength) {
                                DownloadProgressView downloadProgressView = holder.getDownloadProgressView();
                                // Truncated percentage of bytes received: 512 of 2048 gives 25.
                                int progress = (int) ((1.0f * currentLength / (1.0f * totalLength)) * 100);
                                // The holder may have been rebound to another row, so the bar is
                                // updated only while it still shows this position.
                                if(holder.getAdapterPosition() == position){
                                    downloadProgressView.setProgressNotInUiThread(progress);
                                }
                                // Integer division, so this is true only for progress 0, 1 and 2,
                                // and the event is posted only near the start.
                                if(progress/3 == 0){
                                    EventBus.getDefault().post(new MessageEvent("MoreOption", position));
                                }
                            }

                            @Override
                            public void onFinish() {
                                moreOptionEntry.setState(MoreOption.MORE_OPTION_STATE_DOWNLOADED);
                                // The rebind hides the progress view and shows the used label for
                                // DOWNLOADED.
                                notifyItemChanged(position);
                                //下载完成后触发item点击，使用该字体
                                holder.getDownloadProgressView().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Uses the adapter's current listener and the bind-time
                                        // position, not the holder's copy.
                                        if(mOnItemClickListener != null){
                                            mOnItemClickListener.onItemClick(position);
                                        }
                                    }
                                }, 10);
                            }

                            @Override
                            public void onError() {
                                // Back to UN_DOWNLOAD, so a tap on the label can start it again.
                                moreOptionEntry.setState(MoreOption.MORE_OPTION_STATE_UN_DOWNLOAD);
                                notifyItemChanged(position);
                            }
                        });
                    }else if(moreOptionEntry.getState() == MoreOption.MORE_OPTION_STATE_DOWNLOADED
                        || moreOptionEntry.getState() == MoreOption.MORE_OPTION_STATE_UN_USE){
                        // Passing no view makes the holder fall back to the content layout's
                        // position tag, so this acts like a row tap.
                        holder.onClick(null);
                    }
                }
            });
        }else{
            // Non-font rows hide every download control, because a recycled holder may come from a
            // font row.
            holder.setTvFontStateVisible(View.GONE);
            holder.setDownloadProgressViewVisible(View.GONE);
            holder.setTvFontSizeVisible(View.GONE);
        }
        // The accessibility description is the group title, not the option name.
        holder.itemViewLayout.setContentDescription(moreOptionEntry.getTypeTitle());
    }

    static class DefaultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View itemViewLayout;
        TextView tvHeaderView;
        RelativeLayout relativeLayout;
        TextView tvOptionTitle;
        ImageView ivIsUsed;
        TextView tvFontState;
        TextView tvFontSize;
        DownloadProgressView downloadProgressView;
        View icon;

        OnItemClickListener mOnItemClickListener;

        public DefaultViewHolder(View itemView) {
            super(itemView);
            itemViewLayout = itemView;
            tvHeaderView = (TextView) itemView.findViewById(R.id.tv_header_view);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.rl_content);
            tvOptionTitle = (TextView) itemView.findViewById(R.id.tvOptionTitle);
            ivIsUsed = (ImageView) itemView.findViewById(R.id.ivIsUsed);
            tvFontState = (TextView) itemView.findViewById(R.id.tvFontState);
            tvFontSize = (TextView) itemView.findViewById(R.id.tvFontSize);
            downloadProgressView = (DownloadProgressView) itemView.findViewById(R.id.download_pro_view);
            icon = itemView.findViewById(R.id.ivIcon);
            // Keeps the icon in the pressed state and not clickable.
            icon.setPressed(true);
            icon.setClickable(false);
            // Only the content layout gets the tap listener; onClick reads the position from its
            // tag.
            relativeLayout.setOnClickListener(this);
        }

        public void setItemViewClickable(boolean enable){
            itemViewLayout.setClickable(enable);
        }

        public TextView getTvHeaderView() {
            return tvHeaderView;
        }

        public void setTvHeaderView(String string) {
            this.tvHeaderView.setText(string);
        }

        public void setTvOptionTitle(String string) {
            this.tvOptionTitle.setText(string);
        }

        public TextView getTvOptionTitle(){
            return tvOptionTitle;
        }

        public void setIvIsUsedVisibile(int visibility){
            ivIsUsed.setVisibility(visibility);
        }

        public void setIconVisibile(int visibility){
            icon.setVisibility(visibility);
        }

        public void setIconBg(int resId){
            icon.setBackgroundResource(resId);
        }


        public void setTvFontState(String string) {
            this.tvFontState.setText(string);
        }

        public void setTvFontStateVisible(int visibility) {
            tvFontState.setVisibility(visibility);
        }

        public TextView getTvFontState() {
            return tvFontState;
        }

        public void setTvFontSize(String string) {
            this.tvFontSize.setText(string);
        }

        public void setTvFontSizeVisible(int visibility) {
            tvFontSize.setVisibility(visibility);
        }

        public void setDownloadProgressViewVisible(int visibility) {
            downloadProgressView.setVisibility(visibility);
        }

        public DownloadProgressView getDownloadProgressView() {
            return downloadProgressView;
        }

        @Override
        public void onClick(View v) {
            // The tag must be an Integer set by onBindViewHolder for the cast to succeed.
            if (mOnItemClickListener != null) {
                //无点击来源时使用本item的内容布局（其tag为position）
                View target = v != null ? v : relativeLayout;
                mOnItemClickListener.onItemClick((Integer) target.getTag());
            }
        }
    }
}
