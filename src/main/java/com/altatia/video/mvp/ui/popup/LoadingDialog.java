/*
 * Non-dimmed loading dialog showing a spinning icon and an optional message, which closes when the
 * user touches outside it. The rotation animation is loaded in onCreate and started by the show
 * listener. It is stopped both by the dismiss listener and by the dismiss override, so it does not
 * keep running after the window goes.
 */
package com.altatia.video.mvp.ui.popup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.altatia.video.R;

public class LoadingDialog extends Dialog {

    private ImageView loadingImage;
    private TextView messageText;
    private Animation rotateAnimation;

    /**
     * Only the content view is set here. The view fields are looked up in onCreate, which Dialog
     * runs on the first show.
     */
    public LoadingDialog(Context context) {
        super(context, R.style.DialogThemeNoDimAmount);
        setContentView(R.layout.base_dialog_loading);
    }


    /**
     * Before onCreate, messageText is still null, so a message set before the first show is
     * dropped. The method returns this so calls can be chained.
     */
    public LoadingDialog setMessage(String message) {
        if (messageText != null) {
            messageText.setText(message);
        }
        return this;
    }

    @Override
    public void dismiss() {
        // Errors from closing the window are printed and swallowed, so the animation below is
        // still cancelled.
        try {
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (rotateAnimation != null) {
                rotateAnimation.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        //获取组件
        loadingImage = findViewById(R.id.iv_loading);
        messageText = findViewById(R.id.it_text);

        loadingImage.setImageResource(R.drawable.base_loading_icon);

        if (rotateAnimation != null) {
            rotateAnimation = null;
        }
        // The animation is loaded here but started only in the show listener, once the window is
        // visible.
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.base_loading_image);
        //设置动画的插值器
        rotateAnimation.setInterpolator(new LinearInterpolator());
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                if (loadingImage != null) {
                    try {
                        loadingImage.startAnimation(rotateAnimation);
                    } catch (OutOfMemoryError | Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (loadingImage != null) {
                    loadingImage.clearAnimation();
                }
                if (rotateAnimation != null) {
                    rotateAnimation.cancel();
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
