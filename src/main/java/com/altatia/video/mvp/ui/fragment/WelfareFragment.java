/*
 * Runs the welfare screen, which shows a gold balance, a strip of daily check-in days, a list of
 * fixed task groups and a four-step guide overlay. initData fills the views and sets up the
 * refresh and scroll listeners. Loading the tasks leads into loading the sign list, and that load
 * opens the guide, so each full load or pull-to-refresh shows the guide again. The guide walks
 * through the task groups by scrolling signNestScroll. When the content is too short to scroll
 * that far, scrollLine is stretched as padding, and it is shrunk back to zero once the view
 * returns to the top.
 */
package com.altatia.video.mvp.ui.fragment;

import android.graphics.RectF;
import com.lxj.xpopup.XPopup;
import com.jess.arms.di.component.AppComponent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.lxj.xpopup.core.BasePopupView;
import com.altatia.video.R;
import com.altatia.video.base.BaseFragment;
import com.altatia.video.entity.SignBean;
import com.altatia.video.entity.TaskBean;
import com.altatia.video.entity.TaskTypeBean;
import com.altatia.video.mvp.presenter.WelfarePresenter;
import com.altatia.video.mvp.ui.adapter.SignAdapter;
import com.altatia.video.mvp.ui.adapter.TaskTypeAdapter;
import com.altatia.video.mvp.ui.popup.GuidePopup;
import com.altatia.video.mvp.ui.popup.SignNoticePopup;
import com.altatia.video.widget.GuideLayout;

import app.di.component.WelfareComponentImpl;
import app.di.component.WelfareComponent;
import app.api.client.SignRepository;
import app.api.client.UserRepository;
import app.mvp.contract.WelfareViewContract;
import app.callback.SignListener;
import app.store.UserManager;
import app.util.ScreenUtils;
import app.util.Logger;
import app.main.common.util.click.SafeClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The view binding class fills the bound fields below and sets them back to null on unbind, so
 * callbacks that arrive later check them before use.
 */
public class WelfareFragment extends BaseFragment<WelfarePresenter> implements WelfareViewContract {

  @BindView(R.id.user_gold_num) TextView userGoldNum;
  @BindView(R.id.sign_in_record) TextView signInRecord;
  @BindView(R.id.sign_in_btn) TextView signInBtn;
  @BindView(R.id.rv_sign_list) RecyclerView rvSignList;
  @BindView(R.id.iv_sign_notice) ImageView ivSignNotice;
  @BindView(R.id.rv_list_view) RecyclerView rvListView;
  @BindView(R.id.need_offset_view) View needOffsetView;
  @BindView(R.id.srl_layout) SwipeRefreshLayout srlLayout;
  @BindView(R.id.sign_layout) ConstraintLayout signLayout;

  @BindView(R.id.sign_nest_scroll) NestedScrollView signNestScroll;
  @BindView(R.id.scroll_line) ImageView scrollLine;

  /**
   * Both adapters are created in initSignList and initTaskList before any load starts, because the
   * load callbacks write into them.
   */
  private SignAdapter signInAdapter;
  private TaskTypeAdapter taskAdapter;
  private List<SignBean> signList = new ArrayList<>();
  /**
   * This list is rebuilt from scratch on each loadTasks call and then handed to taskAdapter.
   */
  private List<TaskTypeBean> taskTypes=new ArrayList<>();

  // 引导层
  private BasePopupView guidePopup;

  // 引导步骤
  private int guideStep = 1;

  /**
   * Guide geometry is in pixels and screen coordinates: the highlight spans guideMarginH to
   * guideRight across and guideTop to guideBottom down.
   */
  private int guideMarginH = 0;
  private int guideRight = 0;
  private int guideTop = 0;
  private int guideBottom = 0;

  // 滑动高度
  private int scrollTarget = 0;
  // 内容的总滑动高度
  private int contentHeight = 0;
  // 引导线的高度
  private int scrollLineHeight = 0;

  // 指引矩形
  private RectF guideRect = new RectF();

  /**
   * Called each time the sign list finishes loading, including after pull-to-refresh. Each run
   * starts again at step 1.
   */
  private void showGuide() {
    // Resetting here means a guide reopened after a refresh counts from step 1 again, and the
    // button label built below reads step 1.
    guideStep = 1;

    guideMarginH = ScreenUtils.dpToPx(mContext, 14);
    // The right edge mirrors the left margin, so the highlight is inset by 14dp on both sides of
    // the screen.
    guideRight = ScreenUtils.getScreenWidth(mContext) - guideMarginH;

    RelativeLayout rootLayout = new RelativeLayout(mContext);
    LayoutParams rootLayoutParams =
        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    rootLayout.setLayoutParams(rootLayoutParams);
    rootLayout.setId(R.id.guide_root_layout);

    // 引导蒙版
    GuideLayout guideLayout = new GuideLayout(mContext);
    LayoutParams guideLayoutParams =
        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    guideLayout.setId(R.id.guide_box);

    // This is the caption under the highlighted area; it stays hidden until the deferred task
    // below has placed it.
    TextView nextStep = new TextView(mContext);
    LayoutParams nextStepParams =
        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // It is only centred horizontally; its vertical position comes from the top margin that
    // applyGuideMask sets to the highlight's bottom.
    nextStepParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    nextStep.setLayoutParams(nextStepParams);
    nextStep.setId(R.id.next_step);
    nextStep.setLineSpacing(ScreenUtils.dpToPx(mContext, 15), 1);
    nextStep.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
    nextStep.setTextColor(getResources().getColor(R.color.white));
    nextStep.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL);
    nextStep.setPadding(ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(5),
        ScreenUtils.dpToPx(10));
    nextStep.setCompoundDrawablesWithIntrinsicBounds(null,
        mContext.getDrawable(R.drawable.guide_point_to_ic), null, null);
    nextStep.setCompoundDrawablePadding(ScreenUtils.dpToPx(mContext, 15));
    nextStep.setVisibility(View.GONE);

    TextView skipGuide = new TextView(mContext);
    LayoutParams skipGuideParams =
        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    skipGuideParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
    skipGuideParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    skipGuideParams.setMargins(0, 0, 0, ScreenUtils.dpToPx(35));
    skipGuide.setLayoutParams(skipGuideParams);
    skipGuide.setId(R.id.skip_guide_btn);
    skipGuide.setText(getString(R.string.guide_skip));
    skipGuide.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
    skipGuide.setTextColor(getResources().getColor(R.color.white));
    skipGuide.setPadding(ScreenUtils.dpToPx(5), ScreenUtils.dpToPx(10), ScreenUtils.dpToPx(5),
        ScreenUtils.dpToPx(10));
    skipGuide.setCompoundDrawablesWithIntrinsicBounds(null, null,
        mContext.getDrawable(R.drawable.guide_skip_ic), null);
    skipGuide.setCompoundDrawablePadding(ScreenUtils.dpToPx(mContext, 5));
    // Skipping dismisses the popup at any step; guideStep is left unchanged and is reset by the
    // next showGuide.
    skipGuide.setOnClickListener(new SafeClickListener() {
      @Override public void onSafeClick(View v) {
        if (guidePopup != null) guidePopup.dismiss();
      }
    });

    // This is the main control of the guide; its label shows the step counter and is refreshed on
    // each advance.
    TextView nextStepNumBtn = new TextView(mContext);
    LayoutParams nextStepNumBtnParams =
        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // It is stacked above the skip button, so both stay at the bottom wherever the highlight
    // lands.
    nextStepNumBtnParams.addRule(RelativeLayout.ABOVE, skipGuide.getId());
    nextStepNumBtnParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    nextStepNumBtnParams.setMargins(0, 0, 0, ScreenUtils.dpToPx(48));
    nextStepNumBtn.setId(R.id.next_step_num_btn);
    nextStepNumBtn.setLayoutParams(nextStepNumBtnParams);
    nextStepNumBtn.setBackgroundResource(R.drawable.shape_w_box_r50_bg);
    nextStepNumBtn.setText(nextStepText());
    nextStepNumBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
    nextStepNumBtn.setTextColor(getResources().getColor(R.color.white));
    nextStepNumBtn.setPadding(ScreenUtils.dpToPx(28), ScreenUtils.dpToPx(13),
        ScreenUtils.dpToPx(28), ScreenUtils.dpToPx(13));
    // Each tap advances one step: 1 highlights the first task group, 2 scrolls to the second, 3
    // scrolls to the third and hides skip, and 4 closes the guide. Positions come from
    // taskAdapter's group layouts; an index missing there throws, and the catch below only prints
    // it.
    nextStepNumBtn.setOnClickListener(new SafeClickListener() {
      @Override public void onSafeClick(View v) {
        try {
          switch (guideStep) {
            case 1:
              guideStep = 2;
              nextStepNumBtn.setText(nextStepText());
              // 重新配置样式
              int[] location = new int[2];
              taskAdapter.getTaskTypeLayouts().get(0).getLocationOnScreen(location);
              guideTop = location[1];
              // guideTop is the first group's on-screen top, and guideBottom adds that layout's
              // getBottom, which is measured within its parent.
              guideBottom = guideTop + taskAdapter.getTaskTypeLayouts().get(0).getBottom();
              guideRect.set(guideMarginH, guideTop, guideRight, guideBottom);
              applyGuideMask(getString(R.string.guide_mask_2), guideLayout, nextStep,
                  nextStepParams, guideRect);
              // 设置滚动高度
              scrollTarget =
                  taskAdapter.getTaskTypeLayouts().get(1).getHeight() + guideMarginH;
              // Scrolling by scrollTarget needs the child to be at least the viewport height plus
              // scrollTarget tall. For example, a 1000px viewport, a 1100px child and a 300px
              // target give 1300 > 1100, so scrollLine grows to 200px and step 2's setScrollY can
              // reach 300.
              contentHeight = signNestScroll.getChildAt(0).getHeight();
              if (signNestScroll.getHeight() + scrollTarget > contentHeight) {
                LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) scrollLine.getLayoutParams();
                // 剩余不能补偿的高度
                layoutParams.height =
                    signNestScroll.getHeight() + scrollTarget - contentHeight;
                scrollLine.setLayoutParams(layoutParams);
                // 记录
                scrollLineHeight = layoutParams.height;
              }
              break;
            case 2:
              // This scrolls by the distance prepared in step 1, then moves the highlight's top up
              // by the second group's height while keeping guideBottom as read before any
              // scrolling.
              guideStep = 3;
              nextStepNumBtn.setText(nextStepText());
              // 滚动到规定位置
              signNestScroll.setScrollY(scrollTarget);
              // 设置矩形
              guideTop =
                  guideBottom - taskAdapter.getTaskTypeLayouts().get(1).getHeight();
              guideRect.set(guideMarginH, guideTop, guideRight, guideBottom);
              applyGuideMask(getString(R.string.guide_mask_2), guideLayout, nextStep,
                  nextStepParams, guideRect);
              // 设置滚动高度
              scrollTarget =
                  scrollTarget + taskAdapter.getTaskTypeLayouts().get(2).getHeight() + guideMarginH;
              // Step 3's distance is step 2's distance plus the third group's height and the
              // margin. Any shortfall is added on top of the scrollLine height already recorded;
              // for example, 200px recorded plus a new 150px shortfall gives 350px.
              contentHeight = signNestScroll.getChildAt(0).getHeight();
              if (signNestScroll.getHeight() + scrollTarget > contentHeight) {
                LinearLayout.LayoutParams layoutParams =
                    (LinearLayout.LayoutParams) scrollLine.getLayoutParams();
                layoutParams.height =
                    scrollLineHeight + (signNestScroll.getHeight() + scrollTarget) - contentHeight;
                scrollLine.setLayoutParams(layoutParams);
                // 记录
                scrollLineHeight = layoutParams.height;
              }
              break;
            case 3:
              // This is the last highlight, the third group with the final caption; skip is
              // hidden, and the next tap closes the guide.
              guideStep = 4;
              nextStepNumBtn.setText(nextStepText());
              // 隐藏按钮
              skipGuide.setVisibility(View.INVISIBLE);
              // 滚动到规定位置
              signNestScroll.setScrollY(scrollTarget);
              // 设置矩形
              guideTop =
                  guideBottom - taskAdapter.getTaskTypeLayouts().get(2).getHeight();
              guideRect.set(guideMarginH, guideTop, guideRight, guideBottom);
              applyGuideMask(getString(R.string.guide_mask_4), guideLayout, nextStep,
                  nextStepParams, guideRect);
              break;
            case 4:
              // 关闭引导层
              if (guidePopup != null) guidePopup.dismiss();
              break;
            default:
              break;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });

    rootLayout.addView(guideLayout, guideLayoutParams);
    rootLayout.addView(nextStep, nextStepParams);
    rootLayout.addView(skipGuide, skipGuideParams);
    rootLayout.addView(nextStepNumBtn, nextStepNumBtnParams);

    // The popup is built here but not shown; guidePopup is set now so that skip can dismiss it,
    // and the deferred task below shows it.
    XPopup.Builder popupBuilder = new XPopup.Builder(mContext);
    GuidePopup popup = new GuidePopup(mContext, rootLayout);
    popupBuilder.asCustom(popup);
    guidePopup = popup;

    // 延迟处理
    new Handler().postDelayed(new Runnable() {
      // It is posted with zero delay on the current thread's looper, so it runs after this call
      // returns. The first highlight covers signLayout, from its on-screen top down by its
      // getBottom.
      @Override public void run() {
        try {
          // 获取对应View的位置
          int[] location = new int[2];
          signLayout.getLocationOnScreen(location);
          // 处理信息
          nextStep.setVisibility(View.VISIBLE);
          guideRect.set(guideMarginH, location[1], guideRight,
              location[1] + signLayout.getBottom());
          applyGuideMask(getString(R.string.guide_mask_1), guideLayout, nextStep,
              nextStepParams, guideRect);
          // 显示弹窗
          guidePopup.show();
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }, 0);
  }

  /**
   * Moves the caption's top margin to the highlight's bottom so the caption sits just below the
   * cut-out, then hands the rect to the mask. Callers pass the same RectF each step after changing
   * it in place.
   */
  private void applyGuideMask(String stepText, GuideLayout guide, TextView nextStep,
      LayoutParams nextStepParams, RectF guideRect) {
    // 设置文本
    nextStep.setText(stepText);
    // 设置新的锚点
    nextStepParams.setMargins(0, (int) guideRect.bottom, 0, 0);
    guide.setRectF(guideRect);
  }

  @Override public View initView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_welfare, container, false);
  }

  /**
   * initSignList runs before initTaskList, so signInAdapter already exists when initTaskList
   * starts the load whose callback fills it.
   */
  @Override public void initData(Bundle savedInstanceState) {
    setStatusBar(needOffsetView);
    // 设置金币数量
    userGoldNum.setText(UserManager.getInstance().getGoldString());
    // 设置签到记录
    signInRecord.setText(getString(R.string.sign_in_record, 0));
    // 处理签到View
    initSignList();
    // 初始化任务列表
    initTaskList();
    // 初始化刷新组件
    srlLayout.setProgressBackgroundColorSchemeResource(R.color.white);
    srlLayout.setColorSchemeResources(R.color.colorPrimary);
    // The spinner scales while pulled and stops 210px from the top.
    srlLayout.setProgressViewEndTarget(true, 210);
    srlLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override public void onRefresh() {
        // 重新加载
        loadTasks();
        // The spinner is hidden at once, without waiting for the asynchronous sign list load that
        // loadTasks starts.
        if (srlLayout != null) srlLayout.setRefreshing(false);
      }
    });

    signNestScroll.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
      @Override public void onScrollChanged() {
        try {
          // Pull-to-refresh is enabled only when the scroll view is at the very top, so pulling
          // inside scrolled content scrolls it instead.
          srlLayout.setEnabled(signNestScroll.getScrollY() == 0);
          // 回到顶部时清除补偿高度
          if (signNestScroll.getScrollY() == 0) {
            LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) scrollLine.getLayoutParams();
            layoutParams.height = 0;
            scrollLine.setLayoutParams(layoutParams);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * The task groups are fixed in code rather than fetched; clearing first keeps repeated calls
   * from duplicating them. Each call ends with loadSignList(true), so each refresh reopens the
   * guide.
   */
  private void loadTasks() {
    // 先置空
    taskTypes.clear();

    // 新手任务
    List<TaskBean> newbie = new ArrayList<>();
    newbie.add(new TaskBean(0, 20, 5, 10, "绑定账号", 0));
    taskTypes.add(new TaskTypeBean("新手任务", newbie));

    // 日常任务
    List<TaskBean> daily = new ArrayList<>();
    daily.add(new TaskBean(0, 10, 5, 10, "充值1次金币", 0));
    daily.add(new TaskBean(0, 10, 5, 10, "每日短剧分享", 0));
    daily.add(new TaskBean(0, 10, 5, 15, "累计观看视频10分钟", 2));
    daily.add(new TaskBean(0, 30, 5, 20, "累计观看视频30分钟", 2));
    daily.add(new TaskBean(0, 50, 5, 30, "累计观看视频60分钟", 2));
    taskTypes.add(new TaskTypeBean("日常任务", daily));

    // VIP
    List<TaskBean> vip = new ArrayList<>();
    vip.add(new TaskBean(0, 100, 5, 10, "成为月度会员", 0));
    vip.add(new TaskBean(0, 300, 5, 10, "成为年度会员", 0));
    taskTypes.add(new TaskTypeBean("成为VIP", vip));

    taskAdapter.replaceData(taskTypes);

    // 加载签到
    loadSignList(true);
  }

  /**
   * Fills signInAdapter from the server, sorted by day; withGuide then opens the guide, as a load
   * of the whole screen does.
   */
  private void loadSignList(boolean withGuide) {
    new SignRepository().loadSignList(list->{
      // An empty list skips sorting but still replaces the data and, withGuide, opens the guide. The
      // subtraction comparator assumes indices too close together to overflow an int.
      if (list.size() > 0){
        //如果有签到数据，按序号排序
        Collections.sort(list,(s1, s2) -> s1.getDay() - s2.getDay());
      }
      signInAdapter.replaceData(list);
      // 展示引导层
      if (withGuide) showGuide();
    });
  }

  private void initSignList() {
    // Margin 9dp 间隔
    int signItemWidth = ScreenUtils.dpToPx(mContext, 48);
    int signItemMargin = ScreenUtils.dpToPx(mContext, 9);
    // RV Width 需要减去边距
    int rvWidth = ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPx(mContext, 27);
    signInAdapter = new SignAdapter(new SignListener(){
      // Tapping a day marks the sign-in button selected when that day's status is 1; a null bean
      // leaves the button unchanged.
      @Override public void onSignClick(SignBean bean,int position) {
        if (bean!=null) {
          //根据签到状态更新按钮
          Logger.logDebug(bean.toString());
          signInBtn.setSelected(1==bean.getStatus());
        }
      }

      @Override
      public void onSignStateChanged(int signCount) {
          // The adapter reports the new count, which replaces the 0 set in initData.
          signInRecord.setText(getString(R.string.sign_in_record,signCount));
      }
    });
    // 宽度足够时用网格，否则横向滚动
    if (rvWidth > (signItemWidth * 7 + signItemMargin * 6)) {
      // Seven items need 7×48dp + 6×9dp = 390dp, and rvWidth is the screen width minus 27dp, so
      // the seven-column grid needs a screen wider than about 417dp. For example, a 411dp screen
      // gives 384dp and uses the horizontal list.
      rvSignList.setLayoutManager(new GridLayoutManager(mContext, 7, GridLayoutManager.VERTICAL, false));
      //全宽展示
      signInAdapter.setFullWidth(true);
    } else {
      rvSignList.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
      // 非全宽展示
      signInAdapter.setFullWidth(false);
    }
    rvSignList.setAdapter(signInAdapter);
    // 签到提示
    ivSignNotice.setOnClickListener(new SafeClickListener() {
      @Override public void onSafeClick(View v) {
        // A new notice popup is built on each tap.
        XPopup.Builder popupBuilder = new XPopup.Builder(mContext);
        BasePopupView popupView = new SignNoticePopup(mContext);
        popupBuilder.asCustom(popupView);
        popupView.show();
      }
    });
    // 立即签到按钮
    signInBtn.setOnClickListener(new SafeClickListener() {
      @Override public void onSafeClick(View v) {
        signIn();
      }
    });
  }

  private void initTaskList() {
    taskAdapter = new TaskTypeAdapter();
    rvListView.setLayoutManager(
        new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
    rvListView.setAdapter(taskAdapter);
    // 加载任务
    loadTasks();
  }

  private String nextStepText() {
    // Formats the counter from the current guideStep and a fixed total of 4, which matches the
    // four cases in the step button's switch.
    return getString(R.string.guide_next, guideStep, 4);
  }

  private void signIn() {
    new SignRepository().checkIn((result)->{
      // A refusal (null) keeps the screen; a check-in reloads the strip, its count and the gold.
      if (result == null) return;
      loadSignList(false);
      // The gold text is read back from UserManager, not from the user passed to the callback, and
      // is skipped if the view was unbound in the meantime.
      new UserRepository().loadUserInfo(UserManager.getInstance().getIdNumber(), user->{
        if (userGoldNum != null) userGoldNum.setText(UserManager.getInstance().getGoldString());
      });
    });
  }

  /**
   * Builds the DI component from the app component, with this fragment as the module, then injects
   * into this fragment.
   */
  @Override public void setupFragmentComponent(AppComponent appComponent) {
    WelfareComponent.WelfareComponentBuilder builder = WelfareComponentImpl.builder();
    builder.appComponent(appComponent);
    builder.module(this);
    builder.build().inject(this);
  }

  /**
   * There is no loading state on this screen, so there is nothing to hide.
   */
  @Override public void hideLoading() {
  }

  /**
   * Does nothing, so the fragment is never closed from here.
   */
  @Override public void killMyself() {
  }
}
