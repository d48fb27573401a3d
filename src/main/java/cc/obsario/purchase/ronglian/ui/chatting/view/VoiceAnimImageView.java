/*
 * Picks one of three icons from two flags; each setter stores its flag and redraws through
 * refresh.
 */
package cc.obsario.purchase.ronglian.ui.chatting.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import cc.obsario.purchase.R;

/**
 * The icon in a voice bubble: received or sent direction, and playing.
 */
public class VoiceAnimImageView extends AppCompatImageView {
    private boolean from;
    private boolean playing;

    public VoiceAnimImageView(Context context) {
        this(context, null);
    }

    public VoiceAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both flags start false, so a new view shows the sent icon.
        refresh();
    }

    public void setVoiceFrom(boolean from) {
        this.from = from;
        refresh();
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        refresh();
    }

    public boolean isPlaying() {
        return playing;
    }

    private void refresh() {
        // Playing wins over direction: for example, from true and playing true shows the playing
        // icon.
        setImageResource(playing ? R.drawable.chat_voice_playing : from ? R.drawable.chatfrom_voice : R.drawable.chatto_voice);
    }
}
