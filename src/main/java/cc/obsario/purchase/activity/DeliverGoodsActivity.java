/*
 * Hosts a tabbed pager of delivery lists and sends scanned order numbers to a matching detail
 * screen. init builds one fragment per title in R.array.deliver_array and gives each the status at
 * the same index of array. The page listener keeps lastPosition, so the search icon opens the
 * search screen that matches the tab, with that tab's status. The scan icon checks permissions and
 * then starts QRScanActivity; the order number it returns is looked up by requestData, and the
 * status in the reply picks the activity to open. An OK result under REFRESH_LIST_CODE makes the
 * visible fragment reload.
 */
package cc.obsario.purchase.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.FragmentPagerAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.fragment.BaseFragment;
import cc.obsario.purchase.fragment.DeliverGoodsFragment;
import cc.obsario.purchase.fragment.PageChangeListener;
import cc.obsario.purchase.fragment.RefreshList;
import cc.obsario.purchase.fragment.SignGoodsFragment;
import cc.obsario.purchase.util.OSUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;

public class DeliverGoodsActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.search)
    ImageView mSearchIV;
    @BindView(R.id.scan)
    ImageView mScanIV;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.divider)
    View mDivider;

    /**
     * Pages in tab order; an index here equals a ViewPager position, which refreshList and the
     * tab-to-status lookups rely on.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * The pending order-status lookup, replaced on each requestData call.
     */
    private Subscriber<HashMap<String, String>> mSubscriber;
    /**
     * Index of the selected page, kept by the page listener; it indexes array when the search icon
     * is tapped.
     */
    private int lastPosition = 0;
    /**
     * QR_REQUEST_CODE tags the scanner result, REFRESH_LIST_CODE tags detail screens whose OK
     * result reloads the list, and CAMERA_CODE tags the permission request that
     * onPermissionsGranted checks for.
     */
    private static final int QR_REQUEST_CODE = 0;
    private static final int REFRESH_LIST_CODE = 1;
    private static final int CAMERA_CODE = 4;
    // status passed to the fragment of each tab
    private int[] array = {2, 5, 6, 7};


    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_deliver_goods;
    }

    @Override
    protected void init() {
        super.init();
        TAG = getString(R.string.deliver_goods_title);
        Intent intent = getIntent();
        // Tab to show first, read from the "key" extra; it defaults to 0, the first tab.
        int order = intent.getIntExtra("key", 0);
        mToolbar.setNavigationIcon(R.drawable.icon_arrow_return);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        String[] titles = getResources().getStringArray(R.array.deliver_array);
        for (int i = 0; i < titles.length; i++) {
            // The first two titles get DeliverGoodsFragment and the rest get SignGoodsFragment;
            // the search click uses the same split (lastPosition > 1). Any title past the end of
            // array makes array[i] throw.
            if (i < 2) {
                DeliverGoodsFragment fragment = new DeliverGoodsFragment();
                Bundle args = new Bundle();
                args.putInt("key", array[i]);
                fragment.setArguments(args);
                mFragments.add(fragment);
            } else {
                SignGoodsFragment fragment = new SignGoodsFragment();
                Bundle args = new Bundle();
                args.putInt("key", array[i]);
                fragment.setArguments(args);
                mFragments.add(fragment);
            }
        }
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager(),
                mFragments, titles);
        mViewPager.addOnPageChangeListener(new PageChangeListener(){
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                lastPosition = position;
                // The divider shows only on the first tab.
                mDivider.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
            }
        });
        // The limit equals the page count, so every page's fragment stays created when it is
        // swiped off screen.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(adapter);
        // Runs after setAdapter so the tabs take their titles from the adapter.
        mTab.setupWithViewPager(mViewPager);
        OSUtil.reflex(mTab, 20);
        OSUtil.setTableVerticalLine(mTab);
        // Runs after the listener is added, so a non-zero order fires onPageSelected and updates
        // lastPosition and the divider; with order 0 no page change happens and both keep their
        // start state.
        mViewPager.setCurrentItem(order);
    }

    @Override
    protected void setListener() {
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSearchIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: lastPosition 2 opens SignGoodsSearchActivity with key array[2] = 6;
                // lastPosition 0 opens DeliverGoodsSearchActivity with 2.
                Intent intent = new Intent(DeliverGoodsActivity.this,lastPosition > 1 ?
                        SignGoodsSearchActivity.class : DeliverGoodsSearchActivity.class);
                intent.putExtra("key", DeliverGoodsActivity.this.array[lastPosition]);
                startActivity(intent);
            }
        });
        mScanIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCamera();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner returns the order number under "param_key".
        if (requestCode == QR_REQUEST_CODE && resultCode == RESULT_OK) {
            String orderNo = data.getStringExtra("param_key");
            requestData(orderNo);
        }
        // A detail screen opened with REFRESH_LIST_CODE reported a change, so the current tab
        // reloads.
        if(requestCode == REFRESH_LIST_CODE && resultCode == RESULT_OK) {
            refreshList();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Looks up a scanned order's status for the logged-in user, then opens the screen for that
     * status.
     */
    private void requestData(String orderNo) {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new CommonSubscriber<HashMap<String, String>>(this, true, false) {
            @Override
            public void onNext(HashMap<String, String> map) {
                super.onNext(map);
                if (map != null) {
                    String invoiceId = map.get("invoiceId");
                    Class cls = null;
                    // A missing or non-numeric status throws NumberFormatException here.
                    int status = Integer.parseInt(map.get("status"));
                    boolean param = false;
                    int requestCode = 0;
                    // 2 opens ArrivedGoodsActivity with param true and a refresh on return. 5
                    // opens NotDeliverDetailActivity with param true. 6 opens ArrivedGoodsActivity
                    // with param false and a refresh. 7 opens NotDeliverDetailActivity with param
                    // false. Any other status leaves cls null and nothing opens.
                    switch (status) {
                        case 2:
                            cls = ArrivedGoodsActivity.class;
                            param = true;
                            requestCode = REFRESH_LIST_CODE;
                            break;
                        case 5:
                            cls = NotDeliverDetailActivity.class;
                            param = true;
                            break;
                        case 6:
                            cls = ArrivedGoodsActivity.class;
                            requestCode = REFRESH_LIST_CODE;
                            break;
                        case 7:
                            cls = NotDeliverDetailActivity.class;
                            break;
                    }
                    if (cls == null) {
                        return;
                    }
                    // The invoice id goes under "key", the flag under "param_key" and the numeric
                    // status under "string_key".
                    Intent intent = new Intent(DeliverGoodsActivity.this, cls);
                    intent.putExtra("key", invoiceId);
                    intent.putExtra("param_key", param);
                    intent.putExtra("string_key", status);
                    startActivityForResult(intent, requestCode);
                }
            }
        };
        int userId = App.getInstance().getUser_2().getId();
        HttpManager.getInstance().getDeliverStatusByNo(mSubscriber, orderNo, userId);
    }

    private void refreshList() {
        // The current tab's fragment must implement RefreshList, or this cast throws
        // ClassCastException.
        RefreshList fragment = (RefreshList) mFragments.get(mViewPager.getCurrentItem());
        fragment.refreshList();
    }

    public void requestCamera() {
        // The scanner opens at once only when all four permissions are already held.
        String[] permission = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS};
        if (EasyPermissions.hasPermissions(this, permission)) {
            requestScanPermission();
        } else {
            // Asks with a rationale message under CAMERA_CODE; the outcome comes back through
            // onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this,
                    "需要使用相机权限，请授权后使用该功能", CAMERA_CODE, permission);
        }
    }

    private void requestScanPermission() {
        Intent intent = new Intent(this, QRScanActivity.class);
        startActivityForResult(intent, QR_REQUEST_CODE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> p) {
        // After the grant, only CAMERA is checked again before the scanner opens.
        if (requestCode == CAMERA_CODE
                && EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            requestScanPermission();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> p) {

    }
}
