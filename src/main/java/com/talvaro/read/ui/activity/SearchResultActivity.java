/*
 * Shows search results for a keyword in three tabs, each a SearchResultFragment whose "type"
 * argument (0, 1 or 2) picks which results it shows, and lets the user search again from the top
 * bar. configViews reads the incoming keywords and the optional book list from the intent and
 * builds the tabs. bindEvent then fills the search field and wires the listeners. A new search,
 * from the button or the Enter key, goes through searchKeywords: it re-queries all three fragments
 * at once and, a second later, rewrites the saved search history and posts a refresh event.
 */
package com.talvaro.read.ui.activity;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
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
import com.talvaro.dev.libs.utils.ReadSharedPreferencesUtil;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.read.R;
import com.talvaro.read.ui.adapter.BookCaseFragmentAdapter;
import com.talvaro.read.ui.fragment.SearchResultFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索结果页
 */
public class SearchResultActivity extends BaseActivity {

    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.btn_clear)
    View btnClear;
    @BindView(R.id.btn_back)
    View btnBack;
    @BindView(R.id.btn_search)
    View btnSearch;
    @BindView(R.id.tabLayout)
    protected TabLayout tabLayout;
    @BindView(R.id.viewPager)
    protected ViewPager viewPager;


    /**
     * Kept so that search() can push new keywords into the same fragment instances the pager
     * shows.
     */
    private SearchResultFragment allFragment;//全部
    private SearchResultFragment bookNameFragment;
    private SearchResultFragment authorFragment;
    /**
     * Holds the latest keyword string: it comes from the intent in configViews and is replaced on
     * each accepted search.
     */
    private String keywords;


    /**
     * Shared by the clear, back and search buttons, and dispatches on the clicked view's id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.btn_clear:

                    if (editSearch != null) {
                        editSearch.setText("");
                        // Clearing does not stay on this screen: it opens SearchActivity and
                        // finishes this one, so the user lands on a blank search page.
                        baseStartActivity(SearchActivity.class);
                        finish();
                    }

                    break;
                case R.id.btn_back:
                    finish();

                    break;
                case R.id.btn_search: {
                    String keywords = "'";
                    if (editSearch != null) {
                        keywords = editSearch.getText().toString().trim();
                    }
                    // Input of only whitespace trims to empty, so it shows the hint toast and no
                    // search runs.
                    if (TextUtils.isEmpty(keywords)) {
                        ToastUtils.showSingleToast(R.string.text_search_hint);
                        return;
                    } else {
                        hideSoftKeyboard();
                        SearchResultActivity.this.keywords = keywords;
                        searchKeywords(SearchResultActivity.this.keywords);
                    }

                }

                break;
            }
        }
    };
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear button is visible only while the field holds text.
            if (s.length() > 0) {
                btnClear.setVisibility(View.VISIBLE);
            } else {
                btnClear.setVisibility(View.GONE);
            }
            // Moves the cursor to the end after every change, including the text set in bindEvent.
            editSearch.setSelection(editSearch.getText().length());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
    /**
     * On key-down, Enter runs the same checks and search as the search button.
     */
    View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                String keywords = "'";
                if (editSearch != null) {
                    keywords = editSearch.getText().toString().trim();
                }
                if (TextUtils.isEmpty(keywords)) {
                    ToastUtils.showSingleToast(R.string.text_search_hint);
                    return false;
                } else {
                    hideSoftKeyboard();

                    SearchResultActivity.this.keywords = keywords;
                    searchKeywords(SearchResultActivity.this.keywords);
                }
            }
            // Always returns false, so the key event is not consumed and any other handling of it
            // still happens.
            return false;
        }
    };

    @Override
    public void initData() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);

        if (ReadActivity.getInstance() != null) {
            ReadActivity.getInstance().addActivity(this);
        }

        // Caps the field at 40 characters. Input filters also apply to setText, so an incoming
        // keyword longer than that is shown cut to 40, even though the fragments receive the full
        // string.
        editSearch.setFilters(new InputFilter[]{new InputFilter.LengthFilter(40)});

    }

    @Override
    public void configViews() {
        // Null if the intent lacks the extra; the value is passed unchanged to every tab.
        keywords = getIntent().getStringExtra("keywords");
        ArrayList<Parcelable> list = null;
        // The same optional book list is put into the arguments of every tab.
        if (getIntent().hasExtra("book")) {
            list = getIntent().getParcelableArrayListExtra("book");
        }

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        Bundle bundleAll = new Bundle();
        bundleAll.putString("text", getResources().getString(R.string.text_all));
        // Types 0, 1 and 2 here must match the values search() passes for the same fragments.
        bundleAll.putInt("type", 0);
        if (list != null) {
            bundleAll.putParcelableArrayList("book", list);
        }

        bundleAll.putString("keywords", keywords);
        allFragment = new SearchResultFragment();
        allFragment.setArguments(bundleAll);
        fragmentList.add(allFragment);


        Bundle bundleBookName = new Bundle();
        bundleBookName.putString("text", getResources().getString(R.string.text_book_name));

        bundleBookName.putInt("type", 1);

        if (list != null) {
            bundleBookName.putParcelableArrayList("book", list);
        }

        bundleBookName.putString("keywords", keywords);
        bookNameFragment = new SearchResultFragment();
        bookNameFragment.setArguments(bundleBookName);
        fragmentList.add(bookNameFragment);


        Bundle bundleAuthor = new Bundle();
        bundleAuthor.putString("text", getResources().getString(R.string.text_author));

        bundleAuthor.putInt("type", 2);

        if (list != null) {
            bundleAuthor.putParcelableArrayList("book", list);
        }
        bundleAuthor.putString("keywords", keywords);
        authorFragment = new SearchResultFragment();
        authorFragment.setArguments(bundleAuthor);
        fragmentList.add(authorFragment);


        viewPager.setAdapter(new BookCaseFragmentAdapter(getSupportFragmentManager(), fragmentList));
        // With three pages, a limit of 3 keeps every tab's fragment alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(3);
        tabLayout.setupWithViewPager(viewPager);

        UIHelper.setIndicator(this, tabLayout, 45, 45);

    }

    @Override
    public void bindEvent() {
        editSearch.addTextChangedListener(textWatcher);
        // Reads the keywords set by configViews, so that method must run first for the field to
        // show the incoming search. The watcher is added before setText, so the clear button and
        // cursor also update for this text.
        if (!TextUtils.isEmpty(keywords)) {
            editSearch.setText(keywords.trim());

        }
        editSearch.setOnKeyListener(onKeyListener);


        btnClear.setOnClickListener(onClickListener);
        btnBack.setOnClickListener(onClickListener);
        btnSearch.setOnClickListener(onClickListener);
        // Hides the keyboard again after a 500 ms delay.
        editSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideSoftKeyboard();
            }
        }, 500);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    //更改搜索关键字，重新搜索
    public void search(String keywords) {
        //全部
        if (allFragment != null) {
            // All three tabs get the same keywords; the second argument repeats each fragment's
            // type.
            allFragment.setKeywords(keywords, 0);
        }



        //书名
        if (bookNameFragment != null) {
            bookNameFragment.setKeywords(keywords, 1);
        }

        //作者
        if (authorFragment != null) {
            authorFragment.setKeywords(keywords, 2);
        }


    }

    /**
     * Refreshes the tabs at once. After 1000 ms it moves keys to the front of the ";"-separated
     * history in shared preferences and posts "RefreshSearchKey" so listeners can reload that
     * history.
     */
    public void searchKeywords(final String keys) {
        search(keys);
        editSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                String lastSearchList = ReadSharedPreferencesUtil.getInstance().getString("last_search_list");

                String searchList = keys;

                if (!TextUtils.isEmpty(lastSearchList)) {
                    // Example: stored "a;b;c" with keys "b". The "b" entry is blanked and blank
                    // entries are skipped, giving "b;a;c". A repeated search therefore moves to
                    // the front instead of appearing twice.
                    String[] array = lastSearchList.split(";");
                    for (int i = 0; i < array.length; i++) {
                        if (array[i].equals(keys)) {
                            array[i] = "";
                        }
                    }

                    for (int j = 0; j < array.length; j++) {
                        if (TextUtils.isEmpty(array[j].trim())) {
                            //过滤为空数
                            continue;
                        }

                        searchList += ";" + array[j];


                    }
                }

                // With no stored history, the saved list is just keys.
                ReadSharedPreferencesUtil.getInstance().putString("last_search_list", searchList);

                EventBus.getDefault().post(new MessageEvent("RefreshSearchKey"));
            }
        }, 1 * 1000);

    }


}
