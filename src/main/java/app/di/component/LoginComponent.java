package app.di.component;

import app.mvp.contract.LoginViewContract;
import com.altatia.video.mvp.ui.activity.LoginActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects LoginActivity; its builder takes the app component and a LoginViewContract.
 */
public interface LoginComponent {

    void inject(LoginActivity activity);

    /**
     * Set both appComponent and module before calling build().
     */
    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder module(LoginViewContract module);

        LoginComponent build();
    }
}
