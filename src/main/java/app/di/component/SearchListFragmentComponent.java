package app.di.component;

import com.altatia.video.mvp.ui.fragment.SearchListFragment;

import app.mvp.contract.SearchListViewContract;
import com.jess.arms.di.component.AppComponent;

/**
 * Injection contract for SearchListFragment. Its builder takes the parent AppComponent and a
 * SearchListViewContract, then build.
 */
public interface SearchListFragmentComponent {
  void inject(SearchListFragment fragment);

  interface SearchListFragmentComponentBuilder {
    SearchListFragmentComponentBuilder appComponent(AppComponent appComponent);

    SearchListFragmentComponentBuilder module(SearchListViewContract module);

    SearchListFragmentComponent build();
  }
}
