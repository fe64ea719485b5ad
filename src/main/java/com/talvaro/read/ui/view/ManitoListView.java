/*
 * Shows a list of authors in a single-column, full-height list with thin grey dividers, meant to
 * sit inside a scrolling page. setRecommendData replaces its items. Tapping an item logs an
 * analytics event with its 1-based position and opens that author's page. The more button logs an
 * event and opens the full author list screen.
 */
package com.talvaro.read.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;
import com.talvaro.read.bean.ManitoListInfo;
import com.talvaro.read.ui.activity.ManitoListActivity;
import com.talvaro.read.ui.activity.ManitoPageActivity;
import com.talvaro.read.ui.adapter.ManitoListAdapter;
import com.talvaro.read.utils.TCAgentUtils;
import com.talvaro.read.view.recyclerview.MeasureRecyclerView;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.talvaro.read.view.recyclerview.decoration.DividerDecoration;

import java.util.List;

/**大神列表页
 */
public class ManitoListView extends RelativeLayout {
	private Context context;
	private MeasureRecyclerView recyclerView;
	private View btnMore;
	private ManitoListAdapter manitoListAdapter;
	public ManitoListView(Context context) {
		super(context);
		init(context);
	}
	public ManitoListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	public ManitoListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context){
		this.context = context;
		LayoutInflater.from(context).inflate(R.layout.view_manito_list, this);
		recyclerView = (MeasureRecyclerView)findViewById(R.id.recycler_view);
		btnMore = findViewById(R.id.text_more);
		// A one-column grid lays the items out like a plain vertical list.
		GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
		layoutManager.setOrientation(OrientationHelper.VERTICAL);
		// Rows are separated by a 1dp divider in color_e3e3e3, added once here because init runs
		// once per view.
		recyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(context,R.color.color_e3e3e3), UIHelper.dip2px(context,1), 0, 0));
		recyclerView.setLayoutManager(layoutManager);
		// The context must be an Activity; any other context makes this cast throw
		// ClassCastException.
		manitoListAdapter = new ManitoListAdapter((Activity)context);
		manitoListAdapter.setOnItemClickListener(onItemClickListener);
		recyclerView.setAdapter(manitoListAdapter);
		recyclerView.setHasFixedSize(true);
		recyclerView.setNestedScrollingEnabled(false);
		btnMore.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// context here is the init parameter, the same object as the field.
				TCAgentUtils.onEvent(context,"大神","大神列表更多");
				Intent intent = new Intent(context,ManitoListActivity.class);
				context.startActivity(intent);
			}
		});
	}

	private RecyclerArrayAdapter.OnItemClickListener onItemClickListener = new RecyclerArrayAdapter.OnItemClickListener() {
		@Override
		public void onItemClick(int position) {
			if (manitoListAdapter == null){
				return;
			} else if (manitoListAdapter.getCount() <= position){
				return;
			}
			ManitoListInfo manitoListInfo = manitoListAdapter.getItem(position);
			if (manitoListInfo != null){
				// The label ends with the 1-based position, so the first row is logged as 大神列表1.
				TCAgentUtils.onEvent(context,"大神","大神列表"+(position+1));
				Intent intent = new Intent(context, ManitoPageActivity.class);
				intent.putExtra(ManitoPageActivity.INTENT_AUTHOR_ID, manitoListInfo.getId());
				context.startActivity(intent);
			}
		}
	};

	/**大神列表*/
	public void setRecommendData(List<ManitoListInfo> list){
		// Clearing first makes repeated calls replace the rows rather than append to them.
		if (manitoListAdapter != null){
			manitoListAdapter.clear();
			manitoListAdapter.addAll(list);
		}
	}
}
