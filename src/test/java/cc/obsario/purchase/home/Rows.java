/*
 * Helpers shared by the home-package tests. layout walks a view tree and measures every visible
 * list at a fixed phone size so that its rows exist. tap and text lay out before they act, and
 * product and list build the data for backend replies.
 */
package cc.obsario.purchase.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import cc.obsario.purchase.Host;
import cc.obsario.purchase.model.Product;

import com.alibaba.fastjson.JSONArray;

/**
 * What the shop and product tests share: lists laid out so that their rows exist, rows tapped,
 * and the records the stand-in server answers.
 */
final class Rows {
    private Rows() {
    }

    /** Lays out every list under the view (the host window has no real size). */
    static void layout(View view) {
        // Hidden lists are skipped, so their rows stay unbuilt.
        if (view instanceof RecyclerView && view.getVisibility() == View.VISIBLE) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 1920);
        }
        // The list is laid out before its children are walked, so rows it has just created, and
        // any lists nested in them, get laid out too.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                layout(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The visible texts, lists included. */
    static String text(Activity activity) {
        layout(activity.getWindow().getDecorView());
        return Host.text(activity);
    }

    static void tap(RecyclerView list, int position) {
        layout(list);
        // Throws if the position still has no row after layout, for example when it is beyond the
        // adapter's count.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    static Product product(int id, String name, int shopId, String shop) {
        Product p = new Product();
        p.setId(id);
        p.setName(name);
        p.setShopId(shopId);
        p.setShopName(shop);
        p.setReleaseTime("2018-03-01 10:00:00");
        return p;
    }

    /**
     * Adds the items as given. With no items it yields an empty array, which is used for
     * empty-list replies.
     */
    static JSONArray list(Object... items) {
        JSONArray a = new JSONArray();
        for (Object o : items) a.add(o);
        return a;
    }
}
