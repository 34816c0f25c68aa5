package app.di.component;

import app.mvp.contract.NewsView;
import com.altatia.video.mvp.ui.activity.NewsActivity;

/**
 * Needs the app-level component and a NewsView. It injects NewsActivity.
 */
public interface NewsComponent {

    interface NewsComponentBuilder {
        NewsComponentBuilder appComponent(d.e.a.b.a.a appComponent);

        NewsComponentBuilder newsModule(NewsView newsView);

        NewsComponent build();
    }

    void inject(NewsActivity newsActivity);
}
