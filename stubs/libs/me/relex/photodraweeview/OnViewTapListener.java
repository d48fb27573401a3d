package me.relex.photodraweeview;

import android.view.View;

/**
 * Replacement for photodraweeview's tap callback (the library is not served): a single tap on the
 * view, at view coordinates x, y.
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}
