package app.di.component;

import app.mvp.contract.CurrencyDetailViewContract;
import com.altatia.video.mvp.ui.activity.CurrencyDetailActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects CurrencyDetailActivity; its builder takes the app component and a CurrencyDetailViewContract.
 */
public interface CurrencyDetailComponent {

    void inject(CurrencyDetailActivity activity);

    /**
     * build() is meant to be called after both appComponent and module are set.
     */
    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder module(CurrencyDetailViewContract module);

        CurrencyDetailComponent build();
    }
}
