package app.di.component;

import com.altatia.video.mvp.ui.activity.MeMoreActivity;

import app.mvp.contract.MeMoreViewContract;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects MeMoreActivity; appComponent and a MeMoreViewContract must both be supplied before build().
 */
public interface MeMoreComponent {
    void inject(MeMoreActivity meMoreActivity);

    interface MeMoreComponentBuilder {
        MeMoreComponent.MeMoreComponentBuilder appComponent(AppComponent appComponent);
        MeMoreComponent.MeMoreComponentBuilder module(MeMoreViewContract meMoreView);

        MeMoreComponent build();
    }

}
