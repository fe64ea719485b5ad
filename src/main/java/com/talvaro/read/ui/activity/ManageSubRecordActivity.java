/*
 * Lets the user pick records from a list passed in through the intent and delete them in one
 * request. Row taps and the right title button both change the selection in AutoSubRecordAdapter.
 * Each change updates the same UI: the delete icon, the delete text colour, whether the delete row
 * is enabled, the selected count in the title and the select-all label. Tapping the enabled delete
 * row opens a confirmation dialog. Its confirm handler joins the selected bids and passes them to
 * UserRecordPresenter. onSuccess then removes those items, resets the UI to zero selected and sets
 * RESULT_OK for the calling activity.
 */
package com.talvaro.read.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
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
import com.talvaro.dev.libs.utils.UIHelper;
import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;
import com.talvaro.read.bean.UserRecord;
import com.talvaro.read.bean.base.AbsHashParams;
import com.talvaro.read.ui.adapter.AutoSubRecordAdapter;
import com.talvaro.read.ui.contract.UserRecordContract;
import com.talvaro.read.ui.listener.OnItemClickListener;
import com.talvaro.read.ui.presenter.UserRecordPresenter;
import com.talvaro.read.view.recyclerview.MyRecyclerView;
import com.talvaro.read.view.recyclerview.decoration.DividerDecoration;

import java.util.List;
import java.util.Map;

public class ManageSubRecordActivity extends BaseActivity<UserRecordPresenter> implements  UserRecordContract.View, View.OnClickListener {
    @BindView(R.id.title_layout)
    TitleLayout titleLayout;
    @BindView(R.id.sub_record_rv)
    MyRecyclerView subRecordRv;
    @BindView(R.id.delete_iv)
    ImageView deleteIv;
    @BindView(R.id.delete_tv)
    TextView deleteTv;
    @BindView(R.id.delete_ll)
    LinearLayout deleteLl;

    private List<UserRecord> userRecordList;
    private AutoSubRecordAdapter autoSubRecordAdapter;

    /**
     * Runs after each row tap. The adapter toggles the tapped row first, so the count read below
     * already includes it. The right label switches to cancel-all only when every item is
     * selected, e.g. at 5 of 5, and goes back to select-all at 4 of 5.
     */
    private OnItemClickListener subRecordListClick = new OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            autoSubRecordAdapter.switchSelectedState(position);
            if (autoSubRecordAdapter.getSelectedItems().size() > 0) {
                deleteIv.setBackgroundResource(R.mipmap.icon_sj_plgl_sc);
                deleteTv.setTextColor(getResources().getColor(R.color.color_29ada3));
                deleteLl.setEnabled(true);
                titleTv.setText("已选" + autoSubRecordAdapter.getSelectedItems().size() + "本");
                if (autoSubRecordAdapter.getItemCount() == autoSubRecordAdapter.getSelectedItems().size()) {
                    rightTextTv.setText(R.string.cancel_selected_all);
                } else {
                    rightTextTv.setText(R.string.selected_all);
                }
            } else {
                // Nothing is selected any more, so the delete row is disabled and the confirm
                // dialog cannot be reached with an empty selection.
                deleteIv.setBackgroundResource(R.mipmap.sc_icon);
                deleteTv.setTextColor(getResources().getColor(R.color.color_9999999));
                deleteLl.setEnabled(false);
                titleTv.setText("已选0本");
                rightTextTv.setText(R.string.selected_all);
            }
        }
    };
    private Dialog dialog;
    /**
     * Both title views are taken from titleLayout in configViews and are read by the click and
     * success handlers.
     */
    private TextView rightTextTv;
    private TextView titleTv;
    /**
     * Parameters of the latest delete request, fetched again from AbsHashParams.getMap() on every
     * confirm.
     */
    private Map<String, String> map;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_sub_record);
    }

    @Override
    public void configViews() {
        deleteLl.setEnabled(false);
        initPresenter(new UserRecordPresenter(this));

        titleTv = titleLayout.getTitleTv();
        titleTv.setText("已选0本");
        rightTextTv = titleLayout.getRightTextTv();
        // The dialog is built once and shown again on each tap of the delete row.
        dialog = DialogManager.getInstance().initDialog(this, getString(R.string.text_delete_ok), new OnDialogButtonClickListener() {
            @Override
            public void onDialogConfirmClick() {
                List<UserRecord> selectedItem = autoSubRecordAdapter.getSelectedItem();
                // comma-separated ids of the selected books
                StringBuilder stringBuilder = new StringBuilder();
                for (UserRecord userRecord : selectedItem) {
                    stringBuilder.append(userRecord.getBid()).append(",");
                }
                map = AbsHashParams.getMap();
                // Drops the trailing comma, so bids 12 and 34 become "12,34". This step needs at
                // least one selected item, and the enabled state of the delete row keeps that
                // true.
                stringBuilder.replace(stringBuilder.length()-1, stringBuilder.length(), "");
                map.put("bids", stringBuilder.toString());
                // The adapter is not changed here; the selected items are removed only in
                // onSuccess.
                mPresenter.delAutoSubRecord(map);
            }

            @Override
            public void onDialogCancelClick() {

            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Unchecked cast, so the intent must carry a serializable List of UserRecord under the
            // key userRecordList.
            userRecordList = (List<UserRecord>) intent.getSerializableExtra("userRecordList");
            autoSubRecordAdapter = new AutoSubRecordAdapter(this);
            subRecordRv.setLayoutManager(new LinearLayoutManager(this));
            subRecordRv.addItemDecoration(new DividerDecoration(ContextCompat.getColor
                    (this, R.color.common_divider_narrow), 1, UIHelper.dip2px(this, 15), UIHelper.dip2px(this, 15)));
            subRecordRv.setAdapter(autoSubRecordAdapter);
            subRecordRv.setHasFixedSize(true);
            autoSubRecordAdapter.setType("manage");
            autoSubRecordAdapter.addAll(userRecordList);
            autoSubRecordAdapter.setOnItemClickListener(subRecordListClick);
        }
    }

    @Override
    public void bindEvent() {
        titleLayout.getLeftTextTv().setOnClickListener(this);
        titleLayout.getRightTextTv().setOnClickListener(this);
        deleteLl.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_text_tv:
                finish();
                break;
            case R.id.right_text_tv:
                // Acts as a toggle: when every item is selected it clears all, otherwise it
                // selects all, so 3 of 5 becomes 5 of 5. With an empty list both counts are 0, so
                // the clear branch runs and the delete row stays disabled.
                if (autoSubRecordAdapter.getItemCount() == autoSubRecordAdapter.getSelectedItems().size()) {
                    autoSubRecordAdapter.clearSelectedState();
                    deleteIv.setBackgroundResource(R.mipmap.sc_icon);
                    deleteTv.setTextColor(getResources().getColor(R.color.color_9999999));
                    deleteLl.setEnabled(false);
                    rightTextTv.setText(R.string.selected_all);
                    titleTv.setText("已选0本");
                } else {
                    autoSubRecordAdapter.selectAllItems();
                    deleteIv.setBackgroundResource(R.mipmap.icon_sj_plgl_sc);
                    deleteTv.setTextColor(getResources().getColor(R.color.color_29ada3));
                    deleteLl.setEnabled(true);
                    rightTextTv.setText(R.string.cancel_selected_all);
                    titleTv.setText("已选" + autoSubRecordAdapter.getSelectedItems().size() + "本");
                }
                break;
            case R.id.delete_ll:
                // Only reachable while deleteLl is enabled, that is while at least one item is
                // selected.
                dialog.show();
                break;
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

    /**
     * Called after a delete succeeds; t and reCode are not read. Removes the selected items,
     * returns the UI to the zero-selected state and sets RESULT_OK so the starting activity can
     * tell the list changed.
     */
    @Override
    public <T> void onSuccess(T t, int reCode) {
        autoSubRecordAdapter.deleteSelectedItem();
        deleteIv.setBackgroundResource(R.mipmap.sc_icon);
        deleteTv.setTextColor(getResources().getColor(R.color.color_9999999));
        deleteLl.setEnabled(false);
        rightTextTv.setText(R.string.selected_all);
        titleTv.setText("已选0本");
        setResult(Activity.RESULT_OK);
        ToastUtils.showSingleToast(R.string.text_delete_success_record);
    }
}
