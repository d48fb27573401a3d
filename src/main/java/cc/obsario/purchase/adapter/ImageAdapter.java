/*
 * Shows local image files in a list and lets the user mark each one as picked by tapping its row.
 * A tap flips the Image model's checked flag, redraws that row so its checkbox shows or hides, and
 * then tells the optional OnItemClickListener. getImages returns the paths of every picked image.
 * Images load through Fresco, and a controller listener resizes each view to a fixed height while
 * keeping the image's aspect ratio.
 */
package cc.obsario.purchase.adapter;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Image;
import cc.obsario.purchase.util.MyLog;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;
import com.marshalchen.ultimaterecyclerview.quickAdapter.easyRegularAdapter;

import java.util.ArrayList;
import java.util.List;

public class ImageAdapter extends easyRegularAdapter<Image, ImageAdapter.ViewHolder> {

    private Context context;
    /**
     * Target height in pixels passed to setControllerListener for every row; it stays 120 until
     * setList or setHeight changes it.
     */
    private int height = 120;
    private OnItemClickListener onItemClickListener;

    public ImageAdapter() {
        super(new Image[0]);
    }

    public void setList(List<Image> list, int height) {
        // The caller's list itself becomes the source, so the caller and the adapter share it.
        this.source = list;
        this.height = height;
        notifyDataSetChanged();
    }

    public void setHeight(int height) {
        this.height = height;
        notifyDataSetChanged();
    }

    public List<String> getImages() {
        List<String> images = new ArrayList<>(0);
        if (source != null) {
            for (Image image : source) {
                if (image.isChecked()) {
                    images.add(image.getPath());
                }
            }
        }

        return images;
    }

    @Override
    protected ViewHolder newViewHolder(View view) {
        if (context == null)
            context = view.getContext();
        return new ViewHolder(view);
    }

    @Override
    protected void withBindHolder(ViewHolder holder, final Image data, final int position) {
        setControllerListener(holder.image, data.getPath(), height);
        // The checkbox only marks picked images: it is visible when checked and not clickable, so
        // taps reach the row's own listener.
        holder.checkbox.setVisibility(data.isChecked() ? View.VISIBLE : View.GONE);
        holder.checkbox.setClickable(false);

        holder.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the row is redrawn, so the checkbox shows the new
                // value before the listener runs.
                data.setChecked(!data.isChecked());
                notifyItemChanged(position);
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * The view's layout params must be RelativeLayout params, or the cast fails.
     */
    public static void setControllerListener(final SimpleDraweeView simpleDraweeView, final String path, final int imageHeight) {
        final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                simpleDraweeView.getLayoutParams();

        BaseControllerListener listener = new BaseControllerListener<ImageInfo>() {

            @Override
            public void onFinalImageSet(
                    String id,
                    @Nullable ImageInfo imageInfo,
                    @Nullable Animatable anim) {
                if (imageInfo == null) {
                    return;
                }
                int height = imageInfo.getHeight();
                int width = imageInfo.getWidth();
                // Keeps the aspect ratio with integer math: a 400x200 image with imageHeight 120
                // gets width 400*120/200 = 240.
                layoutParams.width = width * imageHeight / height;
                layoutParams.height = imageHeight;
                simpleDraweeView.setLayoutParams(layoutParams);
            }

            @Override
            public void onIntermediateImageSet(String id, @Nullable ImageInfo imageInfo) {
                Log.d("TAG", "Intermediate image received");
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                MyLog.e(throwable.getLocalizedMessage());
            }
        };

        Uri uri = UriUtil.parseUriOrNull("file://" + path);
        simpleDraweeView.setController(Fresco.newDraweeControllerBuilder()
                .setControllerListener(listener)
                .setUri(uri)
                .build());
    }

    @Override
    protected int getNormalLayoutResId() {
        return R.layout.list_item_image;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class ViewHolder extends UltimateRecyclerviewViewHolder {

        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.root_view)
        RelativeLayout mRootView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
