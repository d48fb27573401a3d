/*
 * Keeps one process-wide player for voice messages: playVoice always releases any earlier player
 * before creating a new one, stop is the single place that frees resources, and one completion
 * listener is told when playback ends on its own. isPlaying is true only while a started clip has
 * not been paused or stopped.
 */
package cc.obsario.purchase.ronglian.common.utils;

import android.media.AudioManager;
import android.media.MediaPlayer;

/**
 * Plays voice messages, one at a time.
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

    /**
     * Synchronized so two threads cannot create separate instances; the other methods are not
     * synchronized.
     */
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
     * Plays a recording; stops the one playing first.
     *
     * @param speakerOn when false, uses the earpiece
     */
    public void playVoice(String path, boolean speakerOn) {
        stop();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setAudioStreamType(speakerOn ? AudioManager.STREAM_MUSIC : AudioManager.STREAM_VOICE_CALL);
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Releases the finished player before notifying, so the listener sees isPlaying
                // false and can start the next clip.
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
            // Set only after start succeeds, so a failed setDataSource or prepare leaves it false.
            isPlaying = true;
        } catch (Exception e) {
            LogUtil.d("MediaPlayTools", "play " + path + " failed: " + e);
            // Releases the half-prepared player so no native resources are left behind.
            stop();
        }
    }

    public void pause() {
        if (mMediaPlayer != null && isPlaying) {
            mMediaPlayer.pause();
            // The player is kept after pause; only stop or a new playVoice releases it.
            isPlaying = false;
        }
    }

    public void stop() {
        isPlaying = false;
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
            } catch (IllegalStateException e) {
                // Not started yet.
            }
            // release frees the native player, and nulling the field makes later stop and pause
            // calls skip it.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
