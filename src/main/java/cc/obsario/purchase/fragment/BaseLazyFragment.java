/*
 * Makes initData run once per created view, and only when the view exists and the tab is visible
 * to the user. onActivityCreated and setUserVisibleHint can arrive in either order, so both try
 * lazyLoad, and whichever comes second triggers the load.
 */
package cc.obsario.purchase.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Lazy-loading tab: calls initData() once, only after the view is created and visible to the user.
 */
public abstract class BaseLazyFragment extends BaseFragment {
    private boolean isViewCreated;
    private boolean isDataLoaded;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        // For example, a hint of true before onActivityCreated does nothing; the later
        // onActivityCreated then loads.
        if (isViewCreated && getUserVisibleHint() && !isDataLoaded) {
            isDataLoaded = true;
            initData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        // Both flags reset so that a recreated view loads its data again.
        isDataLoaded = false;
    }

    /**
     * Loads data the first time the tab is visible.
     */
    protected abstract void initData();
}
