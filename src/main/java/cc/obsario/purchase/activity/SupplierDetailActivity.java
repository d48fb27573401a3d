/*
 * Shows one supplier's details above three tabbed lists keyed by the supplier's code, and offers
 * editing, dialing, chat and VoIP calls to that supplier. The supplier arrives either as a
 * Parcelable extra or, when that extra is absent, is fetched over HTTP by member and code; either
 * way setData fills the header and builds the pager. The supplier field is read by every click
 * handler and is replaced when the edit screen returns a result. isRefreshLast records such an
 * edit, so leaving by the back button or the back key hands the updated supplier to the caller
 * with RESULT_OK. Call buttons first pass through EasyPermissions, which routes grants back here
 * by request code.
 */
package cc.obsario.purchase.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.FragmentPagerAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.dao.SupplierDaoService;
import cc.obsario.purchase.fragment.BaseFragment;
import cc.obsario.purchase.fragment.PurchaseRecordFragment;
import cc.obsario.purchase.fragment.SupplierRecordFragment;
import cc.obsario.purchase.fragment.SupplyGoodsFragment;
import cc.obsario.purchase.model.Supplier;
import cc.obsario.purchase.ronglian.common.CCPAppManager;
import cc.obsario.purchase.ronglian.ui.dialog.VoiceDialog;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.AppBarStateChangeListener;

import com.yuntongxun.ecsdk.ECVoIPCallManager;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

import rx.Subscriber;

public class SupplierDetailActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.viewpager)
    public ViewPager mViewPager;
    @BindView(R.id.back)
    ImageButton mBackIBtn;
    @BindView(R.id.appbar)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.title_text)
    TextView mTitleTV;
    @BindView(R.id.avatar)
    ImageView mAvatarSDV;
    @BindView(R.id.name)
    TextView nameTV;
    @BindView(R.id.contacts)
    TextView contactsTV;
    @BindView(R.id.phone)
    TextView phoneTV;
    @BindView(R.id.modify)
    ImageView modifyTV;
    @BindView(R.id.chat)
    TextView mChatIV;
    @BindView(R.id.video)
    TextView mVideoIV;
    @BindView(R.id.voice)
    TextView mVoiceIV;
    @BindView(R.id.quick_voice)
    TextView mQuickVoiceIV;

    /**
     * Null until the extra is read or the fetch delivers; the avatar and modify handlers check for
     * null, and onActivityResult replaces it after an edit.
     */
    private Supplier supplier;
    /**
     * Filled by setData in the same order as the titles of the supplier_tab array, because the
     * adapter pairs them by index.
     */
    private List<BaseFragment> mFragments = new ArrayList<>();
    /**
     * The running supplier fetch; it stays null when the supplier came as an extra.
     */
    private Subscriber<Supplier> mSubscriber;
    /**
     * Set to true only after the edit screen returns a non-null supplier; both exit paths check it
     * before finishing.
     */
    private boolean isRefreshLast = false;

    @Override
    protected int getMainContentViewId() {
        return R.layout.activity_supplier_detail;
    }

    @Override
    protected void init() {
        TAG = getString(R.string.supplier_title);
        // With "string_key" the full supplier is already in hand; otherwise only its code is
        // passed under "key", and the record must be loaded.
        if (getIntent().hasExtra("string_key")) {
            supplier = getIntent().getParcelableExtra("string_key");
            setData(supplier);
        } else {
            // Posting defers the fetch to the main thread queue, so it runs only after init and
            // the current main-thread work have returned.
            mTab.post(new Runnable() {
                @Override
                public void run() {
                    String member = App.getInstance().getUser_2().getCode();
                    String code = getIntent().getStringExtra("key");
                    getSupplier(member, code);
                }
            });
        }
    }

    @Override
    protected void setListener() {
        mBackIBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without an edit no result is set, so the caller gets the default
                // RESULT_CANCELED.
                if (isRefreshLast) {
                    Intent intent = new Intent();
                    intent.putExtra("string_key", supplier);
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });

        mAvatarSDV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (supplier != null && !TextUtils.isEmpty(supplier.getSupplierContactPhone())) {
                    Util.onEvent(SupplierDetailActivity.this, getString(R.string.An13_key), getString(R.string.An13_content));
                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call, so no call permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse(getString(R.string.call_phone, supplier.getSupplierContactPhone())));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    ToastUtil.showShort(SupplierDetailActivity.this, R.string.phone_empty);
                }
            }
        });

        modifyTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (supplier != null) {
                    Intent intent = new Intent(SupplierDetailActivity.this, ModifySupplierActivity.class);
                    intent.putExtra("string_key", supplier);
                    // Request code 0 is the one that onActivityResult matches for the edited
                    // supplier.
                    startActivityForResult(intent, 0);

                }
            }
        });
        mAppBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                // Intermediate states match neither branch, so the icons and title colour stay as
                // they were until the bar fully expands or collapses.
                if (state == State.EXPANDED) {
                    mBackIBtn.setImageResource(R.drawable.icon_arrow_return_write);
                    mTitleTV.setTextColor(getResources().getColor(R.color.windowBackground));
                    modifyTV.setImageResource(R.drawable.icon_drop_down_write);
                } else if (state == State.COLLAPSED) {
                    mTitleTV.setTextColor(getResources().getColor(R.color.textColor));
                    mBackIBtn.setImageResource(R.drawable.icon_arrow_return);
                    modifyTV.setImageResource(R.drawable.icon_drop_down);
                }
            }
        });

        mChatIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The supplier code is used as the chat target and the name as its display label.
                CCPAppManager.startChattingAction(SupplierDetailActivity.this, supplier.getSupplierCode(),
                        supplier.getSupplierName(), true);
            }
        });
        mVideoIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestVideo();
            }
        });

        mVoiceIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestVoice();
            }
        });

        mQuickVoiceIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestQuickVoice();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions sort the results and call onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Codes 10, 11 and 12 tell onPermissionsGranted which action to resume once the user grants
     * access.
     */
    private static final int REQUEST_QUICK_VOICE = 10;

    private void showVoiceDialog() {
        VoiceDialog dialog = new VoiceDialog(this, supplier);
        // The dialog can't be dismissed by tapping outside it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private void requestQuickVoice() {
        String[] perms = {Manifest.permission.RECORD_AUDIO};
        // If access is already granted the action runs at once; otherwise the request is made and
        // the action resumes in onPermissionsGranted.
        if (EasyPermissions.hasPermissions(this, perms)) {
            showVoiceDialog();
        } else {
            EasyPermissions.requestPermissions(this, "需要麦克风权限，请授权后使用该功能", REQUEST_QUICK_VOICE, perms);
        }
    }

    private static final int REQUEST_VIDEO = 11;

    private void requestVideo() {
        String[] perms = {Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, perms)) {
            handleVideoCall(supplier.getSupplierName(), supplier.getSupplierCode());
        } else {
            EasyPermissions.requestPermissions(this, "需要麦克风权限，请授权后使用该功能", REQUEST_VIDEO, perms);
        }
    }

    private static final int REQUEST_VOICE = 12;

    private void requestVoice() {
        String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(this, perms)) {
            handleVoiceCall(supplier.getSupplierName(), supplier.getSupplierCode());
        } else {
            EasyPermissions.requestPermissions(this, "需要麦克风与相机权限权限，请授权后使用该功能", REQUEST_VOICE, perms);
        }
    }

    /**
     * Both call handlers delegate to callVoIPAction and differ only in call type; the destination
     * number passed is the supplier code.
     */
    public void handleVideoCall(String destinationName, String destinationNumber) {
        CCPAppManager.callVoIPAction(this, ECVoIPCallManager.CallType.VIDEO, destinationName, destinationNumber, false);
    }

    public void handleVoiceCall(String destinationName, String destinationNumber) {
        CCPAppManager.callVoIPAction(this, ECVoIPCallManager.CallType.VOICE, destinationName, destinationNumber, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results with request code 0, from the modify screen, are handled;
        // everything is still passed on to super.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                supplier = data.getParcelableExtra("string_key");
                if (supplier != null) {
                    nameTV.setText(supplier.getSupplierName());
                    // Only the header text is refreshed; the pager fragments keep the supplier
                    // code they were given.
                    contactsTV.setText(getString(R.string.supplier_detail_contacts, supplier.getSupplierContact()));
                    phoneTV.setText(getString(R.string.supplier_detail_phone, supplier.getSupplierContactPhone()));
                    isRefreshLast = true;
                }
                // Stores the edited supplier locally under the current user's id.
                int id = App.getInstance().getUser_2().getId();
                SupplierDaoService.getInstance().updateSupplier(supplier, id);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            case REQUEST_QUICK_VOICE:
                showVoiceDialog();
                break;
            case REQUEST_VIDEO:
                handleVideoCall(supplier.getSupplierName(), supplier.getSupplierCode());
                break;
            case REQUEST_VOICE:
                // EasyPermissions may report a partial grant here, so for example the call still
                // starts with the microphone granted but the camera denied, and doesn't start if
                // only the camera was granted.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
                    handleVoiceCall(supplier.getSupplierName(), supplier.getSupplierCode());
                }
                break;
        }

    }

    /**
     * On a denial nothing happens, and the user can tap the button again to be asked again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onBackPressed() {
        // Same result handling as the back button, so the caller gets the edit whichever way the
        // user leaves.
        if (isRefreshLast) {
            Intent intent = new Intent();
            intent.putExtra("string_key", supplier);
            setResult(RESULT_OK, intent);

        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearSubscriber(mSubscriber);
    }

    private void getSupplier(String member, String code) {
        if (mSubscriber != null && mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        // A null supplier in the response closes the screen, since there is nothing to show.
        mSubscriber = new CommonSubscriber<Supplier>(this, true, true) {
            @Override
            public void onNext(Supplier supplier) {
                super.onNext(supplier);
                if (supplier != null) {
                    setData(supplier);
                } else {
                    finish();
                }
            }
        };
        HttpManager.getInstance().getSupplier(mSubscriber, member, code);
    }

    private void setData(Supplier supplier) {
        nameTV.setText(supplier.getSupplierName());
        // TextUtils.isEmpty also covers null, so a missing contact is formatted as "" instead of
        // the literal text "null".
        contactsTV.setText(getString(R.string.supplier_detail_contacts, TextUtils.isEmpty(supplier.getSupplierContact()) ? "" : supplier.getSupplierContact()));
        phoneTV.setText(getString(R.string.supplier_detail_phone, TextUtils.isEmpty(supplier.getSupplierContactPhone()) ? "" : supplier.getSupplierContactPhone()));
        // Each of the three fragments gets its own Bundle holding the supplier code under
        // "string_key".
        BaseFragment fragment = new SupplierRecordFragment();
        Bundle args = new Bundle();
        args.putString("string_key", supplier.getSupplierCode());
        fragment.setArguments(args);
        mFragments.add(fragment);
        fragment = new SupplyGoodsFragment();
        args = new Bundle();
        args.putString("string_key", supplier.getSupplierCode());
        fragment.setArguments(args);
        mFragments.add(fragment);
        fragment = new PurchaseRecordFragment();
        args = new Bundle();
        args.putString("string_key", supplier.getSupplierCode());
        fragment.setArguments(args);
        mFragments.add(fragment);
        String[] titles = getResources().getStringArray(R.array.supplier_tab);
        FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager(),
                mFragments, titles);
        // A limit equal to the page count, 3 here, keeps every tab alive while swiping instead of
        // recreating it.
        mViewPager.setOffscreenPageLimit(mFragments.size());
        mViewPager.setAdapter(mAdapter);
        mTab.setupWithViewPager(mViewPager);
    }

}
