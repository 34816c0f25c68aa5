package app.di.component;

import app.mvp.contract.DramaPlayViewContract;
import com.altatia.video.mvp.ui.activity.DramaPlayActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects DramaPlayActivity; its builder takes the app component and a DramaPlayViewContract.
 */
public interface DramaPlayComponent {

    void inject(DramaPlayActivity activity);

    /**
     * Set both appComponent and module before calling build().
     */
    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder module(DramaPlayViewContract module);

        DramaPlayComponent build();
    }
}
