/*
 * Binds a media3 Player to a layered frame: the video surface at the bottom, the cover and lock
 * mark above it, and a column of text controls near the bottom end. setPlayer moves the surface
 * and the play-state listener from the old player to the new one. The host then drives the cover
 * through onPlaying, onViewDetached, resetState and showLockState, and fills in the counts and
 * colors of the controls. Control clicks and play-state changes go out through the PlayerListener,
 * which may be null; every call checks for that.
 */
package com.altatia.video.widget.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.media3.common.Player;

import com.altatia.video.R;

import app.callback.PlayerListener;
import app.main.common.util.click.SafeClickListener;

/**
 * Stands in for the app's missing player view: a TextureView for the player's video, the cover
 * over it until playback starts, a lock mark, and a side column with like, follow and episodes.
 * A tap plays or pauses; a long press shows or hides the side column. The side controls call the
 * PlayerListener methods that DramaPlayAdapter maps to their jobs: like onAgreeClick, follow
 * onBingeWatchClick, episodes onEpisodesClick.
 */
public class VPlayerView extends FrameLayout {

    /**
     * Called with the side column's new visibility, VISIBLE or GONE, after each long press.
     */
    public interface ControllerVisibilityListener {
        void onVisibilityChanged(int visibility);
    }

    private final TextureView mTextureView;
    private final ImageView mArtworkView;
    private final ImageView mLockView;
    private final LinearLayout mControlLayout;
    private final TextView mAgreeView;
    private final TextView mCollView;
    /**
     * Null until setPlayer. While set, this player holds mPlayerStateListener and draws into
     * mTextureView.
     */
    private Player mPlayer;
    private PlayerListener mVideoControlListener;
    private ControllerVisibilityListener mControllerVisibilityListener;

    /**
     * One instance for the view's whole life, so setPlayer can remove exactly the listener it
     * added.
     */
    private final Player.Listener mPlayerStateListener = new Player.Listener() {
        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            if (mVideoControlListener != null) {
                mVideoControlListener.onPlayingChanged(isPlaying);
            }
        }
    };

    public VPlayerView(Context context) {
        this(context, null);
    }

    public VPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextureView = new TextureView(context);
        // Children are added back to front: texture first, then the cover over it, the lock mark,
        // and the controls on top.
        addView(mTextureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mArtworkView = new ImageView(context);
        mArtworkView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The default cover shows until onPlaying hides it.
        mArtworkView.setImageResource(R.drawable.ic_drama_video_cover_def);
        addView(mArtworkView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mLockView = new ImageView(context);
        mLockView.setImageResource(R.drawable.ic_lock);
        mLockView.setVisibility(View.GONE);
        addView(mLockView, new LayoutParams(dp(48), dp(48), Gravity.CENTER));

        mControlLayout = new LinearLayout(context);
        mControlLayout.setOrientation(LinearLayout.VERTICAL);
        mControlLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams controlParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.BOTTOM);
        // The column sits 12 dp in from the end edge and 96 dp up from the bottom.
        controlParams.setMargins(0, 0, dp(12), dp(96));
        addView(mControlLayout, controlParams);

        // Controls stack top to bottom in the order they are added: like, follow, episodes.
        mAgreeView = addControl("\u2665");
        // Follow shows its icon above the text. The text is the count from setVideoCollNum.
        mCollView = addControl("");
        mCollView.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.binge_top_icon, 0, 0);
        TextView episodesView = addControl(context.getString(R.string.episodes));

        // Each control does nothing while no control listener is set.
        mAgreeView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (mVideoControlListener != null) {
                    mVideoControlListener.onAgreeClick();
                }
            }
        });
        mCollView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (mVideoControlListener != null) {
                    mVideoControlListener.onBingeWatchClick();
                }
            }
        });
        episodesView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                if (mVideoControlListener != null) {
                    mVideoControlListener.onEpisodesClick();
                }
            }
        });

        // A tap toggles playback, and does nothing without a player. The play state reaches the
        // listener through mPlayerStateListener, not from here.
        setOnClickListener(v -> {
            if (mPlayer != null) {
                if (mPlayer.isPlaying()) {
                    mPlayer.pause();
                } else {
                    mPlayer.play();
                }
            }
        });
        // Returning true consumes the long press, so it isn't also handled as a tap.
        setOnLongClickListener(v -> {
            mControlLayout.setVisibility(mControlLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            if (mControllerVisibilityListener != null) {
                mControllerVisibilityListener.onVisibilityChanged(mControlLayout.getVisibility());
            }
            return true;
        });
    }

    private TextView addControl(String text) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        view.setText(text);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = dp(16);
        mControlLayout.addView(view, params);
        return view;
    }

    private int dp(int value) {
        // Rounds to the nearest px: 12 dp at density 2.625 is 31.5, and adding 0.5 gives 32.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Shows the player's video in this view; the previous player, if any, is let go first.
     */
    public void setPlayer(Player player) {
        // Setting the same player again does nothing, so onPrepare isn't called twice for it.
        if (mPlayer == player) {
            return;
        }
        if (mPlayer != null) {
            // Errors from the old player are only printed, so the switch always goes on to the new
            // player.
            try {
                mPlayer.removeListener(mPlayerStateListener);
                mPlayer.clearVideoTextureView(mTextureView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // null detaches the old player and leaves the view with no video and no tap control.
        mPlayer = player;
        if (player != null) {
            player.setVideoTextureView(mTextureView);
            player.addListener(mPlayerStateListener);
            if (mVideoControlListener != null) {
                // Fires for every new non-null player. The control listener must be set before
                // setPlayer to receive it.
                mVideoControlListener.onPrepare();
            }
        }
    }

    public Player getPlayer() {
        return mPlayer;
    }

    public void setOnVideoControlListener(PlayerListener listener) {
        this.mVideoControlListener = listener;
    }

    public void setControllerVisibilityListener(ControllerVisibilityListener listener) {
        this.mControllerVisibilityListener = listener;
    }

    public ImageView getArtworkView() {
        return mArtworkView;
    }

    public void setArtwork(Drawable drawable) {
        mArtworkView.setImageDrawable(drawable);
    }

    // The video is on screen: the cover and the lock mark give way to it.
    public void onPlaying() {
        mArtworkView.setVisibility(View.GONE);
        mLockView.setVisibility(View.GONE);
    }

    // The page left the screen: it shows its cover again until it plays.
    public void onViewDetached() {
        mArtworkView.setVisibility(View.VISIBLE);
    }

    /**
     * Back to a page's starting look: cover on, lock off, and the side column shown even if a long
     * press hid it.
     */
    public void resetState() {
        mArtworkView.setVisibility(View.VISIBLE);
        mLockView.setVisibility(View.GONE);
        mControlLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The lock mark shows over the cover. onPlaying and resetState hide it again.
     */
    public void showLockState() {
        mArtworkView.setVisibility(View.VISIBLE);
        mLockView.setVisibility(View.VISIBLE);
    }

    public void setVideoAgreeNum(String num) {
        // The like control shows its mark on the first line and the count below it. setAgreed sets
        // its color.
        mAgreeView.setText("\u2665\n" + num);
    }

    public void setVideoCollNum(String num) {
        mCollView.setText(num);
    }

    public void setAgreed(boolean agreed) {
        // Changes only the color; the count stays as last set.
        mAgreeView.setTextColor(ContextCompat.getColor(getContext(), agreed ? R.color.color_primary : R.color.white));
    }

    public void setBingeWatchEnabled(boolean enabled) {
        mCollView.setTextColor(ContextCompat.getColor(getContext(), enabled ? R.color.color_primary : R.color.white));
    }
}
