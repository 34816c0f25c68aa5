/*
 * Declares without implementation what MyBingeActivity injection needs: builder setters return the
 * builder so they chain, and build() produces the component whose inject() takes the activity.
 */
package app.di.component;

import com.altatia.video.mvp.ui.activity.MyBingeActivity;

import app.mvp.contract.MyBingeViewContract;
import com.jess.arms.di.component.AppComponent;

/**
 * Injects MyBingeActivity; the builder takes appComponent and a MyBingeViewContract, then build().
 */
public interface MyBingeComponent {
    void inject(MyBingeActivity myBingeActivity);

    interface MyBingeComponentBuilder {
        MyBingeComponent.MyBingeComponentBuilder appComponent(AppComponent appComponent);
        MyBingeComponent.MyBingeComponentBuilder module(MyBingeViewContract myBingeView);
        MyBingeComponent build();
    }

}
