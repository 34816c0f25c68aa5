package app.di.component;

import app.mvp.contract.HistoryViewContract;
import com.altatia.video.mvp.ui.activity.HistoryActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects HistoryActivity; its builder takes the app component and a HistoryViewContract.
 */
public interface HistoryComponent {

    void inject(HistoryActivity activity);

    /**
     * Set both appComponent and module before calling build().
     */
    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder module(HistoryViewContract module);

        HistoryComponent build();
    }
}
