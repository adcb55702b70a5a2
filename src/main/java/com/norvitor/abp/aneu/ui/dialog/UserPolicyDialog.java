/*
 * Consent dialog that back and outside touches cannot cancel, so one of its two buttons must be
 * pressed.
 */
package com.norvitor.abp.aneu.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.norvitor.abp.aneu.R;
import com.norvitor.abp.aneu.ui.util.Constants;
import com.norvitor.abp.aneu.ui.util.SharedPreUtils;

/**
 * First-run consent. Agree stores IS_FIRST_START and goes on through displayAd; disagree closes
 * the app.
 */
public class UserPolicyDialog extends Dialog {

    public UserPolicyDialog(Context context, OnDialogDismissListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_user_policy);
        setCancelable(false);
        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            // The flag is written before dismiss and displayAd. apply makes the new value visible
            // at once to later getBoolean calls while the disk write runs in the background.
            SharedPreUtils.getInstance().putBoolean(Constants.IS_FIRST_START, true);
            dismiss();
            listener.displayAd();
        });
        findViewById(R.id.btn_disagree).setOnClickListener(v -> {
            // The cast needs an Activity as the context; any other Context throws
            // ClassCastException on this tap.
            dismiss();
            ((Activity) context).finish();
        });
    }

    public interface OnDialogDismissListener {
        void displayAd();
    }
}
