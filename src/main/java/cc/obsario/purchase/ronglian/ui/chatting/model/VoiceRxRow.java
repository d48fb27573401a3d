/*
 * Shows a received voice message in the chat list. buildChatView inflates the incoming voice
 * layout once and stores a VoiceRowViewHolder as its tag, and buildChattingData hands that holder
 * to the shared initVoiceRow setup, flagged as the receiving side. The view type is
 * VOICE_ROW_RECEIVED and no context menu entries are added.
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

public class VoiceRxRow extends BaseChattingRow {

    public VoiceRxRow(int viewType) {
       super(viewType);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View convertView) {
        // Recycled views skip this and keep the holder attached when they were first built.
        if (convertView == null) {
            convertView = new ChattingItemContainer(inflater,
                    R.layout.chatting_item_from_voice);
            VoiceRowViewHolder holder = new VoiceRowViewHolder(mRowType);
            convertView.setTag(holder.initBaseHolder(convertView, true));
        }
        return convertView;
    }

    @Override
    public void buildChattingData(Context context, BaseHolder viewHolder, ECMessage msg, int position) {
        VoiceRowViewHolder holder = (VoiceRowViewHolder) viewHolder;
        // A null message binds nothing, so a recycled view keeps whatever the holder showed
        // before.
        if (msg != null) {
            VoiceRowViewHolder.initVoiceRow(holder, msg, position, context, true);
            // Marks the animation as playing for a message from the other side, after the shared
            // row setup has run.
            holder.voiceAnim.setVoiceFrom(true);
        }
    }

    @Override
    public int getChatViewType() {
        return ChattingRowType.VOICE_ROW_RECEIVED.ordinal();
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View v, ECMessage msg) {
        return false;
    }
}
