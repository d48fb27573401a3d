/*
 * Shows a dialog listing the current user's orders and reports the one tapped to a caller-supplied
 * listener. initView reads the user's role and installs either a buyer adapter or a supplier
 * adapter. It then posts a single, unpaged fetch whose result fills that adapter or shows the
 * no-data layout. A tap passes the order to the listener and dismisses the dialog. In the buyer
 * case, an order with status 1 first fires a send request, whose success toast uses the
 * application context.
 */
package cc.obsario.purchase.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cc.obsario.purchase.App;
import cc.obsario.purchase.R;
import cc.obsario.purchase.adapter.OrderAdapter;
import cc.obsario.purchase.adapter.SupplierOrderAdapter;
import cc.obsario.purchase.api.CommonSubscriber;
import cc.obsario.purchase.api.ErrorSubscriber;
import cc.obsario.purchase.api.HttpManager;
import cc.obsario.purchase.model.Order;
import cc.obsario.purchase.model.User;
import cc.obsario.purchase.util.ToastUtil;

import com.marshalchen.ultimaterecyclerview.ui.divideritemdecoration.HorizontalDividerItemDecoration;

import java.util.List;

import rx.Subscriber;

public class OrderDialogFragment extends BaseDialogFragment {

    @BindView(R.id.list)
    RecyclerView mOrderRV;

    @BindView(R.id.nodata_layout)
    FrameLayout noDataLayout;

    /**
     * Only one of the two adapters exists for a given view: this one when isBuyer is true,
     * mSupplierOrderAdapter otherwise, so the other stays null.
     */
    private OrderAdapter mOrderAdapter;

    private SupplierOrderAdapter mSupplierOrderAdapter;

    /**
     * Kept only as a field, not in the argument Bundle, so it exists only on instances built
     * through newInstance or given a listener afterwards.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * Bundle keys for the three string arguments that newInstance stores and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final String ARG_PARAM3 = "param3";

    private String mParam1;
    private String mParam2;
    private String mParam3;
    /**
     * Set in initView from the user's role. It picks the adapter, the field that onNext fills, and
     * which request slot gets the user code.
     */
    private boolean isBuyer;

    private Subscriber<List<Order>> mSubscriber;
    private Subscriber mSendOrderSubscriber;
    private User user;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @param param3 Parameter 3.
     * @param listener Called when an order is picked.
     * @return A new instance of fragment OrderDialogFragment.
     */
    public static OrderDialogFragment newInstance(String param1, String param2, String param3, OnItemClickListener listener) {
        OrderDialogFragment fragment = new OrderDialogFragment();
        // The listener is attached directly to the instance before the arguments are set, not
        // carried in the Bundle.
        fragment.setOnItemClickListener(listener);
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        args.putString(ARG_PARAM3, param3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments the three params stay null, and mParam1 and mParam2 are then passed to
        // the list request as null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
            mParam3 = getArguments().getString(ARG_PARAM3);
        }
    }

    @Override
    protected void initView() {
        // Cached so that getOrderList can later pick the code field by role without reading the
        // app state again.
        user = App.getInstance().getUser_2();
        isBuyer = "CRRCPUR_BUYER".equals(user.getRole());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mOrderRV.setLayoutManager(layoutManager);
        mOrderRV.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity().getApplicationContext())
                .colorResId(R.color.colorDivider)
                .sizeResId(R.dimen.DIP_8)
                .build());
        if (isBuyer) {
            // Both branches build their adapter with the same value, 3.
            mOrderAdapter = new OrderAdapter(3);
            // Load-more is off because the dialog makes one request and never asks for further
            // pages.
            mOrderAdapter.enableLoadMore(false);
            mOrderRV.setAdapter(mOrderAdapter);
            mOrderAdapter.setOnItemClickLister(new OrderAdapter.OnItemClickLister() {
                @Override
                public void onItemClick(int position, Order order) {
                    // With no listener set, a tap does nothing at all and the dialog stays open.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(order);
                        // The send request starts before dismiss, so its callback can arrive after
                        // the dialog is gone; sendOrder captures the application context for that
                        // reason.
                        if (order.getOrderStatus() == 1) {
                            sendOrder(order.getId());
                        }
                        dismiss();
                    }
                }

                @Override
                public void onChatClick(int position, Order order) {

                }

                @Override
                public void sendOrderById(String orderId, int position) {

                }
            });
        } else {
            // The supplier branch reports the tap and dismisses but never sends, whatever the
            // order's status.
            mSupplierOrderAdapter = new SupplierOrderAdapter(3);
            mSupplierOrderAdapter.enableLoadMore(false);
            mSupplierOrderAdapter.setOnItemClickLister(new SupplierOrderAdapter.OnItemClickLister() {
                @Override
                public void onItemClick(int position, Order order) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(order);
                        dismiss();
                    }
                }

                @Override
                public void onChatClick(int position, Order order) {

                }

                @Override
                public void sendOrder(int position, Order order) {

                }
            });
            mOrderRV.setAdapter(mSupplierOrderAdapter);
        }

        // Posting defers the fetch until the RecyclerView's message queue runs, after the view
        // setup above has finished.
        mOrderRV.post(new Runnable() {
            @Override
            public void run() {
               getOrderList();
            }
        });
    }

    @OnClick(R.id.close)
    public void onClick(View view) {
        dismiss();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void getOrderList() {
        // An empty or null list hides the RecyclerView and shows noDataLayout. Otherwise the list
        // goes into whichever adapter matches isBuyer.
        mSubscriber = new ErrorSubscriber<List<Order>>(getActivity()) {

            @Override
            public void onNext(List<Order> list) {
                super.onNext(list);
                if (list == null || list.isEmpty()) {
                    mOrderRV.setVisibility(View.GONE);
                    noDataLayout.setVisibility(View.VISIBLE);
                } else if (isBuyer) {
                    mOrderAdapter.setData(list);
                } else {
                    mSupplierOrderAdapter.setData(list);
                }
            }
        };
        // The user code fills exactly one of the two code slots: the third argument for a buyer,
        // the second for a supplier, with the other slot null. mParam2 is passed before mParam1.
        HttpManager.getInstance().getPurchaseOrderList(mSubscriber,
                isBuyer ? null : user.getCode(),
                isBuyer ? user.getCode() : null,
                mParam2,
                mParam1,
                isBuyer);
    }

    private void sendOrder(String orderId) {
        if (mSendOrderSubscriber != null && mSendOrderSubscriber.isUnsubscribed()) {
            mSendOrderSubscriber.unsubscribe();
        }
        // Captured now, while the dialog is still attached, because onItemClick dismisses it right
        // after this call and the toast fires later.
        final Context appContext = getActivity().getApplicationContext();
        mSendOrderSubscriber = new CommonSubscriber<String>(getActivity(), true, false) {
            @Override
            public void onNext(String result) {
                super.onNext(result);
                ToastUtil.showShort(appContext, R.string.send_success);
            }
        };
        // The id is read afresh from the app's current user rather than from the cached user
        // field.
        int userId = App.getInstance().getUser_2().getId();
        HttpManager.getInstance().sendOrder(mSendOrderSubscriber, orderId, userId);
    }

    @Override
    protected int getLayoutById() {
        return R.layout.fragment_order_dialog;
    }

    /**
     * Callback through which the host receives the tapped order; it fires once, just before the
     * dialog dismisses itself.
     */
    public interface OnItemClickListener {
        void onItemClick(Order order);
    }

}
