/*
 * Ties the view fields of a PersonInfoActivity to views found by id, and later clears them. The
 * constructor looks up each required view under a source view and stores it, cast to its expected
 * type, into the matching activity field. unbind then nulls the same fields and drops the activity
 * reference. The order is construct first, then unbind at most once.
 */
package com.talvaro.read.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaro.dev.libs.views.TitleLayout;
import com.talvaro.read.R;

/**
 * Implements ButterKnife's Unbinder, so the caller keeps this object and calls unbind when the
 * activity's views go away.
 */
public class PersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private PersonInfoActivity target;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // Searches the whole window through its decor view, so this must run after the activity's
    // content view is set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class; the quoted field name only labels that error.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", TitleLayout.class);
    target.changePasswordRl = Utils.findRequiredViewAsType(source, R.id.change_password_rl, "field 'changePasswordRl'", RelativeLayout.class);
    target.avatarRl = Utils.findRequiredViewAsType(source, R.id.avatar_rl, "field 'avatarRl'", RelativeLayout.class);
    target.inputAvatarIv = Utils.findRequiredViewAsType(source, R.id.input_avatar_iv, "field 'inputAvatarIv'", ImageView.class);
    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    target.updateAvatarGiveLl = Utils.findRequiredViewAsType(source, R.id.update_avatar_give_ll, "field 'updateAvatarGiveLl'", LinearLayout.class);
    target.inputNicknameIv = Utils.findRequiredViewAsType(source, R.id.input_nickname_iv, "field 'inputNicknameIv'", ImageView.class);
    target.nicknameTv = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'nicknameTv'", TextView.class);
    target.updateNicknameGiveLl = Utils.findRequiredViewAsType(source, R.id.update_nickname_give_ll, "field 'updateNicknameGiveLl'", LinearLayout.class);
    target.nicknameRl = Utils.findRequiredViewAsType(source, R.id.nickname_rl, "field 'nicknameRl'", RelativeLayout.class);
    target.inputSexIv = Utils.findRequiredViewAsType(source, R.id.input_sex_iv, "field 'inputSexIv'", ImageView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sex_tv, "field 'sexTv'", TextView.class);
    target.sexRl = Utils.findRequiredViewAsType(source, R.id.sex_rl, "field 'sexRl'", RelativeLayout.class);
    target.useIdTv = Utils.findRequiredViewAsType(source, R.id.use_id_tv, "field 'useIdTv'", TextView.class);
    target.inputPhoneIv = Utils.findRequiredViewAsType(source, R.id.input_phone_iv, "field 'inputPhoneIv'", ImageView.class);
    target.updatePhoneGiveLl = Utils.findRequiredViewAsType(source, R.id.update_phone_give_ll, "field 'updatePhoneGiveLl'", LinearLayout.class);
    target.phoneNumTv = Utils.findRequiredViewAsType(source, R.id.phone_num_tv, "field 'phoneNumTv'", TextView.class);
    target.phoneNumRl = Utils.findRequiredViewAsType(source, R.id.phone_num_rl, "field 'phoneNumRl'", RelativeLayout.class);
    // Every field filled in this constructor must also be nulled in unbind; adding a view means
    // adding a line in both places.
    target.inputPasswordIv = Utils.findRequiredViewAsType(source, R.id.input_password_iv, "field 'inputPasswordIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoActivity target = this.target;
    // A second call throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity.
    this.target = null;

    // Nulling each field releases the activity's references to the views, so they can be collected
    // even if the activity object lives on.
    target.titleLayout = null;
    target.changePasswordRl = null;
    target.avatarRl = null;
    target.inputAvatarIv = null;
    target.avatarIv = null;
    target.updateAvatarGiveLl = null;
    target.inputNicknameIv = null;
    target.nicknameTv = null;
    target.updateNicknameGiveLl = null;
    target.nicknameRl = null;
    target.inputSexIv = null;
    target.sexTv = null;
    target.sexRl = null;
    target.useIdTv = null;
    target.inputPhoneIv = null;
    target.updatePhoneGiveLl = null;
    target.phoneNumTv = null;
    target.phoneNumRl = null;
    target.inputPasswordIv = null;
  }
}
