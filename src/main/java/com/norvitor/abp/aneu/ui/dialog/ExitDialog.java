/*
 * MessageDialog that forwards confirm to its listener and keeps the base no-op onCancel. The
 * package-private constructor lets ClearImgDialog drop the cancel button.
 */
package com.norvitor.abp.aneu.ui.dialog;

import android.content.Context;

/**
 * Asks to confirm; confirm calls the listener, cancel only dismisses.
 */
public class ExitDialog extends MessageDialog {

    private final OnClickListener listener;

    public ExitDialog(Context context, String message, OnClickListener listener) {
        this(context, message, listener, true);
    }

    /**
     * withCancel false hides btn_cancel, leaving confirm as the only button.
     */
    ExitDialog(Context context, String message, OnClickListener listener, boolean withCancel) {
        super(context, message, withCancel);
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        listener.onClick();
    }

    public interface OnClickListener {
        void onClick();
    }
}
