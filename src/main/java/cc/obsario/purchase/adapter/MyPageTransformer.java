/*
 * Scales each carousel page by its offset from the centre: full size when centred, shrinking
 * linearly to 0.8 one page away on either side, and held at 0.8 beyond that.
 */
package cc.obsario.purchase.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 轮播图的翻页动画（缩放效果）
 */
public class MyPageTransformer implements ViewPager.PageTransformer{

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            page.setScaleX(0.8f);
            page.setScaleY(0.8f);
        } else if (position < 0) {
            // Example: position -0.5 gives -0.1 + 1 = 0.9.
            float scaleF = position * 0.2f + 1;
            page.setScaleX(scaleF);
            page.setScaleY(scaleF);
        } else if (position < 1) {
            float scaleF = position * -0.2f + 1;
            page.setScaleX(scaleF);
            page.setScaleY(scaleF);
        } else {
            page.setScaleX(0.8f);
            page.setScaleY(0.8f);
        }
    }



}
