/*
 * Base for the message dialogs. The constructor inflates dialog_message, sets the text, and wires
 * each button to dismiss before calling the subclass hook.
 */
package com.norvitor.abp.aneu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.norvitor.abp.aneu.R;

/**
 * A message with a confirm button, and a cancel button when asked for; either one dismisses.
 */
abstract class MessageDialog extends Dialog {

    MessageDialog(Context context, String message, boolean withCancel) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_message);
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        // dismiss runs before onConfirm, so a hook that opens another dialog does so after this
        // one is gone.
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            dismiss();
            onConfirm();
        });
        View cancel = findViewById(R.id.btn_cancel);
        if (withCancel) {
            cancel.setOnClickListener(v -> {
                dismiss();
                onCancel();
            });
        } else {
            // GONE removes the button from layout and leaves it without a listener.
            cancel.setVisibility(View.GONE);
        }
    }

    protected abstract void onConfirm();

    /**
     * The default does nothing, so only subclasses that care about cancel override it.
     */
    protected void onCancel() {
    }
}
