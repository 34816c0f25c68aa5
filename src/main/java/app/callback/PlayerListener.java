package app.callback;

/**
 * Player events: prepare, start, play and pause changes, completion, and errors.
 */
public interface PlayerListener {
    void onPrepare();
    void onStart();
    void onPlayingChanged(boolean isPlaying);
    void onPlayComplete();
    void onPlayError();
}
