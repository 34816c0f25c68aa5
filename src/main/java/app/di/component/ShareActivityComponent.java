package app.di.component;

import com.altatia.video.mvp.ui.activity.ShareActivity;

import app.mvp.contract.MineView;
import com.jess.arms.di.component.AppComponent;

/**
 * Injection contract for ShareActivity. Its builder needs a MineView and the parent AppComponent
 * before build.
 */
public interface ShareActivityComponent {
  void inject(ShareActivity activity);

  interface ShareActivityComponentBuilder {
    ShareActivityComponentBuilder module(MineView module);

    ShareActivityComponentBuilder appComponent(AppComponent appComponent);

    ShareActivityComponent build();
  }
}
