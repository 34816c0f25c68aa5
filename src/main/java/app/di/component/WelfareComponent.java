package app.di.component;

import com.altatia.video.mvp.ui.fragment.WelfareFragment;

import app.mvp.contract.ProfileView;

public interface WelfareComponent {
    void inject(WelfareFragment welfareFragment);


    /**
     * Each setter returns the builder, so calls can chain before build().
     */
    interface WelfareComponentBuilder {
        WelfareComponentBuilder appComponent(d.e.a.b.a.a appComponent);
        WelfareComponentBuilder module(ProfileView view);
        WelfareComponent build();
    }
}
