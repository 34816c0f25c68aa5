package app.di.component;

import com.altatia.video.mvp.ui.fragment.MeFragment;

import app.mvp.contract.ShareView;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects MeFragment; the builder must receive both appComponent and a ShareView before build().
 */
public interface MeFragmentComponent {
    void inject(MeFragment meFragment);

    interface MeFragmentComponentBuilder {
        MeFragmentComponent.MeFragmentComponentBuilder appComponent(AppComponent appComponent);
        MeFragmentComponent.MeFragmentComponentBuilder module(ShareView meView);

        MeFragmentComponent build();

    }
}
