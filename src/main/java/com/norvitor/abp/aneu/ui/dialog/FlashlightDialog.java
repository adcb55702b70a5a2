package com.norvitor.abp.aneu.ui.dialog;

import android.content.Context;

/**
 * The same yes-or-no question as DeleteDialog, asked about the torch.
 */
public class FlashlightDialog extends DeleteDialog {

    public FlashlightDialog(Context context, String message, OnClickListener listener) {
        super(context, message, listener);
    }
}
