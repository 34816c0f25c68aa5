/*
 * Bottom sheet that collects free-text feedback and passes the trimmed text to a
 * ResultCallback<String>. Submitting empty or whitespace-only text shows a centered toast instead
 * of calling back. The popup stays open after a successful submit, and only the two close controls
 * dismiss it here.
 */
package com.altatia.video.mvp.ui.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BottomPopupView;
import com.altatia.video.R;

import app.callback.ResultCallback;
import app.util.CommonUtils;
import app.util.ToastUtil;
import app.main.common.util.click.SafeClickListener;

public class FeedbackPopup extends BottomPopupView {

    private ResultCallback<String> feedbackCallback;
    private EditText contentEdit;
    private String feedbackText = "";

    public FeedbackPopup(@NonNull Context context, ResultCallback<String> callback) {
        super(context);
        this.feedbackCallback = callback;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        contentEdit = findViewById(R.id.feedback_content);
        findViewById(R.id.submit_fb).setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Because the text is trimmed first, input of only spaces counts as empty. The
                // last trimmed value stays in feedbackText.
                feedbackText = contentEdit.getText().toString().trim();
                if (CommonUtils.isEmpty(feedbackText)) {
                    ToastUtil.show(getContext().getResources().getString(R.string.enter_your_question), Gravity.CENTER);
                } else {
                    // With no callback, a non-empty submit does nothing visible.
                    if (feedbackCallback != null) {
                        feedbackCallback.onResult(feedbackText);
                    }
                }
            }
        });
        // Both close ids dismiss the popup without notifying the callback.
        findViewById(R.id.popup_view_close).setOnClickListener((v) -> dialog.dismiss());
        findViewById(R.id.popup_close).setOnClickListener((v) -> dialog.dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_feedback_view;
    }
}
