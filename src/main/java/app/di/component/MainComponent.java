package app.di.component;

import com.altatia.video.mvp.ui.activity.MainActivity;

import app.mvp.contract.MainViewContract;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects MainActivity; the builder needs appComponent and a MainViewContract before build().
 */
public interface MainComponent {
    void inject(MainActivity activity);


    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder module(MainViewContract mainView);

        MainComponent build();
    }
}
