package app.di.component;

import app.mvp.contract.DMDetailsListViewContract;
import com.altatia.video.mvp.ui.activity.DMDetailsListActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects DMDetailsListActivity; its builder takes the app component and a DMDetailsListViewContract.
 */
public interface DMDetailsListComponent {

    void inject(DMDetailsListActivity activity);

    /**
     * Set both appComponent and module before calling build().
     */
    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder module(DMDetailsListViewContract module);

        DMDetailsListComponent build();

    }
}
