/*
 * Sent voice row: buildChatView inflates the sent voice layout once and keeps a VoiceRowViewHolder
 * as tag. Each bind hands the message to VoiceRowViewHolder.initVoiceRow with false, then sets the
 * icon to the sent direction. The view type is VOICE_ROW_TO's ordinal, 5.
 */
package cc.obsario.purchase.ronglian.ui.chatting.model;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import cc.obsario.purchase.R;
import cc.obsario.purchase.ronglian.ui.chatting.holder.BaseHolder;
import cc.obsario.purchase.ronglian.ui.chatting.holder.VoiceRowViewHolder;
import cc.obsario.purchase.ronglian.ui.chatting.view.ChattingItemContainer;

import com.yuntongxun.ecsdk.ECMessage;

/**
 * A sent voice message. Playback and layout are in VoiceRowViewHolder.
 */
public class VoiceTxRow extends BaseChattingRow {

    public VoiceTxRow(int viewType) {
        super(viewType);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View convertView) {
        if (convertView == null) {
            convertView = new ChattingItemContainer(inflater, R.layout.chatting_item_to_voice);
            VoiceRowViewHolder holder = new VoiceRowViewHolder(mRowType);
            convertView.setTag(holder.initBaseHolder(convertView, false));
        }
        return convertView;
    }

    @Override
    public void buildChattingData(Context context, BaseHolder viewHolder, ECMessage msg, int position) {
        VoiceRowViewHolder holder = (VoiceRowViewHolder) viewHolder;
        // A null message skips both steps, leaving whatever the recycled holder last showed.
        if (msg != null) {
            VoiceRowViewHolder.initVoiceRow(holder, msg, position, context, false);
            // Runs after initVoiceRow, so the sent icon is what remains, though VoiceAnimImageView
            // still shows the playing icon while playing is set.
            holder.voiceAnim.setVoiceFrom(false);
        }
    }

    @Override
    public int getChatViewType() {
        return ChattingRowType.VOICE_ROW_TO.ordinal();
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View v, ECMessage msg) {
        return false;
    }
}
