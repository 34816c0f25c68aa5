/*
 * Animator callback that copies each animated integer into a CircleProgressView's progress and
 * redraws it. The view field must be set first, and the animator must produce Integer values.
 */
package com.altatia.video.widget;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    CircleProgressView circleProgressView;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        circleProgressView.mProgress = (Integer) valueAnimator.getAnimatedValue();
        circleProgressView.invalidate();
    }
}
