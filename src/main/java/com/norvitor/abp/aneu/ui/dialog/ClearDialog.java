package com.norvitor.abp.aneu.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.norvitor.abp.aneu.R;

/**
 * A delete bar at the bottom, shown while files are checked. Touches outside it still reach the
 * list, so more files can be checked; its owner dismisses it.
 */
public class ClearDialog extends Dialog {

    public ClearDialog(Context context, OnClickListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_clear);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        findViewById(R.id.btn_clear).setOnClickListener(v -> listener.onClick());
    }

    public interface OnClickListener {
        void onClick();
    }
}
