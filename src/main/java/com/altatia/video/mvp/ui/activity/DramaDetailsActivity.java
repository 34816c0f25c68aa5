/*
 * Shows a drama's detail screen: title, cover, an HTML description clipped to a set height, and a
 * five-column grid of episodes split into tabs of 50. The drama arrives as a serializable intent
 * extra, and initData reads it, builds the tabs and asks the presenter for the episodes, which
 * come back through showDramaList. Tapping an episode either posts it on the EventBus for playback
 * and closes, or opens an unlock popup whose success returns through the presenter to
 * showDramaDetail. Two flags shared by the tab click listener and the grid scroll listener keep
 * the selected tab in step with the grid. Back, the close views and starting playback all run the
 * exit animation and finish only when it ends.
 */
package com.altatia.video.mvp.ui.activity;

import android.app.Activity;
import app.frame.base.listener.OnUnlockListener;
import com.lxj.xpopup.XPopup;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BasePopupView;
import com.altatia.video.R;
import com.altatia.video.base.BaseActivity;
import com.altatia.video.entity.DramaBean;
import com.altatia.video.entity.DramaDTabBean;
import com.altatia.video.mvp.presenter.DramaDetailsPresenter;
import com.altatia.video.mvp.ui.adapter.DramaEpisodeAdapter;
import com.altatia.video.mvp.ui.adapter.DramaTabAdapter;
import com.altatia.video.mvp.ui.popup.UnlockPopup;
import com.altatia.video.widget.RoundishImageView;
import com.altatia.video.widget.recycler.BSRecyclerViewLayout;
import com.altatia.video.widget.recycler.ReDecorationUtils;
import com.altatia.video.widget.recycler.StickyTopGridLayoutManager;
import com.altatia.video.widget.text.ExpandTextView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.di.component.DaggerDramaDetailsComponent;
import app.di.component.DramaDetailsComponent;
import app.mvp.contract.DramaDetailsViewContract;
import app.callback.ItemCallback;
import app.util.AnimationHelper;
import app.util.CommonUtils;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.ScreenUtils;
import app.util.anim.OnAnimationEndListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import com.jess.arms.di.component.AppComponent;

public class DramaDetailsActivity extends BaseActivity<DramaDetailsPresenter> implements DramaDetailsViewContract {

    /**
     * Passes the drama under the key "DramaData", which initData reads back. The zero transitions
     * turn off the system animation, so only the layout's own enter animation is seen.
     */
    public static void start(Activity activity, DramaBean dramaBean) {
        Intent intent = new Intent(activity, DramaDetailsActivity.class);
        intent.putExtra("DramaData", dramaBean);
        activity.startActivity(intent);
        activity.overridePendingTransition(0, 0);
    }

    @BindView(R.id.need_offset_view)
    View needOffsetView;
    @BindView(R.id.drama_details_title)
    TextView dramaDetailsTitle;
    @BindView(R.id.drama_details_image)
    RoundishImageView dramaDetailsImage;
    @BindView(R.id.drama_details_mask)
    ExpandTextView dramaDetailsMask;
    @BindView(R.id.drama_num_tab)
    RecyclerView dramaNumTab;
    @BindView(R.id.rv_d_details_list)
    BSRecyclerViewLayout rvDDetailsList;
    @BindView(R.id.drama_details_layout)
    ConstraintLayout dramaDetailsLayout;
    @BindView(R.id.drama_details_mask_arrow)
    ImageView dramaDetailsMaskArrow;

    private DramaBean dramaBean;
    /**
     * The id, title, cover, code and count below are copied from the intent's drama in initData.
     * They keep these defaults when no drama was passed.
     */
    private int dramaId = 0;
    private String dramaTitle = "";
    private String dramaCover = "";
    private String dramaCode = "";
    private String description = "";
    private DramaEpisodeAdapter episodeAdapter;
    private DramaTabAdapter tabAdapter;
    private List<DramaDTabBean> tabList = new ArrayList<>();
    /**
     * Sets how many tabs are built, and the number the last tab ends at. It is replaced by the
     * drama's total when a drama is passed.
     */
    private int episodeCount = 150;
    private boolean tabClicked = false; // 判断是否是点击切换列表
    /**
     * Set by a tab click. The scroll listener clears it at the next idle state.
     */
    private boolean tabScrolling = false;
    /**
     * Stays cached between taps and is reused as long as it is set. It is cleared only after a
     * successful unlock or in onDestroy.
     */
    private BasePopupView unlockPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DramaDetailsComponent.Builder builder = DaggerDramaDetailsComponent.builder();
        builder.appComponent(appComponent);
        builder.dramaDetailsModule(this);
        builder.build().inject(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_drama_details;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setStatusBar(needOffsetView);
        dramaBean = (DramaBean) getIntent().getSerializableExtra("DramaData");

        // Runs before the description text is set, so that its layout listener is in place for the
        // first layout pass that includes the text.
        setupDescriptionMask();

        tabAdapter = new DramaTabAdapter();
        dramaNumTab.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        dramaNumTab.setAdapter(tabAdapter);
        tabAdapter.setOnTabClickListener(new ItemCallback<DramaDTabBean>() {
            @Override
            public void onItemSelected(DramaDTabBean object, int index) {
                // Each tab covers 50 grid positions, so tab 2 scrolls to position 100. The flag
                // stops onScrolled from moving the tab highlight back while this programmatic
                // scroll is running.
                rvDDetailsList.getRecyclerView().smoothScrollToPosition(index * 50);
                tabClicked = true;
                tabScrolling = true;
            }
        });
        rvDDetailsList.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When tabScrolling is false and tabClicked is true, the click flag is cleared, so
                // user scrolls move the tab highlight again. After a tab click, this first happens
                // when the scroll reaches idle.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    tabScrolling = false;
                }
                if (!tabScrolling && tabClicked) {
                    tabScrolling = true;
                    tabClicked = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!tabClicked) {
                    // 列表滑动切换
                    try {
                        // The grid uses StickyTopGridLayoutManager. If that is not a
                        // LinearLayoutManager, the cast throws, the catch takes it, and the tabs
                        // are not synced.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

                        if (layoutManager != null) {
                            // The first attached child stands for the top visible episode. For
                            // example, position 120 gives 120 / 50 = 2, the third tab.
                            View view = layoutManager.getChildAt(0);
                            if (view != null) {
                                // 获取可视的第一个view
                                int position = layoutManager.getPosition(view);

                                // 每条tab 50
                                if (position < 50) {
                                    tabAdapter.setSelectedPosition(0);
                                } else {
                                    tabAdapter.setSelectedPosition((position / 50));
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        episodeAdapter = new DramaEpisodeAdapter();
        // Five columns with 6dp dividers. The same column count is passed to both calls, so they
        // have to change together.
        rvDDetailsList.setLayoutManager(new StickyTopGridLayoutManager(this, 5));
        rvDDetailsList.setAdapter(episodeAdapter);
        ReDecorationUtils.addGridDividers(rvDDetailsList.getRecyclerView(), ScreenUtils.dpToPx(this, 6F),
                5, false);
        // Pull-to-refresh and load-more are off, so these callbacks fire only if they are enabled
        // again. The first load is requested directly at the end of the drama setup below.
        rvDDetailsList.setEnableRefresh(false);
        rvDDetailsList.setEnableLoadMore(false);
        rvDDetailsList.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.loadEpisodes(true, dramaId, dramaCode);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.loadEpisodes(false, dramaId, dramaCode);
            }
        });
        episodeAdapter.setListener(new ItemCallback<DramaBean>() {
            @Override
            public void onItemSelected(DramaBean object, int index) {
                // An episode opens only when every episode before it is unlocked. A null item also
                // falls through to the toast.
                if (null != object && isPrecedingUnlocked(index)) {
                    // Stamps the drama's cover and title onto the episode, so the posted object
                    // carries them to the player.
                    object.setCover(dramaCover);
                    object.setName(dramaTitle);
                    if (episodeAdapter.isEpisodeUnlocked(object.getWatchType(), (1 == object.getIsHave()))) {
                        // Episode numbers are 1-based, so grid index 0 becomes episode 1.
                        object.setEpNum(index + 1);
                        EventBus.getDefault().post(object, "play_video_data");
                        exitWithAnimation();
                    } else {
                        object.setEpNum(index + 1);
                        showUnlockPopup(object, index);
                    }
                } else {
                    showToastOnUiThread(getString(R.string.unlock_toast));
                }
            }
        });

        // Without a drama extra, no tabs are built and no episodes are requested. Only the enter
        // animation runs.
        if (null != dramaBean) {
            dramaId = dramaBean.getId();
            dramaCode = dramaBean.getSn();
            dramaTitle = dramaBean.getName();
            dramaCover = dramaBean.getCover();
            episodeCount = dramaBean.getEpNumTotal();
            // the player passes the page it shows; its cell carries the playing mark
            episodeAdapter.setSelectedPosition(dramaBean.getEpPosition());

            dramaDetailsTitle.setText(dramaBean.getName());
            description = dramaBean.getDescription();
            showDescription();
            ImageLoader.getInstance().loadImageWithPlaceholder(this, ImageLoader.getImageUrl(dramaBean.getCover()),
                    dramaDetailsImage, R.drawable.ic_drama_def_bg_v);

            // one tab per 50 episodes, the last tab ends at the total count
            int tabCount = episodeCount / 50 + (episodeCount % 50 > 0 ? 1 : 0);
            for (int i = 0; i < tabCount; i++) {
                DramaDTabBean tab = new DramaDTabBean();
                // 137 episodes give tabCount = 3 and the tabs "1-50", "51-100", "101-137". 150 episodes
                // give "101-150" as the last tab.
                tab.setEpNum(i == tabCount - 1 ? ((i * 50 + 1) + "-" + episodeCount) :
                        ((i * 50 + 1) + "-" + ((i + 1) * 50)));
                tabList.add(tab);
            }
            tabAdapter.replaceData(tabList);
            // The "true" means a refresh: the result replaces the grid's data in showDramaList.
            mPresenter.loadEpisodes(true, dramaId, dramaCode);
        }
        AnimationHelper animationHelper = new AnimationHelper(this);
        animationHelper.startEnterAnimation(dramaDetailsLayout, null);
    }

    // 判断前置 剧集都解锁
    private boolean isPrecedingUnlocked(int index) {
        // Checks only the items before index, so index 0 always passes. An index past the loaded
        // data checks every loaded item.
        for (int i = 0; i < episodeAdapter.getData().size(); i++) {
            if (i < index) {
                if (!episodeAdapter.isEpisodeUnlocked(episodeAdapter.getData().get(i).getWatchType(),
                        (1 == episodeAdapter.getData().get(i).getIsHave()))) {
                    return false;
                }
            }
        }
        return true;
    }

    private void showDescription() {
        try {
            // FROM_HTML_MODE_LEGACY needs API 24 (N). Older devices use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                dramaDetailsMask.setOriginalText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
            } else {
                dramaDetailsMask.setOriginalText(Html.fromHtml(description));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // If HTML parsing throws, the description falls back to the text form produced by
            // CommonUtils.
            dramaDetailsMask.setOriginalText(CommonUtils.fromHtmlToText(description));
        }
    }

    private void setupDescriptionMask() {
        // The text width is the screen width minus 146dp. It must be set before any text, so the
        // view can work out its line breaks.
        dramaDetailsMask.initWidth(ScreenUtils.getScreenWidth(this) - ScreenUtils.dpToPx(this, 146F));
        dramaDetailsMask.setMaxLines(25);
        dramaDetailsMask.setCloseInNewLine(false);
        dramaDetailsMask.setOpenSuffixColor(getResources().getColor(R.color.text_4d85ff));
        dramaDetailsMask.setCloseSuffixColor(getResources().getColor(R.color.text_4d85ff));
        dramaDetailsMask.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                try {
                    // Removing the listener first makes the clipping run only once, on the first
                    // layout.
                    dramaDetailsMask.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int maxHeight = ScreenUtils.dpToPx(DramaDetailsActivity.this, 134F);
                    Logger.logDebug("onGlobalLayout:" + dramaDetailsMask.getHeight() + ":" + maxHeight);
                    if (dramaDetailsMask.getHeight() > maxHeight) {
                        // The line count is the height cap divided by the height of one line. For
                        // example, at 3x density the cap is 402px, and 10 lines in 600px give 60px
                        // per line, so 402 / 60 = 6 lines. A layout with zero lines makes this
                        // divide by zero, and the catch takes it.
                        int maxLineCount = maxHeight / (dramaDetailsMask.getLayout().getHeight() / dramaDetailsMask.getLayout().getLineCount());
                        Logger.logDebug("onGlobalLayout:" + maxLineCount + ":" + dramaDetailsMask.getLayout().getLineCount() + ":" + dramaDetailsMask.getLayout().getHeight());
                        dramaDetailsMask.setMaxLines(maxLineCount);
                        // The text is set again so the new line limit takes effect.
                        showDescription();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Presenter callback for both load modes. A refresh replaces the data. A load-more first
     * closes its footer, then either marks the end of the data when the list is empty or appends
     * the items.
     */
    @Override
    public void showDramaList(boolean isRefresh, List<DramaBean> list) {
        if (isRefresh) {
            rvDDetailsList.setData(list);
            rvDDetailsList.finishRefresh();
        } else {
            rvDDetailsList.finishLoadMore();
            if (list.size() == 0) {
                rvDDetailsList.finishLoadMoreWithNoMoreData();
            } else {
                rvDDetailsList.appendData(list);
            }
        }
    }

    private void showUnlockPopup(DramaBean dramaBean, final int position) {
        // A cached popup is shown again as it is. Its listener still holds the episode and
        // position it was first built with.
        if (null != unlockPopup) {
            unlockPopup.show();
        } else {
            XPopup.Builder builder = new XPopup.Builder(this);
            unlockPopup = new UnlockPopup(this, dramaId, dramaBean, new OnUnlockListener() {
                @Override
                public void onUnlock() {
                    // The unlock result arrives through showDramaDetail with this same position,
                    // which is used to update the grid cell.
                    mPresenter.loadEpisodeDetail(position, dramaId, dramaCode,
                            dramaBean.getId(), dramaBean.getSn());
                }
            });
            // The builder is only used to attach its XPopup settings to the popup. It is then
            // discarded.
            builder.asCustom(unlockPopup);
            unlockPopup.show();
        }
    }

    @Override
    public void showDramaDetail(boolean success, int index, DramaBean dramaDetailResponse) {
        // On failure nothing changes, and the popup stays open.
        if (success) {
            if (null != unlockPopup) {
                unlockPopup.dismiss();
            }
            // Clearing the field means the next locked tap builds a new popup for that episode.
            unlockPopup = null;
            try {
                // Marks the episode as owned and stores its URL, so the unlock check passes on the
                // next tap. An index outside the data is caught below.
                episodeAdapter.getData().get(index).setIsHave(1);
                episodeAdapter.getData().get(index).setUrl(dramaDetailResponse.getUrl());
                episodeAdapter.notifyItemChanged(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * The close button and the top offset area both leave the screen the same way.
     */
    @OnClick({R.id.popup_close, R.id.need_offset_view})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.popup_close:
            case R.id.need_offset_view:
                exitWithAnimation();
                break;
        }
    }

    /**
     * super is not called, so the activity closes only when the exit animation ends.
     */
    @Override
    public void onBackPressed() {
        exitWithAnimation();
    }

    public void exitWithAnimation() {
        AnimationHelper animationHelper = new AnimationHelper(this);
        animationHelper.startExitAnimation(dramaDetailsLayout, new OnAnimationEndListener() {
            @Override
            public void onAnimationEnd() {
                // Finishing only after the animation ends lets it play out. The zero transition
                // stops a system animation from running after it.
                DramaDetailsActivity.this.finish();
                DramaDetailsActivity.this.overridePendingTransition(0, 0);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing a popup that is still showing avoids it outliving the activity. The field is
        // then cleared.
        if (null != unlockPopup && unlockPopup.isShow()) {
            unlockPopup.dismiss();
        }
        unlockPopup = null;
        super.onDestroy();
    }
}
