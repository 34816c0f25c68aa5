package app.di.component;

import com.altatia.video.mvp.ui.activity.MyBingeActivity;

import app.mvp.contract.HotDramaView;

/**
 * Injects MyBingeActivity; the builder takes appComponent and a HotDramaView, then build().
 */
public interface MyBingeComponent {
    void inject(MyBingeActivity myBingeActivity);

    interface Builder {
        MyBingeComponent.Builder appComponent(d.e.a.b.a.a appComponent);
        MyBingeComponent.Builder module(HotDramaView tabDramaView);
        MyBingeComponent build();
    }

}
