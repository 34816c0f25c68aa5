package app.di.component;

import app.mvp.contract.HomeView;
import com.altatia.video.mvp.ui.activity.LanguageActivity;

/**
 * Injects LanguageActivity; its builder takes the app component and a HomeView.
 */
public interface LanguageComponent {

    void inject(LanguageActivity activity);

    /**
     * Set both appComponent and module before calling build().
     */
    interface Builder {
        Builder appComponent(d.e.a.b.a.a appComponent);

        Builder module(HomeView module);

        LanguageComponent build();
    }
}
