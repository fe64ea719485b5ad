/*
 * Connects PersonCenterFragment's @BindView fields to views in an inflated layout and releases
 * them again. The constructor looks up each id in source and checks its type for every field
 * except statusBar. ButterKnife's Utils throws if a required view is missing or has the wrong
 * class. unbind sets each field back to null and clears target, so a second call throws
 * IllegalStateException. The my_message_rl and feed_back_rl rows have no field here; the fragment
 * looks them up itself in bindEvent.
 */
package com.talvaro.read.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaro.read.R;

public class PersonCenterFragment_ViewBinding implements Unbinder {
    private PersonCenterFragment target;

    @UiThread
    public PersonCenterFragment_ViewBinding(PersonCenterFragment target, View source) {
        this.target = target;

        // statusBar is declared as a plain View, so no class check is done for it.
        target.statusBar = Utils.findRequiredView(source, R.id.status_bar, "field 'statusBar'");
        target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
        target.luochenMoneyTv = Utils.findRequiredViewAsType(source, R.id.luochen_money_tv, "field 'luochenMoneyTv'", TextView.class);
        target.readMoneyTv = Utils.findRequiredViewAsType(source, R.id.read_money_tv, "field 'readMoneyTv'", TextView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
        target.personInfoRl = Utils.findRequiredViewAsType(source, R.id.person_info_rl, "field 'personInfoRl'", RelativeLayout.class);
        target.bindAccountRl = Utils.findRequiredViewAsType(source, R.id.bind_account_rl, "field 'bindAccountRl'", RelativeLayout.class);
        target.setRl = Utils.findRequiredViewAsType(source, R.id.set_rl, "field 'setRl'", RelativeLayout.class);
        target.accountMoneyRl = Utils.findRequiredViewAsType(source, R.id.account_money_rl, "field 'accountMoneyRl'", RelativeLayout.class);
        target.signRl = Utils.findRequiredViewAsType(source, R.id.sign_rl, "field 'signRl'", RelativeLayout.class);
        target.signActivityTv = Utils.findRequiredViewAsType(source, R.id.sign_activity_tv, "field 'signActivityTv'", TextView.class);
        target.signRedIv = Utils.findRequiredViewAsType(source, R.id.sign_red_iv, "field 'signRedIv'", ImageView.class);
        target.btnRecharge = Utils.findRequiredViewAsType(source, R.id.btnRecharge, "field 'btnRecharge'", TextView.class);
        target.helpCenterRl = Utils.findRequiredViewAsType(source, R.id.help_center_rl, "field 'helpCenterRl'", RelativeLayout.class);
        target.accountVipRl = Utils.findRequiredViewAsType(source, R.id.account_vip_rl, "field 'accountVipRl'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonCenterFragment target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusBar = null;
        target.avatarIv = null;
        target.luochenMoneyTv = null;
        target.readMoneyTv = null;
        target.userNameTv = null;
        target.personInfoRl = null;
        target.bindAccountRl = null;
        target.setRl = null;
        target.accountMoneyRl = null;
        target.signRl = null;
        target.signActivityTv = null;
        target.signRedIv = null;
        target.btnRecharge = null;
        target.helpCenterRl = null;
        target.accountVipRl = null;
    }
}
