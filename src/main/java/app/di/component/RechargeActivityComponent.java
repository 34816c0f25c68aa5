package app.di.component;

import com.altatia.video.mvp.ui.activity.RechargeActivity;

import app.mvp.contract.RechargeViewContract;
import com.jess.arms.di.component.AppComponent;

/**
 * Injection contract for RechargeActivity. Its builder needs a RechargeViewContract and the parent
 * AppComponent before build.
 */
public interface RechargeActivityComponent {
  void inject(RechargeActivity activity);

  interface RechargeActivityComponentBuilder {
    RechargeActivityComponentBuilder module(RechargeViewContract module);

    RechargeActivityComponentBuilder appComponent(AppComponent appComponent);

    RechargeActivityComponent build();
  }
}
