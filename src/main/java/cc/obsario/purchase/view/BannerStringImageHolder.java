/*
 * Supplies carousel pages for plain image URL strings in the same way as the Banner holder.
 * createView builds a center-cropped SimpleDraweeView with the blank banner drawable as its
 * placeholder and failure image. UpdateUI loads into the view that createView stored, so the two
 * must be called in that order.
 */
package cc.obsario.purchase.view;

import android.content.Context;
import android.view.View;

import cc.obsario.purchase.R;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

public class BannerStringImageHolder implements Holder<String> {

    private SimpleDraweeView mSimpleDraweeView;

    @Override
    public View createView(Context context) {
        //你可以通过layout文件来创建，也可以像我一样用代码创建，不一定是Image，任何控件都可以进行翻页
        mSimpleDraweeView = new SimpleDraweeView(context);
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(context.getResources())
                .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setPlaceholderImage(R.drawable.image_blank_banner)
                .setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                .setFailureImage(R.drawable.image_blank_banner)
                .build();
        mSimpleDraweeView.setHierarchy(hierarchy);

        return mSimpleDraweeView;
    }

    @Override
    public void UpdateUI(Context context, final int position, String data) {
        // The string is used unchanged as the image URI; unlike the Banner holder, no base path is
        // put in front of it.
        mSimpleDraweeView.setImageURI(data);
    }
}
