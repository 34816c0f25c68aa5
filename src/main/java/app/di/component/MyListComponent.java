package app.di.component;

import app.mvp.contract.MyListViewContract;
import com.altatia.video.mvp.ui.fragment.MyListFragment;
import com.jess.arms.di.component.AppComponent;

/**
 * Built from the app-level component and a MyListViewContract. It injects MyListFragment.
 */
public interface MyListComponent {

    interface MyListComponentBuilder {
        MyListComponentBuilder appComponent(AppComponent appComponent);

        MyListComponentBuilder myListModule(MyListViewContract myListView);

        MyListComponent build();
    }

    void inject(MyListFragment myListFragment);
}
