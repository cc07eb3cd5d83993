/*
 * Extends the library's standard video player view to restyle its controls and report playback
 * state to callers. Each state hook first runs the library's own handling, then forwards to two
 * optional listeners. The detailed listener gets one callback per state. The concise listener
 * folds states into play, pause and stop. The mobile-network prompt is replaced by the app's own
 * hint dialog, shown on the activity currently at the top.
 */
package cn.dravetia.motor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import cn.dravetia.motor.R;
import cn.dravetia.motor.data.ActivityManager;
import cn.dravetia.motor.dialog.CommonHintDialog;
import cn.dravetia.motor.utils.DialogUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

public class MyJzvdStd extends JzvdStd {

    /**
     * Kept so the overrides below can load drawables long after construction.
     */
    private final Context context;
    private OnVideoStateListener listener;
    private OnVideoStateConciseListener conciseListener;

    public MyJzvdStd(Context context) {
        super(context);
        this.context = context;
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void showVolumeDialog(float deltaY, int volumePercent) {
        super.showVolumeDialog(deltaY, volumePercent);
        // The progress bar field may still be null if the library has not built its dialog yet, so
        // the drawable is swapped only when the bar exists.
        if (mDialogVolumeProgressBar != null) {
            mDialogVolumeProgressBar.setProgressDrawable(context.getDrawable(R.drawable.bg_video_progress));
        }
    }

    @Override
    public void showBrightnessDialog(int brightnessPercent) {
        super.showBrightnessDialog(brightnessPercent);
        if (mDialogBrightnessProgressBar != null) {
            mDialogBrightnessProgressBar.setProgressDrawable(context.getDrawable(R.drawable.bg_video_progress));
        }
    }

    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        fullscreenButton.setImageResource(R.drawable.icon_news_content_play_all_unselect);
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        fullscreenButton.setImageResource(R.drawable.icon_news_content_play_all_select);
    }

    /**
     * Replaces the library's logic entirely instead of extending it. The fallback branch leaves
     * the button's visibility as it was, so a button hidden by the error state stays hidden until
     * playing or completion shows it again.
     */
    @Override
    public void updateStartImage() {
        if (state == STATE_PLAYING) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setImageResource(R.drawable.icon_news_content_play_pause);
            replayTextView.setVisibility(View.GONE);
        } else if (state == STATE_ERROR) {
            startButton.setVisibility(View.INVISIBLE);
            replayTextView.setVisibility(View.GONE);
        } else if (state == STATE_AUTO_COMPLETE) {
            startButton.setVisibility(View.VISIBLE);
            startButton.setImageResource(R.drawable.jz_click_replay_selector);
            replayTextView.setVisibility(View.VISIBLE);
        } else {
            startButton.setImageResource(R.drawable.icon_news_content_play_play);
            replayTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showWifiDialog() {
        // Relies on a top activity being present; its support fragment manager hosts the dialog.
        DialogUtils.showCommonHintDialog(ActivityManager.getInstance().getTopActivity()
                        .getSupportFragmentManager(), "提示",
                "您当前正在使用移动网络，继续播放将消耗流量", "停止播放",
                "继续播放", new CommonHintDialog.OnClickLeftBtnListener() {
                    @Override
                    public void onClickLeft(DialogFragment dialog) {
                        dialog.dismiss();
                        // Stopping releases every player view, not only this one, and also clears
                        // any floating window.
                        Jzvd.releaseAllVideos();
                        clearFloatScreen();
                    }
                }, new CommonHintDialog.OnClickRightBtnListener() {
                    @Override
                    public void onClickRight(DialogFragment dialog) {
                        dialog.dismiss();
                        // Sets the library's static flag to record that mobile playback was
                        // accepted, before resuming.
                        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
                        // A paused video resumes through the start button's normal click path; any
                        // other state starts playback from scratch.
                        if (state == STATE_PAUSE) {
                            startButton.performClick();
                        } else {
                            startVideo();
                        }
                    }
                });
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        if (listener != null) {
            listener.onStateNormal();
        }
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        if (listener != null) {
            listener.onStatePreparing();
        }
    }

    @Override
    public void onStatePreparingPlaying() {
        super.onStatePreparingPlaying();
        if (listener != null) {
            listener.onStatePreparingPlaying();
        }
    }

    @Override
    public void onStatePreparingChangeUrl() {
        super.onStatePreparingChangeUrl();
        if (listener != null) {
            listener.onStatePreparingChangeUrl();
        }
    }

    @Override
    public void onStatePlaying() {
        // Super runs first so the library's state is updated before either listener is told.
        super.onStatePlaying();
        if (listener != null) {
            listener.onStatePlaying();
        }
        if (conciseListener != null) {
            conciseListener.onPlay();
        }
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (listener != null) {
            listener.onStatePause();
        }
        if (conciseListener != null) {
            conciseListener.onPause();
        }
    }

    /**
     * Error and completion both map to onStop for the concise listener, so only the detailed
     * listener can tell them apart.
     */
    @Override
    public void onStateError() {
        super.onStateError();
        if (listener != null) {
            listener.onStateError();
        }
        if (conciseListener != null) {
            conciseListener.onStop();
        }
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        if (listener != null) {
            listener.onStateAutoComplete();
        }
        if (conciseListener != null) {
            conciseListener.onStop();
        }
    }

    /**
     * Only one listener of each kind is held; setting another replaces it, and null stops
     * forwarding.
     */
    public void setListener(OnVideoStateListener listener) {
        this.listener = listener;
    }

    public void setConciseListener(OnVideoStateConciseListener listener) {
        this.conciseListener = listener;
    }

    public interface OnVideoStateListener {
        void onStateNormal();

        void onStateAutoComplete();

        void onStateError();

        void onStatePreparingChangeUrl();

        void onStatePreparingPlaying();

        void onStatePreparing();

        void onStatePlaying();

        void onStatePause();
    }

    /**
     * States other than playing, pause, error and completion, such as normal and preparing, never
     * reach this listener.
     */
    public interface OnVideoStateConciseListener {
        void onStop();

        void onPlay();

        void onPause();
    }

}
