/*
 * Declares the contract for injecting WelfareFragment and for a builder that takes its parent
 * component and view.
 */
package app.di.component;

import com.altatia.video.mvp.ui.fragment.WelfareFragment;

import app.mvp.contract.WelfareViewContract;
import com.jess.arms.di.component.AppComponent;

public interface WelfareComponent {
    void inject(WelfareFragment welfareFragment);


    interface WelfareComponentBuilder {
        WelfareComponentBuilder appComponent(AppComponent appComponent);
        WelfareComponentBuilder module(WelfareViewContract view);
        /**
         * A builder implementation decides how it handles an input that was never set.
         */
        WelfareComponent build();
    }
}
