/*
 * Base class for tab fragments. onCreateView inflates the layout given by getMainContentViewId,
 * binds the views with ButterKnife, and then calls init and setListener in that order.
 * onDestroyView undoes this by dismissing the loading dialog and unbinding the views. The class
 * also shows one shared loading dialog and provides a helper that cancels Rx subscriptions.
 */
package cc.obsario.purchase.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cc.obsario.purchase.R;
import cc.obsario.purchase.view.LoadingDialog;

import rx.Subscriber;

/**
 * Base class of the tabs: inflates the getMainContentViewId() layout, binds the views, then calls
 * init() and setListener().
 */
public abstract class BaseFragment extends Fragment {
    protected String TAG = getClass().getSimpleName();
    protected View mRootView;
    private Unbinder unbinder;
    private LoadingDialog mLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getMainContentViewId();
        // A subclass returning 0 gets no view; binding, init and setListener are all skipped.
        if (layoutId == 0) {
            return null;
        }
        mRootView = inflater.inflate(layoutId, container, false);
        // Binding comes before init so the bound fields are already set when init uses them.
        unbinder = ButterKnife.bind(this, mRootView);
        init(mRootView);
        setListener();
        return mRootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissDialog();
        // The null check, together with the reset below, keeps unbind from running twice; a second
        // unbind would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public void showDialog() {
        // Without an attached activity there is no context for the dialog, so nothing is shown.
        if (getActivity() == null) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity(), R.style.LoadingDialogStyle);
        }
        mLoadingDialog.show();
    }

    public void dismissDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
        // Always cleared, so the next showDialog builds a fresh dialog for the current activity.
        mLoadingDialog = null;
    }

    /**
     * Unsubscribes requests that are still running.
     */
    protected void clearSubscriber(Subscriber... subscribers) {
        // Null entries are skipped, and a call with no arguments does nothing.
        for (Subscriber subscriber : subscribers) {
            if (subscriber != null && !subscriber.isUnsubscribed()) {
                subscriber.unsubscribe();
            }
        }
    }

    protected abstract int getMainContentViewId();

    protected abstract void init(View view);

    protected abstract void setListener();
}
