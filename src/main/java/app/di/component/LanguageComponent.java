package app.di.component;

import app.mvp.contract.LanguageViewContract;
import com.altatia.video.mvp.ui.activity.LanguageActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects LanguageActivity; its builder takes the app component and a LanguageViewContract.
 */
public interface LanguageComponent {

    void inject(LanguageActivity activity);

    /**
     * Set both appComponent and module before calling build().
     */
    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder module(LanguageViewContract module);

        LanguageComponent build();
    }
}
