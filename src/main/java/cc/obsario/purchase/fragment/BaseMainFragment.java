/*
 * Reports page start and end to Baidu StatService under TAG on resume and pause. While
 * mIsInActivity is false, it also reports on visibility-hint changes, so pager pages are counted
 * as they come into and go out of view.
 */
package cc.obsario.purchase.fragment;

import android.view.View;

import com.baidu.mobstat.StatService;

public class BaseMainFragment extends BaseFragment {
    boolean mIsInActivity = false;

    @Override
    protected int getMainContentViewId() {
        return 0;
    }

    @Override
    protected void init(View view) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onResume() {
        super.onResume();

        StatService.onPageStart(getActivity(), TAG);
    }

    @Override
    public void onPause() {
        super.onPause();

        StatService.onPageEnd(getActivity(), TAG);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // When mIsInActivity is true, visibility hints are ignored and only resume and pause
        // report.
        if (!mIsInActivity) {
            if (isVisibleToUser) {
                StatService.onPageStart(getActivity(), TAG);
            } else {
                StatService.onPageEnd(getActivity(), TAG);
            }
        }
    }

}
