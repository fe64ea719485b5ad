/*
 * Builds a home-page block of four category tiles under a title and a "more" link. After
 * construction, initGirlData or initBoyData must be called to set the title, fill the tiles and
 * set pageName, which every click logs through TCAgentUtils. Tapping a tile opens
 * ClassifyListActivity for that tile's channel and type. Tapping "more" switches MainActivity to
 * item 2. changeBg hides the title and the link and makes the outer background transparent.
 */
package com.talvaro.read.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.MainActivity;
import com.talvaro.read.R;
import com.talvaro.read.ui.activity.ClassifyListActivity;
import com.talvaro.read.utils.TCAgentUtils;

import java.util.ArrayList;

/**
 * 首页推荐分类布局
 */
public class RecommendTypeView extends RelativeLayout {
    private Context context;

    private View recommendTypeLayout;
    private LinearLayout recommendTypeLayout2;

    private TextView textTitle;
    private TextView btnMore;
    private String pageName; // 统计事件所用页面名

    public RecommendTypeView(Context context) {
        super(context);
        init(context);
    }

    public RecommendTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RecommendTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The more link is wired and made visible here; changeBg is the only code in this class that
     * hides it.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.view_recommend_type, this);
        recommendTypeLayout = findViewById(R.id.recommend_type_layout);
        recommendTypeLayout2 = (LinearLayout) findViewById(R.id.recommend_type_layout_2);
        textTitle = (TextView) findViewById(R.id.text_title);
        btnMore = (TextView) findViewById(R.id.text_more);
        btnMore.setOnClickListener(onClickListener);
        btnMore.setVisibility(View.VISIBLE);
    }


    /**
     * 初始化 item 布局
     *
     * @param view 子布局
     */
    private void initView(View view, int title, int drawbleId, final int channelId, final int type, final int pos) {
        // Returns quietly when the tile view is missing. The title is read back from the TextView
        // at click time, so the classify page receives exactly the text the tile shows. channelId
        // and type are forwarded unchanged, and classifyList is always an empty list.
        if (view != null) {
            final TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_title.setText(context.getResources().getString(title));
            ImageView iv_bg = (ImageView) view.findViewById(R.id.iv_bg);
            iv_bg.setImageResource(drawbleId);
            iv_bg.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tile position is logged one-based: pos 0 logs "分类1", and pos 3 logs "分类4".
                    TCAgentUtils.onEvent(context, pageName, "分类" + (pos + 1));
                    Bundle bundle = new Bundle();
                    bundle.putString("classifyTitle", tv_title.getText().toString());
                    bundle.putInt("channelId", channelId);
                    bundle.putInt("type", type);
                    bundle.putParcelableArrayList("classifyList", new ArrayList<>());
                    Intent intent = new Intent();
                    intent.setClass(context, ClassifyListActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * 改变背景颜色
     */
    public void changeBg() {
        // Hides the title and the more link, then clears the outer background and gives the inner
        // row 7dp left and right margins with zero top and bottom.
        if (textTitle != null) {
            textTitle.setVisibility(View.GONE);
        }
        if (btnMore != null) {
            btnMore.setVisibility(View.GONE);
        }
        if (recommendTypeLayout != null && recommendTypeLayout2 != null) {
            recommendTypeLayout.setBackgroundColor(context.getResources().getColor(R.color.transparent));
            // The cast assumes recommendTypeLayout2 sits in a RelativeLayout, since LayoutParams
            // here resolves to RelativeLayout.LayoutParams. The changed params must be set back on
            // the view for the new margins to take effect.
            LayoutParams layoutParams = (LayoutParams) recommendTypeLayout2.getLayoutParams();
            layoutParams.setMargins(UIHelper.dip2px(context, 7f), UIHelper.dip2px(context, 0f),
                    UIHelper.dip2px(context, 7f), UIHelper.dip2px(context, 0f));
            recommendTypeLayout2.setLayoutParams(layoutParams);
        }
    }

    /**
     * Sets the girl title and fills the four tiles with channel 2 and each tile's own type value.
     * pageName is stored first so that later tile clicks log against it.
     */
    public void initGirlData(String pageName) {
        this.pageName = pageName;
        textTitle.setText(context.getResources().getString(R.string.text_recommend_girl2));

        View view1 = findViewById(R.id.type_1);
        initView(view1, R.string.text_recommend_girl_type_1, R.mipmap.icon_sy_cyjk, 2, 200, 0);
        View view2 = findViewById(R.id.type_2);
        initView(view2, R.string.text_recommend_girl_type_2, R.mipmap.icon_sy_dsyn, 2, 210, 1);
        View view3 = findViewById(R.id.type_3);
        initView(view3, R.string.text_recommend_girl_type_3, R.mipmap.icon_sy_hldc, 2, 212, 2);
        View view4 = findViewById(R.id.type_4);
        initView(view4, R.string.text_recommend_girl_type_4, R.mipmap.icon_sy_hmey, 2, 108, 3);
    }

    /**
     * Same as initGirlData, but uses the boy title, channel 1 and a different type value for each
     * tile.
     */
    public void initBoyData(String pageName) {
        this.pageName = pageName;
        textTitle.setText(context.getResources().getString(R.string.text_recommend_boy2));

        View view1 = findViewById(R.id.type_1);
        initView(view1, R.string.text_recommend_boy_type_1, R.mipmap.icon_sy_lmqc, 1, 270, 0);
        View view2 = findViewById(R.id.type_2);
        initView(view2, R.string.text_recommend_boy_type_2, R.mipmap.icon_sy_qhxh, 1, 274, 1);
        View view3 = findViewById(R.id.type_3);
        initView(view3, R.string.text_recommend_boy_type_3, R.mipmap.icon_sy_xxwx, 1, 297, 2);
        View view4 = findViewById(R.id.type_4);
        initView(view4, R.string.text_recommend_boy_type_4, R.mipmap.icon_sy_xyly, 1, 294, 3);
    }

    private OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Only text_more is handled: it logs "更多" under pageName and asks the MainActivity
            // instance to show item 2.
            switch (view.getId()) {
                case R.id.text_more:
                    TCAgentUtils.onEvent(context, pageName, "更多");
                    MainActivity.getInstance().setCurrentItem(2);
                    break;
                default:
                    break;
            }
        }
    };
}
