package app.di.component;

import com.jess.arms.di.component.AppComponent;
import com.altatia.video.mvp.ui.activity.DramaDetailsActivity;
import app.mvp.contract.DramaDetailsViewContract;

/**
 * 短剧详情组件
 * 定义短剧详情页面的依赖注入组件
 */
public interface DramaDetailsComponent {
    /**
     * 注入短剧详情页面
     * @param detailActivity 短剧详情页面
     */
    void inject(DramaDetailsActivity detailActivity);

    /**
     * Setters return the builder so calls chain. build() yields the component whose inject method
     * fills a DramaDetailsActivity.
     */
    interface Builder {

        /**
         * 设置应用组件
         * @param appComponent 应用组件
         * @return 构建器
         */
        Builder appComponent(AppComponent appComponent);

        /**
         * 设置短剧详情模块
         * @param dramaDetailModule 短剧详情模块
         * @return 构建器
         */
        Builder dramaDetailsModule(DramaDetailsViewContract dramaDetailModule);

        /**
         * 构建组件
         * @return 短剧详情组件
         */
        DramaDetailsComponent build();
    }
}
