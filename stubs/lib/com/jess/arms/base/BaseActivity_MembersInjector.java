package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

/**
 * Stand-in for MVPArms' generated BaseActivity_MembersInjector.
 */
public final class BaseActivity_MembersInjector {
    /**
     * Unlike Dagger's generated injector, this stub cannot be instantiated and has no create or
     * injectMembers.
     */
    private BaseActivity_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMPresenter(BaseActivity<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
