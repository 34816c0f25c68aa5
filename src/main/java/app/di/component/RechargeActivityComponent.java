package app.di.component;

import com.altatia.video.mvp.ui.activity.RechargeActivity;

import app.mvp.contract.VipOrderView;
import com.jess.arms.di.component.AppComponent;

/**
 * Injection contract for RechargeActivity. Its builder needs a VipOrderView and the parent
 * AppComponent before build.
 */
public interface RechargeActivityComponent {
  void inject(RechargeActivity activity);

  interface RechargeActivityComponentBuilder {
    RechargeActivityComponentBuilder module(VipOrderView module);

    RechargeActivityComponentBuilder appComponent(AppComponent appComponent);

    RechargeActivityComponent build();
  }
}
