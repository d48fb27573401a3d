/*
 * Attachment-row callbacks: taps pass the attachment and its progress view, deletes the position.
 */
package cc.obsario.purchase.adapter;

import cc.obsario.purchase.model.Attachment;
import cc.obsario.purchase.view.DownloadPercentView;

public interface OnItemClickListener {
    void onItemClick(Attachment attachment, DownloadPercentView view);
    void onDelete(int position);
}
