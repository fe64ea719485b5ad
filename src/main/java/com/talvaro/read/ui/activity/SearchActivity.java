/*
 * Search screen with a query box, a list of recommended books, a row of hot keywords and a row of
 * recent searches. showSearchKeywords fills the book adapter and the hot row, and caches the hot
 * string in shared preferences under hot_search_list. initData reads that cache, and
 * last_search_list, whenever a tag row is still empty. The search button and the Enter key go
 * through search, while tag clicks call searchKeywords directly. searchKeywords opens
 * SearchResultActivity, finishes this screen and, one second later, moves the keyword to the front
 * of the stored history, which is kept as one semicolon-separated string.
 */
package com.talvaro.read.ui.activity;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.base.eventbus.MessageEvent;
import com.talvaro.dev.libs.listener.OnDialogButtonClickListener;
import com.talvaro.dev.libs.manager.DialogManager;
import com.talvaro.dev.libs.utils.ReadSharedPreferencesUtil;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.read.R;
import com.talvaro.read.bean.SearchKeywordsInfo;
import com.talvaro.read.bean.SearchRecommendBookInfo;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.adapter.SearchSameBookAdapter;
import com.talvaro.read.ui.contract.SearchContract;
import com.talvaro.read.ui.presenter.SearchPresenter;
import com.talvaro.read.utils.TCAgentUtils;
import com.talvaro.read.view.recyclerview.MyRecyclerView;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;
import com.talvaro.read.view.recyclerview.decoration.DividerDecoration;
import com.talvaro.read.view.tagview.SearchTagListView;
import com.talvaro.read.view.tagview.Tag;
import com.talvaro.read.view.tagview.TagView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.View {


    @BindView(R.id.btn_back)
    View btnBack;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.btn_clear)
    View btnClear;
    @BindView(R.id.btn_delete)
    View btnDelete;
    @BindView(R.id.btn_search)
    View btnSearch;
    @BindView(R.id.recycler_view)
    MyRecyclerView sameBookRecyclerView;

    @BindView(R.id.hot_layout)
    View hotLayout;
    @BindView(R.id.last_layout)
    View lastLayout;
    @BindView(R.id.hot_list_view)
    SearchTagListView hotListView;
    @BindView(R.id.last_list_view)
    SearchTagListView lastListView;

    /**
     * Backs the recommended-books list; the item click handler reads rows from it by position.
     */
    private SearchSameBookAdapter sameBookAdapter;

    /**
     * Only assigned by showSearchKeywords, so it stays null until that method receives non-null
     * info; searchKeywords passes it on to the results screen.
     */
    private List<SearchRecommendBookInfo> book;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        // Registers with ReadActivity's instance only when getInstance returns one.
        if (ReadActivity.getInstance() !=null){
            ReadActivity.getInstance().addActivity(this);
        }
        // Caps the query at 40 characters.
        editSearch.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});

        //键盘事件
        editSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Shows the keyboard from a runnable posted to the edit field 200 ms later, rather
                // than directly inside onCreate.
                showSoftKeyboard();
            }
        }, 200);
    }

    @Override
    public void configViews() {
        initPresenter(new SearchPresenter(this));
        // Registered here and unregistered in onDestroy, so onMessageEventPostThread only receives
        // events between those two calls.
        EventBus.getDefault().register(this);

        sameBookAdapter = new SearchSameBookAdapter(this);
        sameBookRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        sameBookRecyclerView.addItemDecoration(new DividerDecoration(ContextCompat.getColor(this, R.color.color_e5e5e5), 1, 0, 0));
        sameBookRecyclerView.setAdapter(sameBookAdapter);
        sameBookRecyclerView.setHasFixedSize(true);

        // Requested after sameBookAdapter is assigned, because showSearchKeywords adds the
        // returned books to that adapter.
        getSearchKeywords();
    }

    @Override
    protected void onResume() {
        // Analytics page timing: it starts before super.onResume and ends in onPause before
        // super.onPause, using the same page name both times.
        TCAgentUtils.onPageStart(mContext, "搜索页");
        super.onResume();
    }

    @Override
    public void onPause() {
        TCAgentUtils.onPageEnd(mContext, "搜索页");
        super.onPause();
    }

    @Override
    public void initData() {
        //设置热门搜索记录
        if (hotListView.getTagViews().size() <= 0) {
            // Reached only when the hot row has no tags, so tags already set by showSearchKeywords
            // are neither replaced nor duplicated.
            String hotKeywords = ReadSharedPreferencesUtil.getInstance().getString("hot_search_list");
            if (!TextUtils.isEmpty(hotKeywords)) {
                // Blank entries are skipped but i still advances, so "a;;b" adds tags at positions
                // 0 and 2; the entries are added untrimmed.
                String[] keywords = hotKeywords.split(";");
                for (int i = 0; i < keywords.length; i++) {
                    if (!TextUtils.isEmpty(keywords[i].trim())) {
                        hotListView.addTag(i, keywords[i]);
                    }
                }
                ReadSharedPreferencesUtil.getInstance().putString("hot_search_list", hotKeywords);
            }
        }
        //设置最近搜索记录
        if (lastListView.getTagViews().size() <= 0) {
            String lastKeywords = ReadSharedPreferencesUtil.getInstance().getString("last_search_list");
            if (!TextUtils.isEmpty(lastKeywords)) {
                String[] keywords = lastKeywords.split(";");
                for (int i = 0; i < keywords.length; i++) {
                    if (!TextUtils.isEmpty(keywords[i].trim())) {
                        lastListView.addTag(i, keywords[i]);
                    }
                }
                ReadSharedPreferencesUtil.getInstance().putString("last_search_list", lastKeywords);
            }
        }
        // The recent section is hidden when no tag was added, for example when last_search_list is
        // empty, and the list view copies the layout's visibility.
        lastLayout.setVisibility((lastListView.getTagViews().size() > 0) ? View.VISIBLE : View.GONE);
        lastListView.setVisibility(lastLayout.getVisibility());
    }

    @Override
    public void bindEvent() {

        // textWatcher keeps the clear button's visibility in step with the text.
        editSearch.addTextChangedListener(textWatcher);

        editSearch.setOnKeyListener(onKeyListener);
        btnClear.setOnClickListener(onClickListener);
        btnBack.setOnClickListener(onClickListener);
        btnSearch.setOnClickListener(onClickListener);
        btnDelete.setOnClickListener(onClickListener);

        sameBookAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The event label uses position + 1, so the first row is reported as 1.
                TCAgentUtils.onEvent(mContext, "搜索页", "大家都在看" + (position + 1));
                SearchRecommendBookInfo searchBook = sameBookAdapter.getItem(position);
                if (searchBook!=null) {
                    Bundle bundle = new Bundle();
                    // Opens the detail screen with the book's id; when getItem returns null,
                    // nothing happens.
                    bundle.putString("BookId", searchBook.getId());
                    baseStartActivity(BookDetailActivity.class, bundle, false);
                }
            }
        });

        hotListView.setOnTagClickListener(new SearchTagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                TCAgentUtils.onEvent(mContext, "搜索页", "热门搜索");
                // Tag clicks go straight to searchKeywords, so, unlike search, the field is not
                // cleared and hideSoftKeyboard is not called.
                searchKeywords(tag.getTitle());
            }
        });

        lastListView.setOnTagClickListener(new SearchTagListView.OnTagClickListener() {
            @Override
            public void onTagClick(TagView tagView, Tag tag) {
                searchKeywords(tag.getTitle());
            }
        });
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_back:
                    finish();
                    break;
                case R.id.btn_clear:
                    //清除文本
                    if (editSearch != null) {
                        editSearch.setText("");
                    }
                    break;
                case R.id.btn_delete:    //清除最近搜索历史
                    // History is wiped only after the user confirms in the dialog; cancel does
                    // nothing.
                    DialogManager.getInstance().initDialog(mContext, getString(R.string.text_delete_last_search_tips), new OnDialogButtonClickListener() {
                        @Override
                        public void onDialogConfirmClick() {
                            if (lastListView.getTagViews().size() > 0) {
                                // Removes both the tags and their child views, then hides the
                                // section and stores an empty last_search_list, so initData and
                                // the refresh handler both find nothing to restore.
                                lastListView.removeAllTags();
                                lastListView.removeAllViews();
                            }
                            lastLayout.setVisibility((lastListView.getTagViews().size() > 0) ? View.VISIBLE : View.GONE);
                            lastListView.setVisibility(lastLayout.getVisibility());
                            ReadSharedPreferencesUtil.getInstance().putString("last_search_list", "");
                        }

                        @Override
                        public void onDialogCancelClick() {
                        }
                    }).show();
                    break;
                case R.id.btn_search:        //搜索
                    String keywords = "'";
                    if (editSearch != null) {
                        // The text is trimmed, so whitespace-only input counts as empty and shows
                        // the hint toast instead of searching.
                        keywords = editSearch.getText().toString().trim();
                    }
                    if (TextUtils.isEmpty(keywords)) {
                        ToastUtils.showSingleToast(R.string.text_search_hint);
                    } else {
                        //搜索
                        search(keywords);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // The clear button shows only while the field has text.
            if (charSequence.length() > 0) {
                btnClear.setVisibility(View.VISIBLE);
            } else {
                btnClear.setVisibility(View.GONE);
            }
            // Keeps the cursor at the end after every change.
            editSearch.setSelection(editSearch.getText().length());
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    };

    View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // 按下回车键时执行搜索
            String keywords = "'";
            // Acts only on the key-down of Enter, so the key-up of the same press does not start a
            // second search.
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (editSearch != null) {
                    keywords = editSearch.getText().toString().trim();
                }
                if (TextUtils.isEmpty(keywords)) {
                    ToastUtils.showSingleToast(R.string.text_search_hint);
                } else {
                    search(keywords);
                }
            }
            // Always returns false, leaving the key event unconsumed so the default handling still
            // runs.
            return false;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    //接受EventMessage消息
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEventPostThread(MessageEvent messageEvent) {
        // Runs on whichever thread posted the event (POSTING mode). On RefreshSearchKey it
        // rebuilds the recent row from last_search_list; if that value is empty, the current tags
        // stay as they are, and lastLayout's visibility is not updated in either case.
        if (messageEvent.getMessage().equals("RefreshSearchKey")) {
            if (lastListView != null) {
                String lastKeywords = ReadSharedPreferencesUtil.getInstance().getString("last_search_list");
                if (!TextUtils.isEmpty(lastKeywords)) {
                    lastListView.removeAllTags();
                    lastListView.removeAllViews();
                    String[] keywords = lastKeywords.split(";");
                    for (int i = 0; i < keywords.length; i++) {
                        if (!TextUtils.isEmpty(keywords[i].trim())) {
                            lastListView.addTag(i, keywords[i]);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void hideLoading() {
        dismissDialog();
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    public void getSearchKeywords() {
        // Asks the presenter for keywords and recommended books, passing the parameter map from
        // AbsHashParams.getMap().
        mPresenter.getSearchKeywords(AbsHashParams.getMap());
    }

    @Override
    public void showSearchKeywords(SearchKeywordsInfo searchKeywordsInfo) {
        // Null info leaves the whole screen unchanged.
        if (searchKeywordsInfo != null) {
            // Kept so that searchKeywords can hand the same list to the results screen.
            book = searchKeywordsInfo.getBook();
            sameBookAdapter.addAll(book);
            //设置热门搜索记录
            if (!TextUtils.isEmpty(searchKeywordsInfo.getHot())) {
                // A non-empty hot string replaces the current tags, including any loaded from the
                // cache by initData; an empty hot string keeps them.
                if (hotListView.getTagViews().size() > 0) {
                    hotListView.removeAllTags();
                    hotListView.removeAllViews();
                }
                String[] keywords = searchKeywordsInfo.getHot().split(";");
                for (int i = 0; i < keywords.length; i++) {
                    if (!TextUtils.isEmpty(keywords[i].trim())) {
                        hotListView.addTag(i, keywords[i]);
                    }
                }

                // Cached so that a later initData, finding the row empty, can fill it before any
                // response arrives.
                ReadSharedPreferencesUtil.getInstance().putString("hot_search_list", searchKeywordsInfo.getHot());
            }
        }
    }

    public void search(String keywords) {
        //清除文本
        if (editSearch != null) {
            // Clearing the field also fires textWatcher, which hides the clear button.
            editSearch.setText("");
        }
        hideSoftKeyboard();
        searchKeywords(keywords);
    }

    public void searchKeywords(final String keywords) {
        Bundle bundle = new Bundle();
        bundle.putString("keywords", keywords);
        // Passes the recommended books stored by showSearchKeywords along with the keyword.
        bundle.putParcelableArrayList("book", (ArrayList) book);
        baseStartActivity(SearchResultActivity.class, bundle, false);
        // The screen finishes right after starting the results screen; the history is updated
        // afterwards by the delayed runnable below.
        finish();

        //添加搜索内容到缓存
        lastListView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 1000 ms the keyword moves to the front of last_search_list: exact matches
                // are blanked and the remaining non-blank entries are appended in order. For
                // example, stored "b;a;c" with keyword "a" becomes "a;b;c", and an empty store
                // becomes just "a".
                String lastKeywords = ReadSharedPreferencesUtil.getInstance().getString("last_search_list");
                String finalStr = keywords;
                if (!TextUtils.isEmpty(lastKeywords)) {
                    String[] strs = lastKeywords.split(";");
                    for (int i = 0; i < strs.length; i++) {
                        if (strs[i].equals(keywords)) {
                            strs[i] = "";
                        }
                    }
                    for (int i = 0; i < strs.length; i++) {
                        if (!TextUtils.isEmpty(strs[i].trim())) {
                            finalStr = finalStr + ";" + strs[i];
                        }
                    }
                }
                ReadSharedPreferencesUtil.getInstance().putString("last_search_list", finalStr);

                // Rebuilds the recent row from the new string and shows the section only when it
                // has tags.
                if (lastListView != null) {
                    lastListView.removeAllTags();
                    lastListView.removeAllViews();
                    String[] keywords = finalStr.split(";");
                    for (int i = 0; i < keywords.length; i++) {
                        if (!TextUtils.isEmpty(keywords[i].trim())) {
                            lastListView.addTag(i, keywords[i]);
                        }
                    }
                    lastLayout.setVisibility((lastListView.getTagViews().size() > 0) ? View.VISIBLE : View.GONE);
                    lastListView.setVisibility(lastLayout.getVisibility());
                }
            }
        }, 1000);
    }
}
