/*
 * Gives every RecyclerView item the same pixel inset on all four sides.
 */
package cc.obsario.purchase.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves the same spacing in pixels on all sides of each grid item.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private int space;

    public SpacesItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Insets add up between neighbours: with space 8, two adjacent items sit 16 px apart and 8
        // px from the edges.
        outRect.left = space;
        outRect.right = space;
        outRect.top = space;
        outRect.bottom = space;
    }
}
