package app.callback;

/**
 * Receives playback start and stop events and changes in whether the playback is visible.
 */
public interface PlaybackListener {
    void onStart();
    void onStop();
    void onVisibilityChanged(boolean visible);
}
