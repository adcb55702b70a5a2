package com.norvitor.abp.aneu.ui.dialog;

import android.content.Context;

/**
 * A notice with one button.
 */
public class ClearImgDialog extends MessageDialog {

    private final OnClickListener listener;

    public ClearImgDialog(Context context, String message, OnClickListener listener) {
        super(context, message, false);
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
