/*
 * Finds the file-name view of a file row, and the read-status view when the row is for a sent
 * message.
 */
package cc.obsario.purchase.ronglian.ui.chatting.holder;

import android.view.View;
import android.widget.TextView;

import cc.obsario.purchase.R;

/**
 * File row: shows the file name.
 */
public class FileRowViewHolder extends BaseHolder {
    public TextView fileName;
    public TextView readTv;

    public FileRowViewHolder(int type) {
        super(type);
    }

    public BaseHolder initBaseHolder(View baseView, boolean receive) {
        super.initBaseHolder(baseView);
        fileName = (TextView) baseView.findViewById(R.id.chatting_file_name);
        // Received rows keep readTv null, so getReadTv reports that they have no read status.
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
