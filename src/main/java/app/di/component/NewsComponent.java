/*
 * A caller sets appComponent() and newsModule() on the builder, calls build(), and passes the
 * activity to inject().
 */
package app.di.component;

import app.mvp.contract.NewsViewContract;
import com.altatia.video.mvp.ui.activity.NewsActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Needs the app-level component and a NewsViewContract. It injects NewsActivity.
 */
public interface NewsComponent {

    interface NewsComponentBuilder {
        NewsComponentBuilder appComponent(AppComponent appComponent);

        NewsComponentBuilder newsModule(NewsViewContract newsView);

        NewsComponent build();
    }

    void inject(NewsActivity newsActivity);
}
