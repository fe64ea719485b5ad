/*
 * Shows up to four books from one of eight IndexTui lists, picked by a choice value of 1 to 8, as
 * item_choice_xianmian_list rows with author, title and a Glide-loaded cover. The choice is shared
 * state: getItemCount counts its list through chosenSize, onBindViewHolder reads the same list at
 * each position, and getBookId turns the first entries into an id array. So row i and id i
 * describe the same book while the choice and data stay unchanged. Clicks on a row's ll_all layout
 * go with the row position to the registered listener.
 */
package com.talvaro.read.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvaro.read.R;
import com.talvaro.read.bean.IndexTui;

import java.util.List;

public class ChoiceFenleiAdapter extends RecyclerView.Adapter<ChoiceFenleiAdapter.MyViewHolder> {
    private Context context;
    private ChoiceFenleiAdapter.MyItemClickListener mLister;
    /**
     * Selects the list: 1 getHaomen, 2 getZongcai, 3 getZhichang, 4 getGongdou, 5 getQingchun, 6
     * getHunlian, 7 getChuanyue, 8 getJiakong.
     */
    private int choice;
    private IndexTui indexTui;
    /**
     * Holds one slot per row shown, at most four. getBookId and setBookId replace the whole array
     * rather than filling it in.
     */
    private int[] bookId = new int[4];
    /**
     * Written on every bind, so it holds the position bound most recently. That need not be a
     * clicked row, since RecyclerView binds rows in its own order.
     */
    private int pos;


    public ChoiceFenleiAdapter(Context context, IndexTui indexChoise, int choice) {
        this.indexTui = indexChoise;
        this.context = context;
        this.choice = choice;
    }

    public void setChoice(int choice) {
        // Changing the choice does not rebind anything by itself. The count and rows follow the
        // new list only when RecyclerView next asks for them, for example after
        // notifyDataSetChanged.
        this.choice = choice;
    }

    public int getChoice() {
        return choice;
    }

    /**
     * For choices 1 to 8 this rebuilds the array from the ids of the first four entries of the
     * matching list, or of all its entries when it holds fewer, as getItemCount shows them. Any
     * other choice returns the array last built or last passed to setBookId.
     */
    public int[] getBookId() {
        // indexTui and getData must be non-null for choices 1 to 8, since each case reads a list
        // from them without checks.
        switch (getChoice()) {

            case 1:
                bookId = firstIds(indexTui.getData().getHaomen());
                break;
            case 2:
                bookId = firstIds(indexTui.getData().getZongcai());
                break;
            case 3:
                bookId = firstIds(indexTui.getData().getZhichang());
                break;
            case 4:
                bookId = firstIds(indexTui.getData().getGongdou());
                break;
            case 5:
                bookId = firstIds(indexTui.getData().getQingchun());
                break;
            case 6:
                bookId = firstIds(indexTui.getData().getHunlian());
                break;
            case 7:
                bookId = firstIds(indexTui.getData().getChuanyue());
                break;
            case 8:
                bookId = firstIds(indexTui.getData().getJiakong());
                break;
            default:
                break;
        }
        return bookId;

    }

    private int[] firstIds(List<IndexTui.Book> books) {
        // The length follows the same cap as getItemCount: a list of 6 gives 4 ids, a list of 2
        // gives 2, and an empty list gives an empty array. A null list throws when its size is
        // read.
        int[] ids = new int[Math.min(4, books.size())];
        for (int i = 0; i < ids.length; i++) {
            // Index i holds the id of entry i, the book onBindViewHolder puts at row i for the
            // same choice.
            ids[i] = books.get(i).getId();
        }
        return ids;
    }

    public void setBookId(int[] bookId) {
        this.bookId = bookId;
    }

    @Override
    public ChoiceFenleiAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false since RecyclerView attaches the row itself.
        return new ChoiceFenleiAdapter.MyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_choice_xianmian_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int pos) {
        this.pos = pos;
        // Each case reads the list that chosenSize counts for the same choice, so pos is below
        // that list's size. A choice outside 1 to 8 binds nothing and leaves the row's earlier
        // content.
        switch (getChoice()) {

            case 1:
                // The emptiness check guards get(pos). When it or a null check fails, the holder
                // keeps the text and cover from an earlier binding.
                if (indexTui != null && indexTui.getData() != null && indexTui.getData().getHaomen().size() > 0) {
                    holder.mBookAuthortv.setText(indexTui.getData().getHaomen().get(pos).getAuthor());
                    holder.mBookNameTv.setText(indexTui.getData().getHaomen().get(pos).getBooktitle());
                    // The cover path is appended to a fixed base address, and the placeholder
                    // image shows until Glide has loaded it.
                    Glide.with(context).load("https://res.reader.example/" + indexTui.getData().getHaomen().get(pos).getCover()).placeholder(R.mipmap.lc_book_image).into(holder.mChoiceXianmIv);
                }
                break;
            case 2:
                if (indexTui != null && indexTui.getData() != null && indexTui.getData().getZongcai().size() > 0) {
                    holder.mBookAuthortv.setText(indexTui.getData().getZongcai().get(pos).getAuthor());
                    holder.mBookNameTv.setText(indexTui.getData().getZongcai().get(pos).getBooktitle());
                    Glide.with(context).load("https://res.reader.example/" + indexTui.getData().getZongcai().get(pos).getCover()).placeholder(R.mipmap.lc_book_image).into(holder.mChoiceXianmIv);
                }
                break;
            case 3:
                if (indexTui != null && indexTui.getData() != null && indexTui.getData().getZhichang().size() > 0) {
                    holder.mBookAuthortv.setText(indexTui.getData().getZhichang().get(pos).getAuthor());
                    holder.mBookNameTv.setText(indexTui.getData().getZhichang().get(pos).getBooktitle());
                    Glide.with(context).load("https://res.reader.example/" + indexTui.getData().getZhichang().get(pos).getCover()).placeholder(R.mipmap.lc_book_image).into(holder.mChoiceXianmIv);
                }
                break;
            case 4:
                if (indexTui != null && indexTui.getData() != null && indexTui.getData().getGongdou().size() > 0) {
                    holder.mBookAuthortv.setText(indexTui.getData().getGongdou().get(pos).getAuthor());
                    holder.mBookNameTv.setText(indexTui.getData().getGongdou().get(pos).getBooktitle());
                    Glide.with(context).load("https://res.reader.example/" + indexTui.getData().getGongdou().get(pos).getCover()).placeholder(R.mipmap.lc_book_image).into(holder.mChoiceXianmIv);
                }
                break;
            case 5:
                if (indexTui != null && indexTui.getData() != null && indexTui.getData().getQingchun().size() > 0) {
                    holder.mBookAuthortv.setText(indexTui.getData().getQingchun().get(pos).getAuthor());
                    holder.mBookNameTv.setText(indexTui.getData().getQingchun().get(pos).getBooktitle());
                    Glide.with(context).load("https://res.reader.example/" + indexTui.getData().getQingchun().get(pos).getCover()).placeholder(R.mipmap.lc_book_image).into(holder.mChoiceXianmIv);
                }
                break;
            case 6:
                if (indexTui != null && indexTui.getData() != null && indexTui.getData().getHunlian().size() > 0) {
                    holder.mBookAuthortv.setText(indexTui.getData().getHunlian().get(pos).getAuthor());
                    holder.mBookNameTv.setText(indexTui.getData().getHunlian().get(pos).getBooktitle());
                    Glide.with(context).load("https://res.reader.example/" + indexTui.getData().getHunlian().get(pos).getCover()).placeholder(R.mipmap.lc_book_image).into(holder.mChoiceXianmIv);
                }
                break;
            case 7:
                if (indexTui != null && indexTui.getData() != null && indexTui.getData().getChuanyue().size() > 0) {
                    holder.mBookAuthortv.setText(indexTui.getData().getChuanyue().get(pos).getAuthor());
                    holder.mBookNameTv.setText(indexTui.getData().getChuanyue().get(pos).getBooktitle());
                    Glide.with(context).load("https://res.reader.example/" + indexTui.getData().getChuanyue().get(pos).getCover()).placeholder(R.mipmap.lc_book_image).into(holder.mChoiceXianmIv);
                }
                break;

            case 8:
                if (indexTui != null && indexTui.getData() != null && indexTui.getData().getJiakong().size() > 0) {
                    holder.mBookAuthortv.setText(indexTui.getData().getJiakong().get(pos).getAuthor());
                    holder.mBookNameTv.setText(indexTui.getData().getJiakong().get(pos).getBooktitle());
                    Glide.with(context).load("https://res.reader.example/" + indexTui.getData().getJiakong().get(pos).getCover()).placeholder(R.mipmap.lc_book_image).into(holder.mChoiceXianmIv);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {   //  行数
        // The row count comes from the chosen list (getHaomen for any other choice) and is capped
        // at four. indexTui must not be null.
        if (indexTui.getData() != null && chosenSize() > 4) {
            return 4;
        } else if (indexTui.getData() != null && chosenSize() <= 4) {
            return chosenSize();
        }
        return 0;
    }

    /**
     * Mirrors the lists of getBookId and onBindViewHolder case by case, with getHaomen also
     * standing in for every choice other than 2 to 8. It needs getData to be non-null, which
     * getItemCount checks before calling it.
     */
    private int chosenSize() {
        switch (getChoice()) {
            case 2: return indexTui.getData().getZongcai().size();
            case 3: return indexTui.getData().getZhichang().size();
            case 4: return indexTui.getData().getGongdou().size();
            case 5: return indexTui.getData().getQingchun().size();
            case 6: return indexTui.getData().getHunlian().size();
            case 7: return indexTui.getData().getChuanyue().size();
            case 8: return indexTui.getData().getJiakong().size();
            default: return indexTui.getData().getHaomen().size();
        }
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView mBookAuthortv, mBookNameTv;
        ImageView mChoiceXianmIv;
        LinearLayout mLinearLayout;

        public MyViewHolder(View view) {
            super(view);

            mBookAuthortv = (TextView) view.findViewById(R.id.book_author_tv);
            mBookNameTv = (TextView) view.findViewById(R.id.book_name_tv);
            mChoiceXianmIv = (ImageView) view.findViewById(R.id.choice_xianmian_iv);
            mLinearLayout = (LinearLayout) view.findViewById(R.id.ll_all);

            // Only clicks that reach the ll_all layout are reported.
            mLinearLayout.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mLister != null) {
                // The position passed is the holder's position, the same index used for get(pos)
                // when the row was bound and for getBookId's array.
                mLister.OnRefreshListener(v, getPosition());
            }
        }
    }

    /**
     * Implemented by the caller to react to a row click, with position as the row index.
     */
    public interface MyItemClickListener {
        void OnRefreshListener(View view, int position);
    }

    /**
     * Replaces any earlier listener. Until it is called, row clicks are ignored.
     */
    public void setOnItemClickListener(ChoiceFenleiAdapter.MyItemClickListener lisntener) {
        this.mLister = lisntener;
    }
}
