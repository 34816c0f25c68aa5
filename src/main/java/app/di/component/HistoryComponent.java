package app.di.component;

import app.mvp.contract.DramaTypeView;
import com.altatia.video.mvp.ui.activity.HistoryActivity;

/**
 * Injects HistoryActivity; its builder takes the app component and a DramaTypeView.
 */
public interface HistoryComponent {

    void inject(HistoryActivity activity);

    /**
     * Set both appComponent and module before calling build().
     */
    interface Builder {
        Builder appComponent(d.e.a.b.a.a appComponent);

        Builder module(DramaTypeView module);

        HistoryComponent build();
    }
}
