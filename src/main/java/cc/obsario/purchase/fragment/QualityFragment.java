/*
 * A fragment that only inflates R.layout.fragment_quality and wires no views or listeners.
 */
package cc.obsario.purchase.fragment;

import android.view.View;

import cc.obsario.purchase.R;

public class QualityFragment extends BaseFragment {

    @Override
    protected int getMainContentViewId() {
        return R.layout.fragment_quality;
    }

    @Override
    protected void init(View view) {

    }

    @Override
    protected void setListener() {

    }

}
