/*
 * Displays one recommended book as a card with cover, title and introduction, and opens that
 * book's detail screen when the card is tapped. The book arrives through the fragment arguments
 * set by newInstance. onCreateView inflates the layout and then initData reads the book, binds the
 * views and loads the cover. The detail screen is started through the BookCaseFragment instance
 * returned by BookCaseFragment.newInstance(), not through this fragment.
 */
package com.talvaro.read.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvaro.dev.libs.utils.AppUtils;
import com.talvaro.read.MainActivity;
import com.talvaro.read.R;
import com.talvaro.read.bean.RecommendBook;
import com.talvaro.read.ui.activity.BookDetailActivity;

public class ShowRecomandBookFragment extends Fragment {
    private View rootView;
    private ImageView bookImage;
    private TextView bookTitle;
    private TextView bookInfo;
    /**
     * Read from the arguments in initData; the click handler and the text setters all depend on
     * it.
     */
    private RecommendBook mBook;
    private RelativeLayout mainRl;

    /**
     * The only place the "data" argument is written, so creating the fragment any other way leaves
     * getArguments() null and initData fails.
     */
    public static ShowRecomandBookFragment newInstance(RecommendBook book) {
        Bundle args = new Bundle();
        args.putSerializable("data", book);

        ShowRecomandBookFragment fragment = new ShowRecomandBookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_show_rec_book, container, false);
        // Must run after rootView is assigned above, because initData finds every view through
        // rootView.
        initData();
        return rootView;
    }

    private void initData() {
        mBook = (RecommendBook) getArguments().getSerializable("data");
        bookImage = rootView.findViewById(R.id.book_iv);
        bookTitle = rootView.findViewById(R.id.title_tv);
        bookInfo = rootView.findViewById(R.id.info_tv);
        mainRl = rootView.findViewById(R.id.main_rl);

        mainRl.setOnClickListener(view -> {
            BookCaseFragment.newInstance().showStatus(false);
            MainActivity.getInstance().setDelText(false,0);
            Intent intent = new Intent(getActivity(), BookDetailActivity.class);
            // The detail screen receives only the book id under "BookId", not the whole book
            // object.
            intent.putExtra("BookId", mBook.getId());
            // The request code 41 goes with the BookCaseFragment instance's
            // startActivityForResult, so any result is delivered there rather than here.
            BookCaseFragment.newInstance().startActivityForResult(intent, 41);
        });

        // The cover value is appended to a fixed base address. The request uses the application
        // context, so Glide ties it to the application rather than to this fragment's lifecycle.
        Glide.with(AppUtils.getAppContext()).load("https://res.novelapp.example/"+mBook.getCover()).into(bookImage);
        bookTitle.setText(mBook.getBooktitle());
        bookInfo.setText(mBook.getIntroduction());
    }
}
