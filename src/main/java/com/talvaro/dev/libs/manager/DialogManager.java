/*
 * A shared builder for the app's dialogs; it never shows them itself. The three text-based
 * initDialog overloads fill in labels and pass to createConfirmDialog, which puts the confirm
 * layout into a plain Dialog from newDialog. The custom-view initDialog uses newDialog too.
 * createDialog and createPlus build centred DialogPlus dialogs with a transparent content
 * background.
 */
package com.talvaro.dev.libs.manager;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.libcore.R;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnClickListener;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import com.talvaro.dev.libs.listener.OnDialogButtonClickListener;

/**
 * Builds the app's dialogs; the caller shows them. Each button of a confirm dialog closes it and
 * then tells the listener.
 */
public class DialogManager {

    /**
     * Created eagerly; it holds no state, so every caller shares it.
     */
    private static final DialogManager instance = new DialogManager();

    public static DialogManager getInstance() {
        return instance;
    }

    /**
     * For example, initDialog(ctx, "Delete?", l) labels the buttons from R.string.confirm and
     * R.string.cancel.
     */
    public Dialog initDialog(Context context, String message, OnDialogButtonClickListener listener) {
        return initDialog(context, message, context.getString(R.string.confirm), listener);
    }

    public Dialog initDialog(Context context, String message, String confirm, OnDialogButtonClickListener listener) {
        return createConfirmDialog(context, message, confirm, context.getString(R.string.cancel), listener);
    }

    /**
     * All three resource ids are resolved with the given context.
     */
    public Dialog initDialog(Context context, int message, int confirm, int cancel, OnDialogButtonClickListener listener) {
        return createConfirmDialog(context, context.getString(message), context.getString(confirm),
                context.getString(cancel), listener);
    }

    /**
     * A dialog showing the given view; the listener, if any, hears a cancel by the back key.
     */
    public Dialog initDialog(Context context, View view, final OnDialogButtonClickListener listener) {
        // No buttons are wired here; clicks inside the view are the caller's to handle.
        Dialog dialog = newDialog(context, view);
        if (listener != null) {
            // An OnCancelListener fires on a cancel such as the back key, not on dismiss(); with a
            // null listener the dialog reports nothing.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    listener.onDialogCancelClick();
                }
            });
        }
        return dialog;
    }

    /**
     * The dialog after a sign-in, telling what it earned today.
     */
    public DialogPlus createDialog(Context context, String todayMoney, OnClickListener onClickListener,
                                   OnDismissListener onDismissListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.lib_dialog_sign, null);
        ((TextView) view.findViewById(R.id.dialog_sign_tv)).setText(
                String.format(context.getString(R.string.text_today_sign_get_money), todayMoney));
        // onClickListener receives clicks on the content's views, and onDismissListener hears when
        // the dialog closes.
        return DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(android.R.color.transparent)
                .setOnClickListener(onClickListener)
                .setOnDismissListener(onDismissListener)
                .create();
    }

    /**
     * The dialog after a first login, telling the money given; "know" closes it.
     */
    public DialogPlus createPlus(Context context, String money) {
        View view = LayoutInflater.from(context).inflate(R.layout.lib_dialog_first_login, null);
        ((TextView) view.findViewById(R.id.login_money_tv)).setText(money);
        return DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(view))
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(android.R.color.transparent)
                .setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(DialogPlus dialog, View view) {
                        // Clicks on any other view are ignored, so only know_tv closes this
                        // dialog.
                        if (view.getId() == R.id.know_tv) {
                            dialog.dismiss();
                        }
                    }
                })
                .create();
    }

    private Dialog createConfirmDialog(Context context, String message, String confirm, String cancel,
                                       final OnDialogButtonClickListener listener) {
        // Each call inflates a fresh view, so no two dialogs share views.
        View view = LayoutInflater.from(context).inflate(R.layout.lib_dialog_confirm, null);
        final Dialog dialog = newDialog(context, view);
        ((TextView) view.findViewById(R.id.tvContent)).setText(message);
        TextView tvConfirm = view.findViewById(R.id.tvConfirm);
        TextView tvCancel = view.findViewById(R.id.tvCancel);
        tvConfirm.setText(confirm);
        tvCancel.setText(cancel);
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is closed before the callback, so a listener that opens another
                // dialog or finishes the screen finds this one already gone.
                dialog.dismiss();
                listener.onDialogConfirmClick();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                listener.onDialogCancelClick();
            }
        });
        return dialog;
    }

    private Dialog newDialog(Context context, View view) {
        Dialog dialog = new Dialog(context);
        // The title feature must be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        // A transparent window background leaves only the layout's own shape visible.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return dialog;
    }
}
