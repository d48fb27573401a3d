package com.marshalchen.ultimaterecyclerview.quickAdapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;
import com.marshalchen.ultimaterecyclerview.UltimateRecyclerviewViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Replacement for ultimaterecyclerview's easyRegularAdapter: a list adapter over {@link #source}
 * whose rows are inflated from getNormalLayoutResId() and bound by withBindHolder. Besides the
 * data rows it shows the extra rows UltimateRecyclerView hands it: a header at the top, the
 * load-more footer at the bottom while load-more is on, and the empty view in place of the data
 * rows while it is shown. Positions given to subclasses (withBindHolder, getItem, removeAt,
 * generateHeaderId, onBindHeaderViewHolder) are indexes into the data list.
 */
public abstract class easyRegularAdapter<T, VH extends UltimateRecyclerviewViewHolder>
        extends RecyclerView.Adapter<UltimateRecyclerviewViewHolder> {

    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_EMPTY = 3;

    protected List<T> source;

    private View mHeaderView;
    private View mLoadMoreView;
    private boolean mLoadMoreEnabled;
    private View mEmptyView;
    private int mEmptyPolicy = UltimateRecyclerView.EMPTY_CLEAR_ALL;
    private boolean mEmptyShown;

    public easyRegularAdapter(List<T> list) {
        source = list == null ? new ArrayList<T>() : list;
    }

    public easyRegularAdapter(T[] array) {
        source = new ArrayList<>(Arrays.asList(array));
    }

    protected abstract int getNormalLayoutResId();

    protected abstract VH newViewHolder(View view);

    protected abstract void withBindHolder(VH holder, T data, int position);

    /** Holder of the header row; subclasses give their own holder type. */
    @SuppressWarnings("unchecked")
    public VH newHeaderHolder(View view) {
        return (VH) new UltimateRecyclerviewViewHolder(view);
    }

    /** Holder of the load-more row; subclasses give their own holder type. */
    @SuppressWarnings("unchecked")
    public VH newFooterHolder(View view) {
        return (VH) new UltimateRecyclerviewViewHolder(view);
    }

    // ---- sticky headers (StickyRecyclerHeadersDecoration) ----

    /** Rows with the same id share one sticky header; -1 means no header. */
    public long generateHeaderId(int position) {
        return -1;
    }

    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new UltimateRecyclerviewViewHolder(new View(parent.getContext()));
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    // ---- data ----

    public List<T> getList() {
        return source;
    }

    public T getItem(int position) {
        return source.get(position);
    }

    /** Number of data rows (without header, footer or empty view). */
    public int getAdapterItemCount() {
        return source.size();
    }

    /** Replaces the rows. */
    public void setData(List<T> data) {
        if (data != source) {
            source.clear();
            if (data != null) {
                source.addAll(data);
            }
        }
        dataArrived();
        notifyDataSetChanged();
    }

    /** Appends rows. */
    public void insert(List<T> data) {
        if (data != null) {
            source.addAll(data);
        }
        dataArrived();
        notifyDataSetChanged();
    }

    public void removeAt(int position) {
        if (position >= 0 && position < source.size()) {
            source.remove(position);
            notifyDataSetChanged();
        }
    }

    public void removeAll() {
        source.clear();
        notifyDataSetChanged();
    }

    /** Shows (true) or hides the load-more footer row. */
    public void enableLoadMore(boolean enable) {
        if (mLoadMoreEnabled != enable) {
            mLoadMoreEnabled = enable;
            notifyDataSetChanged();
        }
    }

    private void dataArrived() {
        // rows replace the empty view
        if (!source.isEmpty()) {
            mEmptyShown = false;
        }
    }

    // ---- extra rows handed on by UltimateRecyclerView ----

    public void setCustomHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public void setCustomLoadMoreView(View loadMoreView) {
        mLoadMoreView = loadMoreView;
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView, int policy) {
        mEmptyView = emptyView;
        mEmptyPolicy = policy;
        notifyDataSetChanged();
    }

    public void setEmptyViewShown(boolean shown) {
        mEmptyShown = shown;
        notifyDataSetChanged();
    }

    public boolean isEmptyViewShown() {
        return mEmptyShown;
    }

    /** Index in the data list of the row at this adapter position, or -1 for an extra row. */
    public int getDataIndex(int adapterPosition) {
        if (adapterPosition < 0 || adapterPosition >= getItemCount()
                || getItemViewType(adapterPosition) != TYPE_NORMAL) {
            return -1;
        }
        return adapterPosition - headerCount();
    }

    private boolean emptyRowShown() {
        return mEmptyShown && mEmptyView != null;
    }

    private int headerCount() {
        if (mHeaderView == null) return 0;
        return !emptyRowShown() || mEmptyPolicy != UltimateRecyclerView.EMPTY_CLEAR_ALL ? 1 : 0;
    }

    private int footerCount() {
        if (mLoadMoreView == null || !mLoadMoreEnabled) return 0;
        return !emptyRowShown() || mEmptyPolicy == UltimateRecyclerView.EMPTY_KEEP_HEADER_AND_LOARMORE ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return headerCount() + (emptyRowShown() ? 1 : source.size()) + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        int p = position - headerCount();
        if (p < 0) return TYPE_HEADER;
        if (emptyRowShown()) return p == 0 ? TYPE_EMPTY : TYPE_FOOTER;
        return p < source.size() ? TYPE_NORMAL : TYPE_FOOTER;
    }

    @Override
    public UltimateRecyclerviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                return newHeaderHolder(detached(mHeaderView));
            case TYPE_FOOTER:
                return newFooterHolder(detached(mLoadMoreView));
            case TYPE_EMPTY:
                return new UltimateRecyclerviewViewHolder(detached(mEmptyView));
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(getNormalLayoutResId(), parent, false);
                return newViewHolder(view);
        }
    }

    /** An extra row's view is a single instance: free it from a former parent, fill the width. */
    private static View detached(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(UltimateRecyclerviewViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_NORMAL) {
            int index = position - headerCount();
            withBindHolder((VH) holder, source.get(index), index);
        }
    }
}
