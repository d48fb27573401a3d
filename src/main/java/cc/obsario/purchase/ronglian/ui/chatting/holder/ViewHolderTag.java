/*
 * An immutable tag set on a bubble, so one shared click listener can find the message and its list
 * position. TYPE_VOICE is the only kind ChattingListClickListener acts on.
 */
package cc.obsario.purchase.ronglian.ui.chatting.holder;

import com.yuntongxun.ecsdk.ECMessage;

/**
 * Data attached to a clickable bubble: the message, its position and the kind.
 */
public class ViewHolderTag {
    public static final int TYPE_VOICE = 1;

    public final ECMessage detail;
    public final int position;
    public final int type;

    public ViewHolderTag(ECMessage detail, int position, int type) {
        this.detail = detail;
        this.position = position;
        this.type = type;
    }
}
