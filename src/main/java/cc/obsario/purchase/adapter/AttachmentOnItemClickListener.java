/*
 * Handles taps in attachment lists by downloading the file through OSUtil, showing progress in the
 * given view and passing isEc unchanged. Delete does nothing, so lists using this handler cannot
 * remove attachments.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;

import cc.obsario.purchase.model.Attachment;
import cc.obsario.purchase.util.OSUtil;
import cc.obsario.purchase.view.DownloadPercentView;

public class AttachmentOnItemClickListener implements OnItemClickListener {

    private Context context;
    private boolean isEc;

    public AttachmentOnItemClickListener(Context context, boolean isEc) {
        this.context = context;
        this.isEc = isEc;
    }

    @Override
    public void onDelete(int position) {

    }

    @Override
    public void onItemClick(Attachment bean, DownloadPercentView downloadPercent) {
        OSUtil.downloadFile(bean, downloadPercent, context, isEc);
    }
}
