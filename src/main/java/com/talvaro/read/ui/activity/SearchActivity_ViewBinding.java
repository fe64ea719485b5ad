/*
 * Looks up ten views of SearchActivity by id under a source view and stores them in the activity's
 * fields; unbind nulls the same fields and throws if called again. No click listeners are attached
 * here, since SearchActivity sets its own in bindEvent.
 */
package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaro.read.R;
import com.talvaro.read.view.recyclerview.MyRecyclerView;
import com.talvaro.read.view.tagview.SearchTagListView;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Searches from the window's decor view, so the content view must already be set or the
        // required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        // Every lookup throws if its id is missing, and the typed lookups also throw when the view
        // has a different class.
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
        target.btnClear = Utils.findRequiredView(source, R.id.btn_clear, "field 'btnClear'");
        target.btnBack = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
        target.btnSearch = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch'");
        target.btnDelete = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete'");
        target.hotLayout = Utils.findRequiredView(source, R.id.hot_layout, "field 'hotLayout'");
        target.hotListView = Utils.findRequiredViewAsType(source, R.id.hot_list_view, "field 'hotListView'", SearchTagListView.class);
        target.lastLayout = Utils.findRequiredView(source, R.id.last_layout, "field 'lastLayout'");
        target.lastListView = Utils.findRequiredViewAsType(source, R.id.last_list_view, "field 'lastListView'", SearchTagListView.class);
        target.sameBookRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'sameBookRecyclerView'", MyRecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SearchActivity target = this.target;
        // A second call throws; target is cleared before the fields, so any repeated call is
        // caught.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editSearch = null;
        target.btnClear = null;
        target.btnBack = null;
        target.btnSearch = null;
        target.btnDelete = null;
        target.hotLayout = null;
        target.hotListView = null;
        target.lastLayout = null;
        target.lastListView = null;
        target.sameBookRecyclerView = null;
    }
}
