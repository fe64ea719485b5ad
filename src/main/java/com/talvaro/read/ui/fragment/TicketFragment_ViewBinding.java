/*
 * Binds the ticket fragment's five views (title, count, help link, amount choices and vote button)
 * from its inflated layout, and clears them on unbind. Each lookup fails if the id is missing or
 * the view has a different type. unbind nulls every field and rejects a second call, so the
 * fragment must not touch these views after unbinding.
 */
package com.talvaro.read.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvaro.read.R;

public class TicketFragment_ViewBinding implements Unbinder {
  private TicketFragment target;

  @UiThread
  public TicketFragment_ViewBinding(TicketFragment target, View source) {
    this.target = target;

    target.tvTicketTitle = Utils.findRequiredViewAsType(source, R.id.tvTicketTitle, "field 'tvTicketTitle'", TextView.class);
    target.tvTicketCount = Utils.findRequiredViewAsType(source, R.id.tvTicketCount, "field 'tvTicketCount'", TextView.class);
    target.tvHelp = Utils.findRequiredViewAsType(source, R.id.tvHelp, "field 'tvHelp'", TextView.class);
    target.ticketNumLayout = Utils.findRequiredViewAsType(source, R.id.ticketNumLayout, "field 'ticketNumLayout'", LinearLayout.class);
    target.btnTicket = Utils.findRequiredViewAsType(source, R.id.btnTicket, "field 'btnTicket'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TicketFragment target = this.target;
    // A null target means the bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared so the fragment holds no view references after its view is
    // gone.
    target.tvTicketTitle = null;
    target.tvTicketCount = null;
    target.tvHelp = null;
    target.ticketNumLayout = null;
    target.btnTicket = null;
  }
}
