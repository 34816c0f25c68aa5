package com.altatia.video.widget.video;

import android.content.Context;

import androidx.media3.common.Metadata;
import androidx.media3.common.b2;
import androidx.media3.common.d2.c_2;
import androidx.media3.common.d2.d_2;
import androidx.media3.common.e1;
import androidx.media3.common.g1;
import androidx.media3.common.m1;
import androidx.media3.common.n1;
import androidx.media3.common.o1;
import androidx.media3.common.v1;
import androidx.media3.common.y1;
import androidx.media3.common.z1;

import c.r.b.c0.e_2;
import c.r.b.q;
import c.r.d.s1;
import c.r.d.z2.d0;
import c.r.d.z2.v0;

import com.altatia.video.R;
import com.altatia.video.entity.DramaBean;

import app.store.UserManager;
import app.util.CommonUtils;
import app.util.ImageLoader;
import app.util.Logger;
import app.util.ToastUtil;

import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * Holds at most one player at a time; every play call releases the previous player before building
 * a new one.
 */
public class VideoPlayManager {
    private static volatile VideoPlayManager mInstance;
    private s1 mExoPlayer;
    private Context mContext;
    private VPlayerView videoPlayerView;
    private boolean isWatchNum = false;

    /**
     * Double-checked locking on the volatile field. Only the first caller's context is kept; later
     * contexts are ignored until destroy clears the instance.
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

    private e1 buildMediaItem(String url) {
        e1.c_2 builder = new e1.c_2();
        builder.h(url);
        return builder.a();
    }

    public void destroy() {
        releasePlayer();
        videoPlayerView = null;
        // Clearing the singleton makes the next getInstance call build a fresh manager with the
        // new context.
        mInstance = null;
        mContext = null;
    }

    /**
     * Gives 0 when there is no player or the call throws. Integer division truncates, so 65400
     * gives 65.
     */
    public int getPositionSeconds() {
        if (mExoPlayer != null) {
            try {
                return (int) (mExoPlayer.j0() / 1000);
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }
        return 0;
    }


    public void pause() {
        try {
            if (mExoPlayer != null) {
                mExoPlayer.l(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void stop() {
        try {
            if (mExoPlayer != null) {
                mExoPlayer.H();
                mExoPlayer.i();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resume() {
        try {
            if (mExoPlayer != null) {
                mExoPlayer.l(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If surfaceView is null, the old player is still released first, so the manager is left with
     * no player.
     */
    public void play(VPlayerView surfaceView, DramaBean dataBean, int position) {
        //释放player
        releasePlayer();
        this.videoPlayerView = surfaceView;
        if (videoPlayerView == null) {
            return;
        }
        try {
            // A null bean or an empty url shows an error toast and leaves no player built.
            if (dataBean == null || CommonUtils.isEmpty2(dataBean.getUrl())) {
                ToastUtil.showToast(mContext.getString(R.string.common_error));
                return;
            }
            Logger.logDebug("data-url:" + dataBean.getUrl());
            // Only URLs ending exactly in ".m3u8" take this uncached path. The check is
            // case-sensitive, so ".M3U8" or a trailing query string goes through the cached branch
            // instead.
            if (dataBean.getUrl().endsWith(".m3u8")) {
                s1.b_2 builder = new s1.b_2(mContext);
                mExoPlayer = builder.a();
                mExoPlayer.v(buildMediaItem(ImageLoader.getImageUrl(dataBean.getUrl())));
            } else {
                // Non-m3u8 media is read through the cache returned by VideoCache.getCache, with
                // the HTTP factory as its upstream source.
                e_2.c_2 cacheDataSourceFactory = new e_2.c_2();
                cacheDataSourceFactory.d(VideoCache.getCache(mContext));

                q.b_2 httpDataSourceFactory = new q.b_2();
                httpDataSourceFactory.c(true);
                cacheDataSourceFactory.e(httpDataSourceFactory);

                s1.b_2 buildr = new s1.b_2(mContext);
                d0 mediaSourceFactory = new d0(mContext);
                mediaSourceFactory.n(cacheDataSourceFactory);
                buildr.g(mediaSourceFactory);
                mExoPlayer = buildr.a();

                // The media source is built from the same cache factory that was given to the
                // player builder.
                v0.b_2 mediaSourceBuilder = new v0.b_2(cacheDataSourceFactory);
                v0 mediaSource = mediaSourceBuilder.a(buildMediaItem(ImageLoader.getImageUrl(dataBean.getUrl())));
                mExoPlayer.b(mediaSource);
            }
            videoPlayerView.setPlayer(mExoPlayer);//设置exoPlayer对象
            mExoPlayer.T(new o1.d_2() {
                @Override
                public void B(int i) {
                    o1.d_2.super.B(i);
                }

                @Override
                @Deprecated
                public void C(boolean b, int i) {
                    o1.d_2.super.C(b, i);
                }

                @Override
                @Deprecated
                public void D(boolean b) {
                    o1.d_2.super.D(b);
                }

                @Override
                @Deprecated
                public void E(int i) {
                    o1.d_2.super.E(i);
                }

                @Override
                public void F(g1 data) {
                    o1.d_2.super.F(data);
                }

                @Override
                public void H(y1 params) {
                    o1.d_2.super.H(params);
                }

                @Override
                public void I(boolean b) {
                    o1.d_2.super.I(b);
                }

                @Override
                public void J() {
                    o1.d_2.super.J();
                }

                @Override
                public void K(z1 info) {
                    o1.d_2.super.K(info);
                }

                // Runs on every batch of player events, so the 5000 check repeats until it passes.
                @Override
                public void L(o1 player, o1.c_2 events) {
                    try {
                        // 5000 is five units of getPositionSeconds. The flag is never reset in
                        // this class, so the event posts at most once per manager instance.
                        if (mExoPlayer.j0() >= 5000) {
                            if (!isWatchNum) {
                                EventBus.getDefault().post(true, "video_watch_num");
                                isWatchNum = true;
                            }
                        }
                        if (mExoPlayer.A()) {
                            videoPlayerView.onPlaying();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                @Override
                public void N(androidx.media3.common.v0 info) {
                    o1.d_2.super.N(info);
                }

                @Override
                public void O(e1 mediaItem, int i) {
                    o1.d_2.super.O(mediaItem, i);
                }

                @Override
                public void Q(m1 state) {
                    o1.d_2.super.Q(state);
                }

                @Override
                public void R(int i) {

                    // State 4 either posts the auto-next event or stops, depending on the user
                    // setting. State 2 is ignored. Every other state refreshes the view when A()
                    // is true.
                    switch (i) {
                        case 4:
                            Logger.logDebug("播放完成:" + UserManager.getInstance().isAutoPlayNext());
                            if (UserManager.getInstance().isAutoPlayNext()) {
                                EventBus.getDefault().post(true, "video_end_auto_next");
                            } else {
                                stop();
                            }
                            break;
                        case 2:
                            break;
                        default:
                            Logger.logDebug(i + ":3");
                            try {
                                if (mExoPlayer.A()) {
                                    videoPlayerView.onPlaying();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }

                @Override
                public void S(boolean b, int i) {
                    o1.d_2.super.S(b, i);
                }

                @Override
                public void Z(v1 timeline, int reason) {
                    o1.d_2.super.Z(timeline, reason);
                }

                @Override
                public void b(boolean b) {
                    o1.d_2.super.b(b);
                }

                @Override
                public void c0(m1 mediaMetadata) {
                    o1.d_2.super.c0(mediaMetadata);
                }

                @Override
                public void e0(boolean b) {
                    o1.d_2.super.e0(b);
                }

                @Override
                public void g0(int width, int height) {
                    o1.d_2.super.g0(width, height);
                }

                @Override
                public void h(int i) {
                    o1.d_2.super.h(i);
                }

                @Override
                public void h0(o1.b_2 playbackException) {
                    o1.d_2.super.h0(playbackException);
                }

                @Override
                public void i(d_2 cueGroup) {
                    o1.d_2.super.i(cueGroup);
                }

                @Override
                public void i0(o1.e_2 oldPosition, o1.e_2 newPosition, int reason) {
                    o1.d_2.super.i0(oldPosition, newPosition, reason);
                }

                @Override
                public void j(Metadata metadata) {
                    o1.d_2.super.j(metadata);
                }

                @Override
                @Deprecated
                public void l(List<c_2> cues) {
                    o1.d_2.super.l(cues);
                }

                @Override
                public void n0(int trackType, boolean isSelected) {
                    o1.d_2.super.n0(trackType, isSelected);
                }

                @Override
                public void o0(boolean b) {
                    o1.d_2.super.o0(b);
                }

                @Override
                public void r(b2 tracks) {
                    o1.d_2.super.r(tracks);
                }

                @Override
                public void u(n1 mediaMetadata) {
                    o1.d_2.super.u(mediaMetadata);
                }
            });
            mExoPlayer.h();
            mExoPlayer.i();
            // Zero or a negative position skips the seek. Seconds are scaled by 1000, e.g. 90
            // becomes 90000. Values above 2147483 overflow int.
            if (position > 0) {
                mExoPlayer.b0(position * 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void releasePlayer() {
        if (mExoPlayer != null) {
            try {
                mExoPlayer.a();
                // The field is cleared only if a() returns normally. If it throws, the old
                // reference stays.
                mExoPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
