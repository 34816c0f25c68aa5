package app.di.component;

import app.mvp.contract.DramaListViewContract;
import com.altatia.video.mvp.ui.fragment.DramaListFragment;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects DramaListFragment; its builder takes the app component and a DramaListViewContract.
 */
public interface DramaListComponent {

    void inject(DramaListFragment fragment);

    /**
     * Set both appComponent and module before calling build().
     */
    interface Builder {
        Builder appComponent(AppComponent appComponent);

        Builder module(DramaListViewContract module);

        DramaListComponent build();
    }
}
