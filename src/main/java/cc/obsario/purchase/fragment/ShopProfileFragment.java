/*
 * Shows one shop's profile, including a banner and company details, and loads it only once the
 * page first becomes visible to the user. init stores the shop id. setUserVisibleHint then calls
 * getProfile, which sends one request whose result goes to refreshUI. A null mSubscriber means no
 * load has started yet. Because mSubscriber is never set back to null here, the profile is not
 * requested again on later visibility changes.
 */
package cc.obsario.purchase.fragment;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.R;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.ShopProfile;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.view.BannerStringImageHolder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import rx.Subscriber;

public class ShopProfileFragment extends BaseFragment{
    @BindView(R.id.container)
    LinearLayout mContainerLL;
    @BindView(R.id.description)
    TextView mDescriptionTV;
    @BindView(R.id.company_name)
    TextView mCompanyNameTV;
    @BindView(R.id.legal_representative)
    TextView mLegalRepresentativeTV;
    @BindView(R.id.company_type)
    TextView mCompanyType;
    @BindView(R.id.established_time)
    TextView mEstablishedTime;
    @BindView(R.id.company_address)
    TextView mCompanyAddressTV;
    @BindView(R.id.business_scope)
    TextView mBusinessScopeTV;
    @BindView(R.id.banner)
    ConvenientBanner mBanner;

    /**
     * Read from the "key" argument in init and sent with the profile request.
     */
    private int mShopId;
    /**
     * Stays null until the first visible load. The check in setUserVisibleHint uses it as a
     * loaded-once flag.
     */
    private Subscriber<ShopProfile> mSubscriber;

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_shop_profile;
    }

    @Override
    protected void init(View view) {
        Bundle args = getArguments();
        if (args != null) {
            mShopId = args.getInt("key");
        }
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Load the profile lazily the first time the page becomes visible
        if (isVisibleToUser && mSubscriber == null) {
            getProfile();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearSubscriber(mSubscriber);
    }

    private void refreshUI(ShopProfile shopProfile) {
        // A null profile shows a toast and leaves the details container hidden. The dialog is
        // still dismissed at the end.
        if (shopProfile == null) {
            ToastUtil.showShort(getActivity().getApplicationContext(), R.string.failed_get_profile);
        } else {
            // With no banner images, a default drawable is used and the banner's height is left
            // unchanged.
            if (shopProfile.getBanner() == null || shopProfile.getBanner().isEmpty()) {
                mBanner.setBackgroundResource(R.drawable.default_shop_banner);
            } else {
                DisplayMetrics dm = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBanner.getLayoutParams();
                // Banner height is half the screen width
                layoutParams.height = (int) (dm.widthPixels / 2.0);
                mBanner.setPages(new CBViewHolderCreator<BannerStringImageHolder>() {
                    @Override
                    public BannerStringImageHolder createHolder() {
                        return new BannerStringImageHolder();
                    }
                }, shopProfile.getBanner());
                // Several images get page indicators and turn every 5000 ms. A single image has
                // manual paging turned off.
                if (shopProfile.getBanner().size() > 1) {
                    mBanner.setPageIndicator(new int[]{R.drawable.indicator_nor_shape, R.drawable.indicator_focused_shape}).startTurning(5000);
                } else {
                    mBanner.setManualPageable(false);
                }
            }
            mDescriptionTV.setText(shopProfile.getDescription());
            mCompanyNameTV.setText(shopProfile.getCompanyName());
            mLegalRepresentativeTV.setText(shopProfile.getLegalRepresentative());
            mCompanyType.setText(shopProfile.getCompanyType());
            mEstablishedTime.setText(shopProfile.getEstablishedTime());
            mCompanyAddressTV.setText(shopProfile.getCompanyAddress());
            mBusinessScopeTV.setText(shopProfile.getBusinessScope());
            mContainerLL.setVisibility(View.VISIBLE);
        }
        // Runs on both the null and the filled path, so a loading dialog never stays open.
        dismissDialog();
    }

    private void getProfile() {
        // The two boolean flags are passed through to CommonSubscriber. Its onNext is still called
        // before the UI is updated.
        mSubscriber = new CommonSubscriber<ShopProfile>(getActivity(), true, false) {

            @Override
            public void onNext(ShopProfile shopProfile) {
                super.onNext(shopProfile);
                refreshUI(shopProfile);
            }

        };
        HttpManager.getInstance().shopProfile(mSubscriber, mShopId);
    }
}
