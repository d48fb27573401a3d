/*
 * Supplies the pages of a ConvenientBanner carousel for Banner items. createView builds one
 * SimpleDraweeView whose image, placeholder and failure image are all center-cropped. The blank
 * banner drawable shows while an image loads and after a failed load. UpdateUI then loads into
 * that same stored view, so createView must run first on each holder.
 */
package cc.obsario.purchase.view;

import android.content.Context;
import android.view.View;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.model.Banner;

import com.bigkoo.convenientbanner.holder.Holder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.view.SimpleDraweeView;

public class BannerHomeImageHolder implements Holder<Banner> {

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
    public void UpdateUI(Context context, final int position, Banner data) {
        // The URL is the current user's image base path joined directly to the banner's picture
        // path, with no separator added, so a base of "/img/" and a picture of "a.jpg" load
        // "/img/a.jpg".
        mSimpleDraweeView.setImageURI(App.getInstance().getUser_2().getImgBasePath()+data.getPicture());
    }
}
