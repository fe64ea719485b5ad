/*
 * Builds the bookcase screen: a tab strip over a pager holding one bookshelf child fragment, a
 * second pager of recommended-book pages marked by three dots, and a header with search, sign-in,
 * reading-record and shelf-management controls. initData asks SignInfoPresenter for today's sign
 * state, configViews builds the pager, tabs and EventBus registration, and bindEvent wires the
 * listeners. Edit mode is toggled by showStatus, which swaps the header controls, tells the
 * bookshelf fragment to show or hide its delete state and updates MainActivity's delete text.
 * EventBus messages and activity results are routed down to the bookshelf fragment as refresh
 * requests.
 */
package com.talvaro.read.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvaro.dev.libs.base.eventbus.MessageEvent;
import com.talvaro.dev.libs.base.fragment.BaseFragment;
import com.talvaro.dev.libs.utils.SharedPreferencesUtil;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.MainActivity;
import com.talvaro.read.R;
import com.talvaro.read.bean.RecommendBook;
import com.talvaro.read.bean.SignInfo;
import com.talvaro.read.bean.SignInfoEntity;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.activity.ReadRecordActivity;
import com.talvaro.read.ui.activity.SearchActivity;
import com.talvaro.read.ui.activity.SignActivity;
import com.talvaro.read.ui.adapter.BookCaseFragmentAdapter;
import com.talvaro.read.ui.contract.SignContract;
import com.talvaro.read.ui.presenter.SignInfoPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  书架页面UI
 */
public class BookCaseFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Shared instance handed out by newInstance; onDestroyView sets it back to null so the next
     * call creates a new fragment.
     */
    private  static BookCaseFragment instance;
    @BindView(R.id.tabLayout)
    MagicIndicator tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.recomand_view_pager)
    ViewPager recomandPager;
    /**
     * The three dots under the recommendation pager; onPageSelected highlights the one matching
     * pages 0 to 2.
     */
    @BindView(R.id.view1)
    View mView1;
    @BindView(R.id.view2)
    View mView2;
    @BindView(R.id.view3)
    View mView3;

    @BindView(R.id.search_iv)
    ImageView searchIv;

    @BindView(R.id.book_shelf_sign_iv)
    ImageView bookShelfSignIv;

    @BindView(R.id.record_iv)
    ImageView recordImage;

    @BindView(R.id.sel_all_tv)
    TextView selAllText;

    @BindView(R.id.cancel_all_tv)
    TextView cancelAllText;

    @BindView(R.id.operation_ll)
    LinearLayout operationLl;

    @BindView(R.id.operation_iv)
    ImageView operationImage;

    /**
     * Tab titles from R.array.bookcase_tabs; its size sets the tab count, while the content pager
     * holds a single fragment.
     */
    private List<String> mDataList;
    /**
     * Recommendation pages; null until the first showRecomandBook call builds them, and reset to
     * null in onDestroyView so a recreated view builds them again.
     */
    private ArrayList<Fragment> fragmentsList;
    /**
     * The only content page; several methods below call it without a null check, so they rely on
     * configViews having run first.
     */
    private BookShelfFragment bookShelfFragment;
    private SignInfoPresenter signInfoPresenter;
    /**
     * Request parameters for the sign-state query, replaced with a fresh AbsHashParams map before
     * each request.
     */
    private Map<String, String> map;

    /**
     *  获取签到状态页面
     */
    private SignContract.View signView = new SignContract.View() {
        @Override
        public void showLoading() {

        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void onSuccess(SignInfoEntity signInfoEntity, int dataType) {
            // Only responses tagged with dataType 2 are handled; the sign icon is hidden once
            // today is signed and shown otherwise, and a null data payload leaves its visibility
            // as it was.
            if (dataType == 2) {
                SignInfo signInfo = signInfoEntity.getData();
                if (null != signInfo) {
                    if (signInfo.isTodayIsSign()) {
                        bookShelfSignIv.setVisibility(View.GONE);
                    } else {
                        bookShelfSignIv.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    /**
     * Creates the fragment on the first call and returns that same object on later calls until
     * onDestroyView clears it.
     */
    public static BookCaseFragment newInstance() {
        if(instance == null) {
            instance = new BookCaseFragment();
        }
        return instance;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_bookcase;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields to the view returned by the base class; every method here
        // that touches those fields depends on this binding.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 clears the shelf's sync flag and reloads only on RESULT_OK, while code 41
        // reloads whatever the result; isAdded keeps a detached fragment from reaching its child.
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK && isAdded()) {
                bookShelfFragment.setSyncStatus(false);
                bookShelfFragment.refreshData();
            }
        } else if (requestCode == 41) {
            if (isAdded()) {
                bookShelfFragment.refreshData();
            }
        }
    }

    @Override
    public void initData() {
        signInfoPresenter = new SignInfoPresenter(signView);
        // Today's sign state is asked of the server only when the "guide_activity" preference is
        // true; otherwise the sign icon is simply shown.
        if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
            map = AbsHashParams.getMap();
            map.put("tid", "talvaro_com");
            signInfoPresenter.getTodaySign(map);
        } else {
            bookShelfSignIv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void configViews() {
        EventBus.getDefault().register(this);
        // Capacity 1 because the content pager carries only the bookshelf fragment.
        ArrayList<Fragment> fragments = new ArrayList<>(1);
        mDataList = Arrays.asList(getResources().getStringArray(R.array.bookcase_tabs));
        Bundle bundle = new Bundle();
        bundle.putString("text", getResources().getString(R.string.text_bookshelf));
        // The bookshelf page gets the bookshelf string as its "text" argument before it is added
        // to the adapter.
        bookShelfFragment = BookShelfFragment.newInstance();
        bookShelfFragment.setArguments(bundle);
        fragments.add(bookShelfFragment);
        BookCaseFragmentAdapter adapter = new BookCaseFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Tab count follows mDataList, falling back to 0 if it is null.
                return mDataList == null ? 0 : mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mDataList.get(index));
                // Text size is converted from 15 sp to pixels through mContext, and each title
                // gets 28 dp of padding on the left and right.
                clipPagerTitleView.setTextSize(UIHelper.sp2px(mContext, 15));
                clipPagerTitleView.setPadding(UIUtil.dip2px(context, 28), 0, UIUtil.dip2px(context, 28), 0);
                clipPagerTitleView.setTextColor(Color.parseColor(("#29ada3")));
                // Titles are teal, and the clip colour is white so the part of a title covered by
                // the teal indicator reads as white.
                clipPagerTitleView.setClipColor(Color.WHITE);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The indicator is as tall as the spacing_dp_30 dimension and its corner radius is
                // half of that, so for a height of 90 px the radius is 45 px and the ends are
                // fully round.
                float navigatorHeight = context.getResources().getDimension(R.dimen.spacing_dp_30);
                float radius = navigatorHeight / 2;
                indicator.setLineHeight(navigatorHeight);
                indicator.setRoundRadius(radius);
                indicator.setColors(Color.parseColor("#29ADA3"));
                return indicator;
            }
        });
        tabLayout.setNavigator(commonNavigator);
        // ViewPagerHelper.bind forwards the pager's scroll and selection events so the indicator
        // follows page changes.
        ViewPagerHelper.bind(tabLayout, viewPager);
    }

    @Override
    public void bindEvent() {
        // The sign and search icons go through this fragment's onClick switch; the other controls
        // get their own listeners below.
        bookShelfSignIv.setOnClickListener(this);
        searchIv.setOnClickListener(this);
        recomandPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 设置小圆点
                mView1.setBackgroundResource(R.drawable.point_bg);
                mView2.setBackgroundResource(R.drawable.point_bg);
                mView3.setBackgroundResource(R.drawable.point_bg);
                // All three dots are reset to the plain background first, so only the selected one
                // ends up highlighted; a position above 2 leaves none highlighted.
                switch (position) {
                    case 0:
                        mView1.setBackgroundResource(R.drawable.point_sel_bg);
                        break;
                    case 1:
                        mView2.setBackgroundResource(R.drawable.point_sel_bg);
                        break;
                    case 2:
                        mView3.setBackgroundResource(R.drawable.point_sel_bg);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        recordImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // MainActivity's delete text is turned off before the reading-record screen opens.
                MainActivity.getInstance().setDelText(false, 0);
                Intent intent = new Intent(mContext, ReadRecordActivity.class);
                startActivity(intent);
            }
        });

        // 书架的一些管理操作
        operationImage.setOnClickListener(v -> {
            // When the shelf's empty view is showing, a toast is shown and edit mode is not
            // entered.
            if (bookShelfFragment != null && bookShelfFragment.emptyView.getVisibility() == View.VISIBLE) {
                ToastUtils.showToast("当前书架没有数据!");
                return;
            }
            showStatus(true);
        });
        cancelAllText.setOnClickListener(v -> showStatus(false));
        // Select-all is delegated to the bookshelf fragment.
        selAllText.setOnClickListener(v -> bookShelfFragment.selAllBook());
    }

    /**
     * Deletes the books selected in the bookshelf fragment.
     */
    public void delBook() {
        bookShelfFragment.delSelBook();
    }

    /**
     * Passes the selection count to MainActivity's delete label with the edit flag set.
     */
    public void setSelCount(int selectCount) {
        MainActivity.getInstance().setDelText(true, selectCount);
    }

    /**
     * True hides the operation row and sign icon, shows select-all and cancel, sets the delete
     * label to 0 and puts the shelf in delete mode; false reverses each step and shows the sign
     * icon whatever today's sign state is.
     */
    public void showStatus(boolean isShow) {
        if (isShow) {
            operationLl.setVisibility(View.GONE);
            cancelAllText.setVisibility(View.VISIBLE);
            selAllText.setVisibility(View.VISIBLE);
            MainActivity.getInstance().setDelText(true, 0);
            bookShelfFragment.showDelStatus();
            bookShelfSignIv.setVisibility(View.GONE);
        } else {
            operationLl.setVisibility(View.VISIBLE);
            cancelAllText.setVisibility(View.GONE);
            selAllText.setVisibility(View.GONE);
            bookShelfFragment.hiddenDelStatus();
            bookShelfSignIv.setVisibility(View.VISIBLE);
            MainActivity.getInstance().setDelText(false, 0);
        }
    }

    /**
     *  订阅事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent event) {
        // Handlers run on the posting thread, and they touch views directly.
        switch (event.getMessage()) {
            case "BookRecord":  // 书籍转换
                // "BookRecord" carries the target tab index as an Integer; the switch is skipped
                // once viewPager has been unbound to null.
                Integer position = (Integer) event.getObject();
                if (viewPager != null) {
                    viewPager.setCurrentItem(position);
                }
                break;
            case "intentSign":
                // "intentSign" asks for the sign state again under the same preference check that
                // initData uses.
                if (SharedPreferencesUtil.getInstance().getBoolean("guide_activity")) {
                    map = AbsHashParams.getMap();
                    map.put("tid", "talvaro_com");
                    signInfoPresenter.getTodaySign(map);
                }
                break;
            // Login, logout and "BookShelf" messages all lead to the same shelf refresh.
            case "RefreshLoginIn":
            case "RefreshLoginOut":
            case "BookShelf":
                if (bookShelfFragment != null) {
                    bookShelfFragment.onRefresh();
                }
                break;
            default:
                break;
        }
    }

    /**
     *  显示推荐书籍
     * @param recommendBooks
     */
    public void showRecomandBook(List<RecommendBook> recommendBooks) {
        // Pages are built only once per view, so later calls are ignored until onDestroyView
        // resets the list; a list of 3 books gives 3 pages, one for each dot.
        if (fragmentsList == null) {
            fragmentsList = new ArrayList<>(recommendBooks.size());
            for (int i =0; i< recommendBooks.size(); i++) {
                fragmentsList.add(ShowRecomandBookFragment.newInstance(recommendBooks.get(i)));
            }
            BookCaseFragmentAdapter adapter = new BookCaseFragmentAdapter(getChildFragmentManager(), fragmentsList);
            recomandPager.setAdapter(adapter);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters from EventBus and clears the static instance and the recommendation pages
        // before the base class tears the view down.
        EventBus.getDefault().unregister(this);
        instance = null;
        fragmentsList = null;
        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.book_shelf_sign_iv:
                Intent intent = new Intent(getActivity(), SignActivity.class);
                startActivity(intent);
                break;
            case R.id.search_iv:
                // Search is opened through the host's baseStartActivity helper with a false flag.
                mContext.baseStartActivity(SearchActivity.class, false);
                break;
            default:
                break;
        }
    }
}
