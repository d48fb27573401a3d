/*
 * Shows a list of shop qualification pictures from the launching intent as a swipeable, zoomable
 * gallery, with a page indicator and the current item's name below it. init reads the list and the
 * start position, then sets up the pager, whose adapter loads each picture through Fresco into a
 * PhotoDraweeView. The page-change listener keeps mCurrentPosition, the description and the
 * indicator in step. A title bar appears only under certain intent and role conditions. Confirming
 * the delete dialog returns the intent's "string_key" value as the result and closes the screen.
 */
package cc.obsario.purchase.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.dialog.ImageBrowserDialog;
import cc.obsario.purchase.fragment.PageChangeListener;
import cc.obsario.purchase.model.ShopQualification;
import cc.obsario.purchase.util.StringUtil;
import cc.obsario.purchase.util.ToastUtil;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.ArrayList;

import me.relex.photodraweeview.OnViewTapListener;
import me.relex.photodraweeview.PhotoDraweeView;

public class ImageBrowserActivity extends BaseFragmentActivity {
  /**
   * Intent extra naming the page to open first; init falls back to page 0 when it is absent.
   */
  public static final String KEY_POSITION = "position";

  @BindView(R.id.title_layout)
  RelativeLayout mTitleLayout;
  @BindView(R.id.back)
  ImageButton mBackIBtn;
  @BindView(R.id.delete)
  ImageView mDeleteIV;
  @BindView(R.id.pager)
  ViewPager mViewPager;
  @BindView(R.id.indicator)
  TextView mIndicatorTV;

  @BindView(R.id.description)
  TextView mDescriptionTV;

  private int mCurrentPosition;
  private ArrayList<ShopQualification> mShopQualifications;
  /**
   * Records, by page position, the pictures whose final image has been set.
   */
  private SparseBooleanArray mIsCanSave;

  @Override
  protected int getMainContentViewId() {
    return R.layout.activity_image_browser;
  }

  @Override
  protected void init() {
    mShopQualifications = getIntent().getParcelableArrayListExtra("key");
    mCurrentPosition = getIntent().getIntExtra(KEY_POSITION, 0);

    boolean isBuyer = "CRRCPUR_BUYER".equals(App.getInstance().getUser_2().getRole());
    // The title bar shows only when the "string_key" extra is present and the user's role is not
    // the buyer constant.
    if (!getIntent().hasExtra("string_key") || isBuyer) {
      mTitleLayout.setVisibility(View.GONE);
    } else {
      mTitleLayout.setVisibility(View.VISIBLE);
    }

    // An absent or empty list leaves nothing to show, so the screen reports a data error and
    // closes before touching the pager.
    if (mShopQualifications == null || mShopQualifications.isEmpty()) {
      ToastUtil.showLong(getApplicationContext(), R.string.error_data);
      finish();
      return;
    }

    mIsCanSave = new SparseBooleanArray(mShopQualifications.size());
    mViewPager.setAdapter(new PicturePagerAdapter());
    mViewPager.setCurrentItem(mCurrentPosition);
    // With one picture the indicator is hidden. With three pictures and start position 0, it is
    // formatted with arguments 1 and 3.
    if (mShopQualifications.size() > 1) {
      setIndicator(mCurrentPosition);
    } else {
      mIndicatorTV.setVisibility(View.GONE);
    }
    setContent(mShopQualifications.get(mCurrentPosition).getName());
  }

  @Override
  protected void setListener() {
    mBackIBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    mDeleteIV.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ImageBrowserDialog dialog = new ImageBrowserDialog(ImageBrowserActivity.this, 0,
                new ImageBrowserDialog.OnCloseListener() {
                  @Override
                  public void leftClick(Dialog dialog) {
                    dialog.dismiss();
                  }

                  @Override
                  public void rightClick(Dialog dialog) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    // The result echoes back the "string_key" extra, or -1 when it is missing, so
                    // the caller receives the same value it passed in.
                    int position = getIntent().getIntExtra("string_key", -1);
                    intent.putExtra("string_key", position);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                  }
                });
        dialog.show();
      }
    });

    mViewPager.addOnPageChangeListener(new PageChangeListener() {
      @Override
      public void onPageSelected(int position) {
        super.onPageSelected(position);
        mCurrentPosition = position;
        String name = mShopQualifications.get(position).getName();
        setContent(name);
        setIndicator(position);
      }
    });
  }

  private void setIndicator(int position) {
    // Positions are zero-based, so page 2 of 5 is formatted with arguments 3 and 5.
    String text = getString(R.string.shop_qualification_indicator,
            position + 1, mShopQualifications.size());
    mIndicatorTV.setText(text);
  }

  private void setContent(String content) {
    // Names that StringUtil.isBlank treats as blank show as empty text instead of their raw value.
    if (StringUtil.isBlank(content)) {
      mDescriptionTV.setText("");
    } else {
      mDescriptionTV.setText(content);
    }
  }

  public class PicturePagerAdapter extends PagerAdapter {

    @Override
    public int getCount() {
      return mShopQualifications.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
      View view = (View) object;
      container.removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
      final PhotoDraweeView photoDraweeView = new PhotoDraweeView(container.getContext());
      final ShopQualification shopQualification = mShopQualifications.get(position);

      BaseControllerListener<ImageInfo> controllerListener = new BaseControllerListener<ImageInfo>() {
        // Once the picture has loaded, its real width and height are passed to the zoomable view
        // so that scaling fits the image. A null info means there is nothing to measure.
        @Override
        public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
          if (imageInfo == null) {
            return;
          }
          photoDraweeView.update(imageInfo.getWidth(), imageInfo.getHeight());

          mIsCanSave.put(position, true);
        }
      };

      PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder();
      builder.setUri(Uri.parse(shopQualification.getPicture()));
      builder.setOldController(photoDraweeView.getController());
      builder.setControllerListener(controllerListener);
      photoDraweeView.setController(builder.build());

      // Pictures are fitted inside the page, and a failed load shows a placeholder drawable
      // centred without being scaled up.
      GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(getResources())
              .setFailureImageScaleType(ScalingUtils.ScaleType.CENTER_INSIDE)
              .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
              .setFailureImage(R.drawable.image_general_goods)
              .build();
      photoDraweeView.setHierarchy(hierarchy);

      photoDraweeView.setController(builder.build());
      // A single tap on a picture closes the browser.
      photoDraweeView.setOnViewTapListener(new OnViewTapListener() {
        @Override
        public void onViewTap(View view, float x, float y) {
          finish();
        }
      });

      // If adding the page to the container throws, the error is logged and the view is still
      // returned to the pager.
      try {
        container.addView(photoDraweeView, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
      } catch (Exception e) {
        Log.e(ImageBrowserActivity.class.getSimpleName(), String.valueOf(e.getLocalizedMessage()), e);
      }

      return photoDraweeView;
    }

    @Override
    public int getItemPosition(Object object) {
      // Returning POSITION_NONE makes the pager treat every page as changed, so a data-set change
      // rebuilds all pages.
      return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
      return view == object;
    }
  }
}
