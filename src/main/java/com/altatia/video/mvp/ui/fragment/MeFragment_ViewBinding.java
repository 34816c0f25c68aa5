/*
 * Connects MeFragment to its inflated layout. The constructor finds each bound view inside source,
 * stores it in the fragment's package-private fields and fails at once if an id is absent; unbind
 * reverses all of that. Twelve clickable views get a DebouncingOnClickListener that forwards to
 * MeFragment.onClick, which then branches on the view id. The twelve View fields exist so unbind
 * can detach those listeners. Construction must come before unbind, and unbind can succeed only
 * once.
 */
package com.altatia.video.mvp.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altatia.video.R;
import com.altatia.video.widget.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value marks the bindings as already released.
     */
    private MeFragment target;

    /**
     * Click views kept for unbind. vipView and versionNum are both a bound field and a click
     * target, so they appear here as well.
     */
    private View vipClickTarget;
    private View versionNumTarget;
    private View accountBalanceLayoutTarget;
    private View bingeWatchTarget;
    private View historyViewTarget;
    private View searchViewTarget;
    private View newsViewTarget;
    private View feedbackViewTarget;
    private View commentStoreViewTarget;
    private View userAgreementBtnTarget;
    private View privacyPolicyBtnTarget;
    private View moreViewTarget;

    public MeFragment_ViewBinding(MeFragment target, View source) {
        this.target = target;

        // Reused for each clickable view, so the view is looked up once and serves both as field
        // value and as listener owner.
        View view;
        // Utils.findRequiredView throws IllegalStateException naming the field when the id is
        // missing from the layout. A renamed id therefore fails at binding time rather than as a
        // later NullPointerException.
        target.needOffsetView = Utils.findRequiredView(source, R.id.need_offset_view, "field 'needOffsetView'");
        // The AsType variant also checks the found view's class. For example, a plain View under
        // user_avatar would fail the CircleImageView check.
        target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_btn, "field 'loginBtn'", TextView.class);
        target.userAvatar = Utils.findRequiredViewAsType(source, R.id.user_avatar, "field 'userAvatar'", CircleImageView.class);
        target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
        target.userNum = Utils.findRequiredViewAsType(source, R.id.user_num, "field 'userNum'", TextView.class);
        target.userLoginLogo = Utils.findRequiredViewAsType(source, R.id.user_login_logo, "field 'userLoginLogo'", ImageView.class);
        target.tvNewEpisodes = Utils.findRequiredViewAsType(source, R.id.tv_new_episodes, "field 'tvNewEpisodes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.vip_view, "field 'vipView' and method 'onClick'");
        // castView reuses the view already found, so vip_view is searched once for both the field
        // and the click handler.
        target.vipView = Utils.castView(view, R.id.vip_view, "field 'vipView'", TextView.class);
        vipClickTarget = view;
        // The debouncing listener ignores clicks that arrive before its posted reset runs, so a
        // fast double tap on vip_view reaches onClick once. The listener calls the constructor's
        // target parameter rather than reading the field.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.vipJoin = Utils.findRequiredViewAsType(source, R.id.vip_join, "field 'vipJoin'", TextView.class);
        target.accountBalanceNum = Utils.findRequiredViewAsType(source, R.id.account_balance_num, "field 'accountBalanceNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.version_num, "field 'versionNum' and method 'onClick'");
        target.versionNum = Utils.castView(view, R.id.version_num, "field " + "'versionNum'", TextView.class);
        versionNumTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Ids bound only for clicks have no field in the fragment, so the message names only the
        // method.
        view = Utils.findRequiredView(source, R.id.account_balance_layout, "method 'onClick'");
        accountBalanceLayoutTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.binge_watch, "method 'onClick'");
        bingeWatchTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.history_view, "method 'onClick'");
        historyViewTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_view, "method 'onClick'");
        searchViewTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.news_view, "method 'onClick'");
        newsViewTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.feedback_view, "method 'onClick'");
        feedbackViewTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.comment_store_view, "method 'onClick'");
        commentStoreViewTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.user_agreement_btn, "method 'onClick'");
        userAgreementBtnTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.privacy_policy_btn, "method 'onClick'");
        privacyPolicyBtnTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.more_view, "method 'onClick'");
        moreViewTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads and clears target first, so a second call finds null and throws instead of
        // touching the already-nulled click fields.
        MeFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the view fields lets the fragment outlive its view without holding the old
        // hierarchy.
        target.needOffsetView = null;
        target.loginBtn = null;
        target.userAvatar = null;
        target.userName = null;
        target.userNum = null;
        target.userLoginLogo = null;
        target.tvNewEpisodes = null;
        target.vipView = null;
        target.vipJoin = null;
        target.accountBalanceNum = null;
        target.versionNum = null;

        // Each listener is detached before its reference is dropped, so the old views no longer
        // call back into the fragment.
        vipClickTarget.setOnClickListener(null);
        vipClickTarget = null;
        versionNumTarget.setOnClickListener(null);
        versionNumTarget = null;
        accountBalanceLayoutTarget.setOnClickListener(null);
        accountBalanceLayoutTarget = null;
        bingeWatchTarget.setOnClickListener(null);
        bingeWatchTarget = null;
        historyViewTarget.setOnClickListener(null);
        historyViewTarget = null;
        searchViewTarget.setOnClickListener(null);
        searchViewTarget = null;
        newsViewTarget.setOnClickListener(null);
        newsViewTarget = null;
        feedbackViewTarget.setOnClickListener(null);
        feedbackViewTarget = null;
        commentStoreViewTarget.setOnClickListener(null);
        commentStoreViewTarget = null;
        userAgreementBtnTarget.setOnClickListener(null);
        userAgreementBtnTarget = null;
        privacyPolicyBtnTarget.setOnClickListener(null);
        privacyPolicyBtnTarget = null;
        moreViewTarget.setOnClickListener(null);
        moreViewTarget = null;
    }
}
