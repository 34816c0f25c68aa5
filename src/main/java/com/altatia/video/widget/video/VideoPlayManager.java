/*
 * Plays video for one VPlayerView at a time through a single ExoPlayer held by a process-wide
 * manager. play() releases any current player and builds a new one for the DramaBean URL: HLS
 * playlists use a plain player, and other URLs read through VideoCache's cache over HTTP. It then
 * attaches the player to the view, starts it and optionally seeks to a saved second. A listener on
 * that player tells the view when playback is running, posts a one-time event at five seconds, and
 * at the end either posts an auto-next event or stops, as UserManager decides. pause(), resume(),
 * stop() and getPositionSeconds() act on the player play() last built and do nothing, or return 0,
 * without one.
 */
package com.altatia.video.widget.video;

import android.content.Context;

import androidx.media3.common.Metadata;
import androidx.media3.common.Tracks;
import androidx.media3.common.text.Cue;
import androidx.media3.common.text.CueGroup;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.VideoSize;

import androidx.media3.datasource.cache.CacheDataSource;
import androidx.media3.datasource.DefaultHttpDataSource;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;
import androidx.media3.exoplayer.source.ProgressiveMediaSource;

import com.altatia.video.R;
import com.altatia.video.entity.DramaBean;

import app.store.UserManager;
import app.util.CommonUtils;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.ToastUtil;

import java.util.List;

import org.simple.eventbus.EventBus;

public class VideoPlayManager {
    /**
     * Volatile so the unlocked first check in getInstance sees a fully constructed manager that
     * another thread published.
     */
    private static volatile VideoPlayManager mInstance;
    /**
     * Null before the first play(), after releasePlayer(), and when play() returns early for a
     * missing URL; the public controls check it before use.
     */
    private ExoPlayer mExoPlayer;
    private Context mContext;
    private VPlayerView videoPlayerView;
    /**
     * Set once the five-second watch event is posted and never cleared in this class, so that
     * event fires at most once per manager; a fresh manager with a false flag only appears after
     * destroy().
     */
    private boolean isWatchNum = false;

    /**
     * The context argument is used only when the instance is first created; later calls return the
     * existing manager and ignore it until destroy() clears the shared instance.
     */
    public static VideoPlayManager getInstance(Context context) {
        if (mInstance == null) {
            synchronized (VideoPlayManager.class) {
                if (mInstance == null) {
                    mInstance = new VideoPlayManager(context);
                }
            }
        }
        return mInstance;
    }

    public VideoPlayManager(Context context) {
        this.mContext = context;
    }

    private MediaItem buildMediaItem(String url) {
        MediaItem.Builder builder = new MediaItem.Builder();
        builder.setUri(url);
        return builder.build();
    }

    /**
     * Releases the player before dropping references, then clears the shared instance so the next
     * getInstance() builds a new manager with a fresh context and watch flag; this old object
     * keeps a null context afterwards.
     */
    public void destroy() {
        releasePlayer();
        videoPlayerView = null;
        mInstance = null;
        mContext = null;
    }

    /**
     * Integer division truncates toward zero, so 5999 ms gives 5; with no player, or if the call
     * throws, the result is 0.
     */
    public int getPositionSeconds() {
        if (mExoPlayer != null) {
            try {
                return (int) (mExoPlayer.getCurrentPosition() / 1000);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }


    /**
     * Only clears playWhenReady, so the loaded media and position stay and resume() continues from
     * the same spot.
     */
    public void pause() {
        try {
            if (mExoPlayer != null) {
                mExoPlayer.setPlayWhenReady(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Called by the listener when playback ends and auto-next is off.
     */
    public void stop() {
        try {
            if (mExoPlayer != null) {
                mExoPlayer.stop();
                mExoPlayer.play();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resume() {
        try {
            if (mExoPlayer != null) {
                mExoPlayer.setPlayWhenReady(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If playerView is null, the old player is still released first, so the manager is left with
     * no player.
     */
    public void play(VPlayerView playerView, DramaBean dataBean, int position) {
        //释放player
        releasePlayer();
        // The view is stored before the null check, so a null argument also clears the previously
        // stored view.
        this.videoPlayerView = playerView;
        if (videoPlayerView == null) {
            return;
        }
        try {
            // A missing bean or empty URL shows the generic error toast and leaves the manager
            // with no player, since the old one was already released above.
            if (dataBean == null || CommonUtils.isEmpty(dataBean.getUrl())) {
                ToastUtil.showToast(mContext.getString(R.string.common_error));
                return;
            }
            Logger.logDebug("data-url:" + dataBean.getUrl());
            // endsWith is case-sensitive and compares the very end of the string, so for example a
            // URL ending in .M3U8 or in a query string after .m3u8 takes the cached branch
            // instead.
            if (dataBean.getUrl().endsWith(".m3u8")) {
                // Playlist URLs use the builder's default media source factory, with no disk cache
                // involved.
                ExoPlayer.Builder builder = new ExoPlayer.Builder(mContext);
                mExoPlayer = builder.build();
                mExoPlayer.setMediaItem(buildMediaItem(ImageLoader.getImageUrl(dataBean.getUrl())));
            } else {
                // Data is looked up in the cache from VideoCache.getCache first; the HTTP factory
                // set below is the upstream source used for what the cache does not hold.
                CacheDataSource.Factory cacheDataSourceFactory = new CacheDataSource.Factory();
                cacheDataSourceFactory.setCache(VideoCache.getCache(mContext));

                DefaultHttpDataSource.Factory httpDataSourceFactory = new DefaultHttpDataSource.Factory();
                // Allows a redirect to switch between http and https.
                httpDataSourceFactory.setAllowCrossProtocolRedirects(true);
                cacheDataSourceFactory.setUpstreamDataSourceFactory(httpDataSourceFactory);

                ExoPlayer.Builder builder = new ExoPlayer.Builder(mContext);
                // This factory also wraps the cache data source, but it only serves items given to
                // the player as MediaItems.
                DefaultMediaSourceFactory mediaSourceFactory = new DefaultMediaSourceFactory(mContext);
                mediaSourceFactory.setDataSourceFactory(cacheDataSourceFactory);
                builder.setMediaSourceFactory(mediaSourceFactory);
                mExoPlayer = builder.build();

                // The item is handed over as a ready progressive source over the same cache
                // factory, so setMediaSource bypasses the builder's media source factory for this
                // URL.
                ProgressiveMediaSource.Factory mediaSourceBuilder = new ProgressiveMediaSource.Factory(cacheDataSourceFactory);
                ProgressiveMediaSource mediaSource = mediaSourceBuilder.createMediaSource(buildMediaItem(ImageLoader.getImageUrl(dataBean.getUrl())));
                mExoPlayer.setMediaSource(mediaSource);
            }
            videoPlayerView.setPlayer(mExoPlayer);//设置exoPlayer对象
            // Only onEvents and onPlaybackStateChanged add behaviour; every other callback just
            // calls the interface's default method.
            mExoPlayer.addListener(new Player.Listener() {
                @Override
                public void onRepeatModeChanged(int repeatMode) {
                    Player.Listener.super.onRepeatModeChanged(repeatMode);
                }

                @Override
                @Deprecated
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    Player.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
                }

                @Override
                @Deprecated
                public void onLoadingChanged(boolean isLoading) {
                    Player.Listener.super.onLoadingChanged(isLoading);
                }

                @Override
                @Deprecated
                public void onPositionDiscontinuity(int reason) {
                    Player.Listener.super.onPositionDiscontinuity(reason);
                }

                @Override
                public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
                    Player.Listener.super.onMediaMetadataChanged(mediaMetadata);
                }

                @Override
                public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
                    Player.Listener.super.onTrackSelectionParametersChanged(parameters);
                }

                @Override
                public void onIsLoadingChanged(boolean isLoading) {
                    Player.Listener.super.onIsLoadingChanged(isLoading);
                }

                @Override
                public void onRenderedFirstFrame() {
                    Player.Listener.super.onRenderedFirstFrame();
                }

                @Override
                public void onVideoSizeChanged(VideoSize videoSize) {
                    Player.Listener.super.onVideoSizeChanged(videoSize);
                }

                @Override
                public void onEvents(Player player, Player.Events events) {
                    try {
                        // The position is in milliseconds: at 4999 nothing happens, at 5000 or
                        // later the event is posted once with value true under the tag
                        // video_watch_num and the flag blocks repeats.
                        if (mExoPlayer.getCurrentPosition() >= 5000) {
                            if (!isWatchNum) {
                                EventBus.getDefault().post(true, "video_watch_num");
                                isWatchNum = true;
                            }
                        }
                        // onEvents runs for every batch of player events, so onPlaying() can be
                        // called many times while playback continues.
                        if (mExoPlayer.isPlaying()) {
                            videoPlayerView.onPlaying();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                @Override
                public void onDeviceInfoChanged(androidx.media3.common.DeviceInfo deviceInfo) {
                    Player.Listener.super.onDeviceInfoChanged(deviceInfo);
                }

                @Override
                public void onMediaItemTransition(MediaItem mediaItem, int reason) {
                    Player.Listener.super.onMediaItemTransition(mediaItem, reason);
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    Player.Listener.super.onPlayerError(error);
                }

                @Override
                public void onPlaybackStateChanged(int playbackState) {

                    // STATE_ENDED either posts the auto-next event or stops, depending on the user
                    // setting. STATE_BUFFERING is ignored. Every other state refreshes the view when isPlaying()
                    // is true.
                    switch (playbackState) {
                        case Player.STATE_ENDED:
                            Logger.logDebug("播放完成:" + UserManager.getInstance().isAutoPlayNext());
                            // With auto-next on, the player is left in the ended state and
                            // subscribers to video_end_auto_next decide what plays next.
                            if (UserManager.getInstance().isAutoPlayNext()) {
                                EventBus.getDefault().post(true, "video_end_auto_next");
                            } else {
                                stop();
                            }
                            break;
                        case Player.STATE_BUFFERING:
                            break;
                        default:
                            Logger.logDebug(playbackState + ":3");
                            try {
                                // States reaching this branch are STATE_IDLE and STATE_READY; the
                                // view is told only while the player is actually playing, for
                                // example READY with playWhenReady set.
                                if (mExoPlayer.isPlaying()) {
                                    videoPlayerView.onPlaying();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }

                @Override
                public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                    Player.Listener.super.onPlayWhenReadyChanged(playWhenReady, reason);
                }

                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {
                    Player.Listener.super.onTimelineChanged(timeline, reason);
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    Player.Listener.super.onIsPlayingChanged(isPlaying);
                }

                @Override
                public void onPlayerErrorChanged(PlaybackException error) {
                    Player.Listener.super.onPlayerErrorChanged(error);
                }

                @Override
                public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
                    Player.Listener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
                }

                @Override
                public void onSurfaceSizeChanged(int width, int height) {
                    Player.Listener.super.onSurfaceSizeChanged(width, height);
                }

                @Override
                public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
                    Player.Listener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
                }

                @Override
                public void onAvailableCommandsChanged(Player.Commands availableCommands) {
                    Player.Listener.super.onAvailableCommandsChanged(availableCommands);
                }

                @Override
                public void onCues(CueGroup cueGroup) {
                    Player.Listener.super.onCues(cueGroup);
                }

                @Override
                public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
                    Player.Listener.super.onPositionDiscontinuity(oldPosition, newPosition, reason);
                }

                @Override
                public void onMetadata(Metadata metadata) {
                    Player.Listener.super.onMetadata(metadata);
                }

                @Override
                @Deprecated
                public void onCues(List<Cue> cues) {
                    Player.Listener.super.onCues(cues);
                }

                @Override
                public void onDeviceVolumeChanged(int volume, boolean muted) {
                    Player.Listener.super.onDeviceVolumeChanged(volume, muted);
                }

                @Override
                public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
                    Player.Listener.super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
                }

                @Override
                public void onTracksChanged(Tracks tracks) {
                    Player.Listener.super.onTracksChanged(tracks);
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                    Player.Listener.super.onPlaybackParametersChanged(playbackParameters);
                }
            });
            // prepare() starts loading the source; play() sets playWhenReady so playback begins as
            // soon as enough data is ready.
            mExoPlayer.prepare();
            mExoPlayer.play();
            if (position > 0) {
                // position is in seconds and seekTo takes milliseconds, so 90 becomes 90000; zero
                // or a negative value keeps the start.
                mExoPlayer.seekTo(position * 1000);
            }
        } catch (Exception e) {
            // An exception during setup is printed and swallowed; whatever player was already
            // built stays in mExoPlayer and is released by the next play() or destroy().
            e.printStackTrace();
        }
    }


    /**
     * Does nothing when there is no player; play() calls it first so at most one player is held at
     * a time, and destroy() calls it before clearing the manager.
     */
    public void releasePlayer() {
        if (mExoPlayer != null) {
            try {
                mExoPlayer.release();
                // The field is cleared only if release() returns normally. If it throws, the old
                // reference stays.
                mExoPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
