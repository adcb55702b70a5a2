package com.norvitor.abp.aneu.ui.dialog;

import android.content.Context;

/**
 * A notice with one button: ExitDialog without its cancel button.
 */
public class ClearImgDialog extends ExitDialog {

    public ClearImgDialog(Context context, String message, OnClickListener listener) {
        super(context, message, listener, false);
    }
}
