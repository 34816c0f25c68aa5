package app.di.component;

import com.altatia.video.mvp.ui.activity.VipActivity;

import app.mvp.contract.VipViewContract;
import com.jess.arms.di.component.AppComponent;

/**
 * Injection contract for VipActivity. Its builder takes a VipViewContract and the parent AppComponent.
 */
public interface VipActivityComponent {
  void inject(VipActivity activity);

  interface VipActivityComponentBuilder {
    VipActivityComponentBuilder module(VipViewContract module);

    VipActivityComponentBuilder appComponent(AppComponent appComponent);

    VipActivityComponent build();
  }
}
