/*
 * Declares a component that injects a DramaFragment, plus a builder taking an AppComponent and
 * DramaViewContract before build.
 */
package app.di.component;

import com.jess.arms.di.component.AppComponent;
import com.altatia.video.mvp.ui.fragment.DramaFragment;
import app.mvp.contract.DramaViewContract;

public interface DramaComponent {
  void inject(DramaFragment fragment);

  interface Builder {
    Builder appComponent(AppComponent component);

    Builder dramaModule(DramaViewContract module);

    DramaComponent build();
  }
}
