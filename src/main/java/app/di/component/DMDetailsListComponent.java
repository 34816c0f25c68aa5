package app.di.component;

import app.mvp.contract.RecommendDramaView;
import com.altatia.video.mvp.ui.activity.DMDetailsListActivity;

/**
 * Injects DMDetailsListActivity; its builder takes the app component and a RecommendDramaView.
 */
public interface DMDetailsListComponent {

    void inject(DMDetailsListActivity activity);

    /**
     * Set both appComponent and module before calling build().
     */
    interface Builder {
        Builder appComponent(d.e.a.b.a.a appComponent);

        Builder module(RecommendDramaView module);

        DMDetailsListComponent build();

    }
}
