/*
 * Binds the views of the search screen's layout to fields of a SearchActivity and later clears
 * them. The constructor looks up each view by id in a source view and stores it in the matching
 * target field; the source is the window's decor view when none is given. unbind nulls the stored
 * target and then every bound field, so each binding can be released only once.
 */
package cc.obsario.purchase.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.obsario.purchase.R;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Using the decor view makes the lookups search the whole window, so the activity's
        // content view must already be set when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is absent from the source or the
        // view is not of the given class, so a layout that drops any of these ids breaks the whole
        // binding.
        target.mCancelTV = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'mCancelTV'", AppCompatTextView.class);
        target.mSearchInputET = Utils.findRequiredViewAsType(source, R.id.search_input, "field 'mSearchInputET'", AppCompatEditText.class);
        target.mClearIV = Utils.findRequiredViewAsType(source, R.id.clear, "field 'mClearIV'", ImageView.class);
        target.mRecommendSearchRL = Utils.findRequiredViewAsType(source, R.id.recommend_search, "field 'mRecommendSearchRL'", RelativeLayout.class);
        target.mSearchTypeTab = Utils.findRequiredViewAsType(source, R.id.search_type, "field 'mSearchTypeTab'", TabLayout.class);
        target.mTagsRefreshTV = Utils.findRequiredViewAsType(source, R.id.tags_refresh, "field 'mTagsRefreshTV'", TextView.class);
        target.mCategoryRV = Utils.findRequiredViewAsType(source, R.id.category_list, "field 'mCategoryRV'", RecyclerView.class);
        target.mSearchHistoryRV = Utils.findRequiredViewAsType(source, R.id.search_history_list, "field 'mSearchHistoryRV'", RecyclerView.class);
        target.mSearchResultRV = Utils.findRequiredViewAsType(source, R.id.search_result, "field 'mSearchResultRV'", UltimateRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // The stored target is nulled right below, so a second call lands here and throws rather
        // than clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCancelTV = null;
        target.mSearchInputET = null;
        target.mClearIV = null;
        target.mRecommendSearchRL = null;
        target.mSearchTypeTab = null;
        target.mTagsRefreshTV = null;
        target.mCategoryRV = null;
        target.mSearchHistoryRV = null;
        target.mSearchResultRV = null;
    }
}
