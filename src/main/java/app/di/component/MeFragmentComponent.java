package app.di.component;

import com.altatia.video.mvp.ui.fragment.MeFragment;

import app.mvp.contract.MeViewContract;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects MeFragment; the builder must receive both appComponent and a MeViewContract before build().
 */
public interface MeFragmentComponent {
    void inject(MeFragment meFragment);

    interface MeFragmentComponentBuilder {
        MeFragmentComponent.MeFragmentComponentBuilder appComponent(AppComponent appComponent);
        MeFragmentComponent.MeFragmentComponentBuilder module(MeViewContract meView);

        MeFragmentComponent build();

    }
}
