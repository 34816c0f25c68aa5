/*
 * Plays slide-in and slide-out view animations loaded from anim resources and reports completion
 * through a callback. Each direction keeps its running animation in a field, so a new call cancels
 * the previous one of that direction first. The exit path releases the context when it finishes,
 * so no animation can be loaded through this instance after an exit.
 */
package app.util;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;

import app.util.anim.OnAnimationEndListener;
import com.altatia.video.R;

public class AnimationHelper {

    private Context context;
    private TranslateAnimation inAnimation;
    private TranslateAnimation outAnimation;

    public AnimationHelper(Context context) {
        this.context = context;
    }

    /**
     * Cancels any enter animation still running, loads a fresh one, starts it on the view, then
     * clears the field and invokes the callback when it ends; if anything throws, the exception is
     * only printed and the callback never runs.
     */
    public void startEnterAnimation(final View view, final OnAnimationEndListener onAnimationEndListener) {
        try {
            if (this.inAnimation != null) {
                this.inAnimation.cancel();
            }
            this.inAnimation = null;
            // The cast requires the resource's root element to be a translate animation; a set or
            // other type throws ClassCastException, which the catch below swallows.
            TranslateAnimation translateAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this.context, R.anim.act_bottom_in);
            this.inAnimation = translateAnimation;
            view.startAnimation(translateAnimation);
            this.inAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    inAnimation = null;
                    OnAnimationEndListener listener = onAnimationEndListener;
                    if (listener != null) {
                        listener.onAnimationEnd();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the enter path, a null view is accepted: the callback fires at once and the context
     * is released, so callers can complete their exit flow without a view.
     */
    public void startExitAnimation(View view, final OnAnimationEndListener onAnimationEndListener) {
        try {
            if (this.outAnimation != null) {
                this.outAnimation.cancel();
            }
            this.outAnimation = null;
            if (view == null) {
                if (onAnimationEndListener != null) {
                    onAnimationEndListener.onAnimationEnd();
                }
                this.context = null;
                return;
            }
            TranslateAnimation translateAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this.context, R.anim.act_bottom_out);
            this.outAnimation = translateAnimation;
            view.startAnimation(translateAnimation);
            this.outAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    try {
                        outAnimation = null;
                        if (onAnimationEndListener != null) {
                            onAnimationEndListener.onAnimationEnd();
                        }
                        // Releasing the context here means this instance has nothing to load
                        // another animation from afterwards.
                        context = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
