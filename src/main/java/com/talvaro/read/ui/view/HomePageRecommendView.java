/*
 * Shows one titled section of recommended books as a three-column grid that measures to its full
 * height and does not scroll by itself, so it can sit inside a scrolling page. A caller fills it
 * with setRecommendData. It may also store a full list with setRecommendBookInfoList, add a
 * divider, or start the countdown strip. Tapping a book logs an analytics event and opens the book
 * detail screen. The more button logs an event and opens the recommendation list screen, passing
 * either the section id or the stored list.
 */
package com.talvaro.read.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;
import com.talvaro.read.bean.RecommendBookInfo;
import com.talvaro.read.ui.activity.BookDetailActivity;
import com.talvaro.read.ui.activity.RecommondBookActivity;
import com.talvaro.read.ui.adapter.HomePageRecommendAdapter;
import com.talvaro.read.utils.TCAgentUtils;
import com.talvaro.read.view.recyclerview.MeasureRecyclerView;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.talvaro.read.view.recyclerview.decoration.DividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**首页推荐列表
 */
public class HomePageRecommendView extends RelativeLayout {
	/**
	 * Used for inflating, analytics calls, resource lookup and starting activities, and read by
	 * both listeners below.
	 */
	private Context context;
	private TextView textTitle,btnMore;
	private LimitedCountDownView limitedCountDownView;
	private MeasureRecyclerView recyclerView;
	private HomePageRecommendAdapter recommendAdapter;
	/**
	 * Analytics page name set by setRecommendData, also passed on as the tcPageName extra.
	 */
	private String pageName;
	/**
	 * Section id set by setRecommendData; 0 means none, which makes the more button fall back to
	 * recommendBookInfoList.
	 */
	private int mid = 0;
	private List<RecommendBookInfo> recommendBookInfoList;
	public HomePageRecommendView(Context context) {
		super(context);
		init(context);
	}
	public HomePageRecommendView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public HomePageRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context){
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.view_homepage_recommend, this);
		textTitle = (TextView)findViewById(R.id.text_title);
		btnMore = (TextView)findViewById(R.id.text_more);
		// The listener field is already set here because field initializers run before the
		// constructor body calls init.
		btnMore.setOnClickListener(onClickListener);
		btnMore.setVisibility(VISIBLE);
		limitedCountDownView = (LimitedCountDownView)findViewById(R.id.limited_count_down);
		recyclerView = (MeasureRecyclerView)findViewById(R.id.recycler_view);
		GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
		layoutManager.setOrientation(OrientationHelper.VERTICAL);
		recyclerView.setLayoutManager(layoutManager);
		// The context must be an Activity; for any other context this cast throws
		// ClassCastException.
		recommendAdapter = new HomePageRecommendAdapter((Activity)context);
		recommendAdapter.setOnItemClickListener(onItemClickListener);
		recyclerView.setAdapter(recommendAdapter);
		recyclerView.setHasFixedSize(true);
		recyclerView.setNestedScrollingEnabled(false);
	}

	private OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if (id == R.id.text_more){
				String titleStr = textTitle.getText().toString();
				TCAgentUtils.onEvent(context,pageName,titleStr+btnMore.getText().toString());
				// A non-zero mid takes priority, and the target screen then gets only the title
				// and id. Otherwise the stored list is sent instead. With neither, the tap only
				// logs the event.
				if (mid != 0){
					Intent intent = new Intent(context, RecommondBookActivity.class);
					intent.putExtra(RecommondBookActivity.INTENT_BEAN,titleStr);
					intent.putExtra(RecommondBookActivity.INTENT_BEAN_ID,mid);
					intent.putExtra("tcPageName",pageName);
					context.startActivity(intent);
				} else if (recommendBookInfoList != null){
					Intent intent = new Intent(context, RecommondBookActivity.class);
					intent.putExtra(RecommondBookActivity.INTENT_BEAN,titleStr);
					// The stored list must really be an ArrayList of Parcelable items, or this
					// cast fails at runtime.
					intent.putParcelableArrayListExtra(RecommondBookActivity.INTENT_BEAN_RECOMMEND, (ArrayList<? extends Parcelable>) recommendBookInfoList);
					intent.putExtra("tcPageName",pageName);
					context.startActivity(intent);
				}
			}
		}
	};

	private RecyclerArrayAdapter.OnItemClickListener onItemClickListener = new RecyclerArrayAdapter.OnItemClickListener() {
		@Override
		public void onItemClick(int position) {
			if (recommendAdapter == null){
				return;
			} else if (recommendAdapter.getCount() <= position){
				// Positions at or past the item count are ignored, so getItem is never asked for a
				// row that does not exist.
				return;
			}
			RecommendBookInfo recommendBookInfo = recommendAdapter.getItem(position);
			if (recommendBookInfo != null){
				// The event label is the title plus the 1-based position, so the first book in a
				// section titled X is logged as X1.
				TCAgentUtils.onEvent(context,pageName,textTitle.getText().toString()+(position+1));
				Intent intent = new Intent(context, BookDetailActivity.class);
				intent.putExtra("BookId", recommendBookInfo.getId());
				context.startActivity(intent);
			}
		}
	};

	/**
	 * 设置推荐数据
	 * @param pageName 页面名称
	 * @param list 推荐的数据
	 * @param titleId 标题名称
	 * @param mid mid
	 */
	public void setRecommendData(String pageName,List<RecommendBookInfo> list,int titleId,int mid){
		this.pageName = pageName;
		this.mid = mid;
		// Clearing before addAll replaces the grid instead of appending to it; the pageName and
		// mid stored above drive both click handlers.
		if (recommendAdapter != null){
			recommendAdapter.clear();
			recommendAdapter.addAll(list);
		}
		if (textTitle != null){
			// titleId is a string resource id, resolved to text here.
			textTitle.setText(context.getResources().getString(titleId));
		}
	}

	/**设置分割线*/
	public void setDivider(){
		// Each call adds one more decoration, using white and 20dp converted to pixels.
		recyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(context,R.color.white), UIHelper.dip2px(context,20), 0, 0));
	}

	/**
	 * 设置倒计时
	 * @param countDown 倒计时秒数
	 */
	public void setLimitedCountDown(int countDown){
		// Shows the countdown strip and hands it the seconds; repeated calls only update the
		// remaining time there.
		if (limitedCountDownView != null){
			limitedCountDownView.setVisibility(VISIBLE);
			limitedCountDownView.setCountDown(countDown);
		}
	}

	public void setRecommendBookInfoList(List<RecommendBookInfo> list){
		// Stored only for the more button, which uses it when mid is 0; the grid itself is not
		// changed.
		this.recommendBookInfoList = list;
	}
}
