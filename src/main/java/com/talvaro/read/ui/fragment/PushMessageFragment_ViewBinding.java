/*
 * Binds PushMessageFragment's two fields to the layout: pushMsgRv is class-checked as
 * MyRecyclerView, emptyView is taken as a plain View, and a missing id throws. unbind nulls both
 * fields and target, and throws IllegalStateException if it is called again.
 */
package com.talvaro.read.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaro.read.R;
import com.talvaro.read.view.recyclerview.MyRecyclerView;

public class PushMessageFragment_ViewBinding implements Unbinder {
    private PushMessageFragment target;

    @UiThread
    public PushMessageFragment_ViewBinding(PushMessageFragment target, View source) {
        this.target = target;

        target.pushMsgRv = Utils.findRequiredViewAsType(source, R.id.push_msg_rv, "field 'pushMsgRv'", MyRecyclerView.class);
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PushMessageFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pushMsgRv = null;
        target.emptyView = null;
    }
}
