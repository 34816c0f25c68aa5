package app.callback;

/**
 * Player view events: a player set, play and pause changes, and clicks on the episodes, like and follow controls.
 */
public interface PlayerListener {
    void onPrepare();
    void onEpisodesClick();
    void onPlayingChanged(boolean isPlaying);
    void onAgreeClick();
    void onBingeWatchClick();
}
