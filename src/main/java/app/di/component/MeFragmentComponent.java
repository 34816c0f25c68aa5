package app.di.component;

import com.altatia.video.mvp.ui.fragment.MeFragment;

import app.mvp.contract.ShareView;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects MeFragment; the builder must receive both appComponent and a ShareView before build().
 */
public interface MeFragmentComponent {
    void inject(MeFragment meFragment);

    interface Builder{
        MeFragmentComponent.Builder appComponent(AppComponent appComponent);
        MeFragmentComponent.Builder module(ShareView meView);

        MeFragmentComponent build();

    }
}
