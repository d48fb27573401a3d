/*
 * Callback with one no-argument method for a header refresh event.
 */
package cc.obsario.purchase.fragment;

public interface OnRefreshHeaderListener {
    void onRefreshHeader();
}
