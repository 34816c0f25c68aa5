/*
 * Binds each episode to a page that holds a VPlayerView and a play/pause icon. On bind, the bean
 * gets its episode number and cover, the adapter-wide counts and flags go to the player view,
 * Glide loads a cover, and player callbacks are wired. Playing and pause callbacks and icon clicks
 * drive the icon through fadeOutView, which shares the animating flag across pages, and clicks
 * start playback through playFromStart. setAgreed and setBingeWatched can rebind every page, while
 * the other setters only store values for the next bind.
 */
package com.altatia.video.mvp.ui.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.common.C;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import app.callback.DramaListener;
import app.callback.PlayerListener;
import app.util.CommonUtils;
import app.util.ImageLoader;
import app.util.Logger;
import app.main.common.util.click.SafeClickListener;
import com.altatia.video.R;
import com.altatia.video.entity.DramaBean;
import com.altatia.video.widget.recycler.BaseAdapter;
import com.altatia.video.widget.video.VPlayerView;

/**
 * Episode pages, each a VPlayerView with a play/pause overlay. Playback events are forwarded to
 * DramaListener.
 */
public class DramaPlayAdapter extends BaseAdapter<DramaPlayAdapter.DramaViewHolder, DramaBean> {

    /**
     * These values are shared by every episode. Changing them reaches pages only when they bind
     * again.
     */
    private String agreeNum = "";
    /**
     * Passed to setVideoCollNum on bind. Like agreeNum it starts as an empty string, so pages
     * bound before setCollNum receive an empty value.
     */
    private String collNum = "";
    /**
     * Feeds two things: ImageLoader.getImageUrl builds the Glide cover from it, and it is written
     * into each bean as its cover.
     */
    private String sourceTag = "";
    /**
     * These two flags go to every page alike through setBingeWatchEnabled and setAgreed. The
     * adapter keeps no per-episode value for them.
     */
    private boolean bingeWatched = false;
    private boolean agreed = false;

    /**
     * Callbacks read this field when an event fires, not at bind time, so a listener set after
     * binding still gets events; while it is null, events are dropped.
     */
    public DramaListener listener;

    /**
     * One flag for all pages. While a fade runs on any page, the paused icon on the others is not
     * faded.
     */
    private boolean animating = false;

    @Override
    public int getItemCount() {
        // The count comes straight from getData(), so a change to that list needs a notify call
        // before the pages reflect it.
        return getData().size();
    }

    @Override
    public DramaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // mContext is taken from the parent here, and Glide.with in onBindViewHolder uses it
        // later.
        this.mContext = parent.getContext();
        // attachToRoot is false because RecyclerView adds the item view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_video_view, parent, false);
        return new DramaViewHolder(view);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull DramaViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Logged page numbers are 1-based. A holder with no position (-1) logs as page 0.
        Logger.logDebug("ViewPager2View 加入屏幕 第" + (holder.getAbsoluteAdapterPosition() + 1) + "页");
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull DramaViewHolder holder) {
        // Leaving the screen only logs and calls onViewDetached. Nothing here pauses the player
        // directly.
        super.onViewDetachedFromWindow(holder);
        Logger.logDebug("ViewPager2View 离屏 第" + (holder.getAbsoluteAdapterPosition() + 1) + "页");
        if (holder.playerView != null) {
            // Notifies the player when its page leaves the screen.
            holder.playerView.onViewDetached();
        }
    }

    /**
     * Plays a one-shot fade on target and leaves it GONE afterwards. Any exception is printed and
     * swallowed, so a failed fade leaves the icon as it was.
     */
    private void fadeOutView(final ImageView target) {
        try {
            // A call during a running fade hides the target at once instead of animating again.
            if (animating) {
                if (target != null) {
                    target.setVisibility(View.GONE);
                    // Clearing the flag here lets the next call run a full fade.
                    animating = false;
                }
                return;
            }

            // Alpha goes from 1 to 0 while the view scales to 1.2 about its centre, over 300 ms.
            AnimationSet animationSet = new AnimationSet(false);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);

            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setRepeatCount(1);
            scaleAnimation.setRepeatMode(AnimationSet.REVERSE);

            animationSet.addAnimation(alphaAnimation);
            animationSet.addAnimation(scaleAnimation);
            // The 300 ms duration is set on the set, so both child animations use it.
            animationSet.setDuration(300);
            animationSet.setRepeatMode(AnimationSet.REVERSE);
            animationSet.setInterpolator(new AccelerateDecelerateInterpolator());
            // fillAfter is false, so the view snaps back to full alpha. Hiding relies on the GONE
            // set in onAnimationEnd.
            animationSet.setFillAfter(false);
            animationSet.setFillBefore(true);
            animationSet.cancel();
            animationSet.reset();

            // The listener is attached right after startAnimation. It still gets onAnimationStart,
            // because the animation only begins on the view's next draw.
            target.startAnimation(animationSet);
            animationSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // From here until the end callback, onPlayingChanged skips new fades and the
                    // next fadeOutView call hides the icon at once.
                    animating = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    if (target != null) {
                        target.setVisibility(View.GONE);
                        // Reset on end, so a later pause can fade the icon again.
                        animating = false;
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Idle players are prepared first. Ended ones seek to the default position of the current
     * item, so play starts from there.
     */
    private void playFromStart(Player player) {
        try {
            int playbackState = player.getPlaybackState();
            if (playbackState == Player.STATE_IDLE) {
                player.prepare();
            } else if (playbackState == Player.STATE_ENDED) {
                player.seekTo(player.getCurrentMediaItemIndex(), C.TIME_UNSET);
            }
            // play() runs in every state. For BUFFERING or READY, nothing is prepared or sought
            // first.
            player.play();
        } catch (Exception e) {
            // A failure here, such as getPlayer returning null, is printed, and the click then
            // starts no playback.
            e.printStackTrace();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull DramaViewHolder holder, int position) {
        // The root view's tag holds the position, and the player view's tag holds the bean.
        holder.itemView.setTag(position);
        // position indexes getData() directly, so it must match the list as it was last notified.
        final DramaBean bean = getData().get(position);
        // Beans that CommonUtils.isEmpty rejects skip everything below. The holder keeps the bean
        // tag, counts and listeners from its previous bind, and only the position tag changes.
        if (CommonUtils.isEmpty(bean)) {
            return;
        }

        // This writes into the bean itself. The episode number becomes the 1-based position, and
        // every episode gets the same sourceTag as its cover.
        bean.setEpNum(position + 1);
        bean.setCover(sourceTag);

        holder.playerView.setTag(bean);
        // Every page receives the same agreeNum and collNum, whatever episode it shows.
        holder.playerView.setVideoAgreeNum(agreeNum);
        holder.playerView.setVideoCollNum(collNum);

        holder.playerView.setAgreed(agreed);
        holder.playerView.setBingeWatchEnabled(bingeWatched);

        // glide 加载封面图
        try {
            // Glide loads into a SimpleTarget, so the cover is handed to setArtwork rather than an
            // ImageView. The default cover is used as placeholder and on error.
            if (holder.playerView.getArtworkView() != null) {
                try {
                    Glide.with(mContext)
                            .asDrawable()
                            .load(ImageLoader.getImageUrl(sourceTag))
                            .placeholder(R.drawable.ic_drama_video_cover_def)
                            .error(R.drawable.ic_drama_video_cover_def)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    // Only the ready callback is overridden, and the loaded
                                    // drawable goes to setArtwork, not straight into the artwork
                                    // view.
                                    holder.playerView.setArtwork(resource);
                                }
                            });
                } catch (OutOfMemoryError | Exception e) {
                    // OutOfMemoryError is an Error, not an Exception, so the multi-catch names it
                    // explicitly. In either case the cover is simply not set.
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each bind gives the player view a new listener that captures this bean and holder.
        holder.playerView.setOnVideoControlListener(new PlayerListener() {
            @Override
            public void onPlayingChanged(boolean isPlaying) {
                Logger.logDebug("onPlayPause:" + isPlaying);
                // While playing, the icon shows unselected. On pause, a visible icon is marked
                // selected and faded, unless a fade is already running.
                if (isPlaying) {
                    holder.playPauseView.setSelected(false);
                    // Only GONE is turned back to VISIBLE, so after a pause fade the icon
                    // reappears as soon as playback resumes.
                    if (holder.playPauseView.getVisibility() == View.GONE) {
                        holder.playPauseView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (holder.playPauseView.getVisibility() == View.VISIBLE && !animating) {
                        holder.playPauseView.setSelected(true);
                        fadeOutView(holder.playPauseView);
                    }
                }
            }

            @Override
            public void onPrepare() {
                // Events are forwarded as follows: prepare to unlock, episodes, like and follow
                // to the listener's own.
                if (listener != null) {
                    listener.onDramaUnlock(bean);
                }
            }

            @Override
            public void onEpisodesClick() {
                if (listener != null) {
                    listener.onDramaEpisodes(bean);
                }
            }

            @Override
            public void onAgreeClick() {
                if (listener != null) {
                    // Unlike unlock and episodes, the agree and binge-watch events also pass the
                    // player view along with the bean.
                    listener.onDramaAgree(holder.playerView, bean);
                }
            }

            @Override
            public void onBingeWatchClick() {
                if (listener != null) {
                    listener.onDramaBingeWatch(holder.playerView, bean);
                }
            }
        });

        // 通过点击触发当前视频的开始播放
        holder.playPauseView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                // The click starts or restarts playback, then fades the icon in its selected
                // state.
                playFromStart(holder.playerView.getPlayer());
                // If playback then starts, onPlayingChanged(true) sets the icon back to
                // unselected, and makes it visible again if the fade has already hidden it.
                holder.playPauseView.setSelected(true);
                fadeOutView(holder.playPauseView);
            }
        });
    }

    /**
     * With refresh false, the value is only stored, and bound pages keep the old setting until
     * they rebind.
     */
    public void setAgreed(boolean agreed, boolean refresh) {
        this.agreed = agreed;
        if (refresh) {
            // notifyDataSetChanged rebinds every page, which also reruns the cover load and
            // reinstalls the listeners on each one.
            this.notifyDataSetChanged();
        }
    }

    /**
     * Works like setAgreed, for the binge-watch flag.
     */
    public void setBingeWatched(boolean bingeWatched, boolean refresh) {
        this.bingeWatched = bingeWatched;
        if (refresh) {
            this.notifyDataSetChanged();
        }
    }

    /**
     * Has the same effect as assigning the public listener field.
     */
    public void setListener(DramaListener listener) {
        this.listener = listener;
    }

    public static class DramaViewHolder extends RecyclerView.ViewHolder {

        private VPlayerView playerView;

        private ImageView playPauseView;

        public DramaViewHolder(@NonNull View view) {
            super(view);
            // Both views are looked up once per holder and reused on every later bind of that
            // holder.
            playerView = view.findViewById(R.id.video_sp_view);

            // 播放图标
            playPauseView = view.findViewById(R.id.video_play_pause);
            // The icon stays hidden until the first playing callback.
            playPauseView.setVisibility(View.GONE);
        }
    }

    /**
     * The value is only stored; pages pick it up on their next bind, as with setCollNum.
     */
    public void setAgreeNum(String agreeNum) {
        this.agreeNum = agreeNum;
    }

    public void setCollNum(String collNum) {
        this.collNum = collNum;
    }

    /**
     * Used as the cover for every episode. It applies on the next bind, since nothing is refreshed
     * here.
     */
    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }
}
