package app.di.component;

import com.altatia.video.mvp.ui.activity.MainActivity;

import app.mvp.contract.NoticeView;

/**
 * Injects MainActivity; the builder needs appComponent and a NoticeView before build().
 */
public interface MainComponent {
    void inject(MainActivity activity);


    interface Builder {
        Builder appComponent(d.e.a.b.a.a appComponent);

        Builder module(NoticeView noticeView);

        MainComponent build();
    }
}
