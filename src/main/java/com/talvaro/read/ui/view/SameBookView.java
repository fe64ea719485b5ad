/*
 * Shows recommended books three at a time in a grid, with a refresh control that spins and then
 * moves to the next three. setSameBookList stores the full list, the activity and the page name,
 * then shows the first page. setSameBookData advances samebookIndex and hands a subList window to
 * the inner adapter, going back to the first page when the next window would run past the end.
 * Tapping a book reports an event through TCAgentUtils and, with this view as the adapter's
 * listener, opens BookDetailActivity with the book's id.
 */
package com.talvaro.read.ui.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.utils.FormatUtils;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;
import com.talvaro.read.bean.SameBook;
import com.talvaro.read.ui.activity.BookDetailActivity;
import com.talvaro.read.ui.listener.OnItemClickListener;
import com.talvaro.read.utils.TCAgentUtils;

import java.util.ArrayList;
import java.util.List;

public class SameBookView extends RelativeLayout implements OnItemClickListener {


    private Context context;
    private BaseActivity activity;
    private SameBookGridViewAdapter adapter;
    /**
     * The full list. The adapter only ever receives three-book windows of it.
     */
    private List<SameBook> sameBookList=new ArrayList<>();
	private String pageName;
    private View line;
    private TextView textTitle;
    private TextView textTitle2;
    private TextView textRefresh;
    private ImageView ivRefresh;
    /**
     * Set by setTextRefreshVisibily so that later pages keep the refresh icon hidden.
     */
    private boolean isRefreshHidden=false;

    public SameBookView(Context context) {
        super(context);
        init(context);
    }

    public SameBookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SameBookView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    /**
     * 初始化数据
     * @param context
     */
    private void init(Context context){
        this.context=context;
        //加载布局
        LayoutInflater.from(context).inflate(R.layout.view_same_book,this);
        //热门推荐、同类推荐
        GridView gridView = (GridView) findViewById(R.id.gridView);
        adapter=new SameBookGridViewAdapter(context);
        adapter.setOnItemClickListener(this);
        gridView.setAdapter(adapter);
        gridView.setFocusable(false);
        textTitle=(TextView)findViewById(R.id.text_title);
        textTitle2=(TextView)findViewById(R.id.text_title2);
        line=findViewById(R.id.line);
        ivRefresh=(ImageView)findViewById(R.id.ivRefresh);
        ivRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
				// Logs the title plus a fixed suffix, spins the icon for 700 ms, and only then
				// loads the next page, so the books change when the spin ends.
				TCAgentUtils.onEvent(context,pageName,textTitle.getText().toString()+"换一换");
                rotateAnim(v,0f,700);
                SameBookView.this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setSameBookData();
                    }
                },700);
            }
        });
        textRefresh=(TextView)findViewById(R.id.text_refresh);
        textRefresh.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View v) {
				// Behaves the same as the icon, but spins the icon rather than the tapped text.
				TCAgentUtils.onEvent(context,pageName,textTitle.getText().toString()+"换一换");
                rotateAnim(ivRefresh,0f,700);
                SameBookView.this.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setSameBookData();
                    }
                },700);
            }
        });
    }

    /**
     * 旋转动画
     * @param startAngle
     * @param duration
     */
    public void rotateAnim(View view, final float startAngle, long duration) {
        if (view!=null){
            // Turns one full circle around the view's centre, from startAngle to startAngle plus
            // 360. fillAfter keeps the end angle, which looks the same as the start.
            Animation rotateAnimation = new RotateAnimation(startAngle, 360f + startAngle
                    , Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setDuration(duration);
            rotateAnimation.setInterpolator(new AccelerateInterpolator());
            view.startAnimation(rotateAnimation);
        }
    }

    /**
     * 设置数据
     */
    public void setSameBookList(String pageName, List<SameBook> sameBookList, BaseActivity activity){
        // A null or empty list is ignored, and the previous list, activity and page name stay.
        // Resetting samebookIndex to 0 makes the following setSameBookData show page 1.
        if (sameBookList!=null && sameBookList.size()>0){
            this.sameBookList = sameBookList;
            this.activity = activity;
            this.pageName=pageName;
            samebookIndex=0;
            setSameBookData();
        }
    }


    /**
     * The 1-based page number of the window on screen. 0 means nothing has been shown yet.
     */
    private int samebookIndex=0;
    /**
     * 设置相似书籍数据
     */
    public void setSameBookData(){
        if (sameBookList!=null && sameBookList.size()>0){
            // Three or fewer books fit on one page, so the refresh icon is hidden. Otherwise it
            // follows isRefreshHidden.
            if (sameBookList.size()<=3){
                ivRefresh.setVisibility(View.GONE);
            }else{
                ivRefresh.setVisibility(isRefreshHidden?View.GONE:View.VISIBLE);
            }
            samebookIndex+=1;
            // Goes back to page 1 when the list holds fewer books than the new page's end. With 7
            // books, page 2 shows indices 3 to 6. Page 3 would need 9, so page 1 (0 to 3) is shown
            // again.
            if (sameBookList.size()<(samebookIndex*3)){
                samebookIndex=1;
            }
            // The exclusive end index for subList, capped at the list size.
            int endIndex=samebookIndex*3;
            if (endIndex>sameBookList.size()){
                endIndex=sameBookList.size();
            }
            //更新数据
			adapter.setSameBookList(sameBookList.subList((samebookIndex-1)*3,endIndex));
        }
    }


    public void setLineVisibily(boolean isVisibily){
        line.setVisibility(isVisibily?View.VISIBLE:View.GONE);
    }


    /**
     * Switches to the second title and records whether refresh is hidden, so setSameBookData keeps
     * the icon state. It also turns off the reader count for cells drawn afterwards.
     */
    public void setTextRefreshVisibily(boolean isVisibily){
        textTitle.setVisibility(View.GONE);
        textTitle2.setVisibility(View.VISIBLE);
        isRefreshHidden=!isVisibily;
        textRefresh.setVisibility(isVisibily?View.VISIBLE:View.GONE);
        ivRefresh.setVisibility(isVisibily?View.VISIBLE:View.GONE);
        if (adapter!=null){
            adapter.setShowHit(false);
        }
    }


    @Override
    public void onItemClick(int id) {
        // Nothing opens until setSameBookList has supplied the activity. The id is passed as a
        // string under BookId.
        if (activity!=null){
            Bundle bundle=new Bundle();
            bundle.putString("BookId",""+id);
            activity.baseStartActivity(BookDetailActivity.class,bundle,false);
        }
    }


    public void setPageName(String pageName){
        this.pageName=pageName;

    }

    public class SameBookGridViewAdapter extends BaseAdapter {

        private Context mContext;
        private List<SameBook> bookList=new ArrayList<>();
        private OnItemClickListener onItemClickListener;

        //默认显示人气
        private boolean isShowHit=true;

        public SameBookGridViewAdapter(Context mConetxt){
            this.mContext=mConetxt;
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public void setSameBookList(List<SameBook> bookList) {
            // Keeps the subList window itself, which is a view backed by the full list, and
            // redraws through the outer adapter field, which is this instance.
            this.bookList = bookList;
            adapter.notifyDataSetChanged();
        }

        public void setShowHit(boolean showHit) {
            // Takes effect only when cells are next drawn; this setter does not redraw.
            isShowHit = showHit;
        }

        @Override
        public int getCount() {
            return bookList==null?0:bookList.size();
        }

        @Override
        public Object getItem(int position) {
            return bookList==null?null:bookList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if(convertView == null){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_same_book_grid_view, parent, false);
                holder = new ViewHolder();
                holder.llItemLayout = (LinearLayout) convertView.findViewById(R.id.llItemLayout);
                holder.ivBookIcon=(ImageView)convertView.findViewById(R.id.ivBookIcon);
                holder.tvBookTitle=(TextView)convertView.findViewById(R.id.tvBookTitle);
                holder.tvReaderCount=(TextView)convertView.findViewById(R.id.tvReaderCount);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            // A cell without a book keeps its recycled content but still gets a click listener.
            final SameBook book=bookList==null?null:bookList.get(position);
            if (book!=null){
                Glide.with(mContext).load("https://res.reader.example/" + book.getCover()).placeholder(R.mipmap.lc_book_image).into(holder.ivBookIcon);
                holder.tvBookTitle.setText(book.getBooktitle()!=null?book.getBooktitle():"");
				LinearLayout.LayoutParams bookTitleLayoutParams = (LinearLayout.LayoutParams) holder.tvBookTitle.getLayoutParams();
                // Titles of up to six characters get a one-line height of 19dp and longer titles
                // 38dp. The reader-count row takes the other height, so the two rows always add up
                // to 57dp. A four-character title gives 19 and 38.
                bookTitleLayoutParams.height = UIHelper.dip2px(activity,holder.tvBookTitle.getText().toString().length()<=6?19f:38f);
                holder.tvBookTitle.postInvalidate();
				
                String readerText = mContext.getString(R.string.text_reader_person_count,FormatUtils.formatWordCount(book.getHit()));
                holder.tvReaderCount.setText(readerText);
				LinearLayout.LayoutParams readerCountLayoutParams = (LinearLayout.LayoutParams) holder.tvReaderCount.getLayoutParams();
                readerCountLayoutParams.height = UIHelper.dip2px(activity,holder.tvBookTitle.getText().toString().length()>6?19f:38f);
                holder.tvReaderCount.postInvalidate();
                holder.tvReaderCount.setVisibility(isShowHit?View.VISIBLE:View.GONE);
            }


            //item 点击事件
            holder.llItemLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
					TCAgentUtils.onEvent(context,pageName,textTitle.getText().toString()+(position+1));
                    // A cell without a book still logs the event but opens nothing.
                    if (onItemClickListener!=null && book!=null){
                        onItemClickListener.onItemClick(book.getId());
                    }
                }
            });

            return convertView;
        }



        class ViewHolder{
            LinearLayout llItemLayout;
            ImageView ivBookIcon;
            TextView tvBookTitle;
            TextView tvReaderCount;
        }
    }
}
