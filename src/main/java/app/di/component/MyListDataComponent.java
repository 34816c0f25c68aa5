/*
 * Callers chain appComponent() and myListDataModule(), in either order since each returns the
 * builder, then call build() and pass the fragment to inject().
 */
package app.di.component;

import app.mvp.contract.MyListDataViewContract;
import com.altatia.video.mvp.ui.fragment.MyListDataFragment;
import com.jess.arms.di.component.AppComponent;

/**
 * Takes the app-level component and a MyListDataViewContract. It injects MyListDataFragment.
 */
public interface MyListDataComponent {

    interface MyListDataComponentBuilder {
        MyListDataComponentBuilder appComponent(AppComponent appComponent);

        MyListDataComponentBuilder myListDataModule(MyListDataViewContract myListDataView);

        MyListDataComponent build();
    }

    void inject(MyListDataFragment myListDataFragment);
}
