/*
 * Finds the image view of an image row, and the read-status view only when the row is for a sent
 * message. Received rows keep readTv null, so getReadTv returns null for them. initBaseHolder
 * returns the holder itself, so the call can be chained.
 */
package cc.obsario.purchase.ronglian.ui.chatting.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cc.obsario.purchase.R;

public class ImageRowViewHolder extends BaseHolder {
    public ImageView chattingContentIv;
    public TextView readTv;

    public ImageRowViewHolder(int type) {
        super(type);
    }

    public BaseHolder initBaseHolder(View baseView, boolean receive) {
        super.initBaseHolder(baseView);
        chattingContentIv = (ImageView) baseView.findViewById(R.id.chatting_content_iv);
        if (!receive) {
            readTv = (TextView) baseView.findViewById(R.id.tv_read_unread);
        }
        return this;
    }

    @Override
    public TextView getReadTv() {
        return readTv;
    }
}
