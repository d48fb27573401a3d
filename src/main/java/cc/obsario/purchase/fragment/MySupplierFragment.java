/*
 * Shows the current user's supplier list inside a parent SupplierFragment, first from the local
 * cache and then from the server, with letter-group headers and a side index bar for jumping
 * between groups. init wires the list and starts loading, setListener connects row actions (chat,
 * call, invite, open detail) and a selection mode whose controls live in the parent fragment and
 * MainActivity. mStatus picks between the unfiltered list and a status-filtered one, and only the
 * unfiltered server list is written back to the cache. mEdit and isEdit together track the
 * selection mode, which every exit path resets along with the shared parent and activity views.
 * Both network subscriptions are cancelled before reuse and released in onDestroyView.
 */
package cc.obsario.purchase.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.activity.MainActivity;
import cc.obsario.purchase.activity.SupplierDetailActivity;
import cc.obsario.purchase.adapter.SupplierAdapter;
import cc.obsario.purchase.api.APIConstants;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.dao.SupplierDaoService;
import cc.obsario.purchase.model.Supplier;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.ronglian.common.CCPAppManager;
import cc.obsario.purchase.util.NetworkUtil;
import cc.obsario.purchase.util.ToastUtil;
import cc.obsario.purchase.util.Util;
import cc.obsario.purchase.view.ErrorView;
import cc.obsario.purchase.view.tools.FloatingBarItemDecoration;
import cc.obsario.purchase.view.tools.IndexBar;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;
import com.marshalchen.ultimaterecyclerview.ui.emptyview.EmptyViewOnShownListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

import rx.Subscriber;

/**
 * 我的供应商
 */

public class MySupplierFragment extends BaseFragment implements EmptyViewOnShownListener {
    @BindView(R.id.list)
    UltimateRecyclerView mSupplierRV;
    @BindView(R.id.index_bar)
    IndexBar mIndexBar;
    /**
     * Handed to the index bar in init, so the bar can show the letter being touched.
     */
    @BindView(R.id.dialog_text)
    TextView dialogTV;
    @BindView(R.id.title)
    TextView mTitleTV;

    /**
     * The list request in flight; getMySupplerList unsubscribes the previous one before replacing
     * it, so an older response cannot overwrite a newer load.
     */
    private Subscriber<ArrayList<Supplier>> mSubscriber;
    private Subscriber<String> mInviteSubscriber;

    private SupplierAdapter mSupplierAdapter;
    /**
     * Maps the adapter position of the first row of each initial group to that initial, e.g.
     * sorted initials A, A, B, C give {0=A, 2=B, 3=C}. The same instance goes to
     * FloatingBarItemDecoration, so it is only cleared and refilled, never reassigned. Insertion
     * order matters because the index bar takes the first matching key.
     */
    private LinkedHashMap<Integer, String> mHeaderList;
    private LinearLayoutManager layoutManager;
    /**
     * An empty value means the unfiltered list; any other value is parsed as an integer, where 1
     * maps to status 1 and everything else to 0. The value "2" also changes the adapter's mode and
     * triggers a refresh after an invite.
     */
    private String mStatus = APIConstants.PARAM_PRODUCT_SUPPLIER_ALL;
    /**
     * What the next tap on the parent's editTV does: CHECK_ALL selects every row, DESELECT_ALL
     * clears them. The button label is kept in step with this value.
     */
    private EDIT mEdit = EDIT.CHECK_ALL;
    /**
     * While true, a row tap marks the row as checked instead of opening its detail screen.
     */
    private boolean isEdit = false;
    /**
     * The row whose detail screen was opened, used by onActivityResult to replace that row; it
     * stays -1 until a row is opened.
     */
    private int itemClickPosition = -1;

    public enum EDIT {
        CHECK_ALL, DESELECT_ALL
    }

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_my_supplier;
    }

    /**
     * Builds the list view, reads the status filter from the arguments, then starts loading once
     * the view has been posted.
     */
    @Override
    protected void init(View view) {
        TAG = getString(R.string.my_supplier);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The caller's "string_key" argument overrides the default status filter.
            mStatus = bundle.getString("string_key", APIConstants.PARAM_PRODUCT_SUPPLIER_ALL);
        }
        mIndexBar.setTextView(dialogTV);
        mHeaderList = new LinkedHashMap<>();
        mSupplierRV.setHasFixedSize(false);
        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSupplierRV.setLayoutManager(layoutManager);

        mSupplierRV.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(getActivity().getApplicationContext())
                        .colorResId(R.color.colorDivider)
                        .sizeResId(R.dimen.DIP_1)
                        .build());
        // Draws group headers from mHeaderList, so the decoration sees whatever the loaders put
        // into that map.
        mSupplierRV.addItemDecoration(new FloatingBarItemDecoration(getActivity(), mHeaderList));
        // When the list is empty, view_error is inflated and onEmptyViewShow below is called with
        // it.
        mSupplierRV.setEmptyView(R.layout.view_error, UltimateRecyclerView.EMPTY_CLEAR_ALL, this);
        mSupplierRV.setLoadMoreView(R.layout.load_more_default);
        mSupplierRV.disableLoadmore();
        // Pull-to-refresh starts off. It is only switched on by setUserVisibleHint, the back
        // button or a successful invite.
        mSupplierRV.enableDefaultSwipeRefresh(false);

        // The adapter's mode flag is true only for the "2" status.
        mSupplierAdapter = new SupplierAdapter("2".equals(mStatus));
        mSupplierRV.setAdapter(mSupplierAdapter);
        // Posted so the view exists before loading starts. The request is issued first, then the
        // cached rows are shown at once, and onNext later replaces them with the server list.
        mSupplierRV.post(new Runnable() {
            @Override
            public void run() {
                getMySupplerList();
                getCacheData();
            }
        });
    }

    @Override
    protected void setListener() {
        mSupplierRV.setDefaultOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // Row callbacks from the adapter; several of them reach into the parent SupplierFragment
        // and MainActivity, so this fragment must be hosted by both.
        mSupplierAdapter.setOnItemClickLister(new SupplierAdapter.OnItemClickListener() {

            @Override
            public void onItemChat(Supplier supplier) {
                CCPAppManager.startChattingAction(getActivity(), supplier.getSupplierCode(), supplier.getSupplierName(), true);
            }

            @Override
            public void onItemCall(String phone) {
                call(phone);
            }

            @Override
            public void onItemInvite(String code) {
                inviteSupplier(code);
            }

            // Outside selection mode, a tap opens the detail screen with request code 0, which
            // onActivityResult checks. Inside it, the tap only ever sets the row as checked and
            // never unchecks it.
            @Override
            public void onItemClick(int position, Supplier data) {
                if (!isEdit) {
                    Intent intent = new Intent(getActivity(), SupplierDetailActivity.class);
                    intent.putExtra("string_key", data);
                    itemClickPosition = position;
                    startActivityForResult(intent, 0);
                } else {
                    data.setChecked(true);
                }
            }

            // A long press enters selection mode only while the parent's edit button is visible.
            // Unlike the edit button, it leaves every row unchecked and labels the button for
            // select-all.
            @Override
            public void onLongItemClick() {
                if (((SupplierFragment) getParentFragment()).editTV.getVisibility() == View.VISIBLE) {
                    ((SupplierFragment) getParentFragment()).backTV.setVisibility(View.VISIBLE);
                    ((SupplierFragment) getParentFragment()).searchIV.setVisibility(View.GONE);
                    ((MainActivity) getActivity()).sendInviteTV.setVisibility(View.VISIBLE);
                    ((MainActivity) getActivity()).mBottomNavigation.setVisibility(View.GONE);
                    mSupplierRV.enableDefaultSwipeRefresh(false);
                    mSupplierRV.disableLoadmore();
                    mSupplierAdapter.setEditable(true);
                    ((SupplierFragment) getParentFragment()).editTV.setText(getString(R.string.select_all));
                    mEdit = EDIT.CHECK_ALL;
                    isEdit = true;
                }
            }

            // The adapter reports a checkbox change. The label and mEdit flip so that the next
            // edit-button tap does the opposite, e.g. after one row is ticked the button offers
            // unselect-all and mEdit becomes DESELECT_ALL.
            @Override
            public void CheckBox(boolean isChecked) {
                if (isChecked) {
                    ((SupplierFragment) getParentFragment()).editTV.setText(getString(R.string.unselect_all));
                    mEdit = EDIT.DESELECT_ALL;
                } else {
                    ((SupplierFragment) getParentFragment()).editTV.setText(getString(R.string.select_all));
                    mEdit = EDIT.CHECK_ALL;
                }
                isEdit = true;
            }
        });

        ((SupplierFragment) getParentFragment()).editTV.setOnClickListener(new View.OnClickListener() {
            // The first tap enters selection mode with all rows checked. Later taps alternate
            // between clearing and checking all rows according to mEdit.
            @Override
            public void onClick(View v) {
                ((SupplierFragment) getParentFragment()).backTV.setVisibility(View.VISIBLE);
                ((SupplierFragment) getParentFragment()).searchIV.setVisibility(View.GONE);
                ((MainActivity) getActivity()).sendInviteTV.setVisibility(View.VISIBLE);
                ((MainActivity) getActivity()).mBottomNavigation.setVisibility(View.GONE);
                mSupplierRV.enableDefaultSwipeRefresh(false);
                if (mEdit == EDIT.CHECK_ALL) {
                    mSupplierAdapter.setEditable(true);
                    mSupplierAdapter.setChecked(true);
                    ((SupplierFragment) getParentFragment()).editTV.setText(getString(R.string.unselect_all));
                    mEdit = EDIT.DESELECT_ALL;
                } else {
                    mSupplierAdapter.setChecked(false);
                    ((SupplierFragment) getParentFragment()).editTV.setText(getString(R.string.select_all));
                    mEdit = EDIT.CHECK_ALL;
                }
                isEdit = true;
            }
        });

        ((SupplierFragment) getParentFragment()).backTV.setOnClickListener(new View.OnClickListener() {
            // Leaves selection mode: unchecks everything, restores the parent and activity views,
            // re-enables pull-to-refresh and resets both flags.
            @Override
            public void onClick(View v) {
                mSupplierAdapter.setEditable(false);
                mSupplierAdapter.setChecked(false);
                ((SupplierFragment) getParentFragment()).backTV.setVisibility(View.GONE);
                ((SupplierFragment) getParentFragment()).searchIV.setVisibility(View.VISIBLE);
                ((MainActivity) getActivity()).sendInviteTV.setVisibility(View.GONE);
                ((MainActivity) getActivity()).mBottomNavigation.setVisibility(View.VISIBLE);
                ((SupplierFragment) getParentFragment()).editTV.setText(getString(R.string.select_all));
                mSupplierRV.enableDefaultSwipeRefresh(true);
                mSupplierRV.disableLoadmore();
                isEdit = false;
                mEdit = EDIT.CHECK_ALL;
            }
        });

        ((MainActivity) getActivity()).sendInviteTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter returns null when no supplier is selected, in which case a toast is
                // shown and no request is sent.
                if (mSupplierAdapter.getCode() != null) {
                    inviteSupplier(mSupplierAdapter.getCode());
                } else {
                    ToastUtil.showShort(getActivity(), getString(R.string.not_select_supplier));
                }
            }
        });

        // Scans the headers in insertion order and scrolls the first group whose initial equals
        // the touched letter to the top. If no group matches, nothing happens.
        mIndexBar.setOnTouchingLetterChangedListener(new IndexBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                for (Integer position : mHeaderList.keySet()) {
                    String value = mHeaderList.get(position);
                    if (value.equals(s)) {
                        layoutManager.scrollToPositionWithOffset(position, 0);
                        return;
                    }
                }
            }
        });
    }

    /**
     * When the fragment becomes visible, selection mode and the shared parent and activity views
     * are reset; the null check skips this if the call arrives before init. When it is hidden,
     * only mEdit is reset.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && mSupplierAdapter != null) {
            mSupplierAdapter.setEditable(false);
            mSupplierAdapter.setChecked(false);
            ((SupplierFragment) getParentFragment()).backTV.setVisibility(View.GONE);
            ((SupplierFragment) getParentFragment()).searchIV.setVisibility(View.VISIBLE);
            ((MainActivity) getActivity()).sendInviteTV.setVisibility(View.GONE);
            ((MainActivity) getActivity()).mBottomNavigation.setVisibility(View.VISIBLE);
            ((SupplierFragment) getParentFragment()).editTV.setText(getString(R.string.select_all));
            mSupplierRV.enableDefaultSwipeRefresh(true);
            mSupplierRV.disableLoadmore();
            isEdit = false;
        } else {
            mEdit = EDIT.CHECK_ALL;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The detail screen returns the possibly edited supplier under the same key, and it
        // replaces the row at itemClickPosition.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            Supplier s = data.getParcelableExtra("string_key");
            mSupplierAdapter.updateItem(itemClickPosition, s);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels both subscriptions so their callbacks no longer touch this fragment's views
        // after they are gone.
        clearSubscriber(mSubscriber, mInviteSubscriber);
    }

    /**
     * An empty number only shows a toast. Otherwise a dial intent is built from the call_phone
     * format string, and ACTION_DIAL opens the dialer without placing the call.
     */
    private void call(String phone) {
        if (!TextUtils.isEmpty(phone)) {
            Util.onEvent(getActivity(), getString(R.string.An13_key), getString(R.string.An13_content));
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(getString(R.string.call_phone, phone)));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            ToastUtil.showShort(getActivity(), R.string.phone_empty);
        }
    }

    private void refresh() {
        getMySupplerList();
    }

    /**
     * The error image depends on connectivity. Tapping it reloads from the server and hides the
     * empty view.
     */
    @Override
    public void onEmptyViewShow(View emptyView) {
        final ErrorView errorView = (ErrorView) emptyView;
        errorView.setImage(NetworkUtil.isConnected(getActivity()));
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
                mSupplierRV.hideEmptyView();
            }
        });
    }

    /**
     * Reads the cached rows that match mStatus and shows them with their group headers and count;
     * nothing is changed if the cache is empty. The headers are added without clearing
     * mHeaderList.
     */
    private void getCacheData() {
        List<Supplier> datas;
        if (TextUtils.isEmpty(mStatus)) {
            User user = App.getInstance().getUser_2();
            datas = SupplierDaoService.getInstance().getCacheSuppliers(user.getId(), mStatus, null);
        } else {
            int companyId = App.getInstance().getUser_2().getId();
            int status = 0;
            // For example, "1" gives status 1, while "2" or "0" give 0.
            if (Integer.parseInt(mStatus) == 1) {
                status = 1;
            }
            datas = SupplierDaoService.getInstance().getSupplierByStatus(String.valueOf(status), companyId);
        }
        if (datas != null && datas.size() > 0) {
            mSupplierAdapter.setData(datas);

            int newSize = datas.size();
            addHeaderToList(0, datas.get(0).getInitial());
            // Headers compare only neighbouring rows, so the cached rows must already be grouped
            // by initial or a letter will get more than one header.
            for (int x = 1; x < newSize; x++) {
                if (!datas.get(x - 1).getInitial().equalsIgnoreCase(datas.get(x).getInitial())) {
                    addHeaderToList(x, datas.get(x).getInitial());
                }
            }
            mTitleTV.setText(getString(R.string.supplier_data_size, datas.size()));
        }
    }

    /**
     * Requires a non-empty list, because datas.get(0) would throw on an empty one. The list is
     * sorted in place, so the caller's list is ordered when it reaches the adapter.
     */
    public void setCacheData(ArrayList<Supplier> datas) {
        Collections.sort(datas, new Comparator<Supplier>() {
            @Override
            public int compare(Supplier lhs, Supplier rhs) {
                return lhs.compareTo(rhs);
            }
        });

        mHeaderList.clear();
        addHeaderToList(0, datas.get(0).getInitial());
        for (int x = 1; x < datas.size(); x++) {
            // The initial comparison ignores case, e.g. initials A, a, B give {0=A, 2=B}.
            if (!datas.get(x - 1).getInitial().equalsIgnoreCase(datas.get(x).getInitial())) {
                addHeaderToList(x, datas.get(x).getInitial());
            }
        }
        // Only the unfiltered list is written to the cache, so a filtered load never replaces the
        // full cached set.
        if (TextUtils.isEmpty(mStatus)) {
            int companyId = App.getInstance().getUser_2().getId();
            SupplierDaoService.getInstance().updateSuppliers(datas, companyId);
        }
    }

    /**
     * A second header at the same position overwrites the first.
     */
    private void addHeaderToList(int position, String header) {
        mHeaderList.put(position, header);
    }

    /**
     * Reloads the list from the server, cancelling any earlier request first. Swipe-refresh may
     * call this while a request is running.
     */
    private void getMySupplerList() {
        if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
            mSubscriber.unsubscribe();
        }
        mSubscriber = new ErrorSubscriber<ArrayList<Supplier>>(getActivity()) {
            @Override
            public void onStart() {
                // A user's pull already shows the spinner, so it is only started here for loads
                // that were not triggered by a pull.
                if (!mSupplierRV.mSwipeRefreshLayout.isRefreshing()) {
                    mSupplierRV.setRefreshing(true);
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // The view may already be destroyed when the error arrives, so the method stops
                // here.
                if (mSupplierRV == null) {
                    return;
                }
                if (mSupplierRV.mSwipeRefreshLayout.isRefreshing()) {
                    mSupplierRV.setRefreshing(false);
                }

                // On failure, the rows already shown are kept. The empty view appears only if the
                // cache holds nothing for this user and status.
                User user = App.getInstance().getUser_2();
                List<Supplier> datas = SupplierDaoService.getInstance().getCacheSuppliers(user.getId(), mStatus, null);
                if (datas == null || datas.isEmpty()) {
                    mSupplierRV.showEmptyView();
                }
            }

            @Override
            public void onNext(ArrayList<Supplier> suppliers) {
                super.onNext(suppliers);
                // An empty server list shows the error/empty view and hides the count title.
                if (suppliers == null || suppliers.isEmpty()) {
                    mSupplierRV.showEmptyView();
                    mTitleTV.setVisibility(View.GONE);
                } else {
                    mSupplierRV.hideEmptyView();
                    mSupplierRV.setVisibility(View.VISIBLE);
                    // setCacheData is called only with a non-empty list. It sorts the list,
                    // rebuilds the index headers and, for the unfiltered list, the cache; the
                    // adapter then shows the sorted rows.
                    setCacheData(suppliers);
                    mSupplierAdapter.setData(suppliers);
                    mTitleTV.setText(getString(R.string.supplier_data_size, suppliers.size()));
                    mTitleTV.setVisibility(View.VISIBLE);
                    mSupplierRV.disableLoadmore();
                }
            }
        };
        String companyCode = App.getInstance().getUser_2().getCode();
        // The unfiltered request passes null for the status; otherwise the parsed status is 1 for
        // "1" and 0 for any other value.
        if (TextUtils.isEmpty(mStatus)) {
            HttpManager.getInstance().mySupplier(mSubscriber, companyCode, null, null);
        } else {
            int status = 0;
            if (Integer.parseInt(mStatus) == 1) {
                status = 1;
            }
            HttpManager.getInstance().mySupplier(mSubscriber, companyCode, status, null);
        }
    }

    /**
     * Sends an invitation for one supplier code, cancelling any earlier invite request first.
     */
    private void inviteSupplier(String supplierCode) {
        if (mInviteSubscriber != null && !mInviteSubscriber.isUnsubscribed()) {
            mInviteSubscriber.unsubscribe();
        }
        mInviteSubscriber = new CommonSubscriber<String>(getActivity(), true, false) {
            @Override
            public void onNext(String data) {
                // After a success, the "2" list is reloaded and selection mode is left, with the
                // same resets as the back button.
                super.onNext(data);
                ToastUtil.showShort(getActivity(), R.string.invite_success);
                if ("2".equals(mStatus))
                    refresh();
                mSupplierAdapter.setEditable(false);
                mSupplierAdapter.setChecked(false);
                ((SupplierFragment) getParentFragment()).backTV.setVisibility(View.GONE);
                ((SupplierFragment) getParentFragment()).searchIV.setVisibility(View.VISIBLE);
                ((MainActivity) getActivity()).sendInviteTV.setVisibility(View.GONE);
                ((MainActivity) getActivity()).mBottomNavigation.setVisibility(View.VISIBLE);
                ((SupplierFragment) getParentFragment()).editTV.setText(getString(R.string.select_all));
                mSupplierRV.enableDefaultSwipeRefresh(true);
                mSupplierRV.disableLoadmore();
                mEdit = EDIT.CHECK_ALL;
                isEdit = false;
            }
        };

        String companyCode = App.getInstance().getUser_2().getCode();
        // The invite is sent with the user's id, the company code and the selected supplier code.
        int userId = App.getInstance().getUser_2().getId();
        HttpManager.getInstance().inviteSupplier(mInviteSubscriber, userId, companyCode, supplierCode);
    }
}
