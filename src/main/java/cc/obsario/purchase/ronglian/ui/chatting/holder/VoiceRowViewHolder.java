/*
 * Holds the views of a voice row and fills them through initVoiceRow. The playing state is worked
 * out from HistoryListAdapter's mVoicePosition and the shared MediaPlayTools player, both changed
 * by ChattingListClickListener. Each bind sets a new ViewHolderTag and the adapter's click
 * listener on the bubble, so a reused row always points at its current message.
 */
package cc.obsario.purchase.ronglian.ui.chatting.holder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.ronglian.common.utils.MediaPlayTools;
import cc.obsario.purchase.ronglian.common.utils.RongLianUtils;
import cc.obsario.purchase.ronglian.ui.chatting.ChattingActivity;
import cc.obsario.purchase.ronglian.ui.chatting.HistoryListAdapter;
import cc.obsario.purchase.ronglian.ui.chatting.view.VoiceAnimImageView;

import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECVoiceMessageBody;

/**
 * Voice row: the bubble, the play icon and the duration.
 */
public class VoiceRowViewHolder extends BaseHolder {
    public LinearLayout mContentLayout;
    public VoiceAnimImageView voiceAnim;
    public TextView voiceLength;
    public TextView readTv;

    public VoiceRowViewHolder(int type) {
        super(type);
    }

    /**
     * @param receive true for the received voice layout, which has no read status
     */
    public BaseHolder initBaseHolder(View baseView, boolean receive) {
        super.initBaseHolder(baseView);
        mContentLayout = (LinearLayout) baseView.findViewById(R.id.content_layout);
        voiceAnim = (VoiceAnimImageView) baseView.findViewById(R.id.chatting_voice_anim);
        voiceLength = (TextView) baseView.findViewById(R.id.chatting_voice_length);
        // Received layouts have no read-status view, so readTv stays null for them.
        if (!receive) {
            readTv = (TextView) baseView.findViewById(R.id.tv_read_unread);
        }
        return this;
    }

    @Override
    public TextView getReadTv() {
        return readTv;
    }

    /**
     * Fills a voice row: the duration (worked out from the recording if missing), the playing state
     * for the row being played, and a bubble click that plays or stops it.
     */
    public static void initVoiceRow(VoiceRowViewHolder holder, ECMessage msg, int position, Context context, boolean receive) {
        ECVoiceMessageBody body = (ECVoiceMessageBody) msg.getBody();
        int duration = body.getDuration();
        // A stored duration of 0 or less is replaced by one worked out from the local recording.
        if (duration <= 0) {
            duration = RongLianUtils.calculateVoiceTime(body.getLocalUrl());
        }
        holder.voiceLength.setText(context.getString(R.string.chatting_voice_length, duration));
        holder.voiceAnim.setVoiceFrom(receive);
        // The adapter is only available when the row lives in ChattingActivity.
        HistoryListAdapter adapter = context instanceof ChattingActivity ? ((ChattingActivity) context).getChattingAdapter() : null;
        // Both checks are needed. The position stays set until a stop or the completion listener
        // resets it, while the player may have stopped. Reused rows are always set explicitly, so
        // an old animation never carries over.
        holder.voiceAnim.setPlaying(adapter != null && adapter.mVoicePosition == position
                && MediaPlayTools.getInstance().isPlaying());
        // The tag is rebuilt on every bind, so a reused view reports its current message and
        // position to the click listener.
        holder.mContentLayout.setTag(new ViewHolderTag(msg, position, ViewHolderTag.TYPE_VOICE));
        // Outside ChattingActivity the bubble gets no click listener at all.
        holder.mContentLayout.setOnClickListener(adapter == null ? null : adapter.getOnClickListener());
    }
}
