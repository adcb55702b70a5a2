/*
 * Two-button MessageDialog. Each button dismisses the dialog first, then calls onClick or
 * onNoClick on the listener.
 */
package com.norvitor.abp.aneu.ui.dialog;

import android.content.Context;

/**
 * Asks yes or no, and tells the listener which.
 */
public class DeleteDialog extends MessageDialog {

    /**
     * Must be non-null, because both button handlers call it without a check.
     */
    private final OnClickListener listener;

    public DeleteDialog(Context context, String message, OnClickListener listener) {
        super(context, message, true);
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        listener.onClick();
    }

    @Override
    protected void onCancel() {
        listener.onNoClick();
    }

    public interface OnClickListener {
        void onClick();

        void onNoClick();
    }
}
