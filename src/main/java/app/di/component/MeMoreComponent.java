package app.di.component;

import com.altatia.video.mvp.ui.activity.MeMoreActivity;

import app.mvp.contract.CouponView;

/**
 * Injects MeMoreActivity; appComponent and a CouponView must both be supplied before build().
 */
public interface MeMoreComponent {
    void inject(MeMoreActivity meMoreActivity);

    interface Builder{
        MeMoreComponent.Builder appComponent(d.e.a.b.a.a appComponent);
        MeMoreComponent.Builder module(CouponView couponView);

        MeMoreComponent build();
    }

}
