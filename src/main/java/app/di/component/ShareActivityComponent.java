package app.di.component;

import com.altatia.video.mvp.ui.activity.ShareActivity;

import app.mvp.contract.ShareViewContract;
import com.jess.arms.di.component.AppComponent;

/**
 * Injection contract for ShareActivity. Its builder needs a ShareViewContract and the parent AppComponent
 * before build.
 */
public interface ShareActivityComponent {
  void inject(ShareActivity activity);

  interface ShareActivityComponentBuilder {
    ShareActivityComponentBuilder module(ShareViewContract module);

    ShareActivityComponentBuilder appComponent(AppComponent appComponent);

    ShareActivityComponent build();
  }
}
