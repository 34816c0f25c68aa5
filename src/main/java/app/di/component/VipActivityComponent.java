package app.di.component;

import com.altatia.video.mvp.ui.activity.VipActivity;

import app.mvp.contract.VipView;
import com.jess.arms.di.component.AppComponent;

/**
 * Injection contract for VipActivity. Its builder takes a VipView and the parent AppComponent.
 */
public interface VipActivityComponent {
  void inject(VipActivity activity);

  interface VipActivityComponentBuilder {
    VipActivityComponentBuilder module(VipView module);

    VipActivityComponentBuilder appComponent(AppComponent appComponent);

    VipActivityComponent build();
  }
}
