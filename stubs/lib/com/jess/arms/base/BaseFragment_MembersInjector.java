package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

/**
 * Stand-in for MVPArms' generated BaseFragment_MembersInjector.
 */
public final class BaseFragment_MembersInjector {
    /**
     * Unlike Dagger's generated injector, this stub cannot be instantiated and has no create or
     * injectMembers.
     */
    private BaseFragment_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMPresenter(BaseFragment<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
