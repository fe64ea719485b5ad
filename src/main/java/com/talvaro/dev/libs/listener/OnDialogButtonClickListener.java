package com.talvaro.dev.libs.listener;

/**
 * Buttons of the confirm dialogs made by DialogManager.
 */
public interface OnDialogButtonClickListener {

    void onDialogConfirmClick();

    void onDialogCancelClick();
}
