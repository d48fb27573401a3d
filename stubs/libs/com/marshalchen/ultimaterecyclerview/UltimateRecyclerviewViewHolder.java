package com.marshalchen.ultimaterecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Replacement for ultimaterecyclerview's row holder: the holder every list row of the app extends.
 */
public class UltimateRecyclerviewViewHolder extends RecyclerView.ViewHolder {

    public UltimateRecyclerviewViewHolder(View itemView) {
        super(itemView);
    }

    /** The row's view. */
    public View getView() {
        return itemView;
    }

    /** The context of the row's view. */
    public Context getContext() {
        return itemView.getContext();
    }
}
