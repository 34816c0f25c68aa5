package app.di.component;

import app.mvp.contract.FilterViewContract;
import com.altatia.video.mvp.ui.activity.FilterActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects FilterActivity; its builder takes the app component and a FilterViewContract.
 */
public interface FilterComponent {

    void inject(FilterActivity activity);

    /**
     * Set both appComponent and module before calling build().
     */
    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder module(FilterViewContract module);

        FilterComponent build();
    }
}
