package app.callback;

/**
 * Receives the watch settings sheet's share and feedback clicks and its play-state toggle.
 */
public interface PlaybackListener {
    void onShare();
    void onFeedback();
    void onVisibilityChanged(boolean visible);
}
