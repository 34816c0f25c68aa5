package app.di.component;

import com.altatia.video.mvp.ui.fragment.MeFragment;

import app.mvp.contract.ShareView;

/**
 * Injects MeFragment; the builder must receive both appComponent and a ShareView before build().
 */
public interface MeFragmentComponent {
    void inject(MeFragment meFragment);

    interface Builder{
        MeFragmentComponent.Builder appComponent(d.e.a.b.a.a appComponent);
        MeFragmentComponent.Builder module(ShareView meView);

        MeFragmentComponent build();

    }
}
