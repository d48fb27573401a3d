/*
 * Sent image row: the sent picture layout is inflated once per view with an ImageRowViewHolder as
 * tag. Each bind resolves an image file from the stored ImgInfo or the message body, then hands it
 * to Universal Image Loader, which loads it asynchronously, or falls back to the placeholder
 * drawable.
 */
package cc.obsario.purchase.ronglian.ui.chatting.model;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import cc.obsario.purchase.R;
import cc.obsario.purchase.ronglian.common.utils.FileAccessor;
import cc.obsario.purchase.ronglian.storage.ImgInfoSqlManager;
import cc.obsario.purchase.ronglian.ui.chatting.holder.BaseHolder;
import cc.obsario.purchase.ronglian.ui.chatting.holder.ImageRowViewHolder;
import cc.obsario.purchase.ronglian.ui.chatting.view.ChattingItemContainer;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.yuntongxun.ecsdk.ECMessage;
import com.yuntongxun.ecsdk.im.ECImageMessageBody;

import java.io.File;

/**
 * A sent image: shows the thumbnail if there is one, else the local image, else a placeholder.
 */
public class ImageTxRow extends BaseChattingRow {

    public ImageTxRow(int rowType) {
        super(rowType);
    }

    @Override
    public View buildChatView(LayoutInflater inflater, View convertView) {
        if (convertView == null) {
            convertView = new ChattingItemContainer(inflater, R.layout.chatting_item_to_picture);
            ImageRowViewHolder holder = new ImageRowViewHolder(mRowType);
            convertView.setTag(holder.initBaseHolder(convertView, false));
        }
        return convertView;
    }

    @Override
    public void buildChattingData(Context context, BaseHolder viewHolder, ECMessage msg, int position) {
        ImageRowViewHolder holder = (ImageRowViewHolder) viewHolder;
        // Looked up by message id on every bind; null moves the choice to the image body's local
        // url.
        ImgInfo info = ImgInfoSqlManager.getInstance().getImgInfo(msg.getMsgId());
        // The thumbnail name under FileAccessor.getImagePathName() wins whenever ImgInfo exists,
        // even if that file is missing. Only without ImgInfo is the local url of an image body
        // tried, and anything else yields null.
        File file = info != null ? new File(FileAccessor.getImagePathName(), info.getThumbImgPath())
                : msg.getBody() instanceof ECImageMessageBody && ((ECImageMessageBody) msg.getBody()).getLocalUrl() != null
                ? new File(((ECImageMessageBody) msg.getBody()).getLocalUrl()) : null;
        // Missing files and directories both fail isFile and show the placeholder.
        if (file != null && file.isFile()) {
            ImageLoader.getInstance().displayImage("file://" + file.getAbsolutePath(), holder.chattingContentIv);
        } else {
            holder.chattingContentIv.setImageResource(R.drawable.chat_img_placeholder);
        }
    }

    @Override
    public int getChatViewType() {
        return ChattingRowType.IMAGE_ROW_TO.ordinal();
    }

    @Override
    public boolean onCreateRowContextMenu(ContextMenu menu, View v, ECMessage msg) {
        return false;
    }
}
