package app.di.component;

import app.mvp.contract.CDetailView;
import com.altatia.video.mvp.ui.activity.CurrencyDetailActivity;

/**
 * Injects CurrencyDetailActivity; its builder takes the app component and a CDetailView.
 */
public interface CurrencyDetailComponent {

    void inject(CurrencyDetailActivity activity);

    /**
     * build() is meant to be called after both appComponent and module are set.
     */
    interface Builder {
        Builder appComponent(d.e.a.b.a.a appComponent);

        Builder module(CDetailView module);

        CurrencyDetailComponent build();
    }
}
