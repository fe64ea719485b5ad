/*
 * Batch-deletes entries from either the reading-record store or the bookshelf store, picked by the
 * bookcase extra. The adapter owns the selection state. Each click, select-all toggle or delete
 * ends in updateSelectedView, which refreshes the title count, the delete button and the
 * select-all label. Deletion goes through a confirm dialog built once in configViews and sets
 * RESULT_OK for the caller.
 */
package com.talvaro.read.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talvaro.dev.libs.base.activity.BaseActivity;
import com.talvaro.dev.libs.listener.OnDialogButtonClickListener;
import com.talvaro.dev.libs.manager.DialogManager;
import com.talvaro.dev.libs.utils.ToastUtils;
import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;
import com.talvaro.read.db.BookCaseDBManager;
import com.talvaro.read.db.ReadRecordDBManager;
import com.talvaro.read.ui.adapter.BookShelfListAdapter;
import com.talvaro.read.view.recyclerview.MyRecyclerView;
import com.talvaro.read.view.recyclerview.adapter.RecyclerArrayAdapter;

/**
 * 批量管理：选择并删除书籍，"bookcase"为"1"时管理阅读记录，否则管理书架
 */
public class ManageBookShelfActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.sub_record_rv)
    MyRecyclerView bookRv;
    @BindView(R.id.delete_iv)
    ImageView deleteIv;
    @BindView(R.id.delete_tv)
    TextView deleteTv;
    @BindView(R.id.delete_ll)
    LinearLayout deleteLl;

    private BookShelfListAdapter bookShelfListAdapter;
    /**
     * "1" picks the reading-record table; any other value, including null, picks the bookshelf.
     * The adapter's delete call also receives it.
     */
    private String bookcase;
    /**
     * Built once and reused for every delete press.
     */
    private Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_sub_record);
    }

    @Override
    public void configViews() {
        bookcase = getIntent().getStringExtra("bookcase");
        bookShelfListAdapter = new BookShelfListAdapter(this);
        bookShelfListAdapter.setType("manage");
        bookRv.setLayoutManager(new LinearLayoutManager(this));
        bookRv.setAdapter(bookShelfListAdapter);
        dialog = DialogManager.getInstance().initDialog(this, getString(R.string.text_delete_ok), new OnDialogButtonClickListener() {
            @Override
            public void onDialogConfirmClick() {
                // The adapter deletes the selected items using bookcase. RESULT_OK is set after
                // each confirmed delete, and the view refresh then shows the new selection count.
                bookShelfListAdapter.deleteSelectedItem(bookcase);
                setResult(Activity.RESULT_OK);
                updateSelectedView();
                ToastUtils.showSingleToast(R.string.text_delete_success_record);
            }

            @Override
            public void onDialogCancelClick() {
            }
        });
    }

    @Override
    public void initData() {
        // "1".equals avoids a null check on the extra. Data is loaded once here and is not
        // re-queried after deletes.
        bookShelfListAdapter.addAll("1".equals(bookcase) ? ReadRecordDBManager.getInstance().queryAllData()
                : BookCaseDBManager.getInstance().queryAllData());
        // Sets the initial zero-selection state, so delete starts disabled.
        updateSelectedView();
    }

    @Override
    public void bindEvent() {
        bookShelfListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Each tap flips one item's selection, then all derived views are refreshed.
                bookShelfListAdapter.switchSelectedState(position);
                updateSelectedView();
            }
        });
        titleLayout.getRightTextTv().setOnClickListener(this);
        deleteLl.setOnClickListener(this);
    }

    private void updateSelectedView() {
        int count = bookShelfListAdapter.getSelectedItemCount();
        titleLayout.getTitleTv().setText("已选" + count + "本");
        // Delete stays disabled while nothing is selected, so the dialog can only open with at
        // least one item chosen.
        deleteLl.setEnabled(count > 0);
        deleteIv.setBackgroundResource(count > 0 ? R.mipmap.icon_sj_plgl_sc : R.mipmap.sc_icon);
        deleteTv.setTextColor(getResources().getColor(count > 0 ? R.color.color_29ada3 : R.color.color_9999999));
        // Shows cancel-all only when every item is selected and the list is not empty. For
        // example, with 3 of 3 selected the label reads cancel; with 2 of 3, or with 0 of 0, it
        // reads select all.
        titleLayout.getRightTextTv().setText(count > 0 && count == bookShelfListAdapter.getItemCount()
                ? R.string.cancel_selected_all : R.string.selected_all);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_text_tv:
                // Toggles select-all. With 3 of 3 selected a press clears them; otherwise it
                // selects all. An empty list gives 0 == 0 and takes the clear branch.
                if (bookShelfListAdapter.getSelectedItemCount() == bookShelfListAdapter.getItemCount()) {
                    bookShelfListAdapter.clearSelectedState();
                } else {
                    bookShelfListAdapter.selectAllItems();
                }
                updateSelectedView();
                break;
            case R.id.delete_ll:
                dialog.show();
                break;
        }
    }
}
