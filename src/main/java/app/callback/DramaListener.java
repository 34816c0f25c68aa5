package app.callback;

import com.altatia.video.entity.DramaBean;
import com.altatia.video.widget.video.VPlayerView;

/**
 * Drama events; play and switch also pass the VPlayerView the item is shown in.
 */
public interface DramaListener {
    void onDramaPlay(VPlayerView videoView, DramaBean item);
    void onDramaLock(DramaBean item);
    void onDramaSwitch(VPlayerView videoView, DramaBean item);
    void onDramaUnlock(DramaBean item);
}
