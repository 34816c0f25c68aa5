package app.callback;

import com.altatia.video.entity.DramaBean;
import com.altatia.video.widget.video.VPlayerView;

/**
 * Drama events from the player's pages; like and follow also pass the VPlayerView the item is shown in.
 */
public interface DramaListener {
    void onDramaAgree(VPlayerView videoView, DramaBean item);
    void onDramaEpisodes(DramaBean item);
    void onDramaBingeWatch(VPlayerView videoView, DramaBean item);
    void onDramaUnlock(DramaBean item);
}
