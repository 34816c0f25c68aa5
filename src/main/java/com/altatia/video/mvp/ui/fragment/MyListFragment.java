/*
 * Hosts two MyListDataFragment pages in a ViewPager2 and drives a shared delete mode over them.
 * Page 0 is reached by the follow-list button and page 1 by the play-list button. Tab clicks,
 * swipes and setCurrentTab all update currentTab, and that value later decides which page's
 * checked items and item count are read and which delete path runs. Delete mode is switched by the
 * edit popup or the cancel button and is announced to other components through EventBus posts.
 * Confirming in the delete popup deletes through the repository on tab 0 or the local drama DAO
 * otherwise, and each success path leaves delete mode and dismisses the popup.
 */
package com.altatia.video.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.lxj.xpopup.core.BasePopupView;
import com.altatia.video.R;
import com.altatia.video.base.BaseFragment;
import com.altatia.video.entity.DramaBean;
import com.altatia.video.mvp.presenter.MyListPresenter;
import com.altatia.video.mvp.ui.popup.PopupBasePopup;
import com.altatia.video.mvp.ui.popup.PopupEditPopup;

import com.jess.arms.di.component.AppComponent;
import com.lxj.xpopup.XPopup;
import app.di.component.DaggerMyListComponent;
import app.di.component.MyListComponent;
import app.api.client.DramaRepository;
import app.mvp.contract.MyListViewContract;
import app.callback.CompletionCallback;
import app.util.Logger;
import d.g.a.g.dramadb.DbCallback;
import d.g.a.g.dramadb.DramaDao;
import app.callback.ResultCallback;
import app.main.common.util.click.SafeClickListener;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyListFragment extends BaseFragment<MyListPresenter>
        implements MyListViewContract {

    @BindView(R.id.follow_list_btn)
    TextView followListBtn;
    @BindView(R.id.follow_list_line)
    ImageView followListLine;
    @BindView(R.id.play_list_btn)
    TextView playListBtn;
    @BindView(R.id.play_list_line)
    ImageView playListLine;
    @BindView(R.id.my_list_vp)
    ViewPager2 myListVp;
    @BindView(R.id.need_offset_view)
    View needOffsetView;
    @BindView(R.id.title_right_more)
    ImageView titleRightMore;
    @BindView(R.id.drama_top_layout)
    RelativeLayout dramaTopLayout;
    @BindView(R.id.title_select_all)
    TextView titleSelectAll;
    @BindView(R.id.drama_delete_top_layout)
    RelativeLayout dramaDeleteTopLayout;
    @BindView(R.id.drama_delete_layout)
    LinearLayout dramaDeleteLayout;

    /**
     * Holds both pages in position order; the pager adapter hands out these same instances and
     * currentTab indexes into this list, so the order must match tab indices 0 and 1.
     */
    private List<MyListDataFragment> tabFragments = new ArrayList<>();
    /**
     * The confirm-delete popup last shown, kept so the delete success callbacks and onDestroy can
     * dismiss it.
     */
    private BasePopupView deletePopup;

    /**
     * Index of the visible page, 0 or 1. It is read at confirm time to pick the delete path and
     * when deciding whether the more button shows.
     */
    private int currentTab = 0;

    /**
     * Start point of the current drag, recorded on its first move event and reset to 0 on up or
     * cancel; both at zero means no drag is being tracked.
     */
    private float touchDownY;
    private float touchDownX;

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the Dagger component from the app component with this view as the module
        // argument, then injects this fragment's dependencies.
        MyListComponent.MyListComponentBuilder builder = DaggerMyListComponent.builder();
        builder.appComponent(appComponent);
        builder.myListModule(this);
        builder.build().inject(this);
    }

    /**
     * Safe to call before the view exists: the index is stored and setupViewPager applies it
     * later. Otherwise the page switches at once without animation.
     */
    public void setCurrentTab(int tab) {
        currentTab = tab;
        if (myListVp != null) {
            myListVp.setCurrentItem(tab, false);
        }
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_list, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupViewPager();

        titleSelectAll.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                // Toggles the select-all state and broadcasts the new value: a first tap selects
                // it and posts true, a second tap posts false.
                titleSelectAll.setSelected(!titleSelectAll.isSelected());
                EventBus.getDefault().post(titleSelectAll.isSelected(), "is_show_delete_check_all");
            }
        });
    }

    @Override
    public void killMyself() {
    }

    /**
     * Receives clicks routed from the binding class. The two tab buttons switch pages without
     * animation, and the page-change callback then restyles the tabs.
     */
    @OnClick({R.id.follow_list_btn, R.id.play_list_btn,
            R.id.title_cancel, R.id.title_right_more, R.id.drama_delete_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.follow_list_btn:
                currentTab = 0;
                myListVp.setCurrentItem(0, false);
                break;
            case R.id.play_list_btn:
                currentTab = 1;
                myListVp.setCurrentItem(1, false);
                break;
            case R.id.title_cancel:
                setDeleteMode(false);
                break;
            case R.id.title_right_more:
                showEditPopup();
                break;
            case R.id.drama_delete_btn:
                // Reads the checked items from the page at currentTab and copies them, so the
                // popup works on a fixed list. It asks for confirmation when there are items,
                // shows a toast when the list is empty, and does nothing for a null result.
                List<DramaBean> checkedDramas = tabFragments.get(currentTab).getCheckedDramas();
                if (checkedDramas != null) {
                    List<DramaBean> dramas = new ArrayList<>(checkedDramas);
                    if (dramas.size() > 0) {
                        showDeletePopup(dramas);
                    } else {
                        showToast(getString(R.string.delete_binge_toast));
                    }
                }
        }
    }

    /**
     * Creates both pages once, so the adapter returns the same fragment for a position every time
     * and reports a count of 2.
     */
    private void setupViewPager() {
        tabFragments.add(MyListDataFragment.newInstance(0));
        tabFragments.add(MyListDataFragment.newInstance(1));
        myListVp.setAdapter(new FragmentStateAdapter(this) {
            @Override
            public Fragment createFragment(int position) {
                return tabFragments.get(position);
            }

            @Override
            public int getItemCount() {
                return tabFragments.size();
            }
        });
        // Both swipes and programmatic page changes land here, keeping currentTab in step and
        // restyling the tabs, with position 0 treated as the follow tab.
        myListVp.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentTab = position;
                updateTabState(position == 0);
            }
        });
        // Attaches a touch listener to the pager's child at the current index. Any exception here
        // is printed, and the rest of setup still runs.
        try {
            View v = myListVp.getChildAt(myListVp.getCurrentItem());
            v.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_MOVE:
                            // The first move event of a gesture records its start point, and later
                            // moves are measured against it.
                            if (touchDownX == 0 && touchDownY == 0) {
                                touchDownY = event.getY();
                                touchDownX = event.getX();
                            }
                            float y = event.getY();
                            // When the drag so far is more vertical than horizontal, pager swiping
                            // is turned off so the vertical scroll is not taken as a page change.
                            // For example, a start of (100,100) and a move to (110,160) give dx 10
                            // < dy 60, so input is disabled.
                            if (Math.abs(event.getX() - touchDownX) < Math.abs(y - touchDownY)) {
                                ViewPager2 viewPager2 = myListVp;
                                if (viewPager2 != null) {
                                    viewPager2.setUserInputEnabled(false);
                                }
                            }
                            break;
                        // The gesture has ended, so the start point is cleared and swiping is
                        // re-enabled for the next gesture.
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            touchDownY = 0;
                            touchDownX = 0;
                            ViewPager2 viewPager2 = myListVp;
                            if (viewPager2 != null) {
                                viewPager2.setUserInputEnabled(true);
                            }
                            break;
                    }
                    // Returning false leaves every event to the view's normal handling; this
                    // listener only observes.
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Applies any tab stored earlier by setCurrentTab, without animation.
        myListVp.setCurrentItem(currentTab, false);
    }

    /**
     * Gives the chosen tab's text the highlight colour and shows its underline, greys out the
     * other tab, then rechecks the more button for the page now shown.
     */
    private void updateTabState(boolean isSelectedFollowTab) {
        followListBtn.setTextColor(getResources().getColor(isSelectedFollowTab ? R.color.text_home_121622 : R.color.text_item_929292));
        playListBtn.setTextColor(getResources().getColor(isSelectedFollowTab ? R.color.text_item_929292 : R.color.text_home_121622));
        followListLine.setVisibility(isSelectedFollowTab ? View.VISIBLE : View.INVISIBLE);
        playListLine.setVisibility(isSelectedFollowTab ? View.INVISIBLE : View.VISIBLE);
        updateRightMoreVisibility();
    }

    /**
     * Builds a two-button confirm popup. Its result callback reads currentTab when the user
     * confirms, not when the popup was opened.
     */
    private void showDeletePopup(List<DramaBean> dramas) {
        if (deletePopup != null) {
            deletePopup = null;
        }
        XPopup.Builder builder = new XPopup.Builder(mContext);
        BasePopupView popupView = new PopupBasePopup(mContext,
                getString(R.string.delete),
                getString(R.string.remove_content),
                getString(R.string.cancel),
                getString(R.string.remove),
                new CompletionCallback<Object>() {
                    @Override
                    public void onResult(Object data) {
                        // Tab 0 deletes through the repository with the full items; any other tab
                        // deletes locally by id.
                        if (currentTab == 0) {
                            deleteDramas(dramas);
                        } else {
                            // Collects ids as strings and skips null entries. If every entry is
                            // null, no delete call is made.
                            List<String> dramaIds = new ArrayList<>();
                            try {
                                for (DramaBean dramaBean : dramas) {
                                    if (dramaBean != null) {
                                        dramaIds.add(dramaBean.getId() + "");
                                    }
                                }
                                if (dramaIds.size() > 0) {
                                    deleteDramasById(dramaIds.toArray(new String[0]));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        builder.asCustom(popupView);
        popupView.show();
        deletePopup = popupView;
    }

    /**
     * Sends the items to the repository. Only a true result posts delete_success, leaves delete
     * mode and dismisses the popup; a false result changes nothing.
     */
    private void deleteDramas(List<DramaBean> dramas) {
        new DramaRepository().cancelBingeWatch(dramas, new ResultCallback<Object>() {
            @Override
            public void onResult(Object data) {
                if ((boolean) data) {
                    EventBus.getDefault().post(true, "delete_success");
                    setDeleteMode(false);
                    if (deletePopup != null) {
                        deletePopup.dismiss();
                    }
                    deletePopup = null;
                }
            }
        });
    }

    /**
     * Deletes the given ids through the local DAO. On success it posts delete_success, leaves
     * delete mode and dismisses the popup; an error is only logged.
     */
    private void deleteDramasById(String[] ids) {
        new DramaDao(mContext).deleteByDramaIds(ids, new DbCallback<Object>() {
            @Override
            public void onError(String text) {
                Logger.logDebug("查询时间错误");
            }

            @Override
            public void onSuccess(Object o) {
                Logger.logDebug("查询时间成功");
                EventBus.getDefault().post(true, "delete_success");
                setDeleteMode(false);
                if (deletePopup != null) {
                    deletePopup.dismiss();
                }
                deletePopup = null;
            }
        });
    }

    /**
     * Swaps the normal title bar for the delete title bar and the bottom delete bar, or back. It
     * then posts, in this order, the current tab, the delete-mode flag, and its inverse for
     * showing the main tabs.
     */
    private void setDeleteMode(boolean isDeleteMode) {
        dramaTopLayout.setVisibility(isDeleteMode ? View.GONE : View.VISIBLE);
        dramaDeleteTopLayout.setVisibility(isDeleteMode ? View.VISIBLE : View.GONE);
        dramaDeleteLayout.setVisibility(isDeleteMode ? View.VISIBLE : View.GONE);

        EventBus.getDefault().post(currentTab, "check_delete_type_view");
        EventBus.getDefault().post(isDeleteMode, "is_show_delete_check");
        EventBus.getDefault().post(!isDeleteMode, "is_show_main_tab");
    }

    /**
     * The edit popup's result turns delete mode on, and its completion turns it off.
     */
    private void showEditPopup() {
        XPopup.Builder builder = new XPopup.Builder(mContext);
        BasePopupView popupView = new PopupEditPopup(mContext, new CompletionCallback() {
            @Override
            public void onComplete() {
                setDeleteMode(false);
            }

            @Override
            public void onResult(Object data) {
                setDeleteMode(true);
            }
        });
        builder.asCustom(popupView);
        popupView.show();
    }


    @Override
    public void hideLoading() {
    }

    /**
     * Dismisses any open confirm popup so it does not stay on screen after the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (deletePopup != null) {
            deletePopup.dismiss();
        }
        deletePopup = null;
    }

    /**
     * Reapplies the status-bar offset on needOffsetView each time the fragment is shown again,
     * matching what onResume does.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setStatusBarAdjust(needOffsetView, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBarAdjust(needOffsetView, false);
    }

    /**
     * Keeps the select-all toggle in step with the state posted under is_show_list_check_all; any
     * exception is printed.
     */
    @Subscriber(tag = "is_show_list_check_all")
    public void isShowCheckAll(boolean isSelected) {
        try {
            titleSelectAll.setSelected(isSelected);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The boolean payload is ignored; any post under this tag just rechecks the more button.
     */
    @Subscriber(tag = "follow_play_list_size")
    public void showTitleRight(boolean isSelected) {
        updateRightMoreVisibility();
    }

    /**
     * Shows the more button only when the current page has at least one item, so a count of 0
     * hides it. INVISIBLE keeps its space in the layout. Errors are printed and leave the button
     * as it was.
     */
    private void updateRightMoreVisibility() {
        try {
            int size = tabFragments.get(currentTab).getDataCount();
            titleRightMore.setVisibility(size > 0 ? View.VISIBLE : View.INVISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
