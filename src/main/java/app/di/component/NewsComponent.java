package app.di.component;

import app.mvp.contract.NewsView;
import com.altatia.video.mvp.ui.activity.NewsActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Needs the app-level component and a NewsView. It injects NewsActivity.
 */
public interface NewsComponent {

    interface NewsComponentBuilder {
        NewsComponentBuilder appComponent(AppComponent appComponent);

        NewsComponentBuilder newsModule(NewsView newsView);

        NewsComponent build();
    }

    void inject(NewsActivity newsActivity);
}
