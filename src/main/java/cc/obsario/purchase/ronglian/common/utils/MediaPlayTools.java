package cc.obsario.purchase.ronglian.common.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * 播放语音消息, 同一时间只放一条
 */
public class MediaPlayTools {
    private static MediaPlayTools instance;

    private MediaPlayer mMediaPlayer;
    private boolean isPlaying;
    private OnVoicePlayCompletionListener mListener;

    public interface OnVoicePlayCompletionListener {
        void OnVoicePlayCompletion();
    }

    private MediaPlayTools() {
    }

    public static synchronized MediaPlayTools getInstance() {
        if (instance == null) {
            instance = new MediaPlayTools();
        }
        return instance;
    }

    public void setOnVoicePlayCompletionListener(OnVoicePlayCompletionListener listener) {
        mListener = listener;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * 播放录音文件; 正在播放的先停掉
     *
     * @param speakerOn false 时用听筒
     */
    public void playVoice(String path, boolean speakerOn) {
        stop();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(speakerOn ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL);
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
                if (mListener != null) {
                    mListener.OnVoicePlayCompletion();
                }
            }
        });
        try {
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepare();
            mMediaPlayer.start();
            isPlaying = true;
        } catch (Exception e) {
            LogUtil.d("MediaPlayTools", "play " + path + " failed: " + e);
            stop();
        }
    }

    public void pause() {
        if (mMediaPlayer != null && isPlaying) {
            mMediaPlayer.pause();
            isPlaying = false;
        }
    }

    public void stop() {
        isPlaying = false;
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (IllegalStateException e) {
                // 还没开始播放
            }
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
