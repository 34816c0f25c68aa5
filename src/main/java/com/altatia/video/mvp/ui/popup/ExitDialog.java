/*
 * Builds and shows a centered plain Android Dialog from popup_exit_view as soon as it is
 * constructed, so there is no separate show call. The exit button runs the OnUnlockListener
 * callback and then dismisses, while the cancel button only dismisses. A fresh Dialog is built for
 * every instance, so each one shows its own window.
 */
package com.altatia.video.mvp.ui.popup;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.altatia.video.R;

import app.frame.base.listener.OnUnlockListener;

public class ExitDialog {

    private Context context;
    private Dialog dialog;
    private OnUnlockListener exitCallback;

    public ExitDialog(Context context, OnUnlockListener callback) {
        this.context = context;
        this.exitCallback = callback;
        showDialog();
    }

    private void showDialog() {
        dialog = new Dialog(context, R.style.DialogTheme);
        View view = View.inflate(context, R.layout.popup_exit_view, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // The window spans the full screen width, its height fits the inflated layout, and the
        // gravity above centers it vertically.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        dialog.findViewById(R.id.popup_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null callback still lets the exit button close the dialog.
                if (exitCallback != null) {
                    exitCallback.onUnlock();
                }
                dialog.dismiss();
            }
        });
        // Cancel never calls exitCallback.
        dialog.findViewById(R.id.popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                context = null;
            }
        });
        dialog.show();
    }
}
