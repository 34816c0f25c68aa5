package app.di.component;

import app.mvp.contract.PlayerView;
import com.altatia.video.mvp.ui.activity.DramaPlayActivity;

/**
 * Injects DramaPlayActivity; its builder takes the app component and a PlayerView.
 */
public interface DramaPlayComponent {

    void inject(DramaPlayActivity activity);

    /**
     * Set both appComponent and module before calling build().
     */
    interface Builder {
        Builder appComponent(d.e.a.b.a.a appComponent);

        Builder module(PlayerView module);

        DramaPlayComponent build();
    }
}
