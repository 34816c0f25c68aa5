/*
 * Plays a drama's episodes one per page in a vertical ViewPager2, with follow, like, unlock, share
 * and feedback actions around the player. It opens from start() with a "DramaData" extra or from a
 * VIEW link carrying dramaId and serNum. Either way it calls loadDramaDetails, which asks the
 * presenter for episodes; showEpisodes then fills the adapter and picks a page. Selecting a page
 * binds that page's VPlayerView and either plays the episode or runs the unlock checks. The series
 * bean in drama holds the like and follow state that each callback updates and copies to the
 * adapter and the current player. onStop writes the playback position to the local DramaDao, and
 * queryLocal reads it back into savedProgress, which is applied to one page.
 */
package com.altatia.video.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lxj.xpopup.core.BasePopupView;
import com.altatia.video.R;
import com.altatia.video.base.BaseActivity;
import com.altatia.video.entity.DramaBean;
import com.altatia.video.mvp.presenter.DramaPlayPresenter;
import com.altatia.video.mvp.ui.adapter.DramaPlayAdapter;
import com.altatia.video.mvp.ui.popup.FeedbackPopup;
import com.altatia.video.mvp.ui.popup.UnlockPopup;
import com.altatia.video.mvp.ui.popup.WatchSetPopup;
import com.altatia.video.widget.video.VPlayerView;
import com.altatia.video.widget.video.VideoPlayManager;

import com.jess.arms.di.component.AppComponent;
import com.lxj.xpopup.XPopup;
import app.frame.base.listener.OnUnlockListener;
import app.di.component.DaggerDramaPlayComponent;
import app.mvp.contract.DramaPlayViewContract;
import app.callback.DramaListener;
import app.callback.PlaybackListener;
import app.callback.ResultCallback;
import app.api.client.AppRepository;
import app.api.client.DramaRepository;
import app.analytics.TrackingEvents;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.Logger;
import app.util.SpUtils;
import app.store.UserManager;
import d.g.a.g.dramadb.DbCallback;
import d.g.a.g.dramadb.DramaDao;
import app.callback.ResultCallback;
import app.main.common.util.click.SafeClickListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DramaPlayActivity extends BaseActivity<DramaPlayPresenter> implements DramaPlayViewContract {

    /**
     * Episode list from the last showEpisodes call. It is cleared and refilled each time, and its
     * size is the total in the "n/total" label.
     */
    private List<DramaBean> dramaList=new ArrayList<>();
    /**
     * Created in initData after parseData has run. Every later callback reaches the adapter
     * through this field.
     */
    private DramaPlayAdapter episodeAdapter;
    /**
     * Zero-based index of the page whose player was last bound; the episode number is
     * videoIndex+1. Only the delayed onPageSelected work and autoEpVideo set it.
     */
    private int videoIndex=0;
    /**
     * Set only by onPlayerError; resWatchNum stops reporting plays once it is true.
     */
    private boolean playReportsStopped=false;


    /**
     * The settings popup last shown. showWatchSetPopup builds a new one on every call.
     */
    private BasePopupView watchSetPopup;

    private BasePopupView feedbackPopup;

    /**
     * The same popup as watchSetPopup, kept with its concrete type so that showPlayState can call
     * refreshCheck on it.
     */
    private WatchSetPopup watchSetPopupImpl;

    /**
     * Player view of the current page, found by tag in onPageSelected. It stays null until the
     * first page has been bound.
     */
    private VPlayerView videoView1;
    /**
     * Series-level bean: first the intent extra, then the details response. The like and follow
     * flags and counts live here and are copied to every page.
     */
    private DramaBean drama;
    /**
     * Episode bean taken from the current player's tag. unlockVideo and UnlockPopup act on
     * whatever this field holds at the time they run.
     */
    private DramaBean videoView1dramaBean;

    /**
     * Set while an unlock popup is meant to be on screen. It is cleared after a successful unlock
     * and in onDestroy.
     */
    private BasePopupView unlockPopup;

    /**
     * The UnlockPopup held for the current episode. showUnlockPopup2 compares its getDrama() with
     * videoView1dramaBean to decide whether to reuse it.
     */
    private UnlockPopup unlockPopup1;
    @BindView(R.id.video_view)
    ViewPager2 videoView;

    @BindView(R.id.title_layout)
    LinearLayout titleLayout;

    @BindView(R.id.drama_name)
    TextView dramaName;

    @BindView(R.id.drama_num)
    TextView dramaNum;
    @BindView(R.id.need_offset_view)
    View needOffsetView;

    @BindView(R.id.binge_watch_tv)
    TextView bingeWatchTv;

    @BindView(R.id.binge_watch_layout)
    RelativeLayout bingeWatchLayout;

    @BindView(R.id.drama_play_layout)
    LinearLayout dramaPlayLayout;

    /**
     * True after a deep link with both parameters started loading details. onDestroy then opens
     * MainActivity.
     */
    private boolean isEntryDirect=false;

    /**
     * Start position handed to VideoPlayManager.play. It is 0 unless saved progress matches the
     * page just bound.
     */
    private int startTime=0;

    /**
     * Progress record for this drama from the local database. It is consumed once, by the page
     * whose epNum matches.
     */
    private DramaBean savedProgress;

    /**
     * Handles only ACTION_VIEW intents that carry data; any other intent returns here, and
     * initData relies on the extra instead. For example, a link with dramaId=12 and serNum=abc
     * calls loadDramaDetails(12,"abc"). A non-numeric dramaId makes parseInt throw. The catch then
     * shows the link-error toast, and isEntryDirect stays false because it is set after the call.
     */
    private void parseData(){
        Intent intent=getIntent();
        Uri intentData=null;
        if(Intent.ACTION_VIEW.equals(intent.getAction())){
            intentData=intent.getData();
        }
        if(intentData==null){
            return;
        }
        try {
            String dramaId=intentData.getQueryParameter("dramaId");
            String dramaSn=intentData.getQueryParameter("serNum");
            if(!CommonUtils.isEmpty(dramaId)&&!CommonUtils.isEmpty(dramaSn)){
                loadDramaDetails(Integer.parseInt(dramaId),dramaSn);
                isEntryDirect=true;
            }else{
                showToastOnUiThread(getString(R.string.play_link_error));
            }
        }catch (Exception err){
            err.printStackTrace();
            showToastOnUiThread(getString(R.string.play_link_error));
        }
    }

    /**
     * Restores the transparent background and hides the follow prompt. It changes visibility only
     * while the prompt is visible, so repeated calls from the timers and click handlers do nothing
     * extra.
     */
    private void hideBingeWatch(){
        if(dramaPlayLayout!=null){
            dramaPlayLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
        if(bingeWatchLayout!=null&&bingeWatchLayout.getVisibility()==View.VISIBLE){
            bingeWatchLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The follow prompt starts hidden. Tapping its text follows the series through the current
     * videoView1, and tapping elsewhere on the prompt only hides it.
     */
    private void initBingeWatch(){
        bingeWatchLayout.setVisibility(View.GONE);
        bingeWatchTv.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                bingeWatch(videoView1);
            }
        });
        bingeWatchLayout.setOnClickListener(v->{
            hideBingeWatch();
        });
    }

    /**
     * Shows the follow prompt at most once per calendar day. Ten seconds after the call, it
     * compares the stored day with today. It stores today before checking drama, so the day is
     * used up even when the series is already followed and nothing appears. Objects.requireNonNull
     * throws if the calling thread has no Looper.
     */
    private void showBingeWatchPromptLater(){
        new Handler(Objects.requireNonNull(Looper.myLooper())).postDelayed(new Runnable() {
            @Override
            public void run() {
                SpUtils spUtils=SpUtils.getInstance("play_binge");
                String day=spUtils.getString("play_binge_day");
                if(!day.equals(DateUtils.getToday())){
                    //保存显示时间
                    SpUtils.getInstance("play_binge").putString("play_binge_day",DateUtils.getToday());
                    // The prompt is shown only for an unfollowed series. It turns the page
                    // background grey while visible, and delayHideBingeWatch restores it.
                    if(!(bingeWatchLayout==null)&&!(drama==null)&&drama.getIsBingeWatch()==0){
                        spUtils=SpUtils.getInstance("play_binge");
                        spUtils.putString("play_binge_show","0");
                        dramaPlayLayout.setBackgroundColor(getResources().getColor(R.color.bg_EFF1F4));
                        bingeWatchLayout.setVisibility(View.VISIBLE);
                        delayHideBingeWatch();
                    }
                }
            }
        },10000);
    }

    //5秒后隐藏追剧提示
    private void delayHideBingeWatch(){
        // Hides the prompt whether or not the user acted on it. hideBingeWatch does nothing if the
        // prompt is already gone.
        new Handler(Objects.requireNonNull(Looper.myLooper())).postDelayed(new Runnable() {
            @Override
            public void run() {
                hideBingeWatch();
            }
        },5000);
    }



    /**
     * Unfollows by sending a one-element list with the series bean. The result callback runs
     * whatever content it gets: it clears the flag and lowers the count, floored at 0 (7 becomes
     * 6, 0 stays 0). It then updates the given player and the adapter and posts
     * "follow_success_refresh".
     */
    private void cancelBingeWatch(VPlayerView videoView){
        if(drama==null){
            return;
        }
        List<DramaBean> list=new ArrayList<>();
        list.add(drama);
        new DramaRepository().cancelBingeWatch(list, new ResultCallback<Object>() {
            @Override
            public void onResult(Object content) {
                hideBingeWatch();
                if(!(drama==null)){
                    drama.setIsBingeWatch(0);
                    drama.setBingeNumber(Math.max(drama.getBingeNumber()-1,0));
                    if(!(videoView==null)){
                        videoView.setVideoCollNum(CommonUtils.formatNumber(drama.getBingeNumber()));
                        videoView.setBingeWatchEnabled(1==drama.getIsBingeWatch());
                    }
                    if(!(episodeAdapter==null)){
                        episodeAdapter.setBingeWatched(false,false);
                        episodeAdapter.setCollNum(CommonUtils.formatNumber(drama.getBingeNumber()));
                    }
                }
                EventBus.getDefault().post(Boolean.TRUE, "follow_success_refresh");
            }
        });
    }

    /**
     * Toggles the like on the series for one episode id. On result the flag flips first, then the
     * count moves with the new flag. For example, isAgree 0 with 9 likes becomes 1 with 10;
     * isAgree 1 with 0 likes becomes 0 and stays at 0.
     */
    private void agreeThis(VPlayerView videoView,int playId){
        if(drama==null){
            return;
        }
        new DramaRepository().agreeDrama(drama.getId(), playId, new ResultCallback<Object>() {
            @Override
            public void onResult(Object content) {
                //赞 取消赞
                if(!(drama==null)){
                    drama.setIsAgree(drama.getIsAgree()==1?0:1);
                    if(!(episodeAdapter==null)){
                        episodeAdapter.setAgreed(drama.getIsAgree()==1,false);
                        if(drama.getIsAgree()==1){
                            drama.setAgreeNumber(drama.getAgreeNumber()+1);
                        }else {
                            drama.setAgreeNumber(Math.max(drama.getAgreeNumber()-1,0));
                        }
                        episodeAdapter.setAgreeNum(CommonUtils.formatNumber(drama.getAgreeNumber()));
                    }
                    if(!(videoView==null)){
                        videoView.setVideoAgreeNum(CommonUtils.formatNumber(drama.getAgreeNumber()));
                        videoView.setAgreed(drama.getIsAgree()==1);
                    }
                }
            }
        });
    }

    /**
     * EventBus "video_end_auto_next" handler. It moves to the next page without animation, and the
     * page callback then plays that page. With 10 episodes, index 3 goes to 4, while index 9 only
     * shows the last-episode toast. A null adapter throws here and is caught.
     */
    @Subscriber(tag = "video_end_auto_next")
    private void autoEpVideo(boolean refresh){
        if(refresh){
            try {
                if(videoIndex==episodeAdapter.getItemCount()-1){
                    showToastOnUiThread(getString(R.string.last_episode));
                }else {
                    videoIndex=Math.min(videoIndex+1,episodeAdapter.getItemCount()-1);
                    videoView.setCurrentItem(videoIndex,false);
                }
            }catch (Exception err){
                err.printStackTrace();
            }
        }
    }

    /**
     * Follows the series. The result callback sets the flag to 1, adds one to the count and
     * updates the given player (if any) and the adapter. It then posts "follow_success_refresh"
     * and shows a success toast.
     */
    private void bingeWatch(VPlayerView videoView){
        if(drama==null){
            return;
        }
        new DramaRepository().loadNewBingeWatch(drama.getId(), drama.getSn(), new ResultCallback<Object>() {
            @Override
            public void onResult(Object content) {
                hideBingeWatch();
                if(!(drama==null)){
                    drama.setIsBingeWatch(1);
                    drama.setBingeNumber(drama.getBingeNumber()+1);
                    if(!(videoView==null)){
                        videoView.setVideoCollNum(CommonUtils.formatNumber(drama.getBingeNumber()));
                        videoView.setBingeWatchEnabled(1==drama.getIsBingeWatch());
                    }
                    if(!(episodeAdapter==null)){
                        episodeAdapter.setBingeWatched(1==drama.getIsBingeWatch(),false);
                        episodeAdapter.setCollNum(CommonUtils.formatNumber(drama.getBingeNumber()));
                    }
                }
                EventBus.getDefault().post(Boolean.TRUE, "follow_success_refresh");
                showToastOnUiThread(getString(R.string.binge_watch)+":"+getString(R.string.success));
            }
        });
    }

    /**
     * EventBus "play_video_data" handler. It turns a 1-based episode number into a page, so epNum
     * 3 goes to page 2 and 0 or less goes to page 0.
     */
    @Subscriber(tag = "play_video_data")
    private void selectEpVideo(DramaBean dramaBean){
        if(dramaBean!=null){
            videoView.setCurrentItem(Math.max(dramaBean.getEpNum()-1,0),false);
        }
    }

    private void openShare(){
        ShareActivity.start(this);
    }

    /**
     * The result is cast to Boolean; only true dismisses the feedback popup and shows a toast, and
     * false leaves the popup open with no message. showLoading and hideLoading are empty in this
     * class.
     */
    private void submitFeedback(String content){
        showLoading();
        new AppRepository().sendFeedback(content, new ResultCallback<Object>() {
            @Override
            public void onResult(Object content) {
                hideLoading();
                if((Boolean)content){
                    if(!(feedbackPopup==null)){
                        feedbackPopup.dismiss();
                    }
                    feedbackPopup=null;
                    showToastOnUiThread(getString(R.string.feedback_su));
                }
            }
        });
    }

    /**
     * Reloads the episode list after a VIP unlock and passes the current episode number
     * videoIndex+1. showEpisodes goes back to that page only when there is no saved progress and
     * the number is 2 or more.
     */
    @Subscriber(tag = "vip_lock_refresh_video_list")
    private void resVideoList(boolean refresh){
        try {
            if(refresh&&!(mPresenter==null)&&!(drama==null)){
                mPresenter.loadEpisodes(true,drama.getId(),drama.getSn(),videoIndex+1);
            }
        }catch (Exception err){
            err.printStackTrace();
        }
    }

    /**
     * After a gold unlock, updates the gold balance shown in the held UnlockPopup, if one exists.
     */
    @Subscriber(tag = "gold_lock_refresh_video_list")
    private void resVideoListGold(boolean refresh){
        if(refresh){
            if(!(unlockPopup1==null)){
                unlockPopup1.refreshMyGold();
            }
        }
    }

    @Subscriber(tag = "video_watch_num")
    private void resWatchNum(boolean refresh){
        // Play reports stop once onPlayerError has set playReportsStopped. The flag is never reset in this
        // class.
        if(refresh&&!playReportsStopped){
            try {
                //增加播放次数
                if(!(mPresenter==null)&&!(drama==null)){
                    // Reports one play for the series id and serial number, not for the individual
                    // episode.
                    mPresenter.reportPlay(drama.getId(),drama.getSn());
                }
            }catch (Exception err){
                err.printStackTrace();
            }
        }
    }

    /**
     * Any previous settings popup is only dereferenced here, not dismissed, before a new one is
     * built.
     */
    private void showWatchSetPopup(){
        if(!(watchSetPopup==null)){
            watchSetPopup=null;
        }
        if(!(watchSetPopupImpl==null)){
            watchSetPopupImpl=null;
        }
        // In the WatchSetPopup callbacks, onShare opens sharing, onFeedback opens feedback, and the
        // visibility change forwards the play-state toggle to the presenter.
        watchSetPopupImpl = new WatchSetPopup(this,new PlaybackListener() {
            @Override
            public void onShare() {
                openShare();
            }

            @Override
            public void onFeedback() {
                showFeedbackPopup();
            }

            @Override
            public void onVisibilityChanged(boolean playState) {
                if(!(mPresenter==null)){
                    mPresenter.loadPlayState(playState);
                }
            }
        });
        // asCustom attaches the popup to the builder's settings; the popup instance is then kept
        // and shown directly.
        XPopup.Builder builder=new XPopup.Builder(this);
        BasePopupView basePopupView=watchSetPopupImpl;
        builder.asCustom(basePopupView);
        watchSetPopup=basePopupView;
        watchSetPopup.show();
    }

    /**
     * Builds a new feedback popup on every call. The text it returns goes to submitFeedback, and
     * the kept reference lets a successful send dismiss it.
     */
    private void showFeedbackPopup(){
        XPopup.Builder builder=new XPopup.Builder(this);
        BasePopupView basePopupView=new FeedbackPopup(this, new ResultCallback<String>() {
            @Override
            public void onResult(String content) {
                submitFeedback(content);
            }
        });
        builder.asCustom(basePopupView);
        feedbackPopup=basePopupView;
        feedbackPopup.show();
    }

    private void showUnlockPopup2(int money,VPlayerView videoView1){
        // A popup built for another episode is dropped. One that is still held for this episode is
        // reused rather than rebuilt; unlockPopup is cleared after a successful unlock or in
        // onDestroy.
        if(!(unlockPopup1==null)&&unlockPopup1.getDrama()!=videoView1dramaBean){
            unlockPopup=null;
            unlockPopup1=null;
        }
        if(!(unlockPopup==null)){
            unlockPopup.show();
            return;
        }
        // The UnlockPopup is built once per episode and then reused. Its listener keeps that
        // episode's VPlayerView.
        try {
           // A null drama makes drama.getId() throw here; the catch swallows it and no popup
           // appears.
           if(unlockPopup1==null){
               unlockPopup1=new UnlockPopup(this, drama.getId(),videoView1dramaBean, new OnUnlockListener() {
                   @Override
                   public void onUnlock() {
                       unlockVideo(videoView1);
                   }
               });
           }
            // A reused unlock popup gets a fresh builder on each display; only the popup instance
            // is kept across displays.
            XPopup.Builder builder=new XPopup.Builder(this);
            BasePopupView basePopupView=unlockPopup1;
            builder.asCustom(basePopupView);
            unlockPopup=basePopupView;
            unlockPopup.show();
        }catch (Exception err){
            err.printStackTrace();
        }
    }

    /**
     * Fetches the play link using the series id and serial number plus the episode's id and serial
     * number. A non-null reply stores the URL on the episode bean and plays it from 0, not from
     * saved progress. It then dismisses the popup and clears unlockPopup but keeps unlockPopup1. A
     * null reply shows the common error toast.
     */
    private void unlockVideo(VPlayerView videoView){
        try {
            new DramaRepository().loadEpisodeLink(drama.getId(),drama.getSn(),videoView1dramaBean.getId(),videoView1dramaBean.getSn(), new ResultCallback<DramaBean>() {
                @Override
                public void onResult(DramaBean content) {
                    if(content!=null){
                        videoView1dramaBean.setUrl(content.getUrl());
                        //播放
                        VideoPlayManager.getInstance(DramaPlayActivity.this).play(videoView,videoView1dramaBean,0);
                        //关闭弹窗
                        if(!(unlockPopup==null)){
                            unlockPopup.dismiss();
                        }
                        unlockPopup=null;
                    }else {
                        showToastOnUiThread(getString(R.string.common_error));
                    }
                }
            });
        }catch (Exception err){
            err.printStackTrace();
        }
    }

    //vip、已解锁、免费或金币足够时可以直接获取链接，否则弹出解锁框
    private boolean showLock(VPlayerView videoView1){
        // Checks run in order and the first match allows playback: VIP, episode already owned,
        // free watch type, or enough gold. The gold check only compares and deducts nothing; with
        // 30 gold against a price of 50 the popup opens, and with 50 it passes. Only the popup
        // path returns false.
        if(UserManager.getInstance().isVip()){
            return true;
        }
        if(videoView1dramaBean.getIsHave()==1){
            return true;
        }
        if(videoView1dramaBean.getWatchType()==0){
            return true;
        }
        if(UserManager.getInstance().getGold()>=videoView1dramaBean.getGold()){
            return true;
        }
        showUnlockPopup2(videoView1dramaBean.getGold(),videoView1);
        return false;
    }

    /**
     * Writes the progress bean to the local database. On success it posts
     * "insert_loc_success_refresh" twice, once with Boolean.TRUE and once with the drama id as an
     * Integer. A failed insert is only logged.
     */
    private void saveLocal(DramaBean dramaBean){
        DramaDao dramaDao=new DramaDao(this);
        dramaDao.saveDrama(dramaBean, new DbCallback<Object>() {
            @Override
            public void onError(String msg) {
                Logger.logDebug("插入时间错误");
            }

            @Override
            public void onSuccess(Object content) {
                Logger.logDebug("插入时间成功");
                EventBus.getDefault().post(Boolean.TRUE, "insert_loc_success_refresh");
                try {
                    EventBus.getDefault().post(Integer.valueOf(dramaBean.getId()),"insert_loc_success_refresh");
                }catch (Exception err){
                    err.printStackTrace();
                }
            }
        });
    }

    /**
     * Replaces drama with the server's details, so a null reply keeps the intent bean. It
     * refreshes the title and adapter state, starts the local progress query and then requests
     * episodes starting at the series' epNum. showEpisodes can use savedProgress only if
     * queryLocal has delivered it by then.
     */
    private void loadDramaDetails(int id,String serNum){
        new DramaRepository().loadDramaDetails(id, serNum, new ResultCallback<DramaBean>() {
            @Override
            public void onResult(DramaBean dramaBean) {
                if(!(dramaBean==null)){
                    drama=dramaBean;
                    try {
                        dramaName.setText(drama.getName());
                        episodeAdapter.setAgreeNum(CommonUtils.formatNumber(drama.getAgreeNumber()));
                        episodeAdapter.setCollNum(CommonUtils.formatNumber(drama.getBingeNumber()));
                        episodeAdapter.setSourceTag(drama.getEpisodeCover());
                        episodeAdapter.setBingeWatched(drama.getIsBingeWatch()==1,false);
                        episodeAdapter.setAgreed(drama.getIsAgree()==1,true);

                        episodeAdapter.setSourceTag(drama.getEpisodeCover());
                        episodeAdapter.setBingeWatched(drama.getIsBingeWatch()==1,false);
                        episodeAdapter.setAgreed(drama.getIsAgree()==1,false);

                        //查询保存的时间数据
                        queryLocal(drama.getId());
                        mPresenter.loadEpisodes(true,drama.getId(),drama.getSn(),drama.getEpNum());
                    }catch (Exception err){
                        err.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Stores the query result as it comes. showEpisodes and onPageSelected both check
     * savedProgress for null before using it.
     */
    private void queryLocal(int id){
        DramaDao dramaDao=new DramaDao(this);
        dramaDao.queryDrama(id, new DbCallback<DramaBean>() {
            @Override
            public void onError(String msg) {
                Logger.logDebug("查询时间错误");
            }

            @Override
            public void onSuccess(DramaBean content) {
                Logger.logDebug("查询时间成功");
                savedProgress=content;
            }
        });
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Acts only when me is true. It stores auto-pay as the inverse of last, so last=true turns
     * auto-pay off. It then refreshes the check box of the open settings popup and shows a success
     * toast.
     */
    @Override
    public void showPlayState(boolean last, boolean me) {
        if(me){
            UserManager.getInstance().setDramaAutoPay(!last);
            if(!(watchSetPopupImpl==null)){
                watchSetPopupImpl.refreshCheck();
            }
            showToastOnUiThread(getString(R.string.success));
        }
    }

    /**
     * One-way latch: nothing in this class sets playReportsStopped back to false.
     */
    @Override
    public void onPlayerError() {
        playReportsStopped=true;
    }

    /**
     * The list is copied into dramaList, so the adapter gets this activity's list. The label reads
     * "1/total" until a page is bound. The follow prompt is scheduled only for a non-empty list
     * and an unfollowed series; an empty list shows an error toast instead.
     */
    @Override
    public void showEpisodes(boolean refresh, List<DramaBean> dramaBeans,int index) {
        dramaList.clear();
        dramaList.addAll(dramaBeans);
        //获取最大集数
        try {
            if(!(drama==null)&&dramaList.size()>0){
                drama.setEpNumTotal(dramaList.size());
            }
        }catch (Exception err){
            err.printStackTrace();
        }
        try {
            episodeAdapter.replaceData(dramaList);
            dramaNum.setText("1/"+dramaList.size());
            if(!(dramaBeans.size()<=0)){
                if(!(drama==null)){
                    if(drama.getIsBingeWatch()==0){
                        showBingeWatchPromptLater();
                    }
                }
            }else {
                showToastOnUiThread(getString(R.string.common_error));
            }

            // Page choice: saved progress wins, so epNum 5 goes to page 4. Otherwise the requested
            // index is used when it is between 2 and the list size, so index 5 of 10 goes to page
            // 4. Index 1 or an index past the end leaves the pager where it is. savedProgress is
            // not cleared here; the page callback clears it when the page matches.
            if(!(savedProgress==null)){
               videoView.setCurrentItem(Math.max(savedProgress.getEpNum()-1,0),false);
               return;
            }
            if(index-1>0&&index<=dramaList.size()){
               videoView.setCurrentItem(Math.max(index-1,0),false);
               return;
            }
        }catch (Exception err){
            err.printStackTrace();
        }

    }

    /**
     * Order matters: parseData runs first, then the extra is read. The adapter and both listener
     * sets are installed before loadDramaDetails sends a request, so its callback finds them. With
     * an extra, the screen is filled at once from the intent bean and filled again when the
     * details arrive. A tracking event records the series name.
     */
    @Override
    public void initData(Bundle bundle) {
        //处理沉侵式
        setStatusBar(needOffsetView);
        parseData();
        try {
            drama=(DramaBean)getIntent().getSerializableExtra("DramaData");
        }catch (Exception err){
            err.printStackTrace();
        }
        initBingeWatch();
        episodeAdapter=new DramaPlayAdapter();
        videoView.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        videoView.setAdapter(episodeAdapter);

        initPageListener();
        initAdapterCallbacks();

        if(drama!=null){
            loadDramaDetails(drama.getId(),drama.getSn());
            try {
                TrackingEvents.logEventWithParam(TrackingEvents.SHORT_CK, drama.getName());
                dramaName.setText(drama.getName());
                episodeAdapter.setAgreeNum(CommonUtils.formatNumber(drama.getAgreeNumber()));
                episodeAdapter.setCollNum(CommonUtils.formatNumber(drama.getBingeNumber()));
                episodeAdapter.setSourceTag(drama.getEpisodeCover());
                episodeAdapter.setBingeWatched(drama.getIsBingeWatch()==1,false);
                episodeAdapter.setAgreed(drama.getIsAgree()==1,false);
                //查询保存的时间数据
                queryLocal(drama.getId());
            }catch (Exception err){
                err.printStackTrace();
            }
        }
    }

    /**
     * Follow and like callbacks come from the adapter's pages. Follow chooses between following
     * and unfollowing from the series flag, and like sends the episode's id. Before the details
     * screen opens, the episodes callback stores the current position and total on the series
     * bean. The unlock callback does nothing.
     */
    private void initAdapterCallbacks(){
        episodeAdapter.setListener(new DramaListener() {
            @Override
            public void onDramaBingeWatch(VPlayerView videoView, DramaBean episode) {
                if(!(drama==null)){
                    if(drama.getIsBingeWatch()==0){
                        bingeWatch(videoView);
                    }else {
                        cancelBingeWatch(videoView);
                    }
                }
            }

            @Override
            public void onDramaUnlock(DramaBean episode) {

            }

            @Override
            public void onDramaEpisodes(DramaBean episode) {
                if(!(drama==null)){
                    drama.setEpPosition(videoIndex);
                    try {
                        drama.setEpNumTotal(episodeAdapter.getItemCount());
                    }catch (Exception err){
                        err.printStackTrace();
                    }
                }
                DramaDetailsActivity.start(DramaPlayActivity.this,drama);
            }

            @Override
            public void onDramaAgree(VPlayerView videoView, DramaBean episode) {
                if(episode!=null){
                    agreeThis(videoView,episode.getId());
                }
            }

        });
    }

    /**
     * Every page selection is handled 500 ms later by looking up the view whose tag equals the
     * position. If no such view exists at that moment, nothing is rebound and videoIndex keeps its
     * old value.
     */
    private void initPageListener(){
        videoView.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback(){
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                Logger.logDebug("onPageScrolled:"+position+":"+positionOffset+":"+positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                Logger.logDebug("onPageSelected:"+position+":");
                super.onPageSelected(position);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        View childView=null;
                        try {
                            childView=videoView.findViewWithTag(position);
                        }catch (Exception err){
                            err.printStackTrace();
                        }
                        if(!(childView==null)){
                            videoIndex=position;
                            try {
                                dramaNum.setText((videoIndex+1)+"/"+dramaList.size());
                            }catch (Exception err){
                                err.printStackTrace();
                            }
                            try {
                                // Each page gets the series-level like and follow counts, because
                                // the like and follow state is kept per series, not per episode.
                                videoView1=childView.findViewById(R.id.video_sp_view);
                                ImageView imageView=childView.findViewById(R.id.video_play_pause);
                                imageView.setVisibility(View.GONE);
                                videoView1.resetState();
                                if(!(drama==null)){
                                    videoView1.setVideoAgreeNum(CommonUtils.formatNumber(drama.getAgreeNumber()));
                                    videoView1.setAgreed(drama.getIsAgree()==1);
                                    videoView1.setVideoCollNum(CommonUtils.formatNumber(drama.getBingeNumber()));
                                    videoView1.setBingeWatchEnabled(drama.getIsBingeWatch()==1);
                                }

                                // The title bar follows the player controls.
                                videoView1.setControllerVisibilityListener(visibility -> {
                                if(!(titleLayout==null)){
                                        try {
                                            titleLayout.setVisibility(visibility==View.VISIBLE?View.VISIBLE:View.GONE);
                                        }catch (Exception err){
                                            err.printStackTrace();
                                        }
                                    }
                                });
                                // The episode bean comes from the player's tag, so the adapter
                                // must have tagged the player with the episode it shows.
                                videoView1dramaBean = (DramaBean) videoView1.getTag();
                                startTime=0;
                                if(!(savedProgress==null)){
                                    // Saved progress is applied once, and only to the episode it
                                    // was saved for: epNum 5 matches position 4. Clearing savedProgress
                                    // makes later swipes start at 0.
                                    if(!(videoView1dramaBean==null)&&savedProgress.getEpNum()==videoIndex+1){
                                        startTime=savedProgress.getVTime();
                                        savedProgress=null;
                                    }
                                }

                                // An empty URL sends the episode through the lock checks; a
                                // non-empty one plays at once from startTime.
                                if(videoView1dramaBean!=null&&CommonUtils.isEmpty(videoView1dramaBean.getUrl())){
                                    //前一集未解锁时先提示解锁
                                    try {
                                        // From position 2 onward, an episode is blocked while the
                                        // page before it has no URL. For example, at position 3
                                        // the page at position 2 is checked; positions 0 and 1
                                        // skip this check.
                                        if(videoIndex>1&&CommonUtils.isEmpty(((DramaBean) episodeAdapter.getData().get(videoIndex-1)).getUrl())){
                                            videoView1.showLockState();
                                            showToastOnUiThread(getString(R.string.unlock_toast));
                                            return;
                                        }
                                    }catch (Exception err){
                                        err.printStackTrace();
                                    }
                                    //权益判断
                                    if(showLock(videoView1)){
                                        unlockVideo(videoView1);
                                    }else {
                                        videoView1.showLockState();
                                        VideoPlayManager.getInstance(DramaPlayActivity.this).releasePlayer();
                                    }
                                }else {
                                    VideoPlayManager.getInstance(DramaPlayActivity.this).play(videoView1,videoView1dramaBean,startTime);
                                }
                            }catch (Exception err){
                                err.printStackTrace();
                            }
                        }
                    }
                },500);
            }
        });
    }

    public void closeActivity(){
        finish();
    }

    /**
     * Dagger builds the component with this activity as the module, which is how mPresenter is
     * injected.
     */
    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerDramaPlayComponent.builder()
                .appComponent(appComponent)
                .module(this)
                .build()
                .inject(this);
    }

    /**
     * The back button finishes the activity, and the right title button opens the watch settings
     * popup.
     */
    @OnClick({R.id.title_back,R.id.title_right})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.title_back:
                closeActivity();
                break;
            case R.id.title_right:
                showWatchSetPopup();
                break;
        }

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_drama_play;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Dismisses whichever popups are still showing and drops every popup reference. It then
     * destroys the shared player. After a deep-link entry it launches MainActivity, so closing
     * this screen leads into the app.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        watchSetPopupImpl=null;
        if(!(watchSetPopup==null)){
            if(watchSetPopup.isShow()){
                watchSetPopup.dismiss();
            }
        }
        watchSetPopup=null;
        if(!(feedbackPopup==null)){
            if(feedbackPopup.isShow()){
                feedbackPopup.dismiss();
            }
        }
        feedbackPopup=null;
        if(!(unlockPopup==null)){
            if(unlockPopup.isShow()){
                unlockPopup.dismiss();
            }
        }
        unlockPopup=null;
        unlockPopup1=null;
        //释放player
        VideoPlayManager.getInstance(this).destroy();
        Logger.logDebug("onDestroy===========");
        if(isEntryDirect){
            MainActivity.launch(this);
        }
    }

    /**
     * Only calls super, so a new intent neither replaces getIntent() nor runs parseData again.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onPause() {
        // Pauses the shared player whenever the screen leaves the foreground; onResume resumes it.
        super.onPause();
        VideoPlayManager.getInstance(this).pause();
        Logger.logDebug("onPause===========");
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            //不让进入休眠
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            VideoPlayManager.getInstance(this).resume();
            Logger.logDebug("onResume===========");
        }catch (Exception err){
            err.printStackTrace();
        }
    }

    /**
     * Saves progress only when the player position is above 0 seconds, so a position of 0 leaves
     * the previous record in place. For example, stopping on page 4 at 37 s saves epNum 5 and
     * vTime 37. On the next visit showEpisodes opens page 4, and onPageSelected starts it at 37.
     */
    @Override
    protected void onStop() {
        super.onStop();
        try {
            //允许进入休眠
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            //保存
            if(!(drama==null)){
                if(VideoPlayManager.getInstance(this).getPositionSeconds()>0){
                    try {
                        DramaBean save=new DramaBean();
                        save.setId(drama.getId());
                        save.setSn(drama.getSn());
                        save.setName(drama.getName());
                        save.setDescription(drama.getDescription());
                        save.setCover(drama.getCover());
                        save.setBanner(drama.getBanner());
                        save.setIsBingeWatch(drama.getIsBingeWatch());
                        save.setHistoryTime(DateUtils.nowSeconds());
                        save.setEpNum(videoIndex+1);
                        save.setVTime(VideoPlayManager.getInstance(this).getPositionSeconds());
                        saveLocal(save);
                    }catch (Exception err){
                        err.printStackTrace();
                    }
                }
            }
        }catch (Exception err){
            err.printStackTrace();
        }
    }

    /**
     * Puts the bean in as the "DramaData" extra; initData reads it back with getSerializableExtra
     * and a cast.
     */
    public static void start(Context context,DramaBean dramaBean){
        Intent intent=new Intent(context,DramaPlayActivity.class);
        intent.putExtra("DramaData",dramaBean);
        context.startActivity(intent);
    }

}
