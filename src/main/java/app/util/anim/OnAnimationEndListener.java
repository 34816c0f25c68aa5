/*
 * Declares a single no-argument callback fired when an animation finishes.
 */
package app.util.anim;

/**
 * 动画结束回调
 */
public interface OnAnimationEndListener {
    void onAnimationEnd();
}
