/*
 * Handles taps on bubbles that carry a ViewHolderTag inside ChattingActivity, and acts only on
 * voice tags. The playing row is shared with HistoryListAdapter through mVoicePosition. Tapping
 * the playing row stops it and resets the position to -1. Any other tap starts the tagged file and
 * records its position. The completion listener resets the position when playback ends. Each
 * change refreshes the list, so VoiceRowViewHolder redraws the playing animation.
 */
package cc.obsario.purchase.ronglian.ui.chatting;

import android.content.Context;
import android.view.View;

import cc.obsario.purchase.ronglian.common.utils.MediaPlayTools;
import cc.obsario.purchase.ronglian.ui.chatting.holder.ViewHolderTag;

import com.yuntongxun.ecsdk.im.ECVoiceMessageBody;

/**
 * Clicks on message bubbles: tapping a voice bubble plays it, tapping again (or reaching the end)
 * stops it.
 */
public class ChattingListClickListener implements View.OnClickListener {
    private final Context mContext;

    public ChattingListClickListener(Context context, String userName) {
        mContext = context;
    }

    @Override
    public void onClick(View v) {
        // The adapter can only be reached through ChattingActivity, so any other context ignores
        // clicks.
        if (!(v.getTag() instanceof ViewHolderTag) || !(mContext instanceof ChattingActivity)) {
            return;
        }
        ViewHolderTag tag = (ViewHolderTag) v.getTag();
        final HistoryListAdapter adapter = ((ChattingActivity) mContext).getChattingAdapter();
        if (tag.type == ViewHolderTag.TYPE_VOICE) {
            MediaPlayTools tools = MediaPlayTools.getInstance();
            // A stop needs both conditions. If the player is idle, tapping the same row plays it
            // again.
            if (tools.isPlaying() && adapter.mVoicePosition == tag.position) {
                tools.stop();
                adapter.setVoicePosition(-1);
            } else {
                // Set before each play, so it updates the adapter that belongs to the row just
                // started.
                tools.setOnVoicePlayCompletionListener(new MediaPlayTools.OnVoicePlayCompletionListener() {
                    @Override
                    public void OnVoicePlayCompletion() {
                        adapter.setVoicePosition(-1);
                        adapter.notifyDataSetChanged();
                    }
                });
                tools.playVoice(((ECVoiceMessageBody) tag.detail.getBody()).getLocalUrl(), false);
                // The position is recorded only if playback actually started, so a file that fails
                // to play leaves no row marked as playing.
                adapter.setVoicePosition(tools.isPlaying() ? tag.position : -1);
            }
            adapter.notifyDataSetChanged();
        }
    }
}
